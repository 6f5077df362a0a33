/*
 * Draws one square swatch for a colour choice. Normally it is a filled circle in the chosen
 * colour, with a check drawable over it while selected. For the values -1 and -2 it draws one of
 * two icon bitmaps instead, switching to a focus version while the view has focus. The colour
 * comes from the selectColorValue XML attribute or from setColor, and both setColor and
 * setSelected trigger a redraw. onMeasure makes the height equal to the width, and the drawing
 * relies on that.
 */
package com.galnotor.stylishtext.name_art.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.galnotor.stylishtext.R;

public class NameArtDialogSelectColorView extends View {

    /**
     * Swatch colour; the values -1 and -2 select an icon instead of a circle.
     */
    private int color;
    private float squareSize;
    private float measuredHeight;
    private boolean selected;
    private Paint paint = new Paint();
    private Bitmap colorBitmap, colorBitmapFocus;
    private BitmapDrawable selectedDrawable;

    public NameArtDialogSelectColorView(Context context) {
        super(context);
        initAttributes(null);
    }

    public NameArtDialogSelectColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public NameArtDialogSelectColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Reads the colour attribute when the view is inflated from XML. A missing attribute, or a
     * colour of 0, falls back to black, so color is never 0 after construction.
     */
    private void initAttributes(AttributeSet attrs) {
        paint.setAntiAlias(true);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DialogSelectColorView);
            int N = typedArray.getIndexCount();
            for (int i = 0; i < N; ++i) {
                int attr = typedArray.getIndex(i);
                // index 1 holds the color attribute
                if (attr == R.styleable.DialogSelectColorView_selectColorValue) {
                    color = typedArray.getColor(attr, Color.BLACK);
                }
                Log.d("DEBUG", "init " + attr);
            }
            // The TypedArray is released for reuse here and must not be read after this call.
            typedArray.recycle();
        }
        if (color == 0) {
            color = Color.BLACK;
        }
    }

    public int getColor() {
        return color;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Icons are decoded on the first draw and kept until setColor changes the value. They fill
        // the middle two thirds of each side: for a 100x100 view the rect runs from 17,17 to
        // 83,83.
        if (color == -1) {
            if (colorBitmap == null) {
                colorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_random_color);
                colorBitmapFocus = BitmapFactory.decodeResource(getResources(), R.drawable.text_random_color_focus);
            }
            Bitmap b = isFocused() ? colorBitmapFocus : colorBitmap;
            canvas.drawBitmap(b, null, new Rect((int) (getWidth() * 0.17f), (int) (getHeight() * 0.17f), (int) (getWidth() * 0.83f), (int) (getHeight() * 0.83f)), null);
        } else if (color == -2) {
            if (colorBitmap == null) {
                colorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_color_picker);
                colorBitmapFocus = BitmapFactory.decodeResource(getResources(), R.drawable.text_color_picker_focus);
            }
            Bitmap b = isFocused() ? colorBitmapFocus : colorBitmap;
            canvas.drawBitmap(b, null, new Rect((int) (getWidth() * 0.17f), (int) (getHeight() * 0.17f), (int) (getWidth() * 0.83f), (int) (getHeight() * 0.83f)), null);
        } else {
            // Ordinary colours draw a circle centred in the view whose radius is a third of the
            // width, which is 33 px for a 100 px view after integer division.
            paint.setColor(color);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 3, paint);
            if (selected) {
                // The check drawable is loaded once. Its bounds use the width for both axes, which
                // matches the height only because onMeasure keeps the view square; for width 100
                // it spans 25 to 75.
                if (selectedDrawable == null) selectedDrawable = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.na_color_select);
                selectedDrawable.setBounds((int) (getWidth() * .25f), (int) (getWidth() * .25f), (int) (getWidth() * .75f), (int) (getWidth() * .75f));
                selectedDrawable.draw(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions come from the width spec, so the view is always square and the height
        // spec is ignored.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec));
        measuredHeight = getMeasuredHeight();
        squareSize = measuredHeight;
    }

    public void setColor(int color) {
        // -1 and -2 share the cached icon bitmaps, so another colour decodes its own.
        if (color != this.color) colorBitmap = null;
        this.color = color;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }
}
