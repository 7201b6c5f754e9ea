package com.mt.wtrfalpotofrmssbtaa.sandepy;

/**
 * One page of the wallpaper pager: the drawable it shows and sets.
 */
public class Wallpaper_ImageModel {

    private int image_drawable;

    public int getImage_drawable() {
        return image_drawable;
    }

    public void setImage_drawable(int image_drawable) {
        this.image_drawable = image_drawable;
    }
}
