/*
 * Exercises NameArtView at 300x300. setText places a "W" sticker in the chosen frame, and the pick
 * listener reports the sticker under a tap. Body and handle drags move, rotate, resize or delete
 * it, and each layout type from 1 to 8 must give four frames that can all be hit. fill,
 * placeHandle and view() chain the same way as in the frame-view tests, but frame 0 here is the
 * top half, so the body is grabbed at (150, 75). The last check switches to layout 8 and back to
 * 0, and requires the extra drawing for layout 8 to disappear.
 */
package com.galnotor.stylishtext.name_art.views;

import static com.galnotor.stylishtext.name_art.views.ViewTesting.drag;
import static com.galnotor.stylishtext.name_art.views.ViewTesting.layout;
import static com.galnotor.stylishtext.name_art.views.ViewTesting.onPick;
import static com.galnotor.stylishtext.name_art.views.ViewTesting.pixels;
import static com.galnotor.stylishtext.name_art.views.ViewTesting.render;
import static com.galnotor.stylishtext.name_art.views.ViewTesting.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.galnotor.stylishtext.name_art.sticker.StickerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * NameArtView at 300x300, gap 0, layout 0: frame 0 is the top half, frame 2 the bottom triangle
 * with its apex at the centre.
 */
@RunWith(RobolectricTestRunner.class)
public class NameArtViewTest {
    private static final int S = 300;
    /**
     * JUnit makes a fresh instance for each test, so this list starts empty; it keeps collecting
     * across every view built in the same test.
     */
    private final List<StickerItem> picked = new ArrayList<>();

    private NameArtView view() {
        NameArtView view = new NameArtView(RuntimeEnvironment.getApplication());
        // Each sticker reported by a tap is appended to picked.
        view.setOnImagePickListener(onPick(picked::add));
        layout(view, S, S);
        return view;
    }

    /** Puts "W" into frame 0, draws it and returns its sticker from a tap on its body. */
    private StickerItem fill(NameArtView view) {
        view.setText("W", false);
        // The view is laid out again after setText, as every test here does before tapping or
        // reading pixels.
        layout(view, S, S);
        render(view);
        tap(view, 150, 75);
        return picked.get(picked.size() - 1);
    }

    /** Drags the body so the handle at (hx, hy) lands on (x, y), then draws. */
    private static void placeHandle(NameArtView view, float hx, float hy, float x, float y) {
        // A body drag of (x - hx, y - hy) carries the handle at (hx, hy) onto (x, y); for example,
        // a handle at (200, 40) sent to (270, 30) drags the body from (150, 75) to (220, 65).
        drag(view, 150, 75, 150 + x - hx, 75 + y - hy);
        render(view);
    }

    @Test
    public void setTextFillsOnlyTheChosenFrameAndATapThereReportsIt() {
        NameArtView view = view();
        // Pixels before any text, kept as the baseline for comparison.
        int[] empty = pixels(view);
        view.setClickedFrameIndex(2);
        view.setText("W", false);
        layout(view, S, S);
        int[] filled = pixels(view);
        int changed = 0;
        for (int i = 0; i < filled.length; i++) {
            if (filled[i] != empty[i]) {
                // Changed pixels may only appear from row 149 down, where the bottom triangle lies
                // below the centre apex.
                assertTrue(i / S >= 149);
                changed++;
            }
        }
        assertTrue(changed > 500);

        // The tap in frame 2 gives the only report. (150, 50) in the empty top frame gives none,
        // and after the 40 px gap the corner (2, 2) is outside every frame.
        tap(view, 150, 280);
        assertEquals(1, picked.size());
        tap(view, 150, 50);
        view.setGap(40);
        tap(view, 2, 2);
        assertEquals(1, picked.size());

        // With one text per frame, frame 2 fills while frame 0 has none yet.
        NameArtView multiple = view();
        multiple.setClickedFrameIndex(2);
        // True keeps a separate text per frame, so only frame 2 receives a sticker.
        multiple.setText("W", true);
        layout(multiple, S, S);
        render(multiple);
        tap(multiple, 150, 280);
        // Because picked is shared, the sticker from this second view makes the count 2.
        assertEquals(2, picked.size());
    }

