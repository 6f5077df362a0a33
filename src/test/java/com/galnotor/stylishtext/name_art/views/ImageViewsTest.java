/*
 * Checks image views that load a drawable or a file in the background, and views that clip or
 * frame a bitmap, by rendering them and sampling pixels. For the loading views a placeholder
 * colour must show first and the image only after finishLoads idles the main looper. The @Before
 * hook makes AsyncTask work run inline, so idling the looper is the only step needed to deliver
 * each result. The clip and focus tests set a solid bitmap directly and probe pixels just inside
 * and just outside the drawn area.
 */
package com.galnotor.stylishtext.name_art.views;

import static com.galnotor.stylishtext.name_art.views.ViewTesting.png;
import static com.galnotor.stylishtext.name_art.views.ViewTesting.render;
import static com.galnotor.stylishtext.name_art.views.ViewTesting.solid;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.galnotor.stylishtext.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageViewsTest {
    /**
     * Expected colours at the sampled points, compared exactly against rendered pixels.
     */
    private static final int SHAPE9 = 0xFFBDBDBD, BG1 = 0xFF1E88E5, LOCKED = 0xFF546E7A, FOCUS = 0xFFFFC107;
    private final Context context = RuntimeEnvironment.getApplication();

    /** Background work runs inside execute(); the result still waits for the main looper. */
    @Before
    public void runTasksInPlace() {
        // With the executor running work inside execute(), only the result delivery is posted to
        // the paused main looper. That is why the placeholder is still visible until finishLoads
        // runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void finishLoads() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lockedImageViewShowsThePlaceholderThenTheResourceAndTheLock() {
        LockedImageView view = new LockedImageView(context);
        view.loadImage(R.drawable.bg1, 128, 128);
        // Before the looper runs, only the placeholder colour is drawn.
        assertEquals(SHAPE9, render(view, 128, 128).getPixel(64, 64));
        finishLoads();
        assertEquals(BG1, render(view, 128, 128).getPixel(64, 64));

        view.setLocked(true);
        Bitmap locked = render(view, 128, 128);
        assertEquals(LOCKED, locked.getPixel(64, 64));
        // The lock overlay covers the centre but leaves the image showing at x 10.
        assertEquals(BG1, locked.getPixel(10, 64));
    }

    @Test
    public void shapeImageView2ShowsTheOverlayThenTheResourceInsideTheClip() {
        ShapeImageView2 view = new ShapeImageView2(context);
        view.loadImage(R.drawable.bg1, 100, 100);
        Bitmap loading = render(view, 100, 100);
        assertEquals(SHAPE9, loading.getPixel(50, 50));
        // The black edge at x 2 is already there while loading, so the clip does not depend on the
        // image.
        assertEquals(Color.BLACK, loading.getPixel(2, 50));
        finishLoads();
        Bitmap shown = render(view, 100, 100);
        assertEquals(BG1, shown.getPixel(50, 50));
        assertEquals(BG1, shown.getPixel(6, 50));
        assertEquals(Color.BLACK, shown.getPixel(2, 50));
        // The corner at (5, 5) is black while x 6 on the edge row is image, so the clip cuts the
        // corners further in than the straight edges.
        assertEquals(Color.BLACK, shown.getPixel(5, 5));
    }

    @Test
    public void artPreviewImageViewShowsTheSavedFile() throws Exception {
        String file = png(new File(context.getCacheDir(), "art.png"), Color.GREEN, 64);
        ArtPreviewImageView view = new ArtPreviewImageView(context);
        // The file is a 64 px green PNG written by the png helper; its path is passed as a string.
        view.loadArt(file, 100, 100);
        assertEquals(SHAPE9, render(view, 100, 100).getPixel(50, 50));
        finishLoads();
        assertEquals(Color.GREEN, render(view, 100, 100).getPixel(50, 50));
    }

    @Test
    public void ccwClipImageViewClipsToTheInsetRoundedRectangle() {
        CcwClipImageView view = new CcwClipImageView(context);
        view.setImageBitmap(solid(Color.BLUE, 100));
        Bitmap b = render(view, 100, 100);
        assertEquals(Color.BLUE, b.getPixel(50, 50));
        assertEquals(Color.BLUE, b.getPixel(11, 50));
        // x 11 is inside the inset clip and x 7 outside it. (10, 10) is outside as well because
        // the corner is rounded.
        assertEquals(Color.BLACK, b.getPixel(7, 50));
        assertEquals(Color.BLACK, b.getPixel(10, 10));
    }

    @Test
    public void filterFocusImageViewFramesTheImageWhenFocused() {
        FilterFocusImageView view = new FilterFocusImageView(context);
        view.setImageBitmap(solid(Color.BLUE, 64));
        assertEquals(Color.BLUE, render(view, 64, 64).getPixel(1, 32));
        view.setFilterFocus(true);
        Bitmap b = render(view, 64, 64);
        // When focused, a frame is drawn over the outer pixel column while the centre still shows
        // the image.
        assertEquals(FOCUS, b.getPixel(1, 32));
        assertEquals(Color.BLUE, b.getPixel(32, 32));
    }
}
