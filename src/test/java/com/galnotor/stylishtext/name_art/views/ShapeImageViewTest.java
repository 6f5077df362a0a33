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
 * Shape 7 with a 50 px gap: a circle of radius 98 around (150, 150) on a dark red fill. The blue
 * image covers it as a sticker of about 197x197 at the circle's bounds.
 */
@RunWith(RobolectricTestRunner.class)
public class ShapeImageViewTest {
    private static final int BLUE = 0xFF0000FF, FILL = 0xFF880000;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ShapeImageView view;
    private StickerItem picked;

    @Before
    public void setUp() {
        view = new ShapeImageView(RuntimeEnvironment.getApplication(), null);
        view.setOnImagePickListener(new OnMoveListener() {
            @Override
            public void onMove(float dX, float dY) {
            }

            @Override
            public void onImagePick(StickerItem sticker) {
                picked = sticker;
            }
        });
        view.setGap(100);
        view.setShapeType(7);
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
    public void setTextFillsTheShape() throws Exception {
        Bitmap before = render();
        fill();
        Bitmap after = render();
        assertEquals(BLUE, after.getPixel(150, 150));
        assertEquals(BLUE, after.getPixel(150, 60));
        assertEquals(before.getPixel(10, 10), after.getPixel(10, 10));
    }

    @Test
    public void dragMovesTheStickerAndTheRemoveHandleEmptiesTheFrame() throws Exception {
        Bitmap empty = render();
        fill();
        drag(150, 150, 190, 190);
        Bitmap moved = render();
        assertEquals(FILL, moved.getPixel(80, 150));
        assertEquals(BLUE, moved.getPixel(150, 150));
        // The remove corner moved inside the circle, to about (91, 91).
        drag(97, 97, 97, 97);
        assertTrue(render().sameAs(empty));
    }

    @Test
    public void singleTapOnAFilledFrameCallsTheImagePickListener() throws Exception {
        drag(150, 150, 150, 150);
        assertNull(picked);
        fill();
        drag(10, 10, 10, 10);
        assertNull(picked);
        drag(150, 150, 150, 150);
        assertNotNull(picked);
    }

    @Test
    public void zoomMeasuresFromTheFittedSize() throws Exception {
        fill();
        drag(150, 150, 150, 150);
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
        float fitted = picked.getWidth(), left = picked.getPositionX();
        // At half size the scale corner is at the centre; a drag never shrinks the sticker below
        // the fitted size, only grows it past.
        view.setZoom(-100);
        render();
        drag(146, 146, 200, 200);
        assertEquals(fitted / 2, picked.getWidth(), 0.01f);
        drag(146, 146, 295, 295);
        assertEquals(295 - left, picked.getWidth(), 1);
        assertEquals(295 - left, picked.getHeight(), 1);

        view.setZoom(-100);
        render();
        // The rotate corner is at about (150, 52) and the sticker's centre at (100, 100).
        drag(146, 58, 142, 146);
        assertEquals(90, picked.getRotation(), 2);
    }

    @Test
    public void everyShapeBuildsItsFrame() {
        view.setShapeType(0);
        Bitmap first = render();
        for (int shape = 0; shape < 8; shape++) {
            view.setShapeType(shape);
            Bitmap b = render();
            assertEquals(FILL, b.getPixel(150, 150));
            if (shape > 0) assertFalse(b.sameAs(first));
        }
    }
}
