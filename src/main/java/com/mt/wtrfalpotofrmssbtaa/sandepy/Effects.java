/*
 * Turns each look into a 4x5 colour matrix and sets it on an ImageView as a ColorMatrixColorFilter
 * through apply; the looks that only multiply red, green and blue go through scale first. An
 * ImageView holds one colour filter, so each call replaces the last effect rather than adding to
 * it, and applyEffectNone takes it away.
 */
package com.mt.wtrfalpotofrmssbtaa.sandepy;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Photo effects: each gives the image view its own colour filter, which is drawn with the view,
 * so a snapshot of it holds the effect. None takes the filter off.
 */
public class Effects {

    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 gives every channel the same weighted grey.
        matrix.setSaturation(0);
        apply(imageView, matrix);
    }

    /** Sepia. */
    public static void applyEffect2(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrix tone = new ColorMatrix();
        tone.setScale(1f, 0.85f, 0.65f, 1f);
        // postConcat runs the tone after the grey, so a grey of 200 becomes red 200, green 170,
        // blue 130.
        matrix.postConcat(tone);
        apply(imageView, matrix);
    }

    /** Negative. */
    public static void applyEffect3(ImageView imageView) {
        // Each colour channel becomes 255 minus itself and alpha is kept, so 30 becomes 225.
        apply(imageView, new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }

    /** Vivid colours. */
    public static void applyEffect4(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(2);
        apply(imageView, matrix);
    }

    /** Brighter. */
    public static void applyEffect5(ImageView imageView) {
        scale(imageView, 1.4f, 1.4f, 1.4f);
    }

    /** Darker. */
    public static void applyEffect6(ImageView imageView) {
        scale(imageView, 0.6f, 0.6f, 0.6f);
    }

    /** Warm. */
    public static void applyEffect7(ImageView imageView) {
        scale(imageView, 1.2f, 1f, 0.7f);
    }

    /** Cool. */
    public static void applyEffect8(ImageView imageView) {
        scale(imageView, 0.7f, 1f, 1.3f);
    }

    /** Red, green and blue swapped round. */
    public static void applyEffect9(ImageView imageView) {
        // New red is the old blue, new green the old red, new blue the old green.
        apply(imageView, new ColorMatrix(new float[]{
                0, 0, 1, 0, 0,
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** High contrast. */
    public static void applyEffect10(ImageView imageView) {
        // Each channel becomes 1.8 times itself minus 100, clamped to 0..255: 50 drops to 0, 128
        // rises to about 130, 200 clips to 255.
        apply(imageView, new ColorMatrix(new float[]{
                1.8f, 0, 0, 0, -100,
                0, 1.8f, 0, 0, -100,
                0, 0, 1.8f, 0, -100,
                0, 0, 0, 1, 0}));
    }

    private static void scale(ImageView imageView, float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        // Alpha keeps scale 1; results above 255 clip, so at 1.4 a channel of 200 ends at 255.
        matrix.setScale(red, green, blue, 1f);
        apply(imageView, matrix);
    }

    private static void apply(ImageView imageView, ColorMatrix matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
