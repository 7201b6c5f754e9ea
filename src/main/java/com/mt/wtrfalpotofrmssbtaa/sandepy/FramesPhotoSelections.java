/*
 * Builds one tappable ImageView per drawable in Main_Frame.frames, in array order, so a child's
 * position in the list and the index it stores agree.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Frame chooser: the tapped frame's index is stored as "FrameSelected" and Main_Frame opens on it.
 */
public class FramesPhotoSelections extends AppCompatActivity {

    CommonMethods commonMethods = new CommonMethods();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames_photo_selections);

        LinearLayout frameslist = findViewById(R.id.frameslist);
        // The stored index points into Main_Frame.frames, so the frames are shown from it.
        for (int i = 0; i < Main_Frame.frames.length; i++) {
            // The click listener captures this final copy of the loop index, so each frame stores
            // its own position.
            final int position = i;
            ImageView frame = new ImageView(this);
            frame.setImageResource(Main_Frame.frames[i]);
            // Adjusting bounds keeps each frame's aspect ratio in the list.
            frame.setAdjustViewBounds(true);
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commonMethods.sharedPreferenceAceptingInt(FramesPhotoSelections.this, "FrameSelected", position);
                    // Each tap starts a new editor and leaves this list underneath it.
                    startActivity(new Intent(getApplicationContext(), Main_Frame.class));
                }
            });
            frameslist.addView(frame);
        }
    }

    /**
     * Reads an int preference through CommonMethods, with whichever activity is passed as the
     * context.
     */
    public int sharedPrefepenceReturningInteger(Activity activity, String key) {
        return commonMethods.sharedPreferenceReturningInt(activity, key);
    }
}
