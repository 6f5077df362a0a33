/*
 * Provides a horizontal slider drawn as a nine-patch track, a nine-patch fill up to the thumb, and
 * a thumb bitmap, all centred vertically. thumbX holds the thumb centre in pixels, and touch only
 * moves it while the finger is between half the thumb width and the width minus half the thumb
 * width. Each touch event reports the position to an OnTransformListener as a value from 0 to 100.
 * setThumb turns such a value back into pixels, and a value set before the view has a width is
 * kept in pendingThumb and applied again at the next layout that has a size.
 */
package com.galnotor.stylishtext.name_art.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.stylishtext.R;
import com.galnotor.stylishtext.name_art.listener.OnTransformListener;

public class NameArtPopUpSliderView extends View implements View.OnTouchListener {

    private Bitmap thumbBitmap;
    private NinePatchDrawable fillDrawable;
    /**
     * Centre x of the thumb in view pixels; the fill ends here.
     */
    private int thumbX;
    private OnTransformListener positionListener;
    private NinePatchDrawable trackDrawable;
    Paint paint = new Paint();
    /**
     * Progress from setThumb that is waiting for a layout with a real size; 0 means nothing is
     * pending.
     */
    private float pendingThumb;

    /**
     * Uses the given thumb in place of the default one decoded by loadResources, and starts the
     * thumb at the left end of the track.
     */
    public NameArtPopUpSliderView(Context context, Bitmap thumbBitmap) {
        super(context);
        loadResources(context);
        this.thumbBitmap = thumbBitmap;
        thumbX = thumbBitmap.getWidth() >> 1;
    }

    public NameArtPopUpSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadResources(context);
    }

    public NameArtPopUpSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadResources(context);
    }

    private void loadResources(Context context) {
        fillDrawable = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_fill);
        trackDrawable = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_unfill);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slider_thumb);
        thumbX = thumbBitmap.getWidth() >> 1;
    }

    @Override
    protected void onAttachedToWindow() {
        // The view listens to its own touches only while attached; the listener is cleared again
        // on detach.
        setOnTouchListener(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        setOnTouchListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shift binds looser than minus, so each top is (height - drawable height) >> 1: with
        // height 60 and a 10 px track, the track spans 25 to 35. The track runs from half the
        // thumb width to the width minus that, which is the range of the thumb centre.
        trackDrawable.setBounds(thumbBitmap.getWidth() >> 1, getMeasuredHeight() - trackDrawable.getMinimumHeight() >> 1, getMeasuredWidth() - (thumbBitmap.getWidth() >> 1), (getMeasuredHeight() - trackDrawable.getMinimumHeight() >> 1) + trackDrawable.getMinimumHeight());
        trackDrawable.draw(canvas);
        fillDrawable.setBounds(thumbBitmap.getWidth() >> 1, getMeasuredHeight() - fillDrawable.getMinimumHeight() >> 1, thumbX, (getMeasuredHeight() - fillDrawable.getMinimumHeight() >> 1) + fillDrawable.getMinimumHeight());
        fillDrawable.draw(canvas);
        // The thumb is drawn at its own size, centred horizontally on thumbX and centred
        // vertically.
        canvas.drawBitmap(thumbBitmap, null, new Rect(thumbX - (thumbBitmap.getWidth() >> 1), getMeasuredHeight() - thumbBitmap.getHeight() >> 1, thumbX - (thumbBitmap.getWidth() >> 1) + thumbBitmap.getWidth(), (getMeasuredHeight() - thumbBitmap.getHeight() >> 1) + thumbBitmap.getHeight()), null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Progress 0 needs no reapply, because it places the thumb at half the thumb width
        // whatever the width is.
        if ((right - left) > 0 && (bottom - top) > 0 && pendingThumb > 0) {
            thumbX = (int) (pendingThumb * (getMeasuredWidth() - thumbBitmap.getWidth()) / 100) + (thumbBitmap.getWidth() >> 1);
            pendingThumb = 0;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width follows the spec and height is one and a half thumb heights, so a 40 px thumb
        // gives a height of 60.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (thumbBitmap.getHeight() * 1.5f));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The finger now places the thumb, so a progress set earlier is not reapplied on layout.
            pendingThumb = 0;
            if (positionListener != null) positionListener.onStart();
            // A press outside the track range leaves the thumb where it was instead of clamping it
            // to the nearest end.
            if (event.getX() >= thumbBitmap.getWidth() >> 1 && event.getX() <= getMeasuredWidth() - (thumbBitmap.getWidth() >> 1)) {
                thumbX = (int) event.getX();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getX() >= thumbBitmap.getWidth() >> 1 && event.getX() <= getMeasuredWidth() - (thumbBitmap.getWidth() >> 1)) {
                thumbX = (int) event.getX();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (positionListener != null) positionListener.onEnd();
        }
        // Runs on every event, so onScale follows onStart on a press and also follows onEnd on
        // release. With width 300 and a 40 px thumb, thumbX 150 gives (150 - 20) / 260 * 100 = 50.
        if (positionListener != null) {
            float value = (float) (thumbX - (thumbBitmap.getWidth() >> 1)) / (float) (getMeasuredWidth() - thumbBitmap.getWidth()) * 100;
            positionListener.onScale(value);
        }
        invalidate();
        return true;
    }

    public void setOnPositionChangeListener(OnTransformListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * thumbX is set at once for the current width: with width 300, a 40 px thumb and progress 50
     * it is 50 * 260 / 100 + 20 = 150. If the width is still 0, the pending value is applied again
     * in onLayout.
     */
    public void setThumb(float progress) {
        pendingThumb = progress;
        thumbX = (int) (pendingThumb * (getMeasuredWidth() - thumbBitmap.getWidth()) / 100f) + (thumbBitmap.getWidth() >> 1);
        invalidate();
    }

}
