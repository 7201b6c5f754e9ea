/*
 * Point-as-vector helper: touchang gives the degrees turned from one vector to another,
 * normalizing both arguments in place first.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.graphics.PointF;

public class Mul_Touch_3 extends PointF {

    public static  float touchang(Mul_Touch_3 from, Mul_Touch_3 to)
    {

        from.normalize();
        to.normalize();

        return (float)((Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x))*(180.0f / Math.PI));
    }

    public void normalize()
    {

        float length = (float)Math.sqrt(x*x + y*y);
        x /= length;
        y /= length;
    }

}
