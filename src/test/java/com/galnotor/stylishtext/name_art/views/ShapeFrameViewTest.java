/*
 * Robolectric tests that lay a ShapeFrameView out at 300x300 and put a 40 px solid blue PNG,
 * written to a temporary folder, into one of its frames. They then check the drawn pixels, the tap
 * callback, and the sticker's size and rotation. setUp registers a listener that keeps the last
 * tapped sticker in picked. fill() chooses the centre frame, sets the image, then lays out and
 * draws again. Every gesture goes through drag(), which draws after the touch so the next gesture
 * finds the handles where the assertions expect them.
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
 * Shape 0 with the 5 px margin: four trapezoids round a centre square (66, 66)-(234, 234), which
 * the blue image fills as a 168x168 sticker.
 */
@RunWith(RobolectricTestRunner.class)
public class ShapeFrameViewTest {
    private static final int BLUE = 0xFF0000FF;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ShapeFrameView view;
    private StickerItem picked;
    private String image;

    @Before
    public void setUp() throws Exception {
        // The file is only 40 px square, so the sticker sizes asserted later come from the view's
        // fitting, not from the image.
        image = png(tmp.newFile("blue.png"), BLUE, 40);
        view = new ShapeFrameView(RuntimeEnvironment.getApplication());
        // picked stays null until a tap reaches onImagePick, so the tests use null or non-null to
        // tell whether a tap landed on a filled frame.
        view.setOnImagePickListener(onPick(sticker -> picked = sticker));
        // render sizes its bitmap from the laid-out width and height, and Bitmap.createBitmap
        // rejects a zero size, so the view must be laid out before any draw.
        layout(view, 300, 300);
    }

    private void fill() {
        // Index 4 is the frame under (150, 150), as the pixel checks in the first test show.
        view.setClickedFrameIndex(4);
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
    public void setTextFillsOnlyTheChosenFrame() {
        Bitmap before = render(view);
        fill();
        Bitmap after = render(view);
        assertEquals(BLUE, after.getPixel(150, 150));
        // (70, 230) is just inside the centre square's bottom-left corner, so this checks that the
        // image reaches the frame's edge and not only its middle.
        assertEquals(BLUE, after.getPixel(70, 230));
        // (60, 150) lies in the left trapezoid. It must be non-zero in the empty drawing,
        // otherwise the equality that follows would prove nothing.
        assertTrue(before.getPixel(60, 150) != 0);
        assertEquals(before.getPixel(60, 150), after.getPixel(60, 150));
        assertEquals(before.getPixel(30, 150), after.getPixel(30, 150));

        // With one image per frame, the centre fills while the first frames have none yet.
        view = new ShapeFrameView(RuntimeEnvironment.getApplication());
        layout(view, 300, 300);
        view.setClickedFrameIndex(4);
        view.setText(image, true);
        layout(view, 300, 300);
        assertEquals(BLUE, render(view).getPixel(150, 150));
    }

    @Test
    public void dragMovesTheStickerAndTheRemoveHandleEmptiesTheFrame() {
        // Kept to show later that removing the sticker restores exactly the unfilled drawing.
        Bitmap empty = render(view);
        fill();
        // Moving by (20, 10) shifts the sticker's left edge from 66 to 86, so (75, 150) is
        // uncovered and must read fully transparent.
        drag(150, 150, 170, 160);
        Bitmap moved = render(view);
        assertEquals(0, moved.getPixel(75, 150));
        assertEquals(BLUE, moved.getPixel(150, 150));
        // The remove corner is now at (86, 76).
        drag(92, 82, 92, 82);
        assertTrue(render(view).sameAs(empty));
    }

    @Test
    public void singleTapOnAFilledFrameCallsTheImagePickListener() {
        drag(150, 150, 150, 150);
        assertNull(picked);
        fill();
        // (30, 150) lies in the left frame, which has no image, so no pick is expected.
        drag(30, 150, 30, 150);
        assertNull(picked);
        drag(150, 150, 150, 150);
        assertNotNull(picked);
    }

    @Test
    public void zoomMeasuresFromTheFittedSize() {
        fill();
        drag(150, 150, 150, 150);
        // Calling setZoom(100) twice gives 252 = 168 × 1.5, not 168 × 2.25, so zoom is measured
        // from the fitted size and does not compound.
        view.setZoom(100);
        view.setZoom(100);
        assertEquals(252, picked.getWidth(), 0.01f);
        assertEquals(252, picked.getHeight(), 0.01f);
        view.setZoom(0);
        assertEquals(168, picked.getWidth(), 0.01f);
    }

    @Test
    public void handlesTurnAndGrowTheSticker() {
        fill();
        drag(150, 150, 150, 150);
        // A drag never shrinks the sticker below the fitted size, only grows it past.
        drag(228, 228, 200, 200);
        assertEquals(168, picked.getWidth(), 0.01f);
        // The width follows the drag end minus the sticker's left edge: 290 − 66 = 224.
        drag(228, 228, 290, 290);
        assertEquals(224, picked.getWidth(), 1);
        assertEquals(224, picked.getHeight(), 1);

        view.setZoom(0);
        render(view);
        // The rotate corner is at (234, 66) and the sticker's centre at (150, 150).
        drag(228, 72, 228, 228);
        assertEquals(90, picked.getRotation(), 2);
    }

    @Test
    public void everyShapeBuildsItsFrames() {
        // One row per shape type, 0 to 3, each holding a point inside each frame, with the centre
        // frame last.
        int[][][] inside = {
                {{30, 150}, {150, 30}, {270, 150}, {150, 270}, {150, 150}},
                {{40, 40}, {260, 40}, {40, 260}, {260, 260}, {150, 150}},
                {{40, 30}, {260, 30}, {40, 270}, {260, 270}, {150, 150}},
                {{20, 150}, {150, 20}, {280, 150}, {150, 280}, {150, 150}}};
        Bitmap first = render(view);
        for (int shape = 1; shape < 4; shape++) {
            view.setShapeType(shape);
            assertFalse(render(view).sameAs(first));
        }
        // With an image in every frame, a point inside each frame turns blue.
        for (int i = 0; i < 5; i++) {
            view.setClickedFrameIndex(i);
            view.setText(image, true);
        }
        for (int shape = 0; shape < 4; shape++) {
            view.setShapeType(shape);
            // The clicked index is left at 4 by the loop above, so this sets the image on the
            // centre frame under the new shape.
            view.setText(image, true);
            layout(view, 300, 300);
            Bitmap b = render(view);
            for (int[] p : inside[shape]) assertEquals(BLUE, b.getPixel(p[0], p[1]));
        }
    }
}
