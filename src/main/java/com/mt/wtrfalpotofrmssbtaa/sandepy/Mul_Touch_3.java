package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.graphics.PointF;

public class Mul_Touch_3 extends PointF {

    /**
     * Normalizes both vectors in place, then returns the signed angle in degrees from the first to
     * the second, e.g. (1,0) to (0,1) gives 90.
     */
    public static  float touchang(Mul_Touch_3 imglx, Mul_Touch_3 poimgcy)
    {

        imglx.imgnorms();
        poimgcy.imgnorms();

        return (float)((Math.atan2(poimgcy.y, poimgcy.x) - Math.atan2(imglx.y, imglx.x))*(180.0f / Math.PI));
    }

    public void imgnorms()
    {

        float dispm = (float)Math.sqrt(x*x + y*y);
        x /= dispm;
        y /= dispm;
    }

}
