/*
 * Drives the home screen, its rate and share actions, the preferences helper, the preview swipes,
 * the policy page and the exit screens through Robolectric. Each test builds fresh activities with
 * setup() and checks the intents they start through the shadow queue. Online or offline comes from
 * the shadow ConnectivityManager, which reports a connected network unless a test clears it.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home page, rate, share, the settings store, preview, privacy, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndExitTest {
    static final String STORE = "https://play.google.com/store/apps/details?id=com.mt.wtrfalpotofrmssbtaa.sandepy";

    /**
     * Pops the next intent the activity started from Robolectric's queue and returns its target
     * class name, so each call reads a later intent; with nothing started it throws
     * NullPointerException.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The launcher intent must point at MainHomePage, and buttons[i] must open screens[i], so the
     * two arrays stay the same length and in the same order; started() consumes each click's
     * intent before the next click.
     */
    @Test
    public void launcherOpensHomeWithAWayToEveryScreen() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainHomePage.class.getName(), launch.getComponent().getClassName());
        MainHomePage home = Robolectric.buildActivity(MainHomePage.class, launch).setup().get();
        int[] buttons = {R.id.frames, R.id.myphotos, R.id.wallpapers, R.id.preview, R.id.privacy};
        Class<?>[] screens = {FramesPhotoSelections.class, My_Photos.class, SelectWallpaper.class, PreviewScreen.class, PrivacyPolicy.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(home));
        }
    }

    /**
     * Rate must start an ACTION_VIEW for the store page, and share must start a chooser whose
     * wrapped text/plain intent ends with that same link, so any text may come before it.
     */
    @Test
    public void rateOpensTheStoreAndShareSendsTheLink() {
        MainHomePage home = Robolectric.buildActivity(MainHomePage.class).setup().get();
        home.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        home.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }

    /**
     * Keys never written fall back to true, "as" and 0, and written values read back; the last
     * check opens the "MyPref" file directly, so the helper must keep that file name and private
     * mode.
     */
    @Test
    public void settingsStoreKeepsValuesAndDefaultsForKeysNeverWritten() {
        Activity activity = Robolectric.buildActivity(MainHomePage.class).setup().get();
        CommonMethods settings = new CommonMethods();
        assertTrue(settings.sharedPrefepenceReturningBoolean(activity, "never"));
        assertEquals("as", settings.sharedPrefepenceReturningString(activity, "never"));
        assertEquals(0, settings.sharedPreferenceReturningInt(activity, "never"));
        settings.sharedPrefepenceAceptingBoolean(activity, "flag", false);
        settings.sharedPrefepenceAceptingString(activity, "name", "frame");
        settings.sharedPreferenceAceptingInt(activity, "count", 7);
        assertFalse(settings.sharedPrefepenceReturningBoolean(activity, "flag"));
        assertEquals("frame", settings.sharedPrefepenceReturningString(activity, "name"));
        assertEquals(7, settings.sharedPreferenceReturningInt(activity, "count"));
        assertEquals(7, activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("count", 0));
    }

    /**
     * Sends a down at x=from and then an up at x=to, both at y=100, straight to onTouchEvent; 100
     * to 300 is a rightward swipe and 300 to 100 a leftward one.
     */
    static void swipe(Activity activity, float from, float to) {
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 100, 0));
    }

    /**
     * A right swipe on the first image toasts and leaves preview shown, a left swipe moves to
     * preview2, and a second left swipe toasts again, so preview2 is the last image; a right swipe
     * then brings imgpospf back to 0.
     */
    @Test
    public void previewSwipesBothWaysAndSaysWhenThereAreNoMore() {
        PreviewScreen preview = Robolectric.buildActivity(PreviewScreen.class).setup().get();
        swipe(preview, 100, 300);
        assertEquals("No more Images", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.preview, shadowOf(preview.imageView.getBackground()).getCreatedFromResId());
        swipe(preview, 300, 100);
        assertEquals(R.drawable.preview2, shadowOf(preview.imageView.getBackground()).getCreatedFromResId());
        // Clears earlier toasts so the next check can only pass on a toast raised by the second
        // left swipe.
        ShadowToast.reset();
        swipe(preview, 300, 100);
        assertEquals("No more Images", ShadowToast.getTextOfLatestToast());
        swipe(preview, 100, 300);
        assertEquals(0, preview.imgpospf);
        preview.onBackPressed();
        assertEquals(MainHomePage.class.getName(), started(preview));
    }

    /**
     * The WebView must report the policy page as the last URL it loaded once setup() has run.
     */
    @Test
    public void privacyPolicyLoadsThePolicyPage() {
        PrivacyPolicy privacy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        WebView page = privacy.findViewById(R.id.privphoto);
        assertEquals("https://policy.example/privacy", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * With the default connected network, back on home opens Exitpage; a separately built Exitpage
     * starts with its buttons hidden and the single app-wall strip added, then shows the buttons
     * after two seconds.
     */
    @Test
    public void exitOnlineShowsTheAppWallAndSlidesTheButtonsIn() {
        MainHomePage home = Robolectric.buildActivity(MainHomePage.class).setup().get();
        home.onBackPressed();
        assertEquals(Exitpage.class.getName(), started(home));
        Exitpage exit = Robolectric.buildActivity(Exitpage.class).setup().get();
        View buttons = exit.findViewById(R.id.main_activity_layout);
        assertEquals(View.GONE, buttons.getVisibility());
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.recyclerView_layout)).getChildCount());
        // Runs main-looper tasks posted up to two seconds ahead, which is when the buttons must
        // turn visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, buttons.getVisibility());
        exit.findViewById(R.id.home).performClick();
        assertEquals(MainHomePage.class.getName(), started(exit));
        assertTrue(exit.isFinishing());
    }

    /**
     * A null active network makes the connection check false, so the buttons show at once and no
     * strip is added; exit leads to Exitpage2, whose home11 returns home and whose yes, with no ad
     * loaded, opens ExitpageLast and finishes.
     */
    @Test
    public void exitOfflineShowsButtonsAtOnceAndYesWithNoAdEndsTheApp() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Exitpage exit = Robolectric.buildActivity(Exitpage.class).setup().get();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.main_activity_layout).getVisibility());
        assertEquals(0, ((ViewGroup) exit.findViewById(R.id.recyclerView_layout)).getChildCount());
        exit.findViewById(R.id.exit).performClick();
        assertEquals(Exitpage2.class.getName(), started(exit));

        Exitpage2 confirm = Robolectric.buildActivity(Exitpage2.class).setup().get();
        confirm.findViewById(R.id.home11).performClick();
        assertEquals(MainHomePage.class.getName(), started(confirm));
        // A second Exitpage2 checks the yes path on its own, apart from the home11 click.
        confirm = Robolectric.buildActivity(Exitpage2.class).setup().get();
        confirm.findViewById(R.id.yes).performClick();
        assertEquals(ExitpageLast.class.getName(), started(confirm));
        assertTrue(confirm.isFinishing());
        // ExitpageLast must already be finishing right after setup().
        assertTrue(Robolectric.buildActivity(ExitpageLast.class).setup().get().isFinishing());
    }
}
