/*
 * Wraps the app's private "MyPref" SharedPreferences file in typed put and get pairs for booleans,
 * strings and ints, and builds Google Play links for rating and sharing the app. Each setter
 * writes with commit, so a getter called right after it sees the new value. Each getter falls back
 * to a fixed default when the key was never written. The class holds no per-instance state, so
 * every new CommonMethods() reads and writes the same file.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.ShareCompat;

public class CommonMethods {

    /** The folder on external storage that FrameSavePage writes into and My_Photos lists. */
    public static String storname = "PhotoFrames";

    public void sharedPrefepenceAceptingBoolean(Activity activity, String key, Boolean bvalue){

        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean(key, bvalue);
        // commit blocks until the write is persisted, unlike apply, which returns at once and
        // writes in the background.
        editor.commit();
    }
    public Boolean sharedPrefepenceReturningBoolean(Activity activity, String key){

        SharedPreferences settings = activity.getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        // A key that was never written reads as true, not false.
        return  settings.getBoolean(key, true);
    }
    public void sharedPrefepenceAceptingString(Activity activity, String key, String bvalue){

        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putString(key, bvalue);
        editor.commit();
    }
    public String sharedPrefepenceReturningString(Activity activity, String key){

        SharedPreferences settings = activity.getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        // A missing key returns the literal "as", not null.
        return  settings.getString(key, "as");
    }
    /**
     * Appends this app's package name to the store listing prefix.
     */
    public String MyPackageName(Activity activity) {

        String store = "https://play.google.com/store/apps/details?id=";
        String packageName = activity.getApplicationContext().getPackageName();
        return store + packageName;
    }
    public void rateMe(Activity activity){
        // Opens the listing through ACTION_VIEW; if nothing on the device handles the link,
        // startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
    public void share(Activity activity){
        // Opens a system chooser titled "Via" whose plain-text payload is a short message followed
        // by the same store link that rateMe uses.
        ShareCompat.IntentBuilder.from(activity)
                .setText(" Enjoy & Share this Application \n \n "+ "https://play.google.com/store/apps/details?id=" + activity.getPackageName())
                .setType("text/plain")
                .setChooserTitle("Via")
                .startChooser();
    }
    public void sharedPreferenceAceptingInt (Activity activity, String key, int bvalue){
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt(key, bvalue);
        editor.commit();
    }
    public int sharedPreferenceReturningInt(Activity activity, String key){
        SharedPreferences settings = activity.getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        // A missing key reads as 0.
        return  settings.getInt(key, 0);
    }
}
