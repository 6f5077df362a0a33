/*
 * A color picker with a hue spectrum on top, a shade strip below it and a swatch of the chosen
 * color at the bottom. onLayout computes the three rectangles from the view width. onDraw paints
 * the spectrum and shade gradients into offscreen bitmaps and copies them to the screen.
 * onTouchEvent samples those bitmaps under the finger to set selectedColor. A spectrum pick also
 * becomes the middle stop of the shade gradient, and the listener hears of changes during drags
 * and on release.
 */
package com.galnotor.stylishtext.name_art.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.stylishtext.name_art.listener.OnColorChangeListener;
import com.galnotor.stylishtext.name_art.sticker.ImageUtils;

public class ColorTabview2 extends View {

    public ColorTabview2(Context context) {
        super(context);
        initPaints();
    }

    public ColorTabview2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ColorTabview2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ImageUtils.dpToPx(getContext(), 1));

        spectrumPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        spectrumPaint.setStrokeCap(Paint.Cap.ROUND);
        spectrumPaint.setStrokeJoin(Paint.Join.ROUND);

        shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        shadePaint.setStrokeCap(Paint.Cap.ROUND);
        shadePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Laid bottom to top over the spectrum, this runs from white to transparent, so lower parts of
     * the spectrum fade toward white.
     */
    private final int[] alphaColors = {Color.WHITE, Color.TRANSPARENT};
    private final int[] spectrumColors = {
            Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA,
    };
    /**
     * The middle entry is replaced by each spectrum pick, so the shade strip runs from black
     * through the picked hue to white.
     */
    private int[] shadeColors = {Color.BLACK, Color.RED, Color.WHITE};
    /**
     * These record which area the current gesture began in. They are set on down, read on move and
     * up, and cleared on up.
     */
    private boolean spectrumTouched, shadeTouched, previewTouched;
    private Bitmap spectrumBitmap, shadeBitmap;
    private RectF spectrumRect, shadeRect, previewRect;
    private Canvas spectrumCanvas, shadeCanvas;
    private Paint borderPaint, spectrumPaint, shadePaint;
    private float touchX, touchY, padding;
    private PointF spectrumThumb = new PointF(), shadeThumb = new PointF();
    private boolean showSpectrumThumb = true, showShadeThumb = true;
    private int selectedColor = Color.WHITE;
    private OnColorChangeListener listener;

    private void drawContent(Canvas canvas) {
        drawSpectrum(canvas);
        drawShade(canvas);
    }

    private void drawSpectrum(Canvas canvas) {

        // The bitmap is allocated only on the first draw, so its size comes from the rects of the
        // first layout.
        if (spectrumBitmap == null) {
            spectrumBitmap = Bitmap.createBitmap(
                    (int) spectrumRect.width() + (int) padding,
                    (int) spectrumRect.height() + (int) padding,
                    Bitmap.Config.ARGB_8888);
            spectrumCanvas = new Canvas(spectrumBitmap);
        }

        // A horizontal gradient across the spectrum rect; the positions are null, so the seven
        // colors are spaced evenly.
        LinearGradient spectrumGradient = new LinearGradient(spectrumRect.left,
                spectrumRect.top, spectrumRect.right, spectrumRect.top,
                spectrumColors,
                null, Shader.TileMode.CLAMP);
        spectrumPaint.setShader(spectrumGradient);
        spectrumCanvas.drawRect(spectrumRect, spectrumPaint);

        // A second pass over the same rect layers the white-to-transparent vertical gradient on
        // top of the hues.
        LinearGradient alphaGradient = new LinearGradient(spectrumRect.left,
                spectrumRect.bottom, spectrumRect.left, spectrumRect.top,
                alphaColors,
                null, Shader.TileMode.CLAMP);
        spectrumPaint.setShader(alphaGradient);
        spectrumCanvas.drawRect(spectrumRect, spectrumPaint);


        // The rect's left and top equal padding, so the bitmap lands at the view origin and its
        // pixels line up with view coordinates.
        canvas.drawBitmap(spectrumBitmap, spectrumRect.left - padding, spectrumRect.top - padding, null);
    }

    private void drawShade(Canvas canvas) {

        if (shadeBitmap == null) {
            shadeBitmap = Bitmap.createBitmap(
                    (int) shadeRect.width() + (int) padding,
                    (int) shadeRect.height() + (int) padding,
                    Bitmap.Config.ARGB_8888);
            shadeCanvas = new Canvas(shadeBitmap);
        }

        // The bitmap is drawn at (shadeRect.left - padding, shadeRect.top - padding).
        RectF bitmapRect = new RectF(shadeRect);
        // Shifts the shade rect into bitmap coordinates so that its top-left becomes (padding,
        // padding), matching where the bitmap is drawn on screen.
        bitmapRect.offset(padding - shadeRect.left, padding - shadeRect.top);
        // A diagonal gradient from corner to corner through the three shade colors.
        LinearGradient shadeGradient = new LinearGradient(bitmapRect.left,
                bitmapRect.top, bitmapRect.right, bitmapRect.bottom,
                shadeColors, null, Shader.TileMode.CLAMP);
        shadePaint.setShader(shadeGradient);
        shadeCanvas.drawRect(spectrumRect, shadePaint);

        canvas.drawBitmap(shadeBitmap, shadeRect.left - padding, shadeRect.top - padding, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawContent(canvas);
        // Borders and thumbs are drawn after the gradient bitmaps so they stay visible on top.
        canvas.drawRect(spectrumRect, borderPaint);
        canvas.drawRect(shadeRect, borderPaint);
        if(showSpectrumThumb)
        canvas.drawCircle(spectrumThumb.x, spectrumThumb.y, ImageUtils.dpToPx(getContext(), 10), borderPaint);
        if(showShadeThumb)
        canvas.drawCircle(shadeThumb.x, shadeThumb.y, ImageUtils.dpToPx(getContext(), 6), borderPaint);
        // The swatch is filled with the current selectedColor on every draw.
        Paint p = new Paint();
        p.setColor(selectedColor);
        canvas.drawRect(previewRect, p);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example with a 1000 px width and a 2x dp factor: padding is 20 and the spectrum spans
        // 20..980 by 20..900. The shade strip is 920..1000, and the swatch is 420..580 by
        // 1020..1100, which fits inside the 1120 px measured height.
        padding = ImageUtils.dpToPx(getContext(), 10);
        spectrumRect = new RectF();
        spectrumRect.left = padding;
        spectrumRect.top = padding;
        spectrumRect.right = getWidth() - padding;
        spectrumRect.bottom = (getWidth() - padding) - (int) ImageUtils.dpToPx(40, getContext());
        int size = (int) ImageUtils.dpToPx(40, getContext());
        shadeRect = new RectF();
        shadeRect.left = padding;
        shadeRect.top = spectrumRect.bottom + padding;
        shadeRect.right = getWidth() - padding;
        shadeRect.bottom = spectrumRect.bottom + padding + size;

        previewRect = new RectF();
        previewRect.left = (getWidth() / 2 - size);
        previewRect.top = shadeRect.bottom + padding;
        previewRect.right = previewRect.left + size + size;
        previewRect.bottom = shadeRect.bottom + padding + size;

        // Thumbs return to their default spots only when the bounds change, so a pick survives
        // other layout passes.
        if(changed) {
            spectrumThumb.x = getWidth()>>1;
            spectrumThumb.y = (getWidth()>>1) - ImageUtils.dpToPx(20, getContext());
            shadeThumb.x = getWidth()>>1;
            shadeThumb.y = getWidth() - ImageUtils.dpToPx(20, getContext());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is always the width plus 60 dp and ignores the height spec; this leaves room
        // below the spectrum for the shade strip and swatch.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec) + (int) ImageUtils.dpToPx(60, getContext()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();

            if (touchX > spectrumRect.left && touchX < spectrumRect.right) {
                if (touchY > spectrumRect.top && touchY < spectrumRect.bottom) {
                    // Adding padding and subtracting rect.left turns a view coordinate into a
                    // bitmap pixel, matching the offset used when the bitmap was drawn.
                    selectedColor = spectrumBitmap.getPixel((int) (touchX + padding - spectrumRect.left), (int) (touchY + padding - spectrumRect.top));
                    spectrumTouched = true;
                    spectrumThumb.x = touchX + ImageUtils.dpToPx(getContext(), 5);
                    spectrumThumb.y = touchY + ImageUtils.dpToPx(getContext(), 5);
                    // A spectrum pick recolors the shade gradient's middle stop, which shows on
                    // the next draw. The down event itself does not notify the listener.
                    shadeColors[1] = selectedColor;
                    showSpectrumThumb = true;
                    invalidate();
                    return true;
                }
            }

            if (touchX > shadeRect.left && touchX < shadeRect.right) {
                if (touchY > shadeRect.top && touchY < shadeRect.bottom) {
                    selectedColor = shadeBitmap.getPixel((int) (touchX + padding - shadeRect.left), (int) (touchY + padding - shadeRect.top));
                    shadeTouched = true;
                    shadeThumb.x = touchX + ImageUtils.dpToPx(getContext(), 3);
                    shadeThumb.y = touchY + ImageUtils.dpToPx(getContext(), 3);
                    showShadeThumb = true;
                    invalidate();
                    return true;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // A move follows only the area where the gesture began, and it is ignored while the
            // finger is outside that area's rect.
            if (spectrumTouched) {
                if (event.getX() > spectrumRect.left && event.getX() < spectrumRect.right) {
                    if (event.getY() > spectrumRect.top && event.getY() < spectrumRect.bottom) {
                        spectrumThumb.x = event.getX();
                        spectrumThumb.y = event.getY();
                        // 10 dp is the same value as padding, so this is the same view-to-bitmap
                        // mapping used on down.
                        selectedColor = spectrumBitmap.getPixel((int) (spectrumThumb.x+ImageUtils.dpToPx(getContext(), 10)-spectrumRect.left), (int) (spectrumThumb.y+ImageUtils.dpToPx(getContext(), 10)-spectrumRect.top));
                        listener.onValueChanged(selectedColor);
                        shadeColors[1] = selectedColor;
                        invalidate();
                    }
                }
            } else if (shadeTouched) {
                if (event.getX() > shadeRect.left && event.getX() < shadeRect.right) {
                    if (event.getY() > shadeRect.top && event.getY() < shadeRect.bottom) {
                        shadeThumb.x = event.getX();
                        shadeThumb.y = event.getY();
                        selectedColor = shadeBitmap.getPixel((int) (shadeThumb.x+ImageUtils.dpToPx(getContext(), 10)-shadeRect.left), (int) (shadeThumb.y+ImageUtils.dpToPx(getContext(), 10)-shadeRect.top));
                        listener.onValueChanged(selectedColor);
                        invalidate();

                    }
                }
            }


        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // On release the final color is reported again for whichever area was active, and then
            // every gesture flag is cleared.
            if (spectrumTouched) {
                listener.onValueChanged(selectedColor);
            } else if (shadeTouched) {
                listener.onValueChanged(selectedColor);
            } else if (previewTouched) {
                listener.onValueChanged(Color.WHITE);
            }
            spectrumTouched = false;
            shadeTouched = false;
            previewTouched = false;
        }
        // Every event is consumed so that the move and up events of a gesture keep arriving at
        // this view.
        return true;
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }
}
