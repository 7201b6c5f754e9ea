/*
 * Shows the first exit screen. When the device is online, an MMSAppWall strip is embedded, and the
 * Home/Exit button panel stays hidden for two seconds before sliding up into view. When offline,
 * the panel appears at once. Home returns to MainHomePage and closes this screen, Exit opens
 * Exitpage2 on top of it, and coming back to this screen while offline closes it.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.mmsappwall.mmssdk.AppWall.MMSAppWall;
import com.mmsappwall.mmssdk.rest.AppStatus;

public class Exitpage extends Activity {
    InterstitialAd mInterstitialAd;
    Dialog FilterDialog;
    CommonMethods utils = new CommonMethods();
    MMSAppWall mmsappwall = new MMSAppWall();
    LinearLayout main_activity_layout,layout_ad,strip_ad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exitpage);
        main_activity_layout = findViewById(R.id.main_activity_layout);
        // Hidden first so that the delayed runnable, or a back press, is what reveals it.
        main_activity_layout.setVisibility(View.GONE);
        if (AppStatus.getInstance(this).isOnline()) {

            // The wall is set up with this app's store link before layout_recycle is called on the
            // same object to build the strip view added below.
            mmsappwall.MMSAppWall(Exitpage.this, new CommonMethods().MyPackageName(Exitpage.this), "PFL");
            layout_ad = findViewById(R.id.recyclerView_layout);
            strip_ad = mmsappwall.layout_recycle(Exitpage.this);
            layout_ad.addView(strip_ad);
            // Slide the exit buttons in after the app wall has had time to show
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Moves from 150 pixels below the resting position to 1 pixel below it over
                    // one second.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(main_activity_layout, "translationY", 150, 1);
                    anim.setDuration(1000);
                    anim.setInterpolator(new LinearInterpolator());
                    anim.start();
                    main_activity_layout.setVisibility(View.VISIBLE);
                }
            },2000);
        }
        else
        {
            main_activity_layout.setVisibility(View.VISIBLE);
        }


        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If MainHomePage is already in the task, CLEAR_TOP removes everything above it,
                // and SINGLE_TOP hands the intent to that instance instead of creating a new one.
                startActivity(new Intent(getApplicationContext(), MainHomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished here, so pressing back from Exitpage2 returns to it
                // and triggers onRestart.
                startActivity(new Intent(getApplicationContext(), Exitpage2.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Fires only when the screen becomes visible again after being stopped, not on first
        // launch.
        if (!AppStatus.getInstance(this).isOnline()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only reveals the exit buttons; it never leaves this screen
        if(main_activity_layout.getVisibility() != View.VISIBLE){
            ObjectAnimator anim = ObjectAnimator.ofFloat(main_activity_layout, "translationY", 150, 1);
            anim.setDuration(500);
            anim.setInterpolator(new LinearInterpolator());
            anim.start();
            main_activity_layout.setVisibility(View.VISIBLE);
        }
    }

}
