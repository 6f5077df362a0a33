package com.galnotor.stylishtext.name_art.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * StickerItem and TextSticker as the frame views use them: drawn on a canvas, hit-tested and
 * handed every touch event first.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerItemTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A 100x100 px sticker (a 50 px red square at scale 2) at (x, y).
     */
    private StickerItem sticker(float x, float y) {
        Bitmap red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        return new StickerItem(context, x, y, red, false);
    }

    private Bitmap render(StickerItem item) {
        Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // Drawing is what places the handles, so every test renders before it reads a handle
        // position.
        item.drawOn(new Canvas(b), context);
        return b;
    }

    /**
     * One event with a finger at each (x, y) pair; the last finger is the one going down or up.
     */
    private static void touch(StickerBase s, int action, float... xy) {
        // Coordinates come in x, y pairs, and a trailing odd value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the order of the pairs, starting from 0.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Pointer down and up name their finger in the index bits of the action; here that finger
        // is always the last one.
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP)
            action |= (n - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        s.handleTouch(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Two fingers go down at start (x0, y0, x1, y1) and move to end.
     */
    private static void pinch(StickerBase s, float[] start, float[] end) {
        // The first finger goes down alone and the second joins it, the order in which a real
        // two-finger gesture arrives.
        touch(s, MotionEvent.ACTION_DOWN, start[0], start[1]);
        touch(s, MotionEvent.ACTION_POINTER_DOWN, start);
        touch(s, MotionEvent.ACTION_MOVE, end);
    }

    private static void lift(StickerBase s, float[] at) {
        // The second finger lifts before the first, the reverse of pinch.
        touch(s, MotionEvent.ACTION_POINTER_UP, at);
        touch(s, MotionEvent.ACTION_UP, at[0], at[1]);
    }

    @Test
    public void cornersAndHitsOfAnUnrotatedAndARotatedSticker() {
        StickerItem item = sticker(150, 30);
        render(item);
        // Box 150..250 x 30..130; the handles: remove on corner 0, rotate on 1, scale on 2.
        assertEquals(150, item.getDeleteHandleX(), 0.01);
        assertEquals(250, item.getRotateHandleX(), 0.01);
        assertEquals(130, item.getScaleHandleY(), 0.01);
        assertTrue(item.isTouchInside(200, 80));
        // (60, 80) lies 90 px left of the box.
        assertFalse(item.isTouchInside(60, 80));
        // The scale handle pokes out of the box by its 24 px touch radius, not much further.
        assertTrue(item.isTouchInside(260, 140));
        // About 57 px from that corner, well outside its radius.
        assertFalse(item.isTouchInside(290, 170));

        // Turned 90 degrees about corner 0, the box is 50..150 x 30..130.
        item.setRotation(90);
        Bitmap drawn = render(item);
        // Turning about (150, 30) takes corner 1 from (250, 30) to (150, 130) and the scale corner
        // from (250, 130) to (50, 130).
        assertEquals(150, item.getRotateHandleX(), 0.01);
        assertEquals(130, item.getRotateHandleY(), 0.01);
        assertEquals(50, item.getScaleHandleX(), 0.01);
        assertEquals(Color.RED, drawn.getPixel(100, 80));
        assertTrue(item.isTouchInside(100, 80));
        // (230, 80) was inside before the turn and is outside after it.
        assertFalse(item.isTouchInside(230, 80));
        // (155, 135) is about 7 px from the rotate corner (150, 130), so it hits outside the drawn
        // box.
        assertTrue(item.isTouchInside(155, 135));
    }

    @Test
    public void setWidthScaleChangesTheDrawnWidth() {
        StickerItem item = sticker(0, 0);
        // Unscaled, the sticker ends at x = 100, so (150, 50) is clear.
        assertEquals(0, render(item).getPixel(150, 50));
        // The right edge moves to 200: red at 190, clear at 210, and the scale handle follows.
        item.setWidthScale(200);
        Bitmap drawn = render(item);
        assertEquals(Color.RED, drawn.getPixel(190, 50));
        assertEquals(0, drawn.getPixel(210, 50));
        assertEquals(200, item.getScaleHandleX(), 0.01);
    }

    @Test
    public void pinchScalesAStickerItemAroundTheFingersEachTime() {
        StickerItem item = sticker(50, 50);
        render(item);
        // Fingers 40 px apart on the centre (100, 100) spread to 80: twice the size, same centre.
        pinch(item, new float[]{80, 100, 120, 100}, new float[]{60, 100, 140, 100});
        assertTrue(item.locked);
        render(item);
        // Doubling 100 px about the centre 100 gives the box 0..200.
        assertEquals(0, item.getDeleteHandleX(), 0.01);
        assertEquals(200, item.getScaleHandleX(), 0.01);
        // Lifting the fingers must keep the size the pinch reached.
        lift(item, new float[]{60, 100, 140, 100});
        assertFalse(item.locked);
        assertFalse(item.pivotSet);
        render(item);
        assertEquals(0, item.getDeleteHandleX(), 0.01);
        assertEquals(200, item.getScaleHandleY(), 0.01);

        // A second pinch counts from the size the first one left: 200 px doubles to 400.
        pinch(item, new float[]{80, 100, 120, 100}, new float[]{60, 100, 140, 100});
        render(item);
        assertEquals(400, item.getScaleHandleX() - item.getDeleteHandleX(), 0.01);
    }

    @Test
    public void pinchScalesAndTurnsATextStickerButNotBelow25dp() {
        TextSticker text = new TextSticker("Hi", 300, 300, context);
        assertEquals(50, text.getTextSize(), 0.01);
        // Fingers 100 px apart spread to 200, so the text size doubles from 50 to 100.
        pinch(text, new float[]{100, 100, 200, 100}, new float[]{50, 100, 250, 100});
        assertTrue(text.locked);
        assertEquals(100, text.getTextSize(), 0.01);
        // Fingers turned upright, at the same spread, turn the sticker by 90 degrees.
        touch(text, MotionEvent.ACTION_MOVE, 150, 50, 150, 250);
        assertEquals(90, text.getRotation(), 0.01);
        assertEquals(100, text.getTextSize(), 0.01);
        touch(text, MotionEvent.ACTION_MOVE, 120, 100, 180, 100);
        // The size is measured from the start of the pinch: 60 / 100 of 50 gives 30.
        assertEquals(30, text.getTextSize(), 0.01);
        // A spread of 10 would give 5, under the floor. The size stays at 30 rather than dropping
        // to the floor, so such a move is ignored.
        touch(text, MotionEvent.ACTION_MOVE, 145, 100, 155, 100);
        assertEquals(30, text.getTextSize(), 0.01);
        lift(text, new float[]{145, 100, 155, 100});
        assertFalse(text.locked);
        assertFalse(text.pivotSet);
    }

    @Test
    public void textStickerDrawsItsTextAndThePaletteForColourMinusOne() {
        TextSticker text = new TextSticker("MW", 200, 100, context);
        assertTrue(count(drawText(text), Color.BLACK) > 50);
        // With -1 the text is drawn in the ArtResources colours instead of black.
        text.setColor(-1);
        Bitmap palette = drawText(text);
        assertEquals(0, count(palette, Color.BLACK));
        assertTrue(count(palette, ArtResources.COLORS[0]) > 20);
        assertTrue(count(palette, ArtResources.COLORS[1]) > 20);

        // A shadow turned back to radius 0 is no longer drawn.
        TextSticker shadowed = new TextSticker("MW", 200, 100, context);
        Bitmap plain = drawText(shadowed);
        shadowed.setShadowColor(Color.BLUE);
        shadowed.setShadowRadius(8);
        assertFalse(drawText(shadowed).sameAs(plain));
        // Setting the radius to 0 is enough to stop the shadow, even with its colour still set.
        shadowed.setShadowRadius(0);
        assertTrue(drawText(shadowed).sameAs(plain));
    }

    private Bitmap drawText(TextSticker text) {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.translate(50, 50);
        text.draw(canvas, context);
        return b;
    }

    /**
     * Counts exact matches only, so anti-aliased edge pixels are not counted.
     */
    private static int count(Bitmap b, int color) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == color) n++;
        return n;
    }
}
