/*
 * Shows saved .jpg images from the public Pictures/StylishTextArt folder as tappable previews and
 * passes the tapped one to a subclass. The constructor scans the folder once into imagePaths and
 * records the screen size. getCount and getView read only that list, so images saved afterwards
 * appear only in a new adapter. A tap turns the file into a content URI through the app's
 * FileProvider authority and calls onImageSelected with that URI and the preview's drawable.
 */
package com.galnotor.stylishtext.name_art.sticker;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.galnotor.stylishtext.R;
import com.galnotor.stylishtext.name_art.views.ArtPreviewImageView;

import java.io.File;
import java.util.Vector;

public abstract class MyCollectionAdapter extends ArrayAdapter {

    private Context context;
    private final float previewScale = 0.3f;

    private float padding = .15f;

    private float margin = .1f;
    /**
     * Absolute paths, filled once by loadImagePaths in the reverse of the listFiles order.
     */
    private Vector<String> imagePaths = new Vector<String>();
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private boolean inCollection;
    /**
     * Set in the constructor; getView sizes each preview from its x value.
     */
    Point screenSize = new Point();


    public MyCollectionAdapter(Context context, int textViewResourceId, boolean inCollection) {
        super(context, textViewResourceId);
        this.context = context;
        this.inCollection = inCollection;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        loadImagePaths();

        windowManager.getDefaultDisplay().getSize(screenSize);
    }

    /**
     * Collects the paths of the saved .jpg images in the StylishTextArt pictures folder,
     * walking the file list from its end.
     */
    private void loadImagePaths() {
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + File.separator + "StylishTextArt");
        if (pictureFileDir.isDirectory()) {
            File[] images = pictureFileDir.listFiles();
            // listFiles returns null on an I/O error, which leaves the list empty.
            if (images != null) {
                for (int i = images.length - 1; i >= 0; i--) {
                    // The suffix test is case-sensitive, so files ending in .JPG are skipped.
                    if (!images[i].isDirectory() && images[i].getName().endsWith(".jpg")) {
                        imagePaths.add(images[i].getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * Receives the tapped image as a content URI, plus the drawable currently shown in its
     * preview.
     */
    public abstract void onImageSelected(Uri uri, Drawable drawable);

    @Override
    public int getCount() {
        // Counts the scanned paths, not the ArrayAdapter's own item list.
        return imagePaths.size();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused as they are; only new rows are inflated, without a parent.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.inflated_layout_for_my_collection, null);
        }

        final ArtPreviewImageView imageView = convertView.findViewById(R.id.inflatedLayoutForMyCollectionImageView1);
        LinearLayout linearLayout = convertView.findViewById(R.id.uperLayoutOne);
        LinearLayout linearLayout2 = convertView.findViewById(R.id.mainUperLayout);

        if (imagePaths.size() > position) {
            // Uses half the screen width for both sides, e.g. 540 by 540 on a 1080-pixel-wide
            // screen.
            imageView.loadArt(imagePaths.get(position), screenSize.x / 2, screenSize.x / 2);
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        // Set on every bind so the listener captures this call's position and replaces the one
        // left from the row's earlier use.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imagePaths.size() > position) {
                    File file = new File(imagePaths.get(position));
                    // The authority must match a FileProvider declared by the app, and the file
                    // must lie in its configured paths, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri contentUri = FileProvider.getUriForFile(context, "com.galnotor.stylishtext.fileprovider", file);
                    onImageSelected(contentUri, imageView.getDrawable());
                }
            }
        });
        return convertView;
    }
}
