/*
 * Writes saved-art JSON into the public Documents/NameArt folder of the Robolectric file system
 * and reads it back through NameArtLoader.loadNameArt. It checks how each entry becomes a field of
 * ArtData. In the art fixture, stickers and touch points are arrays of JSON strings, and
 * background and filter are single JSON strings. Each of these entries is itself a JSON document
 * held inside a string.
 */
package com.galnotor.stylishtext.name_art.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class NameArtLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Creates the folder on first use. mkdirs returns false when the folder already exists, which
     * is why the isDirectory check follows it.
     */
    private static void save(String name, JSONObject json) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "NameArt");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        try (FileWriter out = new FileWriter(new File(dir, name))) {
            // toString(2) pretty-prints with two-space indentation, so the loader is given
            // multi-line text.
            out.write(json.toString(2));
        }
    }

    private static JSONObject art() throws Exception {
        // Each value is a JSON string and not a nested object; the keys are spelt exactly as the
        // loader reads them.
        return new JSONObject()
                .put("stickers_array", new JSONArray().put("{\"text\":\"Hi\",\"posX\":12.5,\"bold\":true}"))
                .put("touch_points_array", new JSONArray().put("{\"coordinates\":[1,2],\"pointerId\":3}").put("{\"kind\":1}"))
                .put("bg_json", "{\"style\":2,\"imageName\":\"bg1\"}")
                .put("filte_json", "{\"filterType\":4,\"brightness\":0.5}");
    }

    @Test
    public void loadsEveryPartOfASavedArtWithOrWithoutTheExtension() throws Exception {
        save("logo.txt", art());
        // The bare name and the name with .txt must both resolve to the same logo.txt.
        for (String name : new String[]{"logo", "logo.txt"}) {
            ArtData data = NameArtLoader.loadNameArt(context, name);
            assertEquals("Hi", data.stickers[0].text);
            // A zero delta works because 12.5, 2 and 0.5 are exact in binary floating point.
            assertEquals(12.5f, data.stickers[0].posX, 0f);
            assertTrue(data.stickers[0].bold);
            assertEquals(2, data.touchPoints.length);
            assertEquals(2f, data.touchPoints[0].coordinates[1], 0f);
            assertEquals(3, data.touchPoints[0].pointerId);
            // The second touch point sets only kind; its other fields keep their defaults.
            assertEquals(1, data.touchPoints[1].kind);
            assertEquals(2, data.background.style);
            assertEquals("bg1", data.background.imageName);
            assertEquals(4, data.filter.filterType);
            assertEquals(0.5f, data.filter.brightness, 0f);
            // contrast is not in filte_json, so the value 1 comes from a default and not from the
            // file.
            assertEquals(1f, data.filter.contrast, 0f);
        }
    }

    @Test
    public void missingFileGivesNullAndAToastAndMalformedJsonLeavesTheRestNull() throws Exception {
        // With no such file the loader returns null and posts a toast, which ShadowToast reads
        // back.
        assertNull(NameArtLoader.loadNameArt(context, "none"));
        assertEquals("File Does not Exist", ShadowToast.getTextOfLatestToast());

        JSONObject noFilter = art();
        // The assertions below fix an order: background is filled before the filter, and stickers
        // and touch points after it. A missing filter entry therefore leaves all three of them
        // null.
        noFilter.remove("filte_json");
        save("broken.txt", noFilter);
        ArtData data = NameArtLoader.loadNameArt(context, "broken");
        assertEquals(2, data.background.style);
        assertNull(data.filter);
        assertNull(data.stickers);
        assertNull(data.touchPoints);

        // An entry that is JSON but not a config object stops filling the same way.
        save("array.txt", art().put("filte_json", "[1]"));
        // The background filled before the failing entry still comes through with style 2.
        data = NameArtLoader.loadNameArt(context, "array");
        assertEquals(2, data.background.style);
        assertNull(data.filter);
    }
}
