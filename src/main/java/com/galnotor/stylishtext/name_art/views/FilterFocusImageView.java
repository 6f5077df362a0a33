/*
 * Image view that can draw a focus-highlight bitmap stretched over its normal image.
 * setFilterFocus sets a flag and schedules a redraw. onDraw loads the highlight drawable the first
 * time it is needed and keeps it for later draws.
 */
package com.galnotor.stylishtext.name_art.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;

import com.galnotor.stylishtext.R;
import com.galnotor.stylishtext.name_art.sticker.BitmapLoader;

public class FilterFocusImageView extends AppCompatImageView {
    private Bitmap focusBitmap;
    private boolean focused;

    public FilterFocusImageView(Context context) {
        super(context);
    }

    public void setFilterFocus(boolean focused) {
        this.focused = focused;
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focused) {
            if (focusBitmap == null)
                focusBitmap = BitmapLoader.loadBitmap(getContext(), R.drawable.na_filter_image_focus);
            // A null source rect takes the whole bitmap, and the destination is the full view
            // bounds, so the highlight is stretched without keeping its aspect ratio.
            canvas.drawBitmap(focusBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
