/*
 * Lets the user put a photo inside one of ten frame drawables, filter it, lay text over it and
 * pass a snapshot of the result to FrameSavePage. onCreate reads the stored frame index, wires the
 * toolbar, and re-shows the last scaled photo if a picker had been opened. The crop button checks
 * camera and storage permissions; selectImage then launches the camera or gallery, and
 * onActivityResult decodes the photo, scales it to 512 px wide and starts Rak_Crop. onResume
 * paints Rak_Crop.cropped onto the main view and the effect thumbnails. customDailog turns styled
 * text into an ImageView over the photo, tracked in the parallel myview and bmps lists, and static
 * flags photoChosen and pickerOpened gate effects and saving.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Main_Frame extends AppCompatActivity implements View.OnClickListener {


    /**
     * Drawables for the frame behind the photo, indexed by the integer stored under
     * "FrameSelected"; the order here decides which index picks which frame.
     */
    static int[] frames = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8, R.drawable.frame_9, R.drawable.frame_10,};
    public static Bitmap cameraGalleryBitmap;
    public static final int pick_gallery = 188;

    /**
     * Static, so they outlive this activity instance: scaled is shown again by onCreate after a
     * recreation, and localBitmap holds the snapshot taken just before FrameSavePage starts.
     */
    static Bitmap bitmap, scaled, localBitmap;
    /**
     * Both are 0/1 flags. photoChosen is set to 1 only after a photo decodes in onActivityResult
     * and is cleared after a save; pickerOpened is set when a picker launches and cleared by save
     * and back.
     */
    static int photoChosen, pickerOpened;
    int selectedFrame;
    /**
     * One rendered text bitmap per OK press in the text dialog, kept in the same order as myview,
     * so index i here and index i in myview belong to the same overlay.
     */
    public static List<Bitmap> bmps = new ArrayList<>();
    Dialog dialog;
    int count = 1000, textSize = 3;
    int saveProgress;
    private int SELECT_FILE = 1, REQUEST_CAMERA = 0;
    File cameraImage = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
    Uri cameraImageUri = Uri.fromFile(cameraImage);
    private String userChoosenTask;
    private static final int IMAGE_CAPTURE = 208;
    private int GALLERY = 7;
    /**
     * Filled in selectImage for the camera branch and read back in onActivityResult to find the
     * captured file. It is an instance field, so only the instance that launched the camera knows
     * the path.
     */
    private String theimgpath = "";
    File theimgstore;
    public static File file;
    Uri theoutptfileuri;
    String potoimge;
    ImageView getimageview, colimg, camgalimage;
    ImageView effecct_1, effecct_2, effecct_3, effecct_4, effecct_5, effecct_6, effecct_7, effecct_8, effecct_9,
            effecct_10, effecct_11, effecct_12, effecct_13, effecct_14, effecct_15, imgeff1, imeff1, imeff2, imeff3, imeff4, imeff5, imeff6, imeff7, imeff8, imeff9, imeff10, imeff11, imeff12, imgbgcoll;
    TextView textView, addtext;
    FrameLayout totallayout;
    HorizontalScrollView effectss, framesview;
    Button butcol1, butcol2, butcol3, butcol4, butcol5, butcol6, butcol7, butcol8, butcol9, butcol10, butcol11,
            butcol12, butcol13, butcol14, butcol15, butcol16, butcol17, butcol18, butcol19, butcol20, butco1, butco2,
            butco3, butco4, butco5, butco6, butco7, butco8, butco9, butco10, butco11, butco12, butcancel, butok, buteff, butcancelf;

    RelativeLayout cancel, textrell, yes;
    Button botoncolor;
    EditText editText;
    Bitmap bp;
    File file1;
    Uri selectedImage;
    Typeface face;
    EditText aa, subEditText;
    SeekBar sk;
    Button ab;
    /**
     * The text overlay views in the order they were added; the remove-text button pops the newest
     * one and the matching last entry of bmps.
     */
    List<ImageView> myview = new ArrayList<ImageView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__frame);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Frame index chosen on the previous screen; it is used below as a direct index into
        // frames.
        selectedFrame = new FramesPhotoSelections().sharedPrefepenceReturningInteger(this, "FrameSelected");



        getimageview = findViewById(R.id.getimageview);
        camgalimage = findViewById(R.id.camgalimage);
        addtext = findViewById(R.id.addtext);
        totallayout = findViewById(R.id.totallayout);
        framesview = findViewById(R.id.framesview);
        textrell = findViewById(R.id.textimg);
        // photo move
        camgalimage.setOnTouchListener(new Mul_Touch_1());


        // cole1 to cole13 all go to onClick. cole1 restores the unfiltered crop and has no
        // thumbnail; the others get one.
        findViewById(R.id.cole1).setOnClickListener(this);
        findViewById(R.id.cole2).setOnClickListener(this);
        findViewById(R.id.cole3).setOnClickListener(this);
        findViewById(R.id.cole4).setOnClickListener(this);
        findViewById(R.id.cole5).setOnClickListener(this);
        findViewById(R.id.cole6).setOnClickListener(this);
        findViewById(R.id.cole7).setOnClickListener(this);
        findViewById(R.id.cole8).setOnClickListener(this);
        findViewById(R.id.cole9).setOnClickListener(this);
        findViewById(R.id.cole10).setOnClickListener(this);
        findViewById(R.id.cole11).setOnClickListener(this);
        findViewById(R.id.cole12).setOnClickListener(this);
        findViewById(R.id.cole13).setOnClickListener(this);

        // Thumbnail k is the view cole(k+1). onClick applies applyEffectk for cole(k+1), so each
        // thumbnail previews the effect its own button applies.
        imeff1 = findViewById(R.id.cole2);
        imeff2 = findViewById(R.id.cole3);
        imeff3 = findViewById(R.id.cole4);
        imeff4 = findViewById(R.id.cole5);
        imeff5 = findViewById(R.id.cole6);
        imeff6 = findViewById(R.id.cole7);
        imeff7 = findViewById(R.id.cole8);
        imeff8 = findViewById(R.id.cole9);
        imeff9 = findViewById(R.id.cole10);
        imeff10 = findViewById(R.id.cole11);
        imeff11 = findViewById(R.id.cole12);
        imeff12 = findViewById(R.id.cole13);

        // pickerOpened is static and is set to 1 as soon as a picker is launched. If the activity
        // is recreated while picking, the last scaled photo is shown again. Save and back reset it
        // to 0.
        if (pickerOpened == 1) {
            camgalimage.setImageBitmap(scaled);

        }

        effectss = findViewById(R.id.effectss);

        // selectedFrame indexes frames directly, so the stored "FrameSelected" value must stay
        // within 0..9. Any other value throws ArrayIndexOutOfBoundsException.
        getimageview.setBackgroundResource(frames[selectedFrame]);
        findViewById(R.id.showframes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The effects strip only toggles once a photo was chosen; before that a toast is
                // shown and the strip stays as it is.
                if (photoChosen == 1) {
                    if (effectss.getVisibility() == View.VISIBLE) {
                        effectss.setVisibility(View.INVISIBLE);
                    } else {
                        effectss.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(Main_Frame.this, "Please select a photo to apply effects", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.textadd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDailog();
            }
        });
        // remove text
        findViewById(R.id.removetext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Views and bitmaps are removed as a pair so the two lists stay the same length.
                // When no overlay exists, the tap does nothing.
                if (myview.size() > 0) {
                    myview.get(myview.size() - 1).setVisibility(View.GONE);
                    myview.remove(myview.size() - 1);
                    bmps.remove(bmps.size() - 1);
                }


            }
        });

        // save
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared first, whether or not a photo was chosen, so a later recreation does not
                // put the old scaled photo back.
                pickerOpened = 0;
                framesview.setVisibility(View.INVISIBLE);
                if (photoChosen == 1) {
                    // The drawing cache of totallayout holds the frame, the photo and every text
                    // overlay drawn together. The copy is made while the cache is enabled, and
                    // turning it off afterwards releases the cache.
                    totallayout.setDrawingCacheEnabled(true);
                    // localBitmap is static, so the snapshot outlives this activity when the save
                    // page starts. Resetting photoChosen afterwards means another photo must be
                    // chosen before the next save.
                    localBitmap = Bitmap.createBitmap(totallayout.getDrawingCache());
                    totallayout.setDrawingCacheEnabled(false);
                    startActivity(new Intent(getApplicationContext(), FrameSavePage.class));
                    photoChosen = 0;
                } else {
                    Toast.makeText(Main_Frame.this, "Please select a photo", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //close effects screen
        totallayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the photo area hides the frames strip.
                framesview.setVisibility(View.INVISIBLE);
            }
        });
        //browse mathod
        findViewById(R.id.crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When permissions are missing, checkAndRequestPermissions has already started the
                // system request and returns false. Nothing here continues after the grant, so
                // selectImage runs only on the next tap of this button once both permissions are
                // held.
                if (checkAndRequestPermissions()) {
                    selectImage();
                } else {
                    checkAndRequestPermissions();
                }

            }
        });

    }

    /**
     * Shows a three-item chooser. The item text is compared against the literals, so renaming an
     * entry in items also needs the matching equals test changed.
     */
    private void selectImage() {
        //browse dilogbox
        final CharSequence[] items = {"Gallery", "Camera", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Photo From...");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The camera writes to a fixed name in the public Pictures directory, so each
                // capture replaces the previous Image.jpg. Request code 1 marks this result in
                // onActivityResult.
                if (items[item].equals("Camera")) {
                    userChoosenTask = "Camera";
                    potoimge = "Image.jpg";
                    theimgstore = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    theimgpath = theimgstore.getAbsolutePath() + "/" + potoimge;
                    file = new File(theimgpath);
                    theoutptfileuri = Uri.fromFile(file);
                    Intent iimagecap = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    iimagecap.putExtra(MediaStore.EXTRA_OUTPUT, theoutptfileuri);
                    startActivityForResult(iimagecap, 1);
                    // Set after launch so that, if this activity is recreated while the picker is
                    // in front, onCreate shows scaled again.
                    pickerOpened = 1;
                } else if (items[item].equals("Gallery")) {
                    userChoosenTask = "Gallery";
                    // ACTION_PICK over external image media returns the chosen image as the result
                    // intent's data URI, which onActivityResult reads back under request code
                    // GALLERY (7).
                    Intent ipickimage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(ipickimage, GALLERY);
                    pickerOpened = 1;
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Activity.RESULT_CANCELED is 0, so a cancelled camera, gallery or crop returns here and
        // leaves the current photo and flags unchanged.
        if (resultCode == 0) {
            return;
        }
        if (requestCode == 1) {

            // If the camera saved nothing at theimgpath, the branch is skipped silently and
            // photoChosen stays as it was.
            File captured = new File(theimgpath);
            if (captured.exists()) {
                bitmap = BitmapFactory.decodeFile(captured.getAbsolutePath());
                if (bitmap != null) {
                    // Width is fixed at 512 and height keeps the aspect ratio. For example,
                    // 4000x3000 gives 3000 * (512 / 4000) = 384, so the scaled bitmap is 512x384;
                    // 1080x1920 gives 910 after truncation.
                    int heights = (int) (bitmap.getHeight() * (512.0 / bitmap.getWidth()));
                    scaled = Bitmap.createScaledBitmap(bitmap, 512, heights, true);
                    // Both paths start the same Rak_Crop activity; MainHomePage.selectType only
                    // chooses request code 3 instead of 2.
                    if (!MainHomePage.selectType) {
                        Intent cropIntent = new Intent(getApplicationContext(), Rak_Crop.class);
                        startActivityForResult(cropIntent, 2);
                    } else {
                        Intent cropIntent = new Intent(getApplicationContext(), Rak_Crop.class);
                        startActivityForResult(cropIntent, 3);
                    }
                    // The scaled, uncropped photo is shown straight away. photoChosen becomes 1
                    // only here, once a bitmap was decoded, and that unlocks the effects and save
                    // buttons.
                    camgalimage.setImageBitmap(scaled);
                    photoChosen = 1;
                } else {
                    Toast.makeText(this, "Bitmap Is Too Large ", Toast.LENGTH_SHORT).show();
                }
            }

        }
        // Same scaling and crop launch as the camera branch, but the bitmap comes from the picked
        // content URI.
        if (requestCode == GALLERY) {

            // A missing result intent means no URI, and nothing is loaded.
            if (intent != null) {
                Uri uri = intent.getData();
                try {
                    // getBitmap opens the URI through the content resolver and throws IOException
                    // when it cannot be read; the catch shows a failure toast and leaves
                    // photoChosen unchanged.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    int heights = (int) (bitmap.getHeight() * (512.0 / bitmap.getWidth()));
                    scaled = Bitmap.createScaledBitmap(bitmap, 512, heights, true);
                    if (!MainHomePage.selectType) {
                        Intent cropIntent = new Intent(getApplicationContext(), Rak_Crop.class);
                        startActivityForResult(cropIntent, 2);
                    } else {
                        Intent cropIntent = new Intent(getApplicationContext(), Rak_Crop.class);
                        startActivityForResult(cropIntent, 3);
                    }
                    camgalimage.setImageBitmap(scaled);
                    photoChosen = 1;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Keyed on the result code set by the crop screen, not on request code 2 or 3. It loads
        // Rak_Crop.cropped into the main view and refreshes every effect thumbnail from it.
        if (resultCode == 2) {
            camgalimage.setImageBitmap(Rak_Crop.cropped);

            // Each thumbnail first gets the unfiltered crop and then its own effect, so the
            // previews always start from the same source image.
            imeff1.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect1(imeff1);

            imeff2.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect2(imeff2);

            imeff3.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect3(imeff3);

            imeff4.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect4(imeff4);

            imeff5.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect5(imeff5);

            imeff6.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect6(imeff6);

            imeff7.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect7(imeff7);

            imeff8.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect8(imeff8);

            imeff9.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect9(imeff9);

            imeff10.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect10(imeff10);

            imeff11.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect10(imeff11);

            imeff12.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect10(imeff12);
        }
    }


    //text


    public void customDailog() {
        // Builds a fresh dialog on every call and re-binds all the dialog button fields, so fields
        // like editText and textView always refer to the most recently opened dialog.
        dialog = new Dialog(this, R.style.CustomDialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialogg);
        //fonts
        butcol1 = dialog.findViewById(R.id.col1);
        // Twenty font buttons col1..col20 and twelve colour buttons bcol1..bcol12 are looked up by
        // id from the dialog layout.
        butcol2 = dialog.findViewById(R.id.col2);
        butcol3 = dialog.findViewById(R.id.col3);
        butcol4 = dialog.findViewById(R.id.col4);
        butcol5 = dialog.findViewById(R.id.col5);
        butcol6 = dialog.findViewById(R.id.col6);
        butcol7 = dialog.findViewById(R.id.col7);
        butcol8 = dialog.findViewById(R.id.col8);
        butcol9 = dialog.findViewById(R.id.col9);
        butcol10 = dialog.findViewById(R.id.col10);
        butcol11 = dialog.findViewById(R.id.col11);
        butcol12 = dialog.findViewById(R.id.col12);
        butcol13 = dialog.findViewById(R.id.col13);
        butcol14 = dialog.findViewById(R.id.col14);
        butcol15 = dialog.findViewById(R.id.col15);
        butcol16 = dialog.findViewById(R.id.col16);
        butcol17 = dialog.findViewById(R.id.col17);
        butcol18 = dialog.findViewById(R.id.col18);
        butcol19 = dialog.findViewById(R.id.col19);
        butcol20 = dialog.findViewById(R.id.col20);
        //colors
        butco1 = dialog.findViewById(R.id.bcol1);
        butco2 = dialog.findViewById(R.id.bcol2);
        butco3 = dialog.findViewById(R.id.bcol3);
        butco4 = dialog.findViewById(R.id.bcol4);
        butco5 = dialog.findViewById(R.id.bcol5);
        butco6 = dialog.findViewById(R.id.bcol6);
        butco7 = dialog.findViewById(R.id.bcol7);
        butco8 = dialog.findViewById(R.id.bcol8);
        butco9 = dialog.findViewById(R.id.bcol9);
        butco10 = dialog.findViewById(R.id.bcol10);
        butco11 = dialog.findViewById(R.id.bcol11);
        butco12 = dialog.findViewById(R.id.bcol12);

        editText = dialog.findViewById(R.id.edit);
        textView = dialog.findViewById(R.id.text);
        butcancel = dialog.findViewById(R.id.cancel);
        butok = dialog.findViewById(R.id.ok);

        // Each font button previews its own asset. onClick loads the same asset names for the
        // matching col ids, so any change here must be mirrored there.
        butcol1.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop1.otf"));
        butcol2.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop2.TTF"));
        butcol3.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop3.ttf"));
        butcol4.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop4.ttf"));
        butcol5.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop5.ttf"));
        butcol6.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop7.otf"));
        butcol7.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop8.otf"));
        butcol8.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop9.ttf"));
        butcol9.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop10.TTF"));
        butcol10.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop11.ttf"));
        butcol11.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop12.otf"));
        butcol12.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop13.ttf"));
        butcol13.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop14.TTF"));
        butcol14.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop15.ttf"));
        butcol15.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop16.TTF"));
        butcol16.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop17.otf"));
        butcol17.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop18.otf"));
        butcol18.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop19.otf"));
        butcol19.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop20.otf"));
        butcol20.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop21.ttf"));
//colors


        butco8.setBackgroundColor(Color.GRAY);
        // Swatch colours match the text colours onClick applies for the same bcol id, so the
        // swatch shows exactly what the text will get.
        butco9.setBackgroundColor(Color.BLACK);
        butco10.setBackgroundColor(Color.WHITE);
        butco11.setBackgroundColor(Color.YELLOW);
        butco12.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        butco6.setBackgroundColor(getResources().getColor(R.color.col1_pink_50));
        butco7.setBackgroundColor(getResources().getColor(R.color.col2_purple_50));
        butco1.setBackgroundColor(getResources().getColor(R.color.col3_indigo_50));
        butco2.setBackgroundColor(getResources().getColor(R.color.col4_blue_50));
        butco3.setBackgroundColor(getResources().getColor(R.color.col5_teal_A700));
        butco4.setBackgroundColor(getResources().getColor(R.color.col6_lime_A700));
        butco5.setBackgroundColor(getResources().getColor(R.color.col7_amber_A700));

        // editText's click listener has no matching case in onClick, so taps on it fall through
        // the switch.
        butcancel.setOnClickListener(this);
        editText.setOnClickListener(this);

        //text
        butcol1.setOnClickListener(this);
        // Font and colour buttons share the activity's onClick, which tells them apart by view id.
        butcol2.setOnClickListener(this);
        butcol3.setOnClickListener(this);
        butcol4.setOnClickListener(this);
        butcol5.setOnClickListener(this);
        butcol6.setOnClickListener(this);
        butcol7.setOnClickListener(this);
        butcol8.setOnClickListener(this);
        butcol9.setOnClickListener(this);
        butcol10.setOnClickListener(this);
        butcol11.setOnClickListener(this);
        butcol12.setOnClickListener(this);
        butcol13.setOnClickListener(this);
        butcol14.setOnClickListener(this);
        butcol15.setOnClickListener(this);
        butcol16.setOnClickListener(this);
        butcol17.setOnClickListener(this);
        butcol18.setOnClickListener(this);
        butcol19.setOnClickListener(this);
        butcol20.setOnClickListener(this);

        //colors
        butco1.setOnClickListener(this);
        butco2.setOnClickListener(this);
        butco3.setOnClickListener(this);
        butco4.setOnClickListener(this);
        butco5.setOnClickListener(this);
        butco6.setOnClickListener(this);
        butco7.setOnClickListener(this);
        butco8.setOnClickListener(this);
        butco9.setOnClickListener(this);
        butco10.setOnClickListener(this);
        butco11.setOnClickListener(this);
        butco12.setOnClickListener(this);
        butok.setOnClickListener(this);

        // Mirrors the typed text into textView, the view that is later rendered to a bitmap, and
        // resizes it by length. onTextChanged runs before afterTextChanged, so the size is already
        // set when the text is copied over.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than 20 characters sets size 30. Shorter text keeps whatever size the
                // layout or an earlier edit gave it.
                if (s.toString().length() > 20) {
                    textView.setTextSize(30);
                    textView.setText(textView.getText().toString());

                } else if (s.toString().length() > 500) {
                    textView.setTextSize(20);
                }
                // Checked after the block above, so it wins for long text. For example, 600
                // characters first gets 30 and then 10; 1500 characters ends at 9.
                if (s.toString().length() >= 500 && s.toString().length() <= 1000) {
                    textView.setTextSize(10);
                } else if (s.toString().length() >= 1001) {
                    textView.setTextSize(9);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // textView is what gets snapshotted on OK, so this copy is what ends up on the
                // photo.
                textView.setText(s.toString());
            }
        });
        // A view holds one click listener, so this replaces the activity listener set earlier on
        // butcancel, which is the same view. Cancel only closes the dialog, and nothing is added.
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Also replaces the earlier activity listener on butok. OK renders textView to a bitmap
        // and places it over the photo as a new ImageView.
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-blank text is rendered. Whitespace-only input adds no bitmap and no view.
                if (textView.getText() != null && textView.getText().toString().trim().length() > 0) {
                    // The cache is built while enabled and copied before being disabled, because
                    // turning it off releases the cached bitmap.
                    textView.setDrawingCacheEnabled(true);
                    textView.buildDrawingCache(true);
                    bp = Bitmap.createBitmap(textView.getDrawingCache());
                    bmps.add(bp);
                    textView.setDrawingCacheEnabled(false);

                    // The bitmap just added is the last element, so value is its index and the new
                    // view lines up with the same index in myview.
                    int value = bmps.size() - 1;
                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    p.addRule(RelativeLayout.CENTER_IN_PARENT);
                    // Each new overlay starts centred in textrell, shifted by a 40 px left margin,
                    // and gets a Mul_Touch_1 touch listener like the photo.
                    p.leftMargin = 40;
                    ImageView imageview = new ImageView(Main_Frame.this);
                    imageview.setLayoutParams(p);
                    imageview.setMaxHeight(300);
                    imageview.setMaxWidth(300);
                    imageview.setImageBitmap(bmps.get(value));
                    // Adding to textrell and to myview together keeps the remove-text button able
                    // to find this view later.
                    textrell.addView(imageview);
                    myview.add(imageview);
                    imageview.setOnTouchListener(new Mul_Touch_1());

                }
                dialog.dismiss();

            }
        });
        // The back key and outside taps do not close the dialog; only Cancel or OK do.
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Returns true only when both CAMERA and WRITE_EXTERNAL_STORAGE are already granted. Otherwise
     * it asks for just the missing ones with request code 1 and returns false, and the answer
     * arrives in onRequestPermissionsResult.
     */
    public boolean checkAndRequestPermissions() {
        int permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Collects only what is still missing. For example, with storage already granted, the
        // request asks for CAMERA alone.
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (storage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // Request code 1 here is separate from camera request code 1, since permission answers
            // arrive in onRequestPermissionsResult and not in onActivityResult.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        }

        return true;
    }

    /**
     * Handles the answer to the request above. Denied permissions lead either to an explanation
     * dialog whose OK asks again, or, when the system will no longer show its prompt, to a dialog
     * offering the app settings. A full grant does nothing here; the user taps the crop button
     * again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {

                // Both permissions start as granted so that one missing from this reply, such as
                // one already held before the request, is not treated as denied.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with actual results from user
                if (grantResults.length > 0) {
                    // permissions and grantResults are parallel arrays from the system, so index i
                    // of one matches index i of the other.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for both permissions
                    if (perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        //permission is denied but may still be asked for, so ask again explaining the usage
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // shouldShowRequestPermissionRationale is true after an ordinary
                            // denial, so OK re-runs checkAndRequestPermissions and the system
                            // prompt appears again.
                            showDialogOK("Permissions are required for this app", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // showDialogOK passes this one listener to both buttons, so
                                    // the button is told apart by which.
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            checkAndRequestPermissions();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            dialog.dismiss();

                                            break;
                                    }
                                }
                            });
                        }
                        //permission is denied (and never ask again is  checked)
                        //shouldShowRequestPermissionRationale will return false
                        else {
                            // This is reached when neither permission can be prompted for again,
                            // and the dialog offers to open this app's settings page.
                            explain("You need to give some mandatory permissions to continue. Do you want to go to app settings?");
                        }
                    }
                }
            }
        }

    }

    /**
     * Runs whenever the activity comes to the front, including first launch and the return from
     * Rak_Crop. It reloads the main view and all twelve thumbnails from Rak_Crop.cropped,
     * replacing whatever onActivityResult set on camgalimage. If cropped is null, setImageBitmap
     * clears the image.
     */
    @Override
    protected void onResume() {
        super.onResume();
        camgalimage.setImageBitmap(Rak_Crop.cropped);

        imeff1.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect1(imeff1);

        imeff2.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect2(imeff2);

        imeff3.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect3(imeff3);

        imeff4.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect4(imeff4);

        imeff5.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect5(imeff5);

        imeff6.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect6(imeff6);

        imeff7.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect7(imeff7);

        imeff8.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect8(imeff8);

        imeff9.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect9(imeff9);

        imeff10.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect10(imeff10);

        imeff11.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect10(imeff11);

        imeff12.setImageBitmap(Rak_Crop.cropped);
        Effects.applyEffect10(imeff12);
    }

    /**
     * The same listener handles OK and Cancel; the caller's switch on which decides what each
     * does.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Shown when prompting is no longer possible. Yes opens this app's details screen in system
     * settings.
     */
    private void explain(String msg) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(msg).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_APPLICATION_DETAILS_SETTINGS needs a package: URI naming the app, built
                // here from getPackageName().
                startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.setCancelable(true);
            }
        });
        // Not cancelable, so the user must pick Yes or Cancel.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * super.onBackPressed finishes this activity. FramesPhotoSelections is then brought up with
     * CLEAR_TOP and SINGLE_TOP, so an existing instance is reused rather than stacked again.
     * pickerOpened is reset so the next open starts without the previous photo.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        pickerOpened = 0;
        startActivity(new Intent(this, FramesPhotoSelections.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Shared handler for the dialog's colour and font buttons and the activity's effect buttons,
     * dispatched by view id. Ids with no case, such as the edit box, do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            //text colors
            case R.id.bcol1:
                // Colour is set on both views: editText so the user sees it while typing, and
                // textView because that view is what OK snapshots.
                editText.setTextColor(getResources().getColor(R.color.col3_indigo_50));
                textView.setTextColor(getResources().getColor(R.color.col3_indigo_50));
                break;
            case R.id.bcol2:
                editText.setTextColor(getResources().getColor(R.color.col4_blue_50));
                textView.setTextColor(getResources().getColor(R.color.col4_blue_50));
                break;
            case R.id.bcol3:
                editText.setTextColor(getResources().getColor(R.color.col5_teal_A700));
                textView.setTextColor(getResources().getColor(R.color.col5_teal_A700));
                break;
            case R.id.bcol4:
                editText.setTextColor(getResources().getColor(R.color.col6_lime_A700));
                textView.setTextColor(getResources().getColor(R.color.col6_lime_A700));
                break;
            case R.id.bcol5:
                editText.setTextColor(getResources().getColor(R.color.col7_amber_A700));
                textView.setTextColor(getResources().getColor(R.color.col7_amber_A700));
                break;
            case R.id.bcol6:
                editText.setTextColor(getResources().getColor(R.color.col1_pink_50));
                textView.setTextColor(getResources().getColor(R.color.col1_pink_50));
                break;
            case R.id.bcol7:
                editText.setTextColor(getResources().getColor(R.color.col2_purple_50));
                textView.setTextColor(getResources().getColor(R.color.col2_purple_50));
                break;
            case R.id.bcol8:
                editText.setTextColor(Color.GRAY);
                textView.setTextColor(Color.GRAY);
                break;
            case R.id.bcol9:
                editText.setTextColor(Color.BLACK);
                textView.setTextColor(Color.BLACK);
                break;
            case R.id.bcol10:
                editText.setTextColor(Color.WHITE);
                textView.setTextColor(Color.WHITE);
                break;
            case R.id.bcol11:
                editText.setTextColor(Color.YELLOW);
                textView.setTextColor(Color.YELLOW);
                break;
            case R.id.bcol12:
                editText.setTextColor(getResources().getColor(R.color.colorPrimary));
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            //text styles
            case R.id.col1:
                // Fonts are loaded from assets by file name on each tap; the names must match the
                // previews set in customDailog.
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop1.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop1.otf"));
                break;
            case R.id.col2:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop2.TTF"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop2.TTF"));
                break;
            case R.id.col3:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop3.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop3.ttf"));
                break;
            case R.id.col4:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop4.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop4.ttf"));
                break;
            case R.id.col5:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop5.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop5.ttf"));
                break;
            case R.id.col6:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop7.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop7.otf"));
                break;
            case R.id.col7:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop8.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop8.otf"));
                break;
            case R.id.col8:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop9.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop9.ttf"));
                break;
            case R.id.col9:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop10.TTF"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop10.TTF"));
                break;
            case R.id.col10:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop11.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop11.ttf"));
                break;
            case R.id.col11:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop12.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop12.otf"));
                break;
            case R.id.col12:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop13.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop13.ttf"));
                break;
            case R.id.col13:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop14.TTF"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop14.TTF"));
                break;
            case R.id.col14:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop15.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop15.ttf"));
                break;
            case R.id.col15:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop16.TTF"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop16.TTF"));
                break;
            case R.id.col16:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop17.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop17.otf"));
                break;
            case R.id.col17:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop18.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop18.otf"));
                break;
            case R.id.col18:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop19.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop19.otf"));
                break;
            case R.id.col19:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop20.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop20.otf"));
                break;
            case R.id.col20:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop21.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop21.ttf"));
                break;
            //effects
            case R.id.cole1:
                // Each effect tap first puts back the unfiltered crop and then hands the view to
                // Effects, so it starts from Rak_Crop.cropped rather than from whatever is on
                // screen. cole1 applies applyEffectNone.
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffectNone(camgalimage);
                break;
            case R.id.cole2:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                // cole(k+1) applies applyEffectk, matching thumbnail imeffk that onResume prepared
                // on the same view.
                Effects.applyEffect1(camgalimage);
                break;
            case R.id.cole3:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect2(camgalimage);
                break;
            case R.id.cole4:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect3(camgalimage);
                break;
            case R.id.cole5:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect4(camgalimage);
                break;
            case R.id.cole6:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect5(camgalimage);
                break;
            case R.id.cole7:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect6(camgalimage);
                break;
            case R.id.cole8:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect7(camgalimage);
                break;
            case R.id.cole9:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect8(camgalimage);
                break;
            case R.id.cole10:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect9(camgalimage);
                break;
            case R.id.cole11:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                // cole11, cole12 and cole13 all call applyEffect10, the same as their thumbnails
                // in onResume.
                Effects.applyEffect10(camgalimage);
                break;
            case R.id.cole12:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect10(camgalimage);
                break;
            case R.id.cole13:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect10(camgalimage);
                break;
        }

    }
}
