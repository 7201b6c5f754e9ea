/*
 * Shows a fixed set of wallpaper drawables as swipeable ViewPager pages with a circle indicator
 * beneath. onCreate sets up the ad SDK, loads a banner only when AppStatus reports the device
 * online, then builds one Wallpaper_ImageModel per drawable and hands the list to
 * WallpapperAdapter in init. The indicator relays page changes so the selected page index is
 * recorded. Back returns to MainHomePage.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mmsappwall.mmssdk.rest.AppStatus;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class SelectWallpaper extends AppCompatActivity {

    /**
     * Array order sets page order; populateList reads the first ten entries.
     */
    public static int[] myImageList = new int[]{R.drawable.wall_1,R.drawable.wall_2,R.drawable.wall_3,R.drawable.wall_4,R.drawable.wall_5,R.drawable.wall_6,R.drawable.wall_7,R.drawable.wall_8,R.drawable.wall_9,
            R.drawable.wall_10};

    private ViewPager mPager;
    private ArrayList<Wallpaper_ImageModel> imageModelArrayList;
    /**
     * Static, like NUM_PAGES below, so both values are shared by every instance of this activity
     * and persist between them.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_wallpaper);

        // Initialization with the app ID from resources runs before any ad request; app volume 0.5
        // plays ad audio at half the device volume.
        MobileAds.initialize(this, getResources().getString(R.string.idd));
        MobileAds.setAppVolume(0.5f);


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        AdView adView = findViewById(R.id.adView);

        // When offline no request is made and the banner stays empty.
        if(AppStatus.getInstance(this).isOnline()){

            AdRequest adRequest=new AdRequest.Builder().build();
            adView.loadAd(adRequest);


        }


        imageModelArrayList = populateList();

        init();


    }

    private ArrayList<Wallpaper_ImageModel> populateList(){

        ArrayList<Wallpaper_ImageModel> list = new ArrayList<>();

        // The bound is fixed at ten and must not exceed myImageList's length, or the index throws.
        for(int i = 0; i < 10; i++){
            Wallpaper_ImageModel imageModel = new Wallpaper_ImageModel();
            imageModel.setImage_drawable(myImageList[i]);
            list.add(imageModel);
        }

        return list;
    }

    private void init() {

        mPager = findViewById(R.id.pager);
        mPager.setAdapter(new WallpapperAdapter(SelectWallpaper.this,imageModelArrayList));

        CirclePageIndicator indicator = findViewById(R.id.indicator);

        // Binding the indicator to the pager lets it draw one circle per adapter page and follow
        // scrolling.
        indicator.setViewPager(mPager);

        // Converts dp to pixels: the radius of 5 dp becomes 10 px at a density of 2.0.
        final float density = getResources().getDisplayMetrics().density;

        //Set circle indicator radius
        indicator.setRadius(5 * density);

        // Set from the model list, so it is 10 here.
        NUM_PAGES =imageModelArrayList.size();

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {



            @Override
            public void onPageSelected(int position) {
                // Records the newly selected page, e.g. swiping from the first to the second page
                // stores 1.
                currentPage = position;   }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {   }

            @Override
            public void onPageScrollStateChanged(int pos) {   }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same flags as the other screens in another order, with the same effect: an existing
        // MainHomePage is brought forward.
        startActivity(new Intent(getApplicationContext(), MainHomePage.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

}
