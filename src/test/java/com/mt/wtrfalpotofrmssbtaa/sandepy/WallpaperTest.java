/*
 * Builds SelectWallpaper online and offline, checking that the banner AdView is asked once only
 * when connected, that the pager always has ten pages, and that a page's set button applies that
 * page's own image through WallpaperManager.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallpaper pager with its indicator, setting a wallpaper, and the banner only online. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Test
    public void thirdPageSetsItsWallpaperAndTheBannerIsAskedForOnline() {
        // visible() attaches the window so the pager can lay out its pages; the default network is
        // connected, so one banner request is expected.
        SelectWallpaper wallpapers = Robolectric.buildActivity(SelectWallpaper.class).setup().visible().get();
        assertEquals(1, ((AdView) wallpapers.findViewById(R.id.adView)).requests);
        ViewPager pager = wallpapers.findViewById(R.id.pager);
        assertEquals(10, pager.getAdapter().getCount());
        // Jumps to the third page without scrolling; idling the main looper lets the pager build
        // that page and its neighbours.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Child order does not follow page position, so the page is found by the drawable its
        // image came from; if none matches, page stays null and the click throws.
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView image = pager.getChildAt(i).findViewById(R.id.wallimage);
            if (shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.wall_3) {
                page = pager.getChildAt(i);
            }
        }
        page.findViewById(R.id.setwallpaper).performClick();
        WallpaperManager wallpaper = WallpaperManager.getInstance(wallpapers);
        assertTrue(wallpaper.hasResourceWallpaper(R.drawable.wall_3));
        // The neighbouring page's wall_2 must stay unset, proving the click used its own page's
        // image.
        assertFalse(wallpaper.hasResourceWallpaper(R.drawable.wall_2));

        wallpapers.onBackPressed();
        assertEquals(MainHomePage.class.getName(), shadowOf(wallpapers).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheScreenOpensWithoutAskingForTheBanner() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SelectWallpaper wallpapers = Robolectric.buildActivity(SelectWallpaper.class).setup().get();
        assertEquals(0, ((AdView) wallpapers.findViewById(R.id.adView)).requests);
        assertEquals(10, ((ViewPager) wallpapers.findViewById(R.id.pager)).getAdapter().getCount());
    }
}
