/*
 * Feeds list rows that show the preview text, or fixed art, in one of four styles picked by mode:
 * letter tables from FontMaps, decoration templates wrapped around the text, ascii art pieces from
 * the ascii.txt asset, or the text in a font loaded from assets. setMode stores the mode, loads
 * any data into items and notifies the list; getCount and getView then branch on that same mode,
 * so modes 2 and 3 rely on items from a setMode call.
 */
package com.galnotor.stylishtext.preview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotor.stylishtext.R;
import com.galnotor.stylishtext.styles.FontMaps;
import com.galnotor.stylishtext.styles.TemplateSplitter;
import com.galnotor.stylishtext.styles.TemplateStrings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FontPreviewAdapter extends ArrayAdapter {

    private Context context;
    private String previewText = "sample text";
    /**
     * fontFiles are asset paths for mode 4, one row per entry; parts holds the latest split
     * decoration from getView.
     */
    private String[] items, parts, fontFiles = {"font1.ttf","font2.ttf","font3.ttf","font4.ttf","font5.ttf","font6.ttf","font7.ttf","font8.ttf","font9.ttf","font10.ttf","font11.ttf","font12.ttf","font13.ttf","font14.ttf","font15.ttf","font16.ttf","font17.ttf","font18.ttf","font19.ttf","font20.ttf","font21.ttf","font22.ttf","font23.otf","font24.ttf","font25.ttf","font26.ttf","font27.ttf","font28.ttf","font29.ttf","font30.ttf"};
    // 1: letter maps, 2: decorations, 3: ascii art, 4: font files
    private int mode = 1;

    /**
     * The resource goes to ArrayAdapter, but getView is overridden and always inflates
     * preview_text_view_list_item.
     */
    public FontPreviewAdapter(Context context, int resource) {

        super(context, resource);
        this.context = context;
        setMode(1);


    }

    // convert asset file to string
    private String readAsset(Resources res, String name) {
        // Returns null, after logging, when the asset can't be opened or read; otherwise lines are
        // rejoined with '\n', so "a\nb\n" comes back as "a\nb" without a trailing newline.
        String results = null;
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream is = res.getAssets().open(name);
            in = new BufferedReader(new InputStreamReader(is));

            String str;
            boolean isFirst = true;
            while ((str = in.readLine()) != null) {
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(str);
            }
            results = buf.toString();
        } catch (IOException e) {
            Log.e("Debug", "Error opening asset " + name);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("Debug", "Error closing asset " + name);
                }
            }
        }

        return results;
    }


    // replace letters in a string
    private String mapLetters(char[] sampleChars, String[] letterMap) {
        StringBuffer mapped = new StringBuffer();
        for (int i = 0; i < sampleChars.length; i++) {
            // Only lowercase a to z are replaced, at index c - 'a', so 'c' picks letterMap[2];
            // letterMap needs 26 entries.
            if (sampleChars[i] - 'a' >= 0 && sampleChars[i] - 'a' <= 25)
                mapped.append(letterMap[sampleChars[i] - 'a']);
            else
                mapped.append(sampleChars[i]);
        }
        return mapped.toString();
    }

    // set mode
    public void setMode(int mode) {
        // Mode 4 and unknown values only store the mode; mode 1 resets the text to "sample text",
        // dropping any text set earlier, and mode 3 reads and splits the asset again on each call.
        this.mode = mode;
        switch (mode) {
            case 1:
                    previewText = "sample text";
                break;
            case 2:
                    items = TemplateStrings.getDecorations(context);
                break;
            case 3:
                items = TemplateSplitter.split(
                        readAsset(context.getResources(), "ascii.txt"));
                break;
            default:
                break;
        }
        notifyDataSetChanged();

    }

    public void setPreviewText(String str) {
        // mapLetters only replaces a to z, so lowercasing lets every letter map; the lowered text
        // also shows in modes 2 and 4.
        previewText = str.toLowerCase();
        notifyDataSetChanged();
    }

    // get number of views
    @Override
    public int getCount() {
        // Unknown modes report the letter-map count, though getView sets no text for them.
        int count = FontMaps.letterMaps.length; // default
        switch (mode) {
            case 1:
                count = FontMaps.letterMaps.length;
                break;
            case 3:
            case 2:
                count = items.length;
                break;
            case 4:
                count = fontFiles.length;
                break;
            default:
                break;
        }
        return count;
    }

    // load new view
    @Override
    public View getView(int position, View convertedView, ViewGroup parent) {
        LinearLayout view;
        // With no row to reuse, a new one is inflated; otherwise the recycled row is refilled
        // below.
        if (convertedView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            view = (LinearLayout) mInflater.inflate(
                    R.layout.preview_text_view_list_item, parent, false);
        } else {
            view = (LinearLayout) convertedView;
        }

        TextView textViewForPreview = view.findViewById(R.id.text_view_for_preview);
        // A row recycled from mode 4 would otherwise keep its font.
        textViewForPreview.setTypeface(Typeface.DEFAULT);

        switch (mode) {
            case 1:
                textViewForPreview
                        .setText(mapLetters(previewText.toCharArray(), FontMaps.letterMaps[position]));
                break;
            case 3:
                textViewForPreview.setText(items[position]);
                break;
            case 4:
                textViewForPreview
                        .setText(previewText);
                textViewForPreview.setTypeface(Typeface.createFromAsset(context.getAssets(),fontFiles[position]));
                break;
            case 2:
                // The "abc" marks where the text goes: "(-_-) abc (-_-)" splits into "(-_-) " and
                // " (-_-)", so "hi" shows as "(-_-) hi (-_-)". A template with nothing after "abc"
                // yields one part and parts[1] throws.
                parts = items[position].split("abc");
                textViewForPreview.setText(parts[0] + previewText + parts[1]);
                break;
            default:
                break;
        }

        return view;
    }
}
