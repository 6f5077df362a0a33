package com.galnotor.stylishtext.name_art.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;

import com.galnotor.stylishtext.name_art.listener.OnMoveListener;
import com.galnotor.stylishtext.name_art.sticker.StickerItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Style 0 with a 20 px gap: frame 0 is the triangle (20,20) (270,20) (20,270), frame 1 the one
 * below the diagonal. The blue image fills frame 0 as a 250x250 sticker at (20,20).
 */
@RunWith(RobolectricTestRunner.class)
public class CollageViewTest {
    private static final int BLUE = 0xFF0000FF;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CollageView view;
    private StickerItem picked;

    @Before
    public void setUp() {
        view = new CollageView(RuntimeEnvironment.getApplication(), null);
        view.setOnImagePickListener(new OnMoveListener() {
            @Override
            public void onMove(float dX, float dY) {
            }

            @Override
            public void onImagePick(StickerItem sticker) {
                picked = sticker;
            }
        });
        view.setGap(40);
        layout();
    }

    private void layout() {
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
    }

    private Bitmap render() {
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    private void fill() throws Exception {
        File f = tmp.newFile("blue.png");
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        view.setClickedFrameIndex(0);
        view.setText(f.getPath(), false);
        layout();
        render();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Presses, moves and releases, then draws so the sticker's corners follow. */
    private void drag(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        if (x0 != x1 || y0 != y1) touch(MotionEvent.ACTION_MOVE, x1, y1);
        touch(MotionEvent.ACTION_UP, x1, y1);
        render();
    }

    @Test
    public void setTextFillsOnlyTheChosenFrame() throws Exception {
        Bitmap before = render();
        fill();
        Bitmap after = render();
        assertEquals(BLUE, after.getPixel(80, 80));
        assertEquals(before.getPixel(220, 220), after.getPixel(220, 220));
        assertEquals(before.getPixel(290, 10), after.getPixel(290, 10));
    }

    @Test
    public void dragMovesTheStickerAndTheRemoveHandleEmptiesTheFrame() throws Exception {
        Bitmap empty = render();
        fill();
        drag(80, 80, 120, 100);
        Bitmap moved = render();
        assertEquals(0, moved.getPixel(40, 30));
        assertEquals(BLUE, moved.getPixel(100, 100));
        // The remove corner is now at (60, 40); a press a few pixels off it still hits it.
        drag(66, 46, 66, 46);
        assertTrue(render().sameAs(empty));
    }

    @Test
    public void singleTapOnAFilledFrameCallsTheImagePickListener() throws Exception {
        drag(80, 80, 80, 80);
        assertNull(picked);
        fill();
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
        view.setZoom(100);
        view.setZoom(100);
        assertEquals(fitted * 1.5f, picked.getWidth(), 0.01f);
        assertEquals(fitted * 1.5f, picked.getHeight(), 0.01f);
        Bitmap b = render();
        view.setZoom(-100);
        assertFalse(render().sameAs(b));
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
        render();
        drag(140, 140, 200, 200);
        assertEquals(fitted / 2, picked.getWidth(), 0.01f);
        drag(140, 140, 290, 290);
        assertEquals(270, picked.getWidth(), 1);
        assertEquals(270, picked.getHeight(), 1);

        view.setZoom(-100);
        render();
        // The rotate corner is at (145, 20) and the sticker's centre at (82, 82).
        drag(140, 25, 82, 0);
        assertEquals(-45, picked.getRotation(), 2);
    }

    @Test
    public void everyLayoutBuildsItsFrames() {
        int[][] inside = {{80, 80, 220, 220}, {80, 220, 220, 80}, {60, 150, 240, 150}, {150, 60, 150, 240}, {240, 240, 60, 60}};
        Bitmap first = render();
        for (int style = 0; style < 5; style++) {
            view.setLayoutStyle(style);
            Bitmap b = render();
            for (int i = 0; i < 4; i += 2) {
                assertEquals(255, Color.alpha(b.getPixel(inside[style][i], inside[style][i + 1])));
            }
            if (style > 0) assertFalse(b.sameAs(first));
        }
        // Style 4 draws a dark shadow ring around each frame.
        Bitmap hearts = render();
        int dark = 0;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                int p = hearts.getPixel(x, y);
                if (Color.alpha(p) == 255 && Color.red(p) < 64) dark++;
            }
        }
        assertTrue(dark > 0);
        view.setLayoutStyle(0);
        assertTrue(render().sameAs(first));
    }
}