    @Test
    public void dragMovesTheStickerAndReleaseOnTheRemoveHandleEmptiesTheFrame() {
        NameArtView view = view();
        int[] empty = pixels(view);
        StickerItem sticker = fill(view);
        float x = sticker.getPositionX(), y = sticker.getPositionY();
        drag(view, 150, 75, 170, 85);
        // Dragging the body by (20, 10) must shift the position by exactly that amount.
        assertEquals(x + 20, sticker.getPositionX(), 0.01f);
        assertEquals(y + 10, sticker.getPositionY(), 0.01f);

        // A tap just inside the delete handle removes the sticker, and the view must return to the
        // empty baseline exactly.
        tap(view, sticker.getDeleteHandleX() + 2, sticker.getDeleteHandleY() + 2);
        assertArrayEquals(empty, pixels(view));
    }

    @Test
    public void handlesTurnAndGrowTheStickerAndZoomGrowsIt() {
        NameArtView view = view();
        StickerItem sticker = fill(view);
        placeHandle(view, sticker.getRotateHandleX(), sticker.getRotateHandleY(), 270, 30);
        // Dragging the rotate handle 90 px straight down from (270, 30) must turn the sticker by
        // more than one degree.
        drag(view, 270, 30, 270, 120);
        assertNotEquals(0f, sticker.getRotation(), 1f);

        view = view();
        sticker = fill(view);
        float width = sticker.getWidth(), height = sticker.getHeight();
        placeHandle(view, sticker.getScaleHandleX(), sticker.getScaleHandleY(), 270, 130);
        // Pulling the scale handle outward by (20, 15) must increase both the width and the
        // height.
        drag(view, 270, 130, 290, 145);
        assertTrue(sticker.getWidth() > width && sticker.getHeight() > height);

        view.setZoom(100);
        // setZoom(100) must give 1.5 times the size recorded before the handle drag, so zoom works
        // from the original size rather than the dragged size.
        assertEquals(width * 1.5f, sticker.getWidth(), 0.01f);
        assertEquals(height * 1.5f, sticker.getHeight(), 0.01f);
    }

    @Test
    public void everyLayoutBuildsItsFrames() {
        int[] base = pixels(view());
        for (int layout = 1; layout <= 8; layout++) {
            NameArtView view = view();
            // Each layout type from 1 to 8 must draw outlines that differ from layout 0.
            view.setLayoutType(layout);
            int[] outlines = pixels(view);
            assertFalse(Arrays.equals(base, outlines));
            // All four frames receive a sticker before the hit scan.
            for (int frame = 0; frame < 4; frame++) {
                view.setClickedFrameIndex(frame);
                view.setText("W", false);
                layout(view, S, S);
            }
            // Outline pixels lie inside their frames; a tap on each reports the sticker of the
            // frame it hits, and every frame must be hit.
            picked.clear();
            // Every 11th pixel is sampled; since 11 does not divide 300, the sampled column shifts
            // from row to row and spreads across the view.
            for (int i = 0; i < outlines.length; i += 11) {
                if (outlines[i] != 0) tap(view, i % S, i / S);
            }
            // Exactly four distinct stickers must be reported, one for each frame.
            assertEquals("layout " + layout, 4, new HashSet<>(picked).size());
        }
        // Layout 8's rings go with it.
        NameArtView view = view();
        view.setLayoutType(8);
        // Going back to layout 0 must restore the baseline pixel for pixel, so the rings drawn for
        // layout 8 must not remain.
        view.setLayoutType(0);
        assertArrayEquals(base, pixels(view));
    }
}
