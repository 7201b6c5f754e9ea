/*
 * Drives FramesPhotoSelections, Main_Frame and Rak_Crop under Robolectric with native graphics, so
 * bitmaps, filters and drawing are real. Each test builds a fresh editor and reaches a state
 * through clicks, fed activity results and synthetic touches. It then checks the static fields the
 * screens pass data through: photoChosen, scaled, cropped, localBitmap and bmps. The helpers build
 * on each other: choose grants the permissions and picks a source in the dialog, and
 * pickFromGallery feeds a gallery result through it.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Choosing a frame and the editor: permissions, gallery, camera, crop, effects, move, text, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditorTest {
    /**
     * The two permissions the editor asks for together; granting both lets the crop button go
     * straight to the source chooser.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void phone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Main_Frame and Rak_Crop keep state in static fields that outlive an activity, so each
        // test resets them, or an earlier test's photo and overlays would leak in.
        Main_Frame.photoChosen = 0;
        Main_Frame.pickerOpened = 0;
        Main_Frame.bmps.clear();
        Rak_Crop.cropped = null;
    }

    static Main_Frame editor() {
        // setup runs create, start and resume, and visible attaches the window so views get a
        // laid-out size, which the crop and save checks depend on.
        return Robolectric.buildActivity(Main_Frame.class).setup().visible().get();
    }

    static File picture(File file, int width, int height, int colour) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A single solid colour at JPEG quality 90; width and height go in unchanged, so the
            // decoder sees exactly the given size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps crop with both permissions held, then the chooser's entry. */
    static IntentForResult choose(Main_Frame editor, int entry) {
        // Without both grants the crop click asks for permissions instead of showing the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        editor.findViewById(R.id.crop).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Entry 0 is the gallery and entry 1 the camera, as the tests below check by the intents'
        // actions.
        chooser.getListView().performItemClick(null, entry, entry);
        // A start for result is also queued among plain starts; popping it here keeps later
        // getNextStartedActivity checks to newer starts only.
        shadowOf(editor).getNextStartedActivity();
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /** Picks a photo in the gallery (Robolectric's MediaStore hands back a 100x100 picture). */
    static IntentForResult pickFromGallery(Main_Frame editor) {
        IntentForResult pick = choose(editor, 0);
        // RESULT_OK with a media-store image URI makes the editor load and scale the picture, then
        // send it to the crop screen.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        shadowOf(editor).getNextStartedActivity();
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /** The phone's media provider, which a camera request with a file:// output asks to scan it. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; the other operations answer null or 0.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    static Bitmap shown(ImageView view) {
        // Throws ClassCastException if the view holds anything but a BitmapDrawable, so it suits
        // only views given a bitmap.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void tappedFrameIsStoredAndShownByTheEditor() {
        FramesPhotoSelections frames = Robolectric.buildActivity(FramesPhotoSelections.class).setup().get();
        LinearLayout list = frames.findViewById(R.id.frameslist);
        // Ten entries, one per frame, in the order of Main_Frame.frames.
        assertEquals(10, list.getChildCount());
        list.getChildAt(2).performClick();
        assertEquals(2, new CommonMethods().sharedPreferenceReturningInt(frames, "FrameSelected"));
        assertEquals(Main_Frame.class.getName(), shadowOf(frames).getNextStartedActivity().getComponent().getClassName());
        Main_Frame editor = editor();
        // Child 2 gives frame_3, so the stored index is zero-based into the frames array, and the
        // editor sets that drawable as the frame view's background.
        assertEquals(R.drawable.frame_3, shadowOf(editor.getimageview.getBackground()).getCreatedFromResId());
    }

    @Test
    public void missingPermissionsAreAskedForThenExplainedOrSentToSettings() {
        Main_Frame editor = editor();
        editor.findViewById(R.id.crop).performClick();
        // Drops whatever start the click queued, so the later check sees only the settings intent.
        shadowOf(editor).getNextStartedActivity();
        assertEquals(1, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertEquals(2, shadowOf(editor).getLastRequestedPermission().requestedPermissions.length);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // With the rationale flag on, a denial shows the explanation dialog.
        editor.onRequestPermissionsResult(1, PERMISSIONS, denied);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Permissions are required for this app", message.getText().toString());

        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        // With the flag off, the next denial brings up a dialog whose positive button opens the
        // app's settings page.
        editor.onRequestPermissionsResult(1, PERMISSIONS, denied);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button handler posts its work to the main looper, so the settings intent
        // appears only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(editor).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals("package:" + editor.getPackageName(), opened.getDataString());
    }

    @Test
    public void galleryPhotoIsScaledTo512WideAndCropped() throws IOException {
        Main_Frame editor = editor();
        IntentForResult pick = choose(editor, 0);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A cancelled result (code 0) and an OK result with no data both start nothing and leave
        // photoChosen at 0.
        shadowOf(editor).receiveResult(pick.intent, 0, null);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(0, Main_Frame.photoChosen);

        IntentForResult crop = pickFromGallery(editor);
        // The 100x100 gallery picture, scaled to 512 wide, keeps its ratio: 100 * 512 / 100 = 512
        // high.
        assertEquals(512, Main_Frame.scaled.getWidth());
        assertEquals(512, Main_Frame.scaled.getHeight());
        assertEquals(1, Main_Frame.photoChosen);
        assertEquals(Rak_Crop.class.getName(), crop.intent.getComponent().getClassName());
        // Request code 2 is the one used while MainHomePage.selectType is false, its default.
        assertEquals(2, crop.requestCode);
    }

    @Test
    public void cameraPhotoIsDecodedScaledAndCroppedOrSaidToBeTooLarge() throws IOException {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        Main_Frame editor = editor();
        IntentForResult capture = choose(editor, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File image = new File(output.getPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image.jpg"), image);

        try (FileOutputStream out = new FileOutputStream(image)) {
            // Bytes that do not decode lead to the editor's too-large toast, whose text, trailing
            // space included, must match exactly.
            out.write("not a picture".getBytes());
        }
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals("Bitmap Is Too Large ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        // A 2048x1536 picture scaled to 512 wide comes out 1536 * 512 / 2048 = 384 high.
        picture(image, 2048, 1536, Color.GREEN);
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(384, Main_Frame.scaled.getHeight());
        assertEquals(Rak_Crop.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    static void touch(View view, int action, float... xy) {
        // Coordinates come in x, y pairs, one pair per pointer, with pointer ids 0, 1 and so on in
        // that order; an odd last value is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Dispatching through the view runs its touch listener with these coordinates as
        // view-local points; both precisions are 1 and every other field is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void markedPartIsCutOutAndShownWithItsEffectThumbnails() throws IOException {
        Main_Frame editor = editor();
        IntentForResult crop = pickFromGallery(editor);
        Rak_Crop cropper = Robolectric.buildActivity(Rak_Crop.class, crop.intent).setup().visible().get();
        View photo = cropper.findViewById(R.id.cropimage);
        // The drag runs from a quarter to three quarters of the view; on the 512-pixel photo that
        // marks pixels 128 to 384, a 256-square cut.
        touch(photo, MotionEvent.ACTION_DOWN, photo.getWidth() / 4f, photo.getHeight() / 4f);
        touch(photo, MotionEvent.ACTION_MOVE, photo.getWidth() * 3 / 4f, photo.getHeight() * 3 / 4f);
        touch(photo, MotionEvent.ACTION_UP, photo.getWidth() * 3 / 4f, photo.getHeight() * 3 / 4f);
        cropper.findViewById(R.id.done).performClick();
        assertEquals(256, Rak_Crop.cropped.getWidth());
        assertEquals(256, Rak_Crop.cropped.getHeight());
        assertEquals(2, shadowOf(cropper).getResultCode());
        assertTrue(cropper.isFinishing());

        // Feeding result code 2 back puts the same cropped bitmap in the editor photo and in
        // imeff12, and gives imeff1 a filter.
        shadowOf(editor).receiveResult(crop.intent, 2, null);
        assertSame(Rak_Crop.cropped, shown(editor.camgalimage));
        assertSame(Rak_Crop.cropped, shown(editor.imeff12));
        assertNotNull(editor.imeff1.getColorFilter());
    }

    @Test
    public void effectsStripOpensOnlyWithAPhotoAndATapAppliesTheEffect() throws IOException {
        Main_Frame editor = editor();
        editor.findViewById(R.id.showframes).performClick();
        // Without a photo, the strip button only toasts and the strip stays invisible.
        assertEquals("Please select a photo to apply effects", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, editor.effectss.getVisibility());

        pickFromGallery(editor);
        editor.findViewById(R.id.showframes).performClick();
        assertEquals(View.VISIBLE, editor.effectss.getVisibility());
        editor.findViewById(R.id.cole2).performClick();
        assertNotNull(editor.camgalimage.getColorFilter());
        // Each thumbnail tap must put on the photo exactly the matrix that thumbnail previews,
        // compared element by element with no tolerance.
        for (ImageView thumbnail : new ImageView[]{editor.imeff11, editor.imeff12}) {
            thumbnail.performClick();
            ColorMatrix applied = new ColorMatrix(), previewed = new ColorMatrix();
            ((ColorMatrixColorFilter) editor.camgalimage.getColorFilter()).getColorMatrix(applied);
            ((ColorMatrixColorFilter) thumbnail.getColorFilter()).getColorMatrix(previewed);
            assertArrayEquals(previewed.getArray(), applied.getArray(), 0);
        }
        editor.findViewById(R.id.cole1).performClick();
        // cole1 clears the filter entirely rather than setting an identity matrix.
        assertNull(editor.camgalimage.getColorFilter());
        editor.findViewById(R.id.showframes).performClick();
        assertEquals(View.INVISIBLE, editor.effectss.getVisibility());
    }

    @Test
    public void photoMovesWithOneFingerAndScalesAndTurnsWithTwo() {
        Main_Frame editor = editor();
        ImageView photo = editor.camgalimage;
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 150, 130);
        // One finger moving from (100,100) to (150,130) moves the view by 50 and 30.
        assertEquals(50, photo.getTranslationX(), 0.01);
        assertEquals(30, photo.getTranslationY(), 0.01);
        // Pointer index 1 is packed into the action's upper bits, marking the second finger as the
        // one that went down.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // The vector between the fingers goes from (100,0) to (0,200): its length doubles from 100
        // to 200, so the scale goes from 1 to 2, and it turns 90 degrees. The earlier translation
        // cancels out, since only the difference between the fingers counts.
        touch(photo, MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
    }

    @Test
    public void textWithFontAndColourIsPlacedAndBlankTextAddsNone() {
        Main_Frame editor = editor();
        RelativeLayout overlays = editor.findViewById(R.id.textimg);
        editor.findViewById(R.id.textadd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("Hello");
        // Runs any main-thread work queued by the text change before the colours are picked.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.col3).performClick();
        dialog.findViewById(R.id.bcol9).performClick();
        TextView preview = dialog.findViewById(R.id.text);
        assertEquals("Hello", preview.getText().toString());
        // After the two colour taps, the preview shows the typed text in black.
        assertEquals(Color.BLACK, preview.getCurrentTextColor());
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(1, overlays.getChildCount());

        editor.findViewById(R.id.textadd).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("   ");
        dialog.findViewById(R.id.ok).performClick();
        // Whitespace-only text adds no overlay and no entry to bmps.
        assertEquals(1, overlays.getChildCount());
        assertEquals(1, Main_Frame.bmps.size());

        View overlay = overlays.getChildAt(0);
        touch(overlay, MotionEvent.ACTION_DOWN, 10, 10);
        touch(overlay, MotionEvent.ACTION_MOVE, 30, 10);
        // The overlay follows the finger's 20-pixel move.
        assertEquals(20, overlay.getTranslationX(), 0.01);
        editor.findViewById(R.id.removetext).performClick();
        // Remove hides the overlay rather than detaching it, and empties bmps.
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(0, Main_Frame.bmps.size());
        // A second remove with nothing left must not throw.
        editor.findViewById(R.id.removetext).performClick();
    }

    @Test
    public void saveSnapshotsTheFramedPhotoOnlyOnceThereIsOne() throws IOException {
        Main_Frame editor = editor();
        editor.findViewById(R.id.save).performClick();
        // Save without a photo only toasts and starts nothing.
        assertEquals("Please select a photo", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        pickFromGallery(editor);
        editor.findViewById(R.id.save).performClick();
        assertEquals(FrameSavePage.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The snapshot is as wide as the whole framed layout, and saving resets photoChosen to 0.
        assertEquals(editor.totallayout.getWidth(), Main_Frame.localBitmap.getWidth());
        assertEquals(0, Main_Frame.photoChosen);
    }
}
