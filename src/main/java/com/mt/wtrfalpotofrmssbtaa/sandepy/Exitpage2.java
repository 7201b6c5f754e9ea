/*
 * Asks the user to confirm leaving. Yes leads to ExitpageLast and shows an interstitial first if
 * one has finished loading; Home returns to MainHomePage. AdMobFull starts loading the ad in
 * onCreate. When a shown ad is closed, its listener performs the same navigation as the no-ad
 * branch, so Yes reaches ExitpageLast either way.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Exitpage2 extends AppCompatActivity {

    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exitpage2);
        AppCompatButton exit = findViewById(R.id.yes);
        AppCompatButton home = findViewById(R.id.home11);
        AdMobFull();
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isLoaded stays false while the request is still in flight or after it fails, so
                // a slow or failed ad never blocks leaving.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else
                {
                    startActivity(new Intent(getApplicationContext(), ExitpageLast.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

                    finish();
                }

            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainHomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

    }

    void AdMobFull() {
        // The SDK is initialised with the app id from R.string.idd before the ad object is
        // created.
        MobileAds.initialize(Exitpage2.this, getResources().getString(R.string.idd));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.adMobFull3));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is attached after loadAd, which is fine because the ad can only be closed
        // once it has been shown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                // Same flags and target as the no-ad branch, so both paths leave the back stack in
                // the same state.
                startActivity(new Intent(getApplicationContext(), ExitpageLast.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

                finish();
            }
        });
    }
}
