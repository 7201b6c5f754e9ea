package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.app.Activity;
import android.os.Bundle;

/**
 * The end of the exit flow: it finishes every screen of the app's task, which closes the app.
 */
public class ExitpageLast extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
