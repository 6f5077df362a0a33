package com.galnotor.stylishtext.name_art.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The frame shapes and the sampled file decode the frame views build on.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerModelTest {

    private static boolean contains(Path path, int x, int y) {
        Region region = new Region();
        // The clip region bounds what setPath fills, and every shape here lies within ±1000.
        region.setPath(path, new Region(-1000, -1000, 1000, 1000));
        return region.contains(x, y);
    }

    @Test
    public void eachShapeHoldsItsInsideAndNotItsOutside() {
        Point c = new Point(100, 100);
        // The wedge from 20 to 70 degrees holds 45 degrees, not the opposite side of its circle.
        Path wedge = ShapeFactory.createSegmentPath(100, 20, 70, c);
        // With y growing downward, (130, 130) lies at 45 degrees from the centre.
        assertTrue(contains(wedge, 130, 130));
        // (70, 70) lies at 225 degrees, on the opposite side.
        assertFalse(contains(wedge, 70, 70));
        Path heart = ShapeFactory.createShapePath(100, c);
        assertTrue(contains(heart, 100, 100));
        assertFalse(contains(heart, 300, 100));
        // The star's first point is straight up; straight down is an inner corner.
        Path star = ShapeFactory.createPath(100, 100, 100, 50);
        assertTrue(contains(star, 100, 10));
        // An inner radius of 50 puts the bottom inner corner at y = 150, so 190 is outside.
        assertFalse(contains(star, 100, 190));
        // Vertices at 0, 90, 180 and 270 degrees: a diamond, not a square.
        Path diamond = ShapeFactory.createPathWithAngles(new PointF(100, 100), 100, 0, 90);
        assertTrue(contains(diamond, 190, 100));
        // (170, 170) is a corner of the bounding square, but 70 + 70 = 140 is more than the radius
        // of 100.
        assertFalse(contains(diamond, 170, 170));
    }

    /**
     * A file decode is sampled below its source but stays at least the asked size, which the views
     * then cover-scale to a frame; a text bitmap is at most the asked size.
     */
    @Test
    public void bitmapsAreSizedFromTheAskedBounds() throws Exception {
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap b = ImageUtils.loadBitmap(file.getPath(), 100, 100);
        // Sampling by 2 gives 200x150. Sampling by 4 would give 100x75, under the asked height of
        // 100, so 2 is the largest allowed step.
        assertEquals(200, b.getWidth());
        assertEquals(150, b.getHeight());

        Bitmap wide = ImageUtils.textToBitmap("WWWWWWWWWW", 37, 53);
        Bitmap tall = ImageUtils.textToBitmap("Hello", 300, 100);
        assertTrue(wide.getWidth() <= 37 && tall.getHeight() <= 100);
    }
}
