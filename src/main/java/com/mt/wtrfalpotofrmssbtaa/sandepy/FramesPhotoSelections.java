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

    /** The frames in the order of Main_Frame.missuframes, which the stored index points into. */
    int[] frames = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8, R.drawable.frame_9, R.drawable.frame_10,};
    CommonMethods commonMethods = new CommonMethods();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames_photo_selections);

        LinearLayout frameslist = (LinearLayout) findViewById(R.id.frameslist);
        for (int i = 0; i < frames.length; i++) {
            final int position = i;
            ImageView frame = new ImageView(this);
            frame.setImageResource(frames[i]);
            frame.setAdjustViewBounds(true);
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commonMethods.sharedPreferenceAceptingInt(FramesPhotoSelections.this, "FrameSelected", position);
                    startActivity(new Intent(getApplicationContext(), Main_Frame.class));
                }
            });
            frameslist.addView(frame);
        }
    }

    public int sharedPrefepenceReturningInteger(Activity activity, String key) {
        return commonMethods.sharedPreferenceReturningInt(activity, key);
    }
}
