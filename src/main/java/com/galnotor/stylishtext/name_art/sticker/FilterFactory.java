/*
 * Builds GPU image filters from integer type codes and renders bitmaps through them. A caller
 * either asks applyFilter or applyFilterWithLevel for a finished bitmap, or builds a filter with
 * createFilter or createAdjustedFilter and passes it to renderWithFilter. createAdjustedFilter
 * first builds the fixed filter for the type and then, for the two types that take a level, sets
 * its strength from a 0–100 percentage through interpolate. Rendering goes through one lazily
 * created FilterRenderer held in a static field, which is given the bitmap and the filter before
 * each render.
 */
package com.galnotor.stylishtext.name_art.sticker;

import android.content.Context;
import android.graphics.Bitmap;

import com.galnotor.stylishtext.name_art.gles.FilterRenderer;
import com.galnotor.stylishtext.name_art.gles.filter.BlurFilter;
import com.galnotor.stylishtext.name_art.gles.filter.ColorMatrixFilter;
import com.galnotor.stylishtext.name_art.gles.filter.HueRotateFilter;
import com.galnotor.stylishtext.name_art.gles.filter.ImageFilter;

/**
 * Customize filter
 */
public class FilterFactory {

    /**
     * Shared by every call and created on first use by getRenderer with the Context passed at that
     * time; contexts passed later are not used for it.
     */
    private static FilterRenderer renderer;
    /**
     * Type codes offered for selection, in display order; every one except 1 has its own case in
     * createFilter, and 1 falls to the default plain ImageFilter.
     */
    public static final int[] filterTypes = {1, 28, 2, 3, 4, 22, 27, 25, 11, 16, 21, 19, 10, 26, 12};

    /**
     * Linear blend from start to end by a percentage; diff is a float, so this is not integer
     * division, e.g. percent 50 from 0 to 360 gives 0 + 360 * 50 / 100 = 180. Percentages outside
     * 0–100 extrapolate past the ends.
     */
    public static float interpolate(int percent, float start, float end) {
        float diff = end - start;
        return start + diff * percent / 100;
    }

    /**
     * Execute filter on the image with intensity 50
     *
     * @param type
     * @param bm
     * @param context
     * @return the filtered image;
     */
    public static Bitmap applyFilter(int type, Bitmap bm, Context context) {
        // With level 50, hue type 3 turns by 180 degrees and blur type 2 gets size 3.0; all other
        // types ignore the level.
        return applyFilterWithLevel(type, bm, context, 50);
    }

    /**
     * Execute filter on the image
     *
     * @param type
     * @param bm
     * @param context
     * @param level   0 <= level <=100
     * @return the filtered image;
     */
    public static Bitmap applyFilterWithLevel(int type, Bitmap bm, Context context, int level) {
        ImageFilter in = createAdjustedFilter(type, context, bm, level);
        return renderWithFilter(bm, context, in);
    }

    public static Bitmap renderWithFilter(Bitmap bm, Context context, ImageFilter in) {
        // The renderer is shared, so the bitmap and the filter are set on it at each call, in this
        // order, before renderBitmap produces the result.
        FilterRenderer renderer = getRenderer(context);
        renderer.setBitmap(bm);
        renderer.setFilter(in);
        return renderer.renderBitmap(bm);
    }

