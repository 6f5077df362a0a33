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
import android.graphics.Color;

import com.galnotor.stylishtext.name_art.sticker.StickerItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Style 0 with a 20 px gap: frame 0 is the triangle (20,20) (270,20) (20,270), frame 1 the one
 * below the diagonal. The blue image fills frame 0 as a 250x250 sticker at (20,20).
 */
@RunWith(RobolectricTestRunner.class)
public class CollageViewTest {
    /**
     * Opaque blue as an ARGB int, so it can be compared with getPixel directly.
     */
    private static final int BLUE = 0xFF0000FF;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CollageView view;
    private StickerItem picked;

    @Before
    public void setUp() {
        view = new CollageView(RuntimeEnvironment.getApplication(), null);
        view.setOnImagePickListener(onPick(sticker -> picked = sticker));
        // A value of 40 gives the 20 px gap that the frame corners above are built on.
        view.setGap(40);
        layout(view, 300, 300);
    }

    private void fill() throws Exception {
        String image = png(tmp.newFile("blue.png"), BLUE, 40);
        view.setClickedFrameIndex(0);
        view.setText(image, false);
        // setText is followed by a layout and a draw before the sticker's size or corners are
        // read.
        layout(view, 300, 300);
        render(view);
    }

    /** Drags, then draws so the sticker's corners follow. */
    private void drag(float x0, float y0, float x1, float y1) {
        ViewTesting.drag(view, x0, y0, x1, y1);
        render(view);
    }

    @Test
    public void setTextFillsOnlyTheChosenFrame() throws Exception {
        Bitmap before = render(view);
        fill();
        Bitmap after = render(view);
        assertEquals(BLUE, after.getPixel(80, 80));
        // (220, 220) lies in frame 1 and (290, 10) outside both frames, and neither may change.
        assertEquals(before.getPixel(220, 220), after.getPixel(220, 220));
        assertEquals(before.getPixel(290, 10), after.getPixel(290, 10));
        // The empty frame takes the boundary colour in place of its gradient.
        view.setBoundaryColor(Color.RED);
        assertEquals(Color.RED, render(view).getPixel(220, 220));

        // With one image per frame, frame 1 fills while frame 0 has none yet.
        setUp();
        view.setClickedFrameIndex(1);
        view.setText(png(tmp.newFile("second.png"), BLUE, 40), true);
        layout(view, 300, 300);
        assertEquals(BLUE, render(view).getPixel(220, 220));
    }

    @Test
    public void dragMovesTheStickerAndTheRemoveHandleEmptiesTheFrame() throws Exception {
        Bitmap empty = render(view);
        fill();
        drag(80, 80, 120, 100);
        Bitmap moved = render(view);
        // The drag shifts the sticker by (40, 20) to start at (60, 40), which leaves (40, 30)
        // clear of it.
        assertEquals(0, moved.getPixel(40, 30));
        assertEquals(BLUE, moved.getPixel(100, 100));
        // The remove corner is now at (60, 40); a press a few pixels off it still hits it.
        drag(66, 46, 66, 46);
        // Removing the sticker must bring back the very pixels the view had before fill.
        assertTrue(render(view).sameAs(empty));
    }

    @Test
    public void singleTapOnAFilledFrameCallsTheImagePickListener() throws Exception {
        // A tap on an empty frame picks nothing.
        drag(80, 80, 80, 80);
        assertNull(picked);
        fill();
        // (220, 220) lies in frame 1, which is still empty.
        drag(220, 220, 220, 220);
        assertNull(picked);
        drag(80, 80, 80, 80);
        assertNotNull(picked);
    }

    @Test
    public void zoomMeasuresFromTheFittedSize() throws Exception {
        fill();
        drag(80, 80, 80, 80);
        float fitted = picked.getWidth();
        // Called twice with the same value, the zoom is still 1.5 times: each call sizes from the
        // fitted size and does not build on the last.
        view.setZoom(100);
        view.setZoom(100);
        assertEquals(fitted * 1.5f, picked.getWidth(), 0.01f);
        assertEquals(fitted * 1.5f, picked.getHeight(), 0.01f);
        Bitmap b = render(view);
        // At -100 the sticker is half its fitted size.
        view.setZoom(-100);
        assertFalse(render(view).sameAs(b));
        view.setZoom(0);
        assertEquals(fitted, picked.getWidth(), 0.01f);
    }

    @Test
    public void handlesTurnAndGrowTheSticker() throws Exception {
        fill();
        drag(80, 80, 80, 80);
        float fitted = picked.getWidth();
        // At half size the scale corner (145, 145) lies in frame 0; a drag can never shrink the
        // sticker below the fitted size, only grow it past.
        view.setZoom(-100);
        render(view);
        // A handle at (200, 200) would make 180 px from the corner (20, 20), under the fitted 250,
        // so the size stays put.
        drag(140, 140, 200, 200);
        assertEquals(fitted / 2, picked.getWidth(), 0.01f);
        // At (290, 290) the size is 270 px, past the fitted size, so the drag is taken.
        drag(140, 140, 290, 290);
        assertEquals(270, picked.getWidth(), 1);
        assertEquals(270, picked.getHeight(), 1);

        view.setZoom(-100);
        render(view);
        // The rotate corner is at (145, 20) and the sticker's centre at (82, 82).
        drag(140, 25, 82, 0);
        assertEquals(-45, picked.getRotation(), 2);
    }

    @Test
    public void everyLayoutBuildsItsFrames() {
        // Each row holds two points, each inside a frame of that style, and both must be fully
        // opaque.
        int[][] inside = {{80, 80, 220, 220}, {80, 220, 220, 80}, {60, 150, 240, 150}, {150, 60, 150, 240}, {240, 240, 60, 60}};
        Bitmap first = render(view);
        for (int style = 0; style < 5; style++) {
            view.setLayoutStyle(style);
            Bitmap b = render(view);
            for (int i = 0; i < 4; i += 2) {
                assertEquals(255, Color.alpha(b.getPixel(inside[style][i], inside[style][i + 1])));
            }
            // Style 0 is the one drawn at setUp, so only the other styles must differ from it.
            if (style > 0) assertFalse(b.sameAs(first));
        }
        // Style 4 draws a dark shadow ring around each frame.
        Bitmap hearts = render(view);
        int dark = 0;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                int p = hearts.getPixel(x, y);
                // A pixel counts as dark when it is opaque and its red is under 64.
                if (Color.alpha(p) == 255 && Color.red(p) < 64) dark++;
            }
        }
        assertTrue(dark > 0);
        view.setLayoutStyle(0);
        // Going back to style 0 must give the very first drawing, with nothing left over from
        // style 4.
        assertTrue(render(view).sameAs(first));
    }
}
