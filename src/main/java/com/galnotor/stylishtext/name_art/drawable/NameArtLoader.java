/*
 * Reads a saved design from a .txt file in the public Documents/NameArt folder and turns its JSON
 * into an ArtData. The file is joined into one string; org.json pulls out two arrays and two
 * embedded JSON strings, and Gson maps each string onto its config class. Errors are printed, not
 * thrown: a missing file returns null, while a read or parse failure returns an ArtData whose
 * later fields stay null.
 */
package com.galnotor.stylishtext.name_art.drawable;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NameArtLoader {

    public static ArtData loadNameArt(Context context, String name) {

        // Adds the extension only when it is absent, so "logo" and "logo.txt" open the same file.
        if (!name.endsWith(".txt"))
            name = name + ".txt";

        Log.d("JSON_DATA", "getNameArt : Opening File : " + name);

        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/NameArt/" + name;

        File file = new File(filePath);

        ArtData artData = null;

        // A missing file leaves artData null and only shows a short toast.
        if (file.exists()) {

            artData = new ArtData();

            StringBuilder builder = new StringBuilder();

            BufferedReader bufferedReader = null;

            try {
                bufferedReader = new BufferedReader(new FileReader(file.getAbsolutePath()));

                String line;

                while ((line = bufferedReader.readLine()) != null) {

                    // readLine drops line breaks, which between JSON tokens are only whitespace.
                    builder.append(line);
                }

                bufferedReader.close();

            } catch (Exception ex) {

                // Parsing still runs on whatever was read; an empty string then fails below as a
                // JSONException.
                ex.printStackTrace();

            } finally {

                try {
                    if (bufferedReader != null)
                        bufferedReader.close();
                } catch (IOException e) {


                }
            }

            Gson gsonObject = new Gson();

            try {
                // getJSONArray and getString throw JSONException when a key is missing, which
                // stops the rest of the fill.
                JSONObject object = new JSONObject(builder.toString());

                JSONArray stickersArray = object.getJSONArray("stickers_array");

                JSONArray pointsArray = object.getJSONArray("touch_points_array");

                // The background and filter values are JSON text stored as strings, so each needs
                // a second parse by Gson.
                artData.background = gsonObject.fromJson(object.getString("bg_json"), BackgroundConfig.class);

                artData.filter = gsonObject.fromJson(object.getString("filte_json"), FilterConfig.class);

                artData.stickers = new StickerConfig[stickersArray.length()];

                // Array elements are JSON strings too; the array is sized first, so a failure
                // partway leaves the later slots null.
                for (int x = 0; x < artData.stickers.length; x++)
                    artData.stickers[x] = gsonObject.fromJson(stickersArray.getString(x), StickerConfig.class);

                artData.touchPoints = new TouchPointConfig[pointsArray.length()];

                for (int x = 0; x < artData.touchPoints.length; x++)
                    artData.touchPoints[x] = gsonObject.fromJson(pointsArray.getString(x), TouchPointConfig.class);

            } catch (JSONException | JsonParseException e) {
                e.printStackTrace();
            }

        } else
            Toast.makeText(context, "File Does not Exist", Toast.LENGTH_SHORT).show();

        return artData;
    }
}