    /**
     * Customize filter
     * @param type
     * @param context
     * @param bm
     * @return
     */
    public static ImageFilter createFilter(int type, Context context, Bitmap bm) {

        // Each case below replaces null and default covers every other code, so the method never
        // returns null.
        ImageFilter in = null;
        switch (type) {
            // Type 2 uses the no-argument BlurFilter, and createAdjustedFilter then sets its size
            // from the level, unlike types 26–28, whose sizes are fixed here.
            case 2:
                in = new BlurFilter();
                break;
            // Type 3 likewise gets its angle from the level in createAdjustedFilter, whereas types
            // 11, 12 and 21 keep fixed angles of 60, 110 and 140.
            case 3:
                in = new HueRotateFilter();
                break;
            // Every color matrix type passes 1, a sixteen-value array and a four-value array to
            // ColorMatrixFilter; the cases differ only in those arrays.
            case 4:
                in = new ColorMatrixFilter(1.f, new float[]{0f, 2.f, 0f, 0f, 0f, 1.f, 0f, 0f,
                        0f, 0f, 1.f, 0f, 0f, 0f, 0f, 1f}, new float[]{0f, 0f, 0f, 0f});
                break;
            case 5:
                in = new ColorMatrixFilter(1.f, new float[]{2.f, 2.f, 2.f, 0f, 2.f, 2.f, 2f, 0f,
                        2.f, 2.f, 2f, 0f, 0f, 0f, 0f, 1f}, new float[]{1.25f,
                        -1.85f, -2.8f, 0f});
                break;
            case 6:
                in = new ColorMatrixFilter(1.f, new float[]{2.f, 2.f, 2.f, 0f, 2.f, 2.f, 2f, 0f,
                        2.f, 2.f, 2f, 0f, 0f, 0f, 0f, 1f}, new float[]{-2.45f,
                        -2.45f, -0.7f, 0f});
                break;
            case 7:
                in = new ColorMatrixFilter(1.f, new float[]{1.5f, 1.5f, 1.5f, 0f, 1.5f, 1.5f, 1.5f, 0f,
                        1.5f, 1.5f, 1.5f, 0f, 0f, 0f, 0f, 1f}, new float[]{-2.f,
                        0, 0, 0f});
                break;
            case 8:
                in = new ColorMatrixFilter(1.f, new float[]{2.f, 2.f, 2.f, 0f, 2.f, 2.f, 2f, 0f,
                        2.f, 2.f, 2f, 0f, 0f, 0f, 0f, 1f}, new float[]{-2.05f,
                        -2.15f, -2.25f, 0f});
                break;
            case 9:
                in = new ColorMatrixFilter(1.f, new float[]{1.25f, 0, 0, 0,
                        0, 1.25f, 0, 0, 0, 0, 1.25f, 0, 0, 0, 0, 1}, new float[]{0, 0, 0, 0});
                break;
            case 10:
                in = new ColorMatrixFilter(1.f, new float[]{1.0f, 0.f, 0.f, 0f,
                        0f, 0.8f, 0.f, 0f, 0f, 0, .5f, 0f, 0.f, 0.f, 0f, .5f}, new float[]{0.25f, 0f, 0f, 0f});
                break;
            case 11:
                in = new HueRotateFilter(60f);
                break;
            case 12:
                in = new HueRotateFilter(110f);
                break;
            case 13:
                in = new ColorMatrixFilter(1.f, new float[]{1.f, 0f, 0f, 0f, 0f, 2.75f, 0f, 0f,
                        0f, 0f, 5.f, 0f, 0f, 0f, 0f, 1f}, new float[]{0.3f,
                        -1.05f, 0.65f, 0f});
                break;
            case 14:
                in = new ColorMatrixFilter(1.f, new float[]{1.5f, 1.5f, 1.5f, 0f, 1.5f, 1.5f, 1.5f, 0f,
                        1.5f, 1.5f, 1.5f, 0f, 0f, 0f, 0f, 1f}, new float[]{0,
                        -1.25f, 0, 0f});
                break;
            case 15:
                in = new ColorMatrixFilter(1.f, new float[]{1.f, 1.f, 0f, 0f, 0.5f, 1.f, 0f, 0f,
                        0f, 0f, 1.f, 0f, 0f, 0f, 0f, 1f}, new float[]{0f, 0f, 0f, 0f});
                break;
            case 16:
                in = new ColorMatrixFilter(1.f, new float[]{1.f, 0f, 0f, 0f, 0f, 1.f, -0.3f, 0f,
                        -0.3f, 0f, 1.f, 0f, 0f, 0f, 0f, 1f}, new float[]{0f, 0f, 0f, 0f});
                break;
            case 17:
                in = new ColorMatrixFilter(1.f, new float[]{2.f, 2.f, 2.f, 0f, 2.f, 2.f, 2f, 0f,
                        2.f, 2.f, 2f, 0f, 0f, 0f, 0f, 1f}, new float[]{-0.7f,
                        -2.45f, -0.7f, 0f});
                break;
            case 18:
                in = new ColorMatrixFilter(1.f, new float[]{1.f, 0f, 0f, 0.15f, 0f, 1.f, 0f, 0f,
                        200.f, 229.f, 59.f, -221.f, 0f, 0f, 0f, 1f}, new float[]{0f, 0f, 0f, 0f});
                break;
            case 19:
                in = new ColorMatrixFilter(1.f, new float[]{0, 1.0f, 0.f, 0f,
                        0f, 0f, 1.f, 0f, 1.0f, 0, 0f, 0f, 0.f, 0.f, 0f, 1f}, new float[]{0f, 0f, 0f, 0f});
                break;
            case 20:
                in = new ColorMatrixFilter(1.f, new float[]{2.f, 2.f, 2.f, 0f, 2.f, 2.f, 2f, 0f,
                        2.f, 2.f, 2f, 0f, 0f, 0f, 0f, 1f}, new float[]{-0.5f,
                        -2.45f, -2.5f, 0f});
                break;
            case 21:
                in = new HueRotateFilter(140f);
                break;
            case 22:
                in = new ColorMatrixFilter(1.f, new float[]{1.4f, 0f, 0f, 0f, 0f, 1.f, 0f, 0f,
                        0f, 0f, 1.f, 0f, 0f, 0f, 0f, 1f}, new float[]{0f, 0f, 0f, 0f});
                break;
            case 23:
                in = new ColorMatrixFilter(1.f, new float[]{2.f, 2.f, 2.f, 0f, 2.f, 2.f, 2f, 0f,
                        2.f, 2.f, 2f, 0f, 0f, 0f, 0f, 1f}, new float[]{-0.5f,
                        -0.5f, -2.5f, 0f});
                break;
            case 24:
                in = new ColorMatrixFilter(1.f, new float[]{1.5f, 1.5f, 1.5f, 0f, 1.5f, 1.5f, 1.5f, 0f,
                        1.5f, 1.5f, 1.5f, 0f, 0f, 0f, 0f, 1f}, new float[]{-1.5f,
                        -1.5f, -1.5f, 0f});
                break;
            case 25:
                in = new ColorMatrixFilter(1.f, new float[]{0f, 0f, 1.f, 0f, 1.f, 0f, 0f, 0f,
                        0f, 1.f, 0f, 0f, 0f, 0f, 0f, 1f}, new float[]{0f, 0f, 0f, 0f});
                break;
            case 26:
                in = new BlurFilter(2.0f);
                break;
            case 27:
                in = new BlurFilter(3.0f);
                break;
            case 28:
                in = new BlurFilter(0.5f);
                break;
            // Unknown codes, including 1 from filterTypes and any negative value, get a base
            // ImageFilter built with no arguments.
            default:
                in = new ImageFilter();
        }
        return in;
    }

