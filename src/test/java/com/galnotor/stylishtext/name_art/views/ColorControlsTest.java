/*
 * Drives the colour-picker tab, the pop-up slider, the colour swatch and the brush-size preview
 * with synthetic touches under Robolectric, then checks what they draw and what their listeners
 * receive. Each test builds its view from the application context, or from an activity for the
 * slider, and lays it out or renders it at a fixed size through the ViewTesting helpers. Expected
 * colours are mostly read back from a rendered bitmap, so the checks follow whatever the view
 * actually paints. No state is shared between tests beyond the context field.
 */
package com.galnotor.stylishtext.name_art.views;

import static com.galnotor.stylishtext.name_art.views.ViewTesting.layout;
import static com.galnotor.stylishtext.name_art.views.ViewTesting.render;
import static com.galnotor.stylishtext.name_art.views.ViewTesting.tap;
import static com.galnotor.stylishtext.name_art.views.ViewTesting.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.galnotor.stylishtext.R;
import com.galnotor.stylishtext.name_art.listener.OnTransformListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorControlsTest {
    /**
     * Pixel colour expected wherever the slider thumb is painted; the slider tests find the thumb
     * by sampling for it.
     */
    private static final int THUMB = 0xFFFF5722;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * At 200 px wide the spectrum spans 10..190 x 10..150 (black, red at x 40, yellow, green at
     * x 100, ...; white towards the bottom) and the shade strip 10..190 x 160..200.
     */
    @Test
    public void colorTabReportsTheColourUnderTheFingerOnSpectrumAndShade() {
        ColorTabview2 view = new ColorTabview2(context);
        List<Integer> colors = new ArrayList<>();
        view.setOnColorChangeListener(colors::add);
        // Laid out 200 px wide; the next check requires the view to settle at 260 px tall, the
        // size the coordinates in the method comment assume.
        layout(view, 200, 0);
        assertEquals(260, view.getHeight());
        render(view);

        // The press at (30, 30) is not among the expected colours, so only the two moves and the
        // release are reported. The release repeats (100, 12), which gives a duplicate entry.
        touch(view, MotionEvent.ACTION_DOWN, 30, 30);
        touch(view, MotionEvent.ACTION_MOVE, 40, 12);
        touch(view, MotionEvent.ACTION_MOVE, 100, 12);
        touch(view, MotionEvent.ACTION_UP, 100, 12);
        // Expected colours come from a render taken after the gesture, so they match what the view
        // shows once the pick is done.
        Bitmap shown = render(view);
        assertEquals(Arrays.asList(shown.getPixel(40, 12), shown.getPixel(100, 12), shown.getPixel(100, 12)), colors);
        // The first report must be the red at x 40 and the second the green at x 100, as the
        // spectrum layout in the method comment says.
        assertTrue(Color.red(colors.get(0)) > 200 && Color.green(colors.get(0)) < 60);
        assertTrue(Color.green(colors.get(1)) > 200 && Color.red(colors.get(1)) < 60);

        // The shade strip now runs from black through the picked green to white.
        colors.clear();
        // As on the spectrum, the press at (100, 180) reports nothing; only the move and the
        // release to (110, 185) add a colour.
        touch(view, MotionEvent.ACTION_DOWN, 100, 180);
        touch(view, MotionEvent.ACTION_MOVE, 110, 185);
        touch(view, MotionEvent.ACTION_UP, 110, 185);
        // A fresh render is needed because the strip is redrawn around the green just picked.
        int shade = render(view).getPixel(110, 185);
        assertEquals(Arrays.asList(shade, shade), colors);
        assertTrue(Color.green(shade) > 200 && Color.red(shade) < 60);
    }

    /** A tap without a drag reports the colour drawn under the finger, also next to the edge. */
    @Test
    public void colorTabTapReportsTheColourUnderTheFinger() {
        ColorTabview2 view = new ColorTabview2(context);
        List<Integer> colors = new ArrayList<>();
        view.setOnColorChangeListener(colors::add);
        layout(view, 200, 0);
        Bitmap shown = render(view);

        // Each tap adds exactly one colour. (150, 190) falls in the shade strip, and (12, 12) lies
        // 2 px inside the spectrum's 10 px edge.
        tap(view, 150, 190);
        tap(view, 100, 30);
        tap(view, 12, 12);
        assertEquals(Arrays.asList(shown.getPixel(150, 190), shown.getPixel(100, 30), shown.getPixel(12, 12)), colors);
    }

    /** The shade strip starts at black, red, white; its diagonal gradient runs over 10..190 x 160..200. */
    @Test
    public void colorTabShadeStripRunsFromBlackThroughTheColourToWhite() {
        ColorTabview2 view = new ColorTabview2(context);
        layout(view, 200, 0);
        Bitmap shown = render(view);
        // Near the strip's top-left corner the red channel is almost zero. In the middle the strip
        // shows the saturated red it starts with, and near the bottom-right it is almost white, so
        // green is high.
        assertTrue(Color.red(shown.getPixel(11, 161)) < 0x10);
        int middle = shown.getPixel(100, 180);
        assertTrue(Color.red(middle) > 0xF0 && Color.green(middle) < 0x10);
        assertTrue(Color.green(shown.getPixel(188, 196)) > 0xF0);
    }

    @Test
    public void sliderDragReportsStartScaleAndEnd() {
        // The slider is measured inside a real activity content view, 232 px wide with
        // wrap-content height; idling the main looper lets the layout pass run before any touch.
        Activity activity = Robolectric.setupActivity(Activity.class);
        NameArtPopUpSliderView slider = new NameArtPopUpSliderView(activity, (AttributeSet) null);
        activity.setContentView(slider, new ViewGroup.LayoutParams(232, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        final List<Object> events = new ArrayList<>();
        // Start and end are recorded as strings and scale values as floats, so one list checks
        // both the order and the values.
        slider.setOnPositionChangeListener(new OnTransformListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onScale(float value) {
                events.add(value);
            }

            @Override
            public void onEnd() {
                events.add("end");
            }
        });

        // The 32 px thumb's centre runs over 16..216, so x 116 is 50; x 230 is past the end.
        touch(slider, MotionEvent.ACTION_DOWN, 16, 24);
        touch(slider, MotionEvent.ACTION_MOVE, 116, 24);
        touch(slider, MotionEvent.ACTION_MOVE, 216, 24);
        touch(slider, MotionEvent.ACTION_MOVE, 230, 24);
        touch(slider, MotionEvent.ACTION_UP, 230, 24);
        // Trace: the press at x 16 gives start and then 0; x 116 gives (116 - 16) / 200 * 100 =
        // 50; x 216 gives 100; x 230 is clamped to 100; the release adds only end. The sublist
        // ignores anything reported after the sixth event.
        assertEquals(Arrays.asList("start", 0f, 50f, 100f, 100f, "end"), events.subList(0, 6));
    }

    @Test
    public void setThumbMovesTheThumbBeforeAndAfterLayout() {
        NameArtPopUpSliderView slider = new NameArtPopUpSliderView(context, (AttributeSet) null);
        // Set before the view has any size, so the value must be kept and applied at the first
        // layout.
        slider.setThumb(50);
        layout(slider, 232, 0);
        assertEquals(48, slider.getHeight());
        Bitmap half = render(slider);
        // A 48 px tall slider puts the thumb centre at y 24; at 50 it sits at x 16 + 200 * 0.5 =
        // 116.
        assertEquals(THUMB, half.getPixel(116, 24));
        assertTrue(half.getPixel(216, 24) != THUMB);

        // At 100 the thumb moves to x 216 and leaves x 116.
        slider.setThumb(100);
        Bitmap full = render(slider);
        assertEquals(THUMB, full.getPixel(216, 24));
        assertTrue(full.getPixel(116, 24) != THUMB);

        // A press then moves it, and a later layout leaves it there.
        slider.onTouch(slider, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 116, 24, 0));
        slider.requestLayout();
        layout(slider, 232, 0);
        assertEquals(THUMB, render(slider).getPixel(116, 24));
    }

    @Test
    public void selectColorViewDrawsItsColourTickAndIcons() {
        // The swatch colour comes from the selectColorValue attribute, given here as opaque green.
        AttributeSet green = Robolectric.buildAttributeSet().addAttribute(R.attr.selectColorValue, "#FF00FF00").build();
        NameArtDialogSelectColorView swatch = new NameArtDialogSelectColorView(context, green);
        Bitmap plain = render(swatch, 90, 90);
        assertEquals(Color.GREEN, plain.getPixel(45, 45));
        // A value of 0 is a fully transparent pixel, so the swatch leaves its corner unpainted.
        assertEquals(0, plain.getPixel(3, 3));
        swatch.setSelected(true);
        Bitmap ticked = render(swatch, 90, 90);
        // When selected, a white tick covers the centre while the green still shows at x 18.
        assertEquals(Color.WHITE, ticked.getPixel(45, 45));
        assertEquals(Color.GREEN, ticked.getPixel(18, 45));

        // With no attribute the swatch falls back to black.
        assertEquals(Color.BLACK, render(new NameArtDialogSelectColorView(context), 90, 90).getPixel(45, 45));
        // The colour values -1 and -2 draw icons instead of a plain swatch, each with one colour
        // at rest and another when focused.
        assertIcon(-1, 0xFF9E9E9E, 0xFFFF6F00);
        assertIcon(-2, 0xFF90CAF9, 0xFFD50000);
    }

    private void assertIcon(int color, int normal, int focused) {
        NameArtDialogSelectColorView icon = new NameArtDialogSelectColorView(context);
        icon.setColor(color);
        assertEquals(normal, render(icon, 90, 90).getPixel(45, 45));
        // Focus has to be allowed in touch mode, otherwise requestFocus fails and the focused
        // colour is never drawn.
        icon.setFocusableInTouchMode(true);
        assertTrue(icon.requestFocus());
        assertEquals(focused, render(icon, 90, 90).getPixel(45, 45));
    }

    /** Radius 5 + 25 * percent / 100 px around the centre; the blur ring lies blurRadius further out. */
    @Test
    public void brushSizePreviewDrawsTheSizeCircleAndTheBlurRing() {
        BrushSizePreview preview = new BrushSizePreview(context, null);
        preview.setPaintSizePercentage(100);
        Bitmap sized = render(preview, 100, 100);
        // At 100 percent the radius is 5 + 25 = 30, so the circle edge around the centre (50, 50)
        // lands at x 80, and x 57 inside it stays white.
        assertEquals(Color.BLACK, sized.getPixel(80, 50));
        assertEquals(Color.WHITE, sized.getPixel(57, 50));

        preview.setBlurRadius(8);
        Bitmap blurred = render(preview, 100, 100);
        // Once a blur radius of 8 is set, the size circle at x 80 is drawn light grey. The blur
        // ring sits at about radius 38, so x 87 is darker, with white on both sides at x 84 and x
        // 91.
        assertEquals(Color.LTGRAY, blurred.getPixel(80, 50));
        assertEquals(Color.WHITE, blurred.getPixel(84, 50));
        assertTrue(Color.red(blurred.getPixel(87, 50)) < 0xB0);
        assertEquals(Color.WHITE, blurred.getPixel(91, 50));
    }
}
