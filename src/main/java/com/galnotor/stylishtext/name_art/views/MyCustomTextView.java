/*
 * A TextView that can load its typeface from an asset font, set either by a layout attribute or at
 * runtime. It keeps its own selected flag in place of the View state.
 */
package com.galnotor.stylishtext.name_art.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.galnotor.stylishtext.R;

public class MyCustomTextView extends AppCompatTextView {


    private BitmapDrawable backgroundDrawable;
    private boolean selected;

    public MyCustomTextView(Context context) {
        super(context);
    }

    public MyCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public MyCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // Only attributes actually set in the layout are visited, so the typeface is replaced only
        // when the font path attribute is present.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs , R.styleable.MyCustomTextView);
        final int N = typedArray.getIndexCount();
        for(int i=0;i<N;i++)
        {
            int attr = typedArray.getIndex(i);
            // index 0 holds the font asset path
            if (attr == R.styleable.MyCustomTextView_customFontAssetPath) {
                String font = typedArray.getString(R.styleable.MyCustomTextView_customFontAssetPath);
                if (font != null) {
                    setTypeface(Typeface.createFromAsset(getContext().getAssets(), font));
                }
            }
        }
        // The TypedArray is returned to the framework here and must not be read afterwards.
        typedArray.recycle();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(backgroundDrawable == null) {
        }
        if(selected) {
        }
        super.onDraw(canvas);
    }

    public void setFontType(String fontType) {

        // A null or empty path sets a null typeface, which TextView treats as its default
        // typeface.
        if (!TextUtils.isEmpty(fontType)) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontType));
        } else {
            setTypeface(null);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }
}
