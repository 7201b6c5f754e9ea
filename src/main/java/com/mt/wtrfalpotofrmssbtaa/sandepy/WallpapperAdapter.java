/*
 * Inflates a wallpaper_item page for each model when the pager asks, adds it to the container and
 * returns the page itself as the key object; isViewFromObject then matches that key by identity,
 * and destroyItem removes it.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.app.WallpaperManager;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The wallpaper pager's pages: each shows its model's drawable, with a button that sets it as the
 * device wallpaper.
 */
public class WallpapperAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<Wallpaper_ImageModel> imageModelArrayList;

    public WallpapperAdapter(Context context, ArrayList<Wallpaper_ImageModel> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
    }

    @Override
    public int getCount() {
        // The list is read each time, so the count follows its current size.
        return imageModelArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the layout params come from the container, while the
        // page itself is added by hand below.
        View page = LayoutInflater.from(context).inflate(R.layout.wallpaper_item, container, false);
        // Captured in a final local for the button's listener.
        final int drawable = imageModelArrayList.get(position).getImage_drawable();
        ((ImageView) page.findViewById(R.id.wallimage)).setImageResource(drawable);
        page.findViewById(R.id.setwallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // setResource makes the drawable the system wallpaper and throws IOException
                    // when that fails, which shows the failure toast.
                    WallpaperManager.getInstance(context).setResource(drawable);
                    Toast.makeText(context, "Wallpaper set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
