/*
 * Fills the public Pictures/StylishTextArt folder with two JPEG files, one PNG and a directory
 * named like a JPEG. It then checks that MyCollectionAdapter lists only the two JPEG files and
 * that each row's ArtPreviewImageView shows the matching picture. Previews load through AsyncTask,
 * so the test runs background work inline and drains the main looper before it reads pixels.
 */
package com.galnotor.stylishtext.name_art.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.galnotor.stylishtext.R;
import com.galnotor.stylishtext.name_art.views.ArtPreviewImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionAdapterTest {

    /**
     * Writes an 8x8 bitmap of one colour. Quality 100 keeps JPEG colour drift small enough for the
     * thresholds used below.
     */
    private static void save(File file, int color, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
    }

    @Test
    public void listsOnlyTheJpgFilesAndLoadsTheirPreviews() throws Exception {
        // Makes paused AsyncTasks run their background step at once on the calling thread instead
        // of on a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File art = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "StylishTextArt");
        // A directory whose name ends in .jpg; the expected count of 2 shows it is not listed.
        // mkdirs also creates StylishTextArt.
        assertTrue(new File(art, "folder.jpg").mkdirs());
        save(new File(art, "red.jpg"), Color.RED, Bitmap.CompressFormat.JPEG);
        save(new File(art, "blue.jpg"), Color.BLUE, Bitmap.CompressFormat.JPEG);
        // Excluded by its extension even though it is a valid image.
        save(new File(art, "green.png"), Color.GREEN, Bitmap.CompressFormat.PNG);

        Context context = RuntimeEnvironment.getApplication();
        // onImageSelected is given an empty body because no row is tapped in this test.
        MyCollectionAdapter adapter = new MyCollectionAdapter(context, R.layout.inflated_layout_for_my_collection, true) {
            @Override
            public void onImageSelected(Uri uri, Drawable drawable) {
            }
        };
        assertEquals(2, adapter.getCount());

        HashSet<String> previews = new HashSet<>();
        // Row order is not fixed, so the previews are gathered into a set instead of being matched
        // by position.
        for (int i = 0; i < 2; i++) {
            ArtPreviewImageView image = adapter.getView(i, null, null).findViewById(R.id.inflatedLayoutForMyCollectionImageView1);
            // Delivers the posted main-thread results, so the preview bitmap is set before it is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            int pixel = image.getBitmap().getPixel(4, 4);
            // JPEG can shift colours slightly, so red means red above 200 with blue under 50, and
            // blue is the reverse. Anything else counts as other and breaks the set match.
            previews.add(Color.red(pixel) > 200 && Color.blue(pixel) < 50 ? "red" : Color.blue(pixel) > 200 && Color.red(pixel) < 50 ? "blue" : "other");
        }
        assertEquals(new HashSet<>(Arrays.asList("red", "blue")), previews);
    }
}
