/*
 * Saves a solid-colour bitmap through FrameSavePage, then opens My_Photos and My_phots_Shown to
 * check the saved file, the listed count, the empty-state view and deletion. The static
 * Main_Frame.localBitmap carries the picture into the save screen and the static
 * My_Photos.poff_path carries listed paths out. My_Photos rereads the folder on a restart cycle,
 * which the tests drive through the ActivityController.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

/** Saving the framed photo, listing the saved photos, showing and deleting one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedPhotosTest {
    File folder;

    /**
     * Marks external storage mounted before each test, since the list screen toasts when it is
     * not, and fixes the folder under it named by CommonMethods.storname.
     */
    @Before
    public void phone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStorageDirectory(), CommonMethods.storname);
    }

    /**
     * The bitmap must be in the static field before FrameSavePage is built, as setup() is where
     * the save happens; a 40 by 30 image filled with one colour makes its centre pixel a fair
     * check.
     */
    static void save(int colour) {
        Main_Frame.localBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Main_Frame.localBitmap.eraseColor(colour);
        Robolectric.buildActivity(FrameSavePage.class).setup();
    }

    /**
     * Measures and lays out the list at 480 by 2000 so the RecyclerView creates child views;
     * without layout getChildAt returns null.
     */
    static RecyclerView list(My_Photos photos) {
        RecyclerView list = photos.findViewById(R.id.pott_recy);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void savedPhotoHoldsThePictureAndIsListed() {
        save(Color.RED);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        int pixel = BitmapFactory.decodeFile(saved[0].getPath()).getPixel(20, 15);
        // Masking with 0xf0f0f0 drops alpha and the low four bits of each channel, so small shifts
        // from encoding still pass: pure red 0xFFFF0000 gives 0xf00000.
        assertEquals(0xf00000, pixel & 0xf0f0f0);
        My_Photos photos = Robolectric.buildActivity(My_Photos.class).setup().get();
        assertEquals(1, list(photos).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, photos.findViewById(R.id.pott_out_not).getVisibility());
    }

    @Test
    public void noSavedPhotoShowsTheEmptyStateAndCreateOpensTheFrames() {
        ActivityController<My_Photos> controller = Robolectric.buildActivity(My_Photos.class).setup();
        My_Photos photos = controller.get();
        assertEquals(View.VISIBLE, photos.findViewById(R.id.pott_out_not).getVisibility());
        assertEquals(View.INVISIBLE, photos.findViewById(R.id.pott_recy).getVisibility());
        photos.findViewById(R.id.pott_cre_let).performClick();
        assertEquals(FramesPhotoSelections.class.getName(), shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
        save(Color.RED);
        // A full pause-to-resume cycle makes My_Photos reread the folder, which now holds the new
        // file, so the empty state hides and the list shows.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.INVISIBLE, photos.findViewById(R.id.pott_out_not).getVisibility());
        assertEquals(View.VISIBLE, photos.findViewById(R.id.pott_recy).getVisibility());
    }

    @Test
    public void withoutAReadableFolderOrMountedStorageTheEmptyStateShows() throws IOException {
        // Creating a plain file at the folder's path leaves nothing to list, which must give the
        // empty state and zero items.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        My_Photos photos = Robolectric.buildActivity(My_Photos.class).setup().get();
        assertEquals(View.VISIBLE, photos.findViewById(R.id.pott_out_not).getVisibility());
        assertEquals(0, list(photos).getAdapter().getItemCount());

        // With storage unmounted the screen toasts during setup and still shows the empty state
        // after a restart.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ActivityController<My_Photos> controller = Robolectric.buildActivity(My_Photos.class).setup();
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.pott_out_not).getVisibility());
    }

    @Test
    public void tappedPhotoIsShownAndDeletedAndTheListRereadsTheFolder() {
        save(Color.RED);
        // Advances the emulated clock a second between the two saves; the test then expects two
        // separate files.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(Color.BLUE);
        ActivityController<My_Photos> controller = Robolectric.buildActivity(My_Photos.class).setup();
        RecyclerView list = list(controller.get());
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        Intent show = shadowOf(controller.get()).getNextStartedActivity();
        // The tapped row's index travels as the "POS" extra; the -1 default makes a missing extra
        // fail.
        assertEquals(1, show.getIntExtra("POS", -1));

        My_phots_Shown shown = Robolectric.buildActivity(My_phots_Shown.class, show).setup().get();
        // The path is read before delete from the static list My_Photos filled, so the check
        // afterwards targets the exact file shown.
        File second = new File(My_Photos.poff_path[1]);
        shown.findViewById(R.id.delete).performClick();
        assertFalse(second.exists());
        assertTrue(shown.isFinishing());
        controller.pause().stop().restart().start().resume();
        assertEquals(1, list(controller.get()).getAdapter().getItemCount());
    }
}
