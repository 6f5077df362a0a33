/*
 * Robolectric tests for FontPreviewAdapter built with the app's preview row layout. row() builds a
 * fresh row, with no recycled view, and reads its preview TextView. The tests cover letter mapping
 * in the default mode, decoration templates in mode 2, the asset-driven ASCII-art list in mode 3,
 * the fonts list in mode 4, and a row recycled from fonts back to mode 1.
 */
package com.galnotor.stylishtext.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnotor.stylishtext.R;
import com.galnotor.stylishtext.styles.FontMaps;
import com.galnotor.stylishtext.styles.TemplateStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Scanner;

/**
 * The preview list's rows in each of its four modes.
 */
@RunWith(RobolectricTestRunner.class)
public class FontPreviewAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FontPreviewAdapter adapter = new FontPreviewAdapter(context, R.layout.preview_text_view_list_item);

    private TextView row(int position) {
        // A null convertView makes each call build a new row, so no state carries over between
        // calls.
        return adapter.getView(position, null, new FrameLayout(context)).findViewById(R.id.text_view_for_preview);
    }

    @Test
    public void lettersAndDecorationsFrameTheText() {
        adapter.setPreviewText("aBc 1!");
        String[] bold = FontMaps.letterMaps[0];
        // 'a', 'B' and 'c' map to entries 0, 1 and 2 of the first letter map, so the upper-case B
        // uses the same index as b. The digit, the space and '!' pass through unchanged.
        assertEquals(bold[0] + bold[1] + bold[2] + " 1!", row(0).getText().toString());

        adapter.setMode(2);
        adapter.setPreviewText("hi");
        // Locates the template row by its text, so the test does not depend on where it sits in
        // the list. The "abc" in it stands in for the preview text.
        int face = Arrays.asList(TemplateStrings.decorations).indexOf("(-_-) abc (-_-)");
        assertEquals("(-_-) hi (-_-)", row(face).getText().toString());
    }

    @Test
    public void asciiArtHasARowPerEntryAndFontsOneEach() throws Exception {
        String ascii;
        try (InputStream in = context.getAssets().open("ascii.txt")) {
            // The \A delimiter makes the scanner return the whole asset as one token.
            ascii = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // A limit of −1 keeps trailing empty pieces, so the count is always separators + 1,
        // matching the adapter's row count.
        int entries = ascii.split("----abcdef-----", -1).length;
        adapter.setMode(3);
        assertEquals(entries, adapter.getCount());
        assertTrue(row(entries - 1).getText().length() > 0);

        adapter.setMode(4);
        assertEquals(30, adapter.getCount());
        for (int i = 0; i < 30; i++) {
            Typeface font = row(i).getTypeface();
            assertNotNull(font);
            assertNotSame(Typeface.DEFAULT, font);
        }

        // A row recycled from the fonts back into letter styles drops the font.
        FrameLayout list = new FrameLayout(context);
        // Built in mode 4, so it carries a font. Reused in mode 1, it must end with the same
        // typeface as a fresh mode-1 row.
        View recycled = adapter.getView(0, null, list);
        adapter.setMode(1);
        TextView letters = adapter.getView(0, recycled, list).findViewById(R.id.text_view_for_preview);
        assertEquals(row(0).getTypeface(), letters.getTypeface());
    }
}
