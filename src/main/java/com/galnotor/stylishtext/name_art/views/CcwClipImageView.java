/*
 * Paints the canvas black and then clips all drawing to a rounded rectangle, so the image appears
 * inside a dark frame. The rounded rectangle is rebuilt on every layout. When shape equals the
 * shared static normalShape, the deeper inset path is used; otherwise the outer path is used. Both
 * paths are created in onLayout, so a layout pass must come before drawing.
 */
package com.galnotor.stylishtext.name_art.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;

import com.galnotor.stylishtext.name_art.sticker.ImageUtils;

public class CcwClipImageView extends AppCompatImageView {
    Path outlinePath;
    Path insetPath;
    int shape;
    public static int normalShape;


    /**
     * The black fill comes before the clip, so the margin outside the rounded rectangle stays
     * black while the background and image are limited to the path.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        Path outline = shape == normalShape ? insetPath : outlinePath;
        canvas.clipPath(outline);
        super.draw(canvas);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The 5 dp radius is both the corner radius and the frame margin: the outer path is inset
        // by radius and the inner by 2*radius. For example, a 100x100 px view with radius 10 px
        // gives an outer rect of 10..90 and an inner rect of 20..80.
        float radius = ImageUtils.dpToPx(getContext(), 5);

        this.outlinePath = new Path();
        this.outlinePath.addRoundRect(new RectF(radius, radius, getWidth() - radius, getHeight() - radius), radius, radius, Path.Direction.CCW);
        this.insetPath = new Path();
        this.insetPath.addRoundRect(new RectF(radius * 2, 2 * radius, getWidth() - 2 * radius, getHeight() - 2 * radius), radius, radius, Path.Direction.CCW);
    }

    public CcwClipImageView(Context context) {
        super(context);
    }
}
