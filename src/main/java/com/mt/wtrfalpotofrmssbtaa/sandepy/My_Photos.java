/*
 * Lists the files in the app's folder on external storage as a one-column image list, or an
 * empty-state layout when there are none. onCreate creates the folder if needed, collects absolute
 * paths into the static poff_path and hands that array to RecyclerViewAdapter, which decodes each
 * file into a row. Tapping a row opens My_phots_Shown with the row position as "POS", so positions
 * follow poff_path's order. onRestart rebuilds the paths and the adapter. Back and the create
 * button lead to MainHomePage and FramesPhotoSelections.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class My_Photos extends AppCompatActivity {


    File file;
    public File[] pof_listf;
    /**
     * Static, so the latest listing outlives this activity instance; each listing replaces the
     * whole array rather than editing it.
     */
    public static String[] poff_path;
    private String[] poff_nme_str;

    private AdView mAdView;

    RecyclerView potorecycle;
    RecyclerViewAdapter potorecy_adap;
    private GridLayoutManager poffgrdLayutMangr;

    RelativeLayout poto_innr_rel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__photos);

        // The banner request is sent on every creation, with no connectivity check.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        poto_innr_rel=findViewById(R.id.pott_out_not);
        potorecycle=findViewById(R.id.pott_recy);

        findViewById(R.id.pott_cre_let).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP reuses an existing FramesPhotoSelections in the task
                // instead of stacking another copy on top.
                startActivity(new Intent(getApplicationContext(), FramesPhotoSelections.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        if ((Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED)) {

            File poff_root = Environment.getExternalStorageDirectory();
            file = new File(poff_root.getAbsolutePath() + "/" + CommonMethods.storname + "/");
            // mkdir creates only the last path level and does nothing if the folder already
            // exists; its result is not checked.
            file.mkdir();


        } else {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }


        // The listing needs the directory to exist; file stays null when storage is not mounted,
        // and a missing or unreadable folder (listFiles gives null) lists as empty.
        pof_listf = file != null ? file.listFiles() : null;
        if (pof_listf != null) {
            poff_path = new String[pof_listf.length];
            poff_nme_str = new String[pof_listf.length];

            for (int i = 0; i < pof_listf.length; i++) {
                poff_path[i] = pof_listf[i].getAbsolutePath();
                poff_nme_str[i] = pof_listf[i].getName();
            }
        } else {
            pof_listf = new File[0];
            poff_path = new String[0];
        }


        // Show the empty-state layout when no saved photos exist
        if (pof_listf.length == 0) {
            poto_innr_rel.setVisibility(View.VISIBLE);
            potorecycle.setVisibility(View.INVISIBLE);
        } else {
            poto_innr_rel.setVisibility(View.INVISIBLE);
            potorecycle.setVisibility(View.VISIBLE);
        }


        // A span count of 1 gives a single column, so the grid behaves as a vertical list.
        poffgrdLayutMangr = new GridLayoutManager(this, 1);

        potorecycle = findViewById(R.id.pott_recy);
        // Declares that adapter changes do not resize the RecyclerView itself, so it can skip
        // re-measuring.
        potorecycle.setHasFixedSize(true);
        potorecycle.setLayoutManager(poffgrdLayutMangr);
        // The adapter keeps the array reference passed here, so a later reassignment of poff_path
        // does not reach it.
        potorecy_adap = new RecyclerViewAdapter(this, poff_path);
        potorecycle.setAdapter(potorecy_adap);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the folder on return so photos saved or deleted elsewhere appear, and shows the
        // list or the empty state to match; only paths are refreshed, not the name array.
        File[] listed = file != null ? file.listFiles() : null;
        if (listed != null) {
            pof_listf=listed;
            poff_path=new String[pof_listf.length];
            for (int i = 0; i < pof_listf.length; i++) {
                poff_path[i] = pof_listf[i].getAbsolutePath();
            }
        }
        poto_innr_rel.setVisibility(pof_listf.length == 0 ? View.VISIBLE : View.INVISIBLE);
        potorecycle.setVisibility(pof_listf.length == 0 ? View.INVISIBLE : View.VISIBLE);
        // A new adapter is needed because the previous one still holds the old path array.
        potorecy_adap = new RecyclerViewAdapter(this, poff_path);
        potorecycle.setAdapter(potorecy_adap);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen first; the flags then bring back an existing MainHomePage
        // instead of stacking a new one.
        startActivity(new Intent(this, MainHomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * One row per path; the row count and each bound image come straight from the array given to
     * the constructor.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {
        private Context context;
        private String[] filepath;

        public RecyclerViewAdapter(Context context, String[] filepath) {
            this.context = context;
            this.filepath = filepath;

        }

        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_photoframe_recycler_adapter, null);
            return new RecyclerViewHolders(layoutView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolders holder, int position) {
            try {
                // decodeFile returns null for a file it cannot decode, which leaves the row's
                // image empty instead of throwing; the catch only shows a toast.
                Bitmap bitmap = BitmapFactory.decodeFile(filepath[position]);
                holder.adapter_imageview.setImageBitmap(bitmap);
            }
            catch (Exception e)
            {
                Toast.makeText(context.getApplicationContext(), "SomeThing Went Wrong Please Go back", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public int getItemCount() {
            // An empty path array yields zero rows, which matches the empty-state layout being
            // shown.
            return this.filepath.length;
        }

    }

    /**
     * The whole row view is the click target, set in the constructor.
     */
    public  class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView adapter_imageview;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            adapter_imageview = itemView.findViewById(R.id.pottadap_img);




        }

        @Override
        public void onClick(View v) {
            // getPosition() is the tapped row's index, which equals the file's index in poff_path,
            // e.g. the third row sends POS 2.
            startActivity(new Intent(v.getContext(), My_phots_Shown.class).putExtra("POS",  getPosition()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }


    }
}
