package com.galnotor.stylishtext.name_art.gles;

import android.content.Context;
import android.graphics.Bitmap;

import com.galnotor.stylishtext.name_art.gles.filter.ImageFilter;

/**
 * Renders a bitmap through an {@link ImageFilter}. Despite the package name, nothing here uses
 * OpenGL ES: the work a GL ES renderer would do in a shader is done on the CPU with
 * android.graphics, over the bitmap's pixels as an int[].
 */
public class FilterRenderer {

    private ImageFilter filter = new ImageFilter();

    /**
     * The context is not needed on the CPU; the constructor keeps the GL renderer's signature.
     */
    public FilterRenderer(Context context) {
    }

    /**
     * A GL renderer would upload the bitmap as a texture here. The CPU path reads the pixels of
     * the bitmap given to {@link #renderBitmap(Bitmap)}, so there is nothing to do.
     */
    public void setBitmap(Bitmap bitmap) {
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    /**
     * Returns a new ARGB_8888 bitmap: the given one with the current filter applied. The given
     * bitmap is left unchanged.
     */
    public Bitmap renderBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        filter.apply(pixels, width, height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
