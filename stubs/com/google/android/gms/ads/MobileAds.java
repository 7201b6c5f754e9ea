// Stand-in for Google Mobile Ads, an ad service that is not served here: it keeps the app's calls
// working and never has an ad to show.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }

    public static void setAppVolume(float volume) {
    }
}
