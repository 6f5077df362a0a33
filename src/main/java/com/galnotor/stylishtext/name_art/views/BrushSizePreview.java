/*
 * Draws a circle whose radius previews the current brush size, with an optional outer ring that
 * shows the blur. The radius is recomputed whenever the size percentage changes, and both setters
 * trigger a redraw.
 */
package com.galnotor.stylishtext.name_art.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galnotor.stylishtext.name_art.sticker.ImageUtils;

public class BrushSizePreview extends View {
    private int paintSizePercent = 10;
    private int radius;
    private Paint paint;
    private float blurRadius = 0;

    public BrushSizePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 5 dp plus the given percent of 25 dp, using integer pixel division. At the
        // default 10 percent, with a 2x density, that is 10 + (50*10)/100 = 15 px.
        radius = ImageUtils.dpToPx(context,5) + ((ImageUtils.dpToPx(context,25)* paintSizePercent)/100);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        // With a blur below 1, only the main circle is drawn. From 1 upward, a thin dark ring at
        // radius plus blur is added, and the paint is then set to a light grey 3 px stroke for the
        // main circle.
        if(blurRadius>=1f)
        {
            paint.setStrokeWidth(1);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(getWidth()>>1,getHeight()>>1,radius+blurRadius,paint);
            paint.setStrokeWidth(3);
            paint.setColor(Color.LTGRAY);
        }
        canvas.drawCircle(getWidth()>>1,getHeight()>>1,radius,paint);
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
        postInvalidate();
    }

    public void setPaintSizePercentage(int percentage)
    {
        this.paintSizePercent = percentage;
        radius = ImageUtils.dpToPx(getContext(),5) + ((ImageUtils.dpToPx(getContext(),25)* paintSizePercent)/100);
        postInvalidate();
    }
}
