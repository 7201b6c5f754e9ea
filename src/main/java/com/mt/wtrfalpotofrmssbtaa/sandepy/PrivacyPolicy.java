/*
 * Shows the privacy policy page in a WebView; back returns to MainHomePage.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class PrivacyPolicy extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo__privacy);

        webView=findViewById(R.id.privphoto);

        webView.loadUrl("https://policy.example/privacy");


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen; the flags then reuse an existing MainHomePage rather than
        // stacking another.
        startActivity(new Intent(getApplicationContext(), MainHomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
