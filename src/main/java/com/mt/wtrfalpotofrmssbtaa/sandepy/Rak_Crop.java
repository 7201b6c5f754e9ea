package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Crop screen for Main_Frame.scaled. Dragging across the photo marks the part to keep (at first
 * the whole photo); done cuts it out into cropped and returns result code 2.
 */
public class Rak_Crop extends AppCompatActivity {

    public static Bitmap cropped;
    ImageView cropimage;
    /** The marked part, in pixels of Main_Frame.scaled. */
    Rect mark;
    int downX, downY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rak_crop);

        cropimage = findViewById(R.id.cropimage);
        mark = new Rect(0, 0, Main_Frame.scaled.getWidth(), Main_Frame.scaled.getHeight());
        showMark();
        cropimage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The photo fills the view (fitXY), so view points map to photo pixels by scale.
                int x = toPixel(event.getX() / view.getWidth(), Main_Frame.scaled.getWidth());
                int y = toPixel(event.getY() / view.getHeight(), Main_Frame.scaled.getHeight());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = x;
                    downY = y;
                } else {
                    Rect dragged = new Rect(Math.min(downX, x), Math.min(downY, y), Math.max(downX, x), Math.max(downY, y));
                    // A tap without a drag keeps the last mark.
                    if (!dragged.isEmpty()) {
                        mark = dragged;
                        showMark();
                    }
                }
                return true;
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropped = Bitmap.createBitmap(Main_Frame.scaled, mark.left, mark.top, mark.width(), mark.height());
                setResult(2);
                finish();
            }
        });
    }

    private static int toPixel(float fraction, int size) {
        return Math.max(0, Math.min(size, (int) (fraction * size)));
    }

    /** Shows the photo with the marked part outlined. */
    private void showMark() {
        Bitmap shown = Main_Frame.scaled.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.RED);
        new Canvas(shown).drawRect(mark, paint);
        cropimage.setImageBitmap(shown);
    }
}
