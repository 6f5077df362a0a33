package com.galnotor.stylishtext.name_art.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The filters as the filter screen applies them, read back by pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap filled(int size, int color) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Test
    public void identityAndColourMatrixAndHue() {
        // The one distinct pixel means the identity check cannot pass on a single flat colour
        // alone.
        Bitmap colours = filled(2, Color.BLUE);
        colours.setPixel(0, 0, Color.rgb(10, 100, 50));
        // sameAs compares every pixel, so type 1 must hand back exactly what it was given.
        assertTrue(colours.sameAs(FilterFactory.applyFilter(1, colours, context)));
        // Type 4's red is twice the green: 100 becomes 200, green and blue stay.
        assertEquals(Color.rgb(200, 100, 50), FilterFactory.applyFilter(4, colours, context).getPixel(0, 0));

        Bitmap red = filled(1, Color.RED);
        // Pure red (255, 0, 0) comes back as yellow (255, 255, 0): type 11 turns full red into
        // full green as well.
        assertEquals(Color.YELLOW, FilterFactory.applyFilter(11, red, context).getPixel(0, 0));
        // Type 3 turns the hue by 3.6 degrees a level: 50 makes red cyan, 0 leaves it red.
        assertEquals(Color.CYAN, FilterFactory.applyFilterWithLevel(3, red, context, 50).getPixel(0, 0));
        assertEquals(Color.RED, FilterFactory.applyFilterWithLevel(3, red, context, 0).getPixel(0, 0));
    }

    @Test
    public void blurSpreadsAPointLeavesAFlatImageAndFollowsTheLevel() {
        // A lone white pixel on black shows how far a blur reaches from it.
        Bitmap dot = filled(15, Color.BLACK);
        dot.setPixel(7, 7, Color.WHITE);
        // Type 28 reaches one pixel: the neighbour lights up, two pixels off stays black.
        Bitmap near = FilterFactory.applyFilter(28, dot, context);
        assertTrue(Color.red(near.getPixel(8, 7)) > 0);
        // The centre must give up some of its brightness to its neighbours.
        assertTrue(Color.red(near.getPixel(7, 7)) < 255);
        assertEquals(Color.BLACK, near.getPixel(9, 7));
        Bitmap flat = filled(15, 0xFF336699);
        // Blurring a single flat colour must give that colour back everywhere, edges included.
        assertTrue(flat.sameAs(FilterFactory.applyFilter(27, flat, context)));

        // Type 2 takes its reach from the level: none at 0, six pixels at 50.
        assertTrue(dot.sameAs(FilterFactory.applyFilterWithLevel(2, dot, context, 0)));
        // (1, 7) is six pixels left of the dot at (7, 7), at the edge of a six pixel reach.
        assertTrue(Color.red(FilterFactory.applyFilterWithLevel(2, dot, context, 50).getPixel(1, 7)) > 0);
    }
}
