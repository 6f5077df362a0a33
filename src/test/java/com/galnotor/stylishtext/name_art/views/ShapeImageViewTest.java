/*
 * Robolectric tests for ShapeImageView, which has a single shaped frame. Each test lays the view
 * out at 300x300 with shape 7 and then checks its pixels, tap picks, and sticker zoom, resize and
 * rotation. setUp keeps the last tapped sticker in picked. fill() puts a blue PNG into frame 0 and
 * draws again, and drag() draws after each gesture so the handles move with the sticker.
 */
package com.galnotor.stylishtext.name_art.views;

import static com.galnotor.stylishtext.name_art.views.ViewTesting.layout;
import static com.galnotor.stylishtext.name_art.views.ViewTesting.onPick;
import static com.galnotor.stylishtext.name_art.views.ViewTesting.png;
import static com.galnotor.stylishtext.name_art.views.ViewTesting.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.galnotor.stylishtext.name_art.sticker.StickerItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Shape 7 with a 50 px gap: a circle of radius 98 around (150, 150) on a dark red fill. The blue
 * image covers it as a sticker of about 197x197 at the circle's bounds.
 */
@RunWith(RobolectricTestRunner.class)
public class ShapeImageViewTest {
    /**
     * FILL is what an empty shape shows, asserted at the centre for every shape type.
     */
    private static final int BLUE = 0xFF0000FF, FILL = 0xFF880000;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ShapeImageView view;
    private StickerItem picked;

    @Before
    public void setUp() {
        view = new ShapeImageView(RuntimeEnvironment.getApplication(), null);
        view.setOnImagePickListener(onPick(sticker -> picked = sticker));
        view.setGap(100);
        view.setShapeType(7);
        layout(view, 300, 300);
    }

    private void fill() throws Exception {
        String image = png(tmp.newFile("blue.png"), BLUE, 40);
        // Frame 0 is the view's only frame here.
        view.setClickedFrameIndex(0);
        view.setText(image, false);
        layout(view, 300, 300);
        render(view);
    }

    /** Drags, then draws so the sticker's corners follow. */
    private void drag(float x0, float y0, float x1, float y1) {
        ViewTesting.drag(view, x0, y0, x1, y1);
        render(view);
    }

    @Test
    public void setTextFillsTheShape() throws Exception {
        Bitmap before = render(view);
        fill();
        Bitmap after = render(view);
        assertEquals(BLUE, after.getPixel(150, 150));
        assertEquals(BLUE, after.getPixel(150, 60));
        // (10, 10) lies outside the circle, so setting the image must leave it unchanged.
        assertEquals(before.getPixel(10, 10), after.getPixel(10, 10));
    }

    @Test
    public void dragMovesTheStickerAndTheRemoveHandleEmptiesTheFrame() throws Exception {
        Bitmap empty = render(view);
        fill();
        // The sticker's left edge starts near 150 − 98 = 52 and moves to about 92. (80, 150) is
        // then uncovered and shows FILL rather than transparency.
        drag(150, 150, 190, 190);
        Bitmap moved = render(view);
        assertEquals(FILL, moved.getPixel(80, 150));
        assertEquals(BLUE, moved.getPixel(150, 150));
        // The remove corner moved inside the circle, to about (91, 91).
        drag(97, 97, 97, 97);
        assertTrue(render(view).sameAs(empty));
    }

    @Test
    public void singleTapOnAFilledFrameCallsTheImagePickListener() throws Exception {
        drag(150, 150, 150, 150);
        assertNull(picked);
        fill();
        // (10, 10) is outside the shape, so the tap picks nothing.
        drag(10, 10, 10, 10);
        assertNull(picked);
        drag(150, 150, 150, 150);
        assertNotNull(picked);
    }

    @Test
    public void zoomMeasuresFromTheFittedSize() throws Exception {
        fill();
        drag(150, 150, 150, 150);
        // Read back rather than hard-coded, because the fitted size of about 197 is not a whole
        // number.
        float fitted = picked.getWidth();
        view.setZoom(100);
        view.setZoom(100);
        assertEquals(fitted * 1.5f, picked.getWidth(), 0.01f);
        assertEquals(fitted * 1.5f, picked.getHeight(), 0.01f);
        view.setZoom(0);
        assertEquals(fitted, picked.getWidth(), 0.01f);
    }

    @Test
    public void handlesTurnAndGrowTheSticker() throws Exception {
        fill();
        drag(150, 150, 150, 150);
        // left anchors the resize check below, since a scale drag sets the width to the drag end
        // minus this edge.
        float fitted = picked.getWidth(), left = picked.getPositionX();
        // At half size the scale corner is at the centre; a drag never shrinks the sticker below
        // the fitted size, only grows it past.
        view.setZoom(-100);
        render(view);
        // 200 − left is about 148, which is under the fitted size of about 197, so the width stays
        // at half. 295 − left is about 243, which exceeds it, so the drag is applied.
        drag(146, 146, 200, 200);
        assertEquals(fitted / 2, picked.getWidth(), 0.01f);
        drag(146, 146, 295, 295);
        assertEquals(295 - left, picked.getWidth(), 1);
        assertEquals(295 - left, picked.getHeight(), 1);

        // Zoom is measured from the fitted size, so this returns the grown sticker to half size.
        view.setZoom(-100);
        render(view);
        // The rotate corner is at about (150, 52) and the sticker's centre at (100, 100).
        drag(146, 58, 142, 146);
        assertEquals(90, picked.getRotation(), 2);
    }

    @Test
    public void everyShapeBuildsItsFrame() {
        view.setShapeType(0);
        Bitmap first = render(view);
        // Every shape keeps FILL at the centre, and shapes 1 to 7 must each draw differently from
        // shape 0.
        for (int shape = 0; shape < 8; shape++) {
            view.setShapeType(shape);
            Bitmap b = render(view);
            assertEquals(FILL, b.getPixel(150, 150));
            if (shape > 0) assertFalse(b.sameAs(first));
        }
    }
}
