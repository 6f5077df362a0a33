/*
 * Verifies DrawableMapper's three index-to-drawable mappings and their reverse mappings by
 * round-tripping each numbered drawable block through its resource entry name. It then checks the
 * fallbacks for out-of-range indices and for ids from the wrong group. Each block of indices
 * starts just past a base of 0, 100, 200 and so on, and roundTrip walks one block with a pair of
 * method references.
 */
package com.galnotor.stylishtext.name_art.drawable;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.galnotor.stylishtext.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The index to drawable mappings that saved art is stored and loaded with.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawableMapperTest {

    /**
     * Turns a drawable id back into its entry name, such as bg_s_3, so the test does not depend on
     * generated id values.
     */
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    /**
     * An int-to-int shape, so static DrawableMapper methods fit as references without boxing.
     */
    private interface Mapping {
        int apply(int value);
    }

    /**
     * Indices base + 1 .. base + count map to prefix1 .. prefixCount and back.
     */
    private void roundTrip(Mapping toDrawable, Mapping toIndex, int base, int count, String prefix) {
        for (int n = 1; n <= count; n++) {
            int id = toDrawable.apply(base + n);
            // Ties index base + n to the resource named prefix + n; for example base 100, n 3 and
            // prefix bg expect bg3.
            assertEquals(prefix + n, res.getResourceEntryName(id));
            // The reverse mapping must return the exact index, so two indices sharing one drawable
            // would fail here.
            assertEquals(base + n, toIndex.apply(id));
        }
    }

    @Test
    public void everyGroupRoundTrips() {
        roundTrip(DrawableMapper::backgroundDrawable, DrawableMapper::backgroundIndex, 0, 20, "bg_s_");
        // Backgrounds use two blocks: 1..20 for bg_s_ and 101..141 for bg.
        roundTrip(DrawableMapper::backgroundDrawable, DrawableMapper::backgroundIndex, 100, 41, "bg");
        roundTrip(DrawableMapper::frameDrawable, DrawableMapper::frameIndex, 0, 28, "mg");
        roundTrip(DrawableMapper::decorationDrawable, DrawableMapper::decorationIndex, 0, 50, "st");
        // Decorations span six blocks: 1..50, 101..125, 201..214, 301..320, 401..420 and 501..540.
        roundTrip(DrawableMapper::decorationDrawable, DrawableMapper::decorationIndex, 100, 25, "na_h");
        roundTrip(DrawableMapper::decorationDrawable, DrawableMapper::decorationIndex, 200, 14, "na_fe");
        roundTrip(DrawableMapper::decorationDrawable, DrawableMapper::decorationIndex, 300, 20, "na_strok");
        roundTrip(DrawableMapper::decorationDrawable, DrawableMapper::decorationIndex, 400, 20, "na_s_animal");
        roundTrip(DrawableMapper::decorationDrawable, DrawableMapper::decorationIndex, 500, 40, "na_cl");
    }

    @Test
    public void unknownValuesFallBackToTheFirstEntry() {
        // Each value lies outside both background blocks: 0 and -1 before the first, 21 just past
        // bg_s_20, 100 between the blocks, and 142 past bg41.
        for (int index : new int[]{0, -1, 21, 100, 142}) {
            assertEquals(R.drawable.bg_s_1, DrawableMapper.backgroundDrawable(index));
        }
        assertEquals(R.drawable.mg1, DrawableMapper.frameDrawable(29));
        // 0 lies before st1, 51 just past st50, 126 past na_h25 and 541 past na_cl40.
        for (int index : new int[]{0, 51, 126, 541}) {
            assertEquals(R.drawable.st1, DrawableMapper.decorationDrawable(index));
        }
        // An id from another group, or none, gives index 1.
        assertEquals(1, DrawableMapper.backgroundIndex(R.drawable.mg5));
        assertEquals(1, DrawableMapper.frameIndex(0));
        assertEquals(1, DrawableMapper.decorationIndex(R.drawable.bg7));
    }
}
