package com.galnotor.stylishtext.name_art.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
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
        File f = tmp.newFile("blue.png");
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        image = f.getPath();
        view = new ShapeFrameView(RuntimeEnvironment.getApplication());
        view.setOnImagePickListener(new OnMoveListener() {
            @Override
            public void onMove(float dX, float dY) {
            }

            @Override
            public void onImagePick(StickerItem sticker) {
                picked = sticker;
            }
        });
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

    private void fill() {
        view.setClickedFrameIndex(4);
        view.setText(image, false);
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
    public void setTextFillsOnlyTheChosenFrame() {
        Bitmap before = render();
        fill();
        Bitmap after = render();
        assertEquals(BLUE, after.getPixel(150, 150));
        assertEquals(BLUE, after.getPixel(70, 230));
        assertTrue(before.getPixel(60, 150) != 0);
        assertEquals(before.getPixel(60, 150), after.getPixel(60, 150));
        assertEquals(before.getPixel(30, 150), after.getPixel(30, 150));
    }

    @Test
    public void dragMovesTheStickerAndTheRemoveHandleEmptiesTheFrame() {
        Bitmap empty = render();
        fill();
        drag(150, 150, 170, 160);
        Bitmap moved = render();
        assertEquals(0, moved.getPixel(75, 150));
        assertEquals(BLUE, moved.getPixel(150, 150));
        // The remove corner is now at (86, 76).
        drag(92, 82, 92, 82);
        assertTrue(render().sameAs(empty));
    }

    @Test
    public void singleTapOnAFilledFrameCallsTheImagePickListener() {
        drag(150, 150, 150, 150);
        assertNull(picked);
        fill();
        drag(30, 150, 30, 150);
        assertNull(picked);
        drag(150, 150, 150, 150);
        assertNotNull(picked);
    }

    @Test
    public void zoomMeasuresFromTheFittedSize() {
        fill();
        drag(150, 150, 150, 150);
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
        drag(228, 228, 290, 290);
        assertEquals(224, picked.getWidth(), 1);
        assertEquals(224, picked.getHeight(), 1);

        view.setZoom(0);
        render();
        // The rotate corner is at (234, 66) and the sticker's centre at (150, 150).
        drag(228, 72, 228, 228);
        assertEquals(90, picked.getRotation(), 2);
    }

    @Test
    public void everyShapeBuildsItsFrames() {
        int[][][] inside = {
                {{30, 150}, {150, 30}, {270, 150}, {150, 270}, {150, 150}},
                {{40, 40}, {260, 40}, {40, 260}, {260, 260}, {150, 150}},
                {{40, 30}, {260, 30}, {40, 270}, {260, 270}, {150, 150}},
                {{20, 150}, {150, 20}, {280, 150}, {150, 280}, {150, 150}}};
        Bitmap first = render();
        for (int shape = 1; shape < 4; shape++) {
            view.setShapeType(shape);
            assertFalse(render().sameAs(first));
        }
        // With an image in every frame, a point inside each frame turns blue.
        for (int i = 0; i < 5; i++) {
            view.setClickedFrameIndex(i);
            view.setText(image, true);
        }
        for (int shape = 0; shape < 4; shape++) {
            view.setShapeType(shape);
            view.setText(image, true);
            layout();
            Bitmap b = render();
            for (int[] p : inside[shape]) assertEquals(BLUE, b.getPixel(p[0], p[1]));
        }
    }
}
