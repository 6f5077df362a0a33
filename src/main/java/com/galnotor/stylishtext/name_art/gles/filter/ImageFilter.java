package com.galnotor.stylishtext.name_art.gles.filter;

/**
 * The identity filter, and the base of the other filters, which override {@link #apply}.
 */
public class ImageFilter {

    /**
     * Filters the pixels in place. They are unpremultiplied ARGB colours, row by row, as
     * Bitmap.getPixels gives them. The identity filter leaves them as they are.
     */
    public void apply(int[] pixels, int width, int height) {
    }
}
