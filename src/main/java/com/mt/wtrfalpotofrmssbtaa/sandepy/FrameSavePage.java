/*
 * Shows Main_Frame.localBitmap, then at once writes it to external storage as a JPEG and toasts
 * the path or a failure; nothing waits for a tap.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the framed snapshot that Main_Frame leaves in localBitmap and saves it as a JPEG, named by
 * the time, into the folder that My_Photos lists.
 */
public class FrameSavePage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_save_page);

        ((ImageView) findViewById(R.id.savedimage)).setImageBitmap(Main_Frame.localBitmap);

        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + CommonMethods.storname + "/");
        // mkdirs leaves an existing folder as it is.
        folder.mkdirs();
        // Naming by the current milliseconds gives each save its own file.
        File photo = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Quality 100 is the least compression; the stream closes when the try block ends,
            // whichever way it ends.
            Main_Frame.localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Toast.makeText(this, "Saved to " + photo.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
        }
    }
}
