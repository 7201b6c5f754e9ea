// Stand-in for Google Mobile Ads' listener: the stand-in never calls it, as no ad is shown.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