    /**
     * customize filter adjusted with level
     *
     * @param type
     * @param context
     * @param bm
     * @param level
     * @return custom filter
     */
    public static ImageFilter createAdjustedFilter(int type, Context context, Bitmap bm, int level) {
        // Both casts below hold only because createFilter maps type 3 to HueRotateFilter and type
        // 2 to BlurFilter; a change to either case there must be matched here.
        ImageFilter filter = createFilter(type, context, bm);
        switch (type) {
            case 3:
                HueRotateFilter hueFilter = (HueRotateFilter) filter;
                // The level maps to a full turn, e.g. 25 gives 90 degrees and 100 gives 360.
                hueFilter.setAngle(interpolate(level, 0f, 360f));
                break;
            case 2:
                BlurFilter blur = (BlurFilter) filter;
                // The level maps to a blur size from 0 to 6, e.g. 15 gives 0.9.
                blur.setBlurSize(FilterFactory.interpolate(level, .0f, 6.0f));
                break;
            // Every other type, including the fixed-angle hue and fixed-size blur types, is
            // returned unchanged, so the level has no effect on it.
            default:
                break;
        }
        return filter;
    }

    private static FilterRenderer getRenderer(Context context) {
        if (renderer == null)
            renderer = new FilterRenderer(context);
        return renderer;
    }
}
