/*
 * Wires each button in the home layout to its screen through opens, and rate and share to
 * CommonMethods; the static selectType is read by other screens and is never set in this class.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher screen: a button to each part of the app, rate and share, and back opens the exit page.
 */
public class MainHomePage extends AppCompatActivity {

    /**
     * Read by Main_Frame to pick the request code it opens Rak_Crop with (3 when true, else 2).
     */
    public static boolean selectType;

    CommonMethods commonMethods = new CommonMethods();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home_page);

        opens(R.id.frames, FramesPhotoSelections.class);
        opens(R.id.myphotos, My_Photos.class);
        opens(R.id.wallpapers, SelectWallpaper.class);
        opens(R.id.preview, PreviewScreen.class);
        opens(R.id.privacy, PrivacyPolicy.class);
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rating and sharing are given this activity, not the application, as the context.
                commonMethods.rateMe(MainHomePage.this);
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonMethods.share(MainHomePage.this);
            }
        });
    }

    /**
     * Binds one button to start one activity; the screen class is final so the listener can
     * capture it.
     */
    private void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), screen));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the home screen is not finished; the exit page opens over
        // it instead.
        startActivity(new Intent(getApplicationContext(), Exitpage.class));
    }
}
