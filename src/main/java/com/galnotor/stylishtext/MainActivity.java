package com.galnotor.stylishtext;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.galnotor.stylishtext.name_art.listener.OnColorChangeListener;
import com.galnotor.stylishtext.name_art.listener.OnTransformListener;
import com.galnotor.stylishtext.name_art.sticker.MyCollectionAdapter;
import com.galnotor.stylishtext.name_art.views.CollageView;
import com.galnotor.stylishtext.name_art.views.ColorTabview2;
import com.galnotor.stylishtext.name_art.views.NameArtFrameView;
import com.galnotor.stylishtext.name_art.views.NameArtPopUpSliderView;
import com.galnotor.stylishtext.name_art.views.NameArtView;
import com.galnotor.stylishtext.name_art.views.ShapeFrameView;
import com.galnotor.stylishtext.name_art.views.ShapeImageView;
import com.galnotor.stylishtext.preview.FontPreviewAdapter;

/**
 * The start: one column with the text previews, the five frame views, their colour and zoom
 * controls and the grid of saved art.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final FontPreviewAdapter previewAdapter = new FontPreviewAdapter(this, R.layout.preview_text_view_list_item);
        ((ListView) findViewById(R.id.preview_list)).setAdapter(previewAdapter);
        final NameArtView nameArtView = findViewById(R.id.name_art_view);
        final NameArtFrameView nameArtFrameView = findViewById(R.id.name_art_frame_view);
        final CollageView collageView = findViewById(R.id.collage_view);
        final ShapeImageView shapeImageView = findViewById(R.id.shape_image_view);
        // ShapeFrameView has only a Context constructor, so it goes into its square in code.
        final ShapeFrameView shapeFrameView = new ShapeFrameView(this);
        ((ViewGroup) findViewById(R.id.shape_frame_container)).addView(shapeFrameView);

        final EditText inputText = findViewById(R.id.input_text);
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                previewAdapter.setPreviewText(text);
                nameArtView.setText(text, false);
                nameArtFrameView.setText(text, false);
            }
        });

        ((Spinner) findViewById(R.id.preview_mode)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                previewAdapter.setMode(position + 1);
                String typed = inputText.getText().toString();
                if (!typed.isEmpty()) {
                    previewAdapter.setPreviewText(typed);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ((ColorTabview2) findViewById(R.id.color_tab)).setOnColorChangeListener(new OnColorChangeListener() {
            @Override
            public void onValueChanged(int color) {
                nameArtView.setBoundaryColor(color);
                nameArtFrameView.setBoundaryColor(color);
                collageView.setBoundaryColor(color);
                shapeImageView.setBoundaryColor(color);
                shapeFrameView.setBoundaryColor(color);
            }
        });

        ((NameArtPopUpSliderView) findViewById(R.id.zoom_slider)).setOnPositionChangeListener(new OnTransformListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onScale(float value) {
                nameArtView.setZoom(value);
                nameArtFrameView.setZoom(value);
                collageView.setZoom(value);
                shapeImageView.setZoom(value);
                shapeFrameView.setZoom(value);
            }

            @Override
            public void onEnd() {
            }
        });

        ((GridView) findViewById(R.id.collection_grid)).setAdapter(new MyCollectionAdapter(this, R.layout.inflated_layout_for_my_collection, true) {
            @Override
            public void onImageSelected(Uri uri, Drawable drawable) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, getString(R.string.share_art)));
            }
        });
    }
}
