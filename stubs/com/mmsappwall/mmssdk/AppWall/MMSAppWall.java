// Stand-in for the MMS app wall SDK, an ad service that is not served here: the strip it hands
// out is a plain empty row that lists no apps.
package com.mmsappwall.mmssdk.AppWall;

import android.app.Activity;
import android.widget.LinearLayout;

public class MMSAppWall {

    public void MMSAppWall(Activity activity, String packageLink, String placement) {
    }

    public LinearLayout layout_recycle(Activity activity) {
        LinearLayout strip = new LinearLayout(activity);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        return strip;
    }
}
