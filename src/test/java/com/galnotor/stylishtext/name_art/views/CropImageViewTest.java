package com.galnotor.stylishtext.name_art.views;

import static com.galnotor.stylishtext.name_art.views.ViewTesting.drag;
import static com.galnotor.stylishtext.name_art.views.ViewTesting.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropImageViewTest {

    /** Shows the view at 250x250 in an activity; at density 1 the crop window starts at 75..175. */
    private static CropImageView shown(Bitmap bitmap) {
        // The view is shown in a real activity so it is laid out at the requested 250x250.
        Activity activity = Robolectric.setupActivity(Activity.class);
        CropImageView view = new CropImageView(activity, bitmap);
        activity.setContentView(view, new ViewGroup.LayoutParams(250, 250));
        // Runs the pending layout, so the window exists before any drag.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(250, view.getWidth());
        return view;
    }

    /** A 250x250 bitmap whose pixel (x, y) is rgb(x, y, 0), so a crop tells where it came from. */
    private static Bitmap coordinates() {
        int[] pixels = new int[250 * 250];
        // i % 250 is x and i / 250 is y; both stay within 0..249, so they fit in one channel.
        for (int i = 0; i < pixels.length; i++) pixels[i] = Color.rgb(i % 250, i / 250, 0);
        // The copy yields a mutable bitmap.
        return Bitmap.createBitmap(pixels, 250, 250, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    private static Bitmap crop(CropImageView view) {
        byte[] png = view.getCropB();
        // Bytes 1..3 of a PNG signature read "PNG", so this shows the crop is PNG-encoded.
        assertEquals("PNG", new String(png, 1, 3));
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void draggingTheBodyMovesTheWindowAndACornerResizesIt() {
        CropImageView view = shown(coordinates());
        // The body moves by 20,10, so the window becomes 95..195 x 85..185.
        drag(view, 125, 125, 145, 135);
        // Just below the bottom edge, between the handles: neither body nor corner.
        drag(view, 145, 195, 125, 175);
        // Square mode: the larger delta moves both the right and the bottom edge.
        drag(view, 195, 185, 235, 195);

        Bitmap cropped = crop(view);
        assertEquals(140, cropped.getWidth());
        assertEquals(140, cropped.getHeight());
        assertEquals(Color.rgb(95, 85, 0), cropped.getPixel(0, 0));
    }

    @Test
    public void aspectRatioZeroLetsACornerMoveEachAxisFreely() {
        CropImageView view = shown(coordinates());
        view.setAspectRatio(0);
        // Each axis takes its own delta: 100 + 40 = 140 wide and 100 + 10 = 110 high.
        drag(view, 175, 175, 215, 185);
        Bitmap cropped = crop(view);
        assertEquals(140, cropped.getWidth());
        assertEquals(110, cropped.getHeight());
    }

    /** An image narrower than the 100 px window gets a 20 px one inside it. */
    @Test
    public void aNarrowImageGetsASmallerWindowInsideIt() {
        Bitmap bitmap = Bitmap.createBitmap(50, 250, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Bitmap cropped = crop(shown(bitmap));
        assertEquals(20, cropped.getWidth());
        // The crop still comes from the image, not from the area around it.
        assertEquals(Color.BLUE, cropped.getPixel(0, 0));
    }

    @Test
    public void rotateActionsTurnTheImage() {
        // Left half red, right half blue.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(0, 0, 100, 100, red);
        CropImageView view = shown(bitmap);

        // The left (red) half turns to the top, then, two quarter turns back, to the bottom.
        view.rotateRightAction();
        assertTrue(redOverBlue(view, 125, 30));
        // A later layout keeps the turn.
        view.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(redOverBlue(view, 125, 30));
        assertFalse(redOverBlue(view, 125, 220));
        // Two left turns after one right turn leave a net left turn, which puts red at the bottom.
        view.rotateLeftAction();
        view.rotateLeftAction();
        assertFalse(redOverBlue(view, 125, 30));
        assertTrue(redOverBlue(view, 125, 220));
    }

    private static boolean redOverBlue(View view, int x, int y) {
        int pixel = render(view).getPixel(x, y);
        // Makes sure the sample hits the image and not the background, where neither red nor blue
        // would dominate.
        assertTrue(Color.red(pixel) + Color.blue(pixel) > 100);
        return Color.red(pixel) > Color.blue(pixel);
    }
}
