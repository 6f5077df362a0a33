package com.galnotor.stylishtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galnotor.stylishtext.styles.FontMaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String firstRow(MainActivity activity) {
        ListView list = activity.findViewById(R.id.preview_list);
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(R.id.text_view_for_preview)).getText().toString();
    }

    @Test
    public void typingMapsTheTextAndTheSpinnerSwitchesMode() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.input_text)).setText("ab");
        StringBuilder expected = new StringBuilder(FontMaps.letterMaps[0][0]).append(FontMaps.letterMaps[0][1]);
        assertEquals(expected.toString(), firstRow(activity));

        ((Spinner) activity.findViewById(R.id.preview_mode)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.preview_list);
        assertEquals(30, list.getAdapter().getCount());
    }

    @Test
    public void switchingBackToLetterStylesKeepsTheTypedText() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.input_text)).setText("ab");
        Spinner mode = activity.findViewById(R.id.preview_mode);
        mode.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        mode.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FontMaps.letterMaps[0][0] + FontMaps.letterMaps[0][1], firstRow(activity));
    }

    @Test
    public void clickInTheCollectionSharesAContentUri() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        File art = new File(pictures, "StylishTextArt");
        assertTrue(art.mkdirs() || art.isDirectory());
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(new File(art, "one.jpg")));

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        GridView grid = activity.findViewById(R.id.collection_grid);
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).findViewById(R.id.inflatedLayoutForMyCollectionImageView1).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("/one.jpg"));
    }

    /**
     * The start in the host: launches the app, types a text and writes target/screenshot.png.
     */
    @Test
    public void writesScreenshot() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.input_text)).setText("Stylish");
        shadowOf(Looper.getMainLooper()).idle();
        View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View column = ((android.view.ViewGroup) content).getChildAt(0);
        Bitmap shot = Bitmap.createBitmap(column.getWidth(), column.getHeight(), Bitmap.Config.ARGB_8888);
        column.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
