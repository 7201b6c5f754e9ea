/*
 * Previews a fixed pair of drawables as the background of an ImageView, stepping through them with
 * horizontal swipes. onTouchEvent records x on ACTION_DOWN and compares it on ACTION_UP; the index
 * imgpospf stays between 0 and lastIndex, and a toast appears at either end. The ImageSwitcher is
 * stepped alongside the index.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

public class PreviewScreen extends AppCompatActivity {
    ImageView imageView;
    /**
     * The x where the current touch began; it is only compared on the following ACTION_UP.
     */
    float thepointx;
    ImageSwitcher imageSwitcher;
    int[] pres={
            R.drawable.preview,
            R.drawable.preview2,
    };
    /**
     * With two entries this is 1, the highest index imgpospf may reach.
     */
    int lastIndex=pres.length-1;
    int imgpospf=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo__previews);

        imageView=findViewById(R.id.img);
        imageSwitcher=findViewById(R.id.poswi);
        imageView.setBackgroundResource(pres[imgpospf]);



    }
    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                thepointx = touchEvent.getX();


                break;
            case MotionEvent.ACTION_UP:

                // Swipe left shows the next image, swipe right the previous one
                float paramx = touchEvent.getX();
                // Equal x values fall to the else branch, so a tap without movement is treated as
                // a right swipe, e.g. down and up both at x 100 steps back or shows the toast.
                if (thepointx > paramx) {
                    if(imgpospf<lastIndex){imageSwitcher.showNext();
                        imgpospf++;
                        imageView.setBackgroundResource(pres[imgpospf]);
                    }else {
                        Toast.makeText(getApplicationContext(), "No more Images", Toast.LENGTH_LONG).show();
                    }

                } else {
                    if(imgpospf>0){
                        imageSwitcher.showPrevious();
                        imgpospf--;
                        imageView.setBackgroundResource(pres[imgpospf]);
                    }else {
                        Toast.makeText(getApplicationContext(), "No more Images", Toast.LENGTH_LONG).show();
                    }


                }
                break;

        }
        // Always reports the event as not consumed, whichever branch ran.
        return false;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Returns to MainHomePage and clears screens above it instead of only popping this one.
        startActivity(new Intent(getApplicationContext(), MainHomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

}
