/*
 * Looks up a file path by the index passed as the POS extra, in the static list My_Photos filled,
 * and decodes that file straight into the image view.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

/**
 * Shows the saved photo at My_Photos.poff_path["POS"]; delete removes its file and goes back to the
 * list, which re-reads its folder.
 */
public class My_phots_Shown extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_phots_shown);

        // A missing POS extra falls back to index 0, the first photo.
        final String path = My_Photos.poff_path[getIntent().getIntExtra("POS", 0)];
        ((ImageView) findViewById(R.id.shownimage)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When delete fails the toast is skipped, but the screen still closes.
                if (new File(path).delete()) {
                    Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });
    }
}
