/*
 * Draws one bitmap on a canvas under a flip, scale, rotate and translate transform, and keeps the
 * four transformed corners that the selection border and corner icons are placed on. The
 * constructor picks a display width and height from a base size and the bitmap's aspect ratio,
 * derives scaleX and scaleY from them, and seeds the corners and source points through
 * updateCorners. Each drawOn call rebuilds the transform and rewrites the corners, so the corners
 * reflect rotation and scale only after a draw. dragPivot and resetPivot move non-centered
 * stickers between pivot-based and corner-based placement.
 */
package com.galnotor.stylishtext.name_art.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import com.galnotor.stylishtext.R;

import java.io.Serializable;

public class StickerItem extends StickerBase implements Serializable {

    /**
     * Half the scale icon's width in whole pixels (integer division, so a 49-pixel icon gives 24);
     * sets the tolerance band in isTouchInside.
     */
    private float touchRadius;
    /**
     * Drawable ids for the corner icons; each selected draw reloads them through BitmapLoader.
     */
    private int scaleIconRes;
    private int removeIconRes;
    private int rotateIconRes;
    private int flipIconRes;
    private String label;
    private Bitmap bitmap;
    private boolean editable;
    /**
     * Either 1 or -1; drawOn applies it as a horizontal scale about the bitmap's centre.
     */
    private int flipDirection = 1;
    private Matrix touchMatrix = new Matrix();
    /**
     * Transformed corners as x,y pairs from corner0 to corner3, written by each drawOn.
     */
    private float[] mappedPoints = new float[8];
    private Paint borderPaint = new Paint();
    private Paint bitmapPaint = new Paint();
    private float[] sourcePoints;
    private int index;


    public StickerItem(Context context, float positionX, float positionY, Bitmap bitmap, boolean centered) {
        this(context, positionX, positionY, bitmap, centered, 0);
    }

    public StickerItem(Context context, float positionX, float positionY, Bitmap bitmap, boolean centered, int index) {
        super(context);
        this.scaleIconRes = R.drawable.control_scale;
        this.removeIconRes = R.drawable.control_remove;
        this.rotateIconRes = R.drawable.control_rotate;
        this.flipIconRes = R.drawable.control_flip;
        this.index = index;
        // The bitmap must be non-null with non-zero sides, because its size is read here and used
        // as a divisor below.
        Log.d("Character width height ", "bit w " + bitmap.getWidth() + " bit h " + bitmap.getHeight());

        this.centered = centered;
        this.width = (int) ImageUtils.dpToPx(100.0f, context);
        this.height = (int) ImageUtils.dpToPx(100.0f, context);

        // Integer division: a 500x200 bitmap gives 2 and takes the else branch, while 700x200
        // gives 3.
        int preScaleRatio_WtoH = Math.max(Math.abs(bitmap.getWidth() / bitmap.getHeight()), Math.abs(bitmap.getHeight() / bitmap.getWidth()));
        // For strongly elongated bitmaps the long side becomes three times the base and the short
        // side follows the aspect ratio. With a 300-pixel base and a 700x200 bitmap, width becomes
        // 900 and height about 257. Offsets are then 20% of each side instead of 40%.
        if (preScaleRatio_WtoH > 2) {
            this.width *= 3.0f;
            this.height = width;
            if (bitmap.getWidth() > bitmap.getHeight()) {
                this.height = width * bitmap.getHeight() / bitmap.getWidth();
            } else {
                this.width = height * bitmap.getWidth() / bitmap.getHeight();
            }
            this.setOffsetX(this.width * .2f);
            this.setOffsetY(this.height * .2f);
        } else {
            // Height keeps the base size and width follows the aspect ratio, e.g. 600 for a
            // 400x200 bitmap on a 300-pixel base.
            this.width = height * bitmap.getWidth() / bitmap.getHeight();
            this.setOffsetX(this.width * .4f);
            this.setOffsetY(this.height * .4f);
        }
        this.touchRadius = BitmapLoader.loadBitmap(context, scaleIconRes).getWidth() / 2;


        this.positionX = positionX;
        this.positionY = positionY;

        this.bitmap = bitmap;
        this.widthScale = this.width / bitmap.getWidth();
        this.heightScale = this.height / bitmap.getHeight();
        this.scaleX = this.widthScale;
        this.scaleY = this.heightScale;

        borderPaint.setStrokeWidth(ImageUtils.dpToPx(context, 1.0f));
        borderPaint.setColor(Color.parseColor("#af21ef"));

        // Must follow the bitmap assignment, since updateCorners reads the bitmap's size.
        updateCorners();
    }


    public Bitmap getBitmap() {
        return this.bitmap;
    }


    /**
     * After the base call, scaleX and widthScale are both recomputed as width over bitmap width,
     * so they follow the width the base now holds rather than the argument.
     */
    @Override
    public void setWidthScale(float widescale) {
        super.setWidthScale(widescale);
        this.scaleX = this.width / this.bitmap.getWidth();
        this.widthScale = this.scaleX;
    }

    /**
     * Only swaps the bitmap; sourcePoints and the scale factors keep the old bitmap's size until
     * updateCorners and the scale setters run.
     */
    public void setBitmap(Bitmap bm) {
        this.bitmap = bm;
    }

    /**
     * Draws nothing and leaves the corners unchanged while bitmap is null. Each call builds two
     * matrices: one with the flip for the bitmap, and one without it for the corners and icons, so
     * the corner order stays the same when the sticker is flipped.
     */
    public void drawOn(Canvas c, Context context) {
        if (bitmap != null) {
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setFilterBitmap(true);
            borderPaint.setAntiAlias(true);
            borderPaint.setFilterBitmap(true);
            Matrix bitmapMatrix = new Matrix();
            // With a pivot, translation comes first; centered stickers then scale about the
            // position and rotate about the display centre, while others scale and rotate about
            // pivotX and pivotY.
            if (pivotSet) {
                bitmapMatrix.preTranslate(positionX, positionY);
                if (centered) {
                    Log.d("inside 1111", "inside 111");
                    // Mirrors about the bitmap's centre after translation, e.g. a 200-pixel-wide
                    // bitmap at x 50 flips about x 150 and stays within 50 to 250.
                    bitmapMatrix.postScale(flipDirection, 1, positionX + bitmap.getWidth() / 2, positionY + bitmap.getHeight() / 2);
                    bitmapMatrix.postScale(scaleX, scaleY, positionX, positionY);
                    bitmapMatrix.postRotate(rotation, positionX + width / 2f, positionY + height / 2f);
                } else {
                    Log.d("inside 222", "inside 222");
                    bitmapMatrix.postScale(flipDirection, 1, positionX + bitmap.getWidth() / 2, positionY + bitmap.getHeight() / 2);
                    bitmapMatrix.postScale(scaleX, scaleY, pivotX, pivotY);
                    bitmapMatrix.postRotate(rotation, pivotX, pivotY);
                }
            } else {
                // Without a pivot, the flip, scale and rotation are built at the origin and
                // translated last.
                if (centered) {
                    bitmapMatrix.preScale(flipDirection, 1, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    bitmapMatrix.postScale(scaleX, scaleY);
                    bitmapMatrix.postRotate(rotation, width / 2f, height / 2f);
                } else {
                    bitmapMatrix.preScale(flipDirection, 1, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    bitmapMatrix.postScale(scaleX, scaleY);
                    bitmapMatrix.postRotate(rotation);
                }
                bitmapMatrix.postTranslate(positionX, positionY);
            }
            c.drawBitmap(bitmap, bitmapMatrix, bitmapPaint);
            // Repeats the bitmap chain without the flip and maps sourcePoints onto the screen
            // corners; it is then reset and reused for the icons.
            Matrix tranformationMatrix = new Matrix();
            if (pivotSet) {
                tranformationMatrix.preTranslate(positionX, positionY);
                if (centered) {
                    tranformationMatrix.preScale(scaleX, scaleY);
                    tranformationMatrix.postRotate(rotation, positionX + width / 2f, positionY + height / 2f);
                } else {
                    tranformationMatrix.postScale(scaleX, scaleY, pivotX, pivotY);
                    tranformationMatrix.postRotate(rotation, pivotX, pivotY);
                }
            } else {
                if (centered) {
                    tranformationMatrix.preScale(scaleX, scaleY);
                    tranformationMatrix.postRotate(rotation, width / 2f, height / 2f);
                } else {
                    tranformationMatrix.preScale(scaleX, scaleY);
                    tranformationMatrix.postRotate(rotation);
                }
                tranformationMatrix.postTranslate(positionX, positionY);
            }


            tranformationMatrix.mapPoints(mappedPoints, sourcePoints);
            corner0X = mappedPoints[0];
            corner0Y = mappedPoints[1];
            corner1X = mappedPoints[2];
            corner1Y = mappedPoints[3];
            corner2X = mappedPoints[4];
            corner2Y = mappedPoints[5];
            corner3X = mappedPoints[6];
            corner3Y = mappedPoints[7];
            borderPaint.setStyle(Paint.Style.STROKE);
            // Border and icons appear only for a selected centered sticker; a selected
            // non-centered sticker draws neither.
            if (selected) {
                tranformationMatrix.reset();
                if (centered) {
                    Log.d("DEBUG", "Drawing Boundry....");
                    Path path = new Path();
                    path.moveTo(corner0X, corner0Y);
                    path.lineTo(corner1X, corner1Y);
                    path.lineTo(corner2X, corner2Y);
                    path.lineTo(corner3X, corner3Y);
                    path.lineTo(corner0X, corner0Y);
                    c.drawPath(path, borderPaint);

                    Bitmap scaleIcon = BitmapLoader.loadBitmap(context, scaleIconRes);
                    Bitmap rotateIcon = BitmapLoader.loadBitmap(context, rotateIconRes);
                    Bitmap removeIcon = BitmapLoader.loadBitmap(context, removeIconRes);
                    Bitmap flipIcon = BitmapLoader.loadBitmap(context, flipIconRes);
                    // Each icon is centred on its corner (half its size via >> 1) and turned by
                    // the sticker's rotation about that corner: scale at corner2, rotate at
                    // corner1, remove at corner0, flip at corner3.
                    tranformationMatrix.preTranslate(corner2X - (scaleIcon.getWidth() >> 1), corner2Y - (scaleIcon.getHeight() >> 1));
                    tranformationMatrix.postRotate(rotation, corner2X, corner2Y);
                    c.drawBitmap(scaleIcon, tranformationMatrix, null);
                    tranformationMatrix.reset();
                    tranformationMatrix.preTranslate(corner1X - (rotateIcon.getWidth() >> 1), corner1Y - (rotateIcon.getHeight() >> 1));
                    tranformationMatrix.postRotate(rotation, corner1X, corner1Y);
                    c.drawBitmap(rotateIcon, tranformationMatrix, null);

                    tranformationMatrix.reset();
                    tranformationMatrix.preTranslate(corner0X - (removeIcon.getWidth() >> 1), corner0Y - (removeIcon.getHeight() >> 1));
                    tranformationMatrix.postRotate(rotation, corner0X, corner0Y);
                    c.drawBitmap(removeIcon, tranformationMatrix, null);
                    tranformationMatrix.reset();
                    tranformationMatrix.preTranslate(corner3X - (flipIcon.getWidth() >> 1), corner3Y - (flipIcon.getHeight() >> 1));
                    tranformationMatrix.postRotate(rotation, corner3X, corner3Y);
                    c.drawBitmap(flipIcon, tranformationMatrix, null);

                }
            }
        }
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Accepts when touchArea's value lies between (width − r)(height − r) and (width + r)(height +
     * r), with r as touchRadius. For example, a 300 by 300 sticker with r 24 accepts 76176 to
     * 104976.
     */
    public boolean isTouchInside(float eventX, float eventY) {
        double smallSquareArea = (width - touchRadius) * (height - touchRadius);
        double bigSquareArea = (width + touchRadius) * (height + touchRadius);
        double area = touchArea(eventX, eventY);
        Log.d("DEBUG", "isTouchInside " + area + "    " + smallSquareArea + "   " + bigSquareArea);
        return area >= smallSquareArea && area <= bigSquareArea;
    }


    /**
     * Places the corners on the unrotated width-by-height rectangle at the position and rebuilds
     * sourcePoints from the bitmap's size; the next drawOn replaces these corners with transformed
     * ones.
     */
    public void updateCorners() {

        corner0X = positionX;
        corner0Y = positionY;
        corner1X = positionX + width;
        corner1Y = positionY;
        corner2X = positionX + width;
        corner2Y = positionY + height;
        corner3X = positionX;
        corner3Y = positionY + height;

        sourcePoints = new float[]{0, 0,
                bitmap.getWidth(), 0,
                bitmap.getWidth(), bitmap.getHeight(),
                0, bitmap.getHeight()};
    }

    @Override
    public void setHeightScale(float scaleHeight) {
        super.setHeightScale(scaleHeight);
        this.scaleY = this.height / this.bitmap.getHeight();
        this.heightScale = this.scaleY;
    }

    /**
     * For non-centered stickers, finds the position that keeps the drawn top-left corner fixed
     * once the touch point becomes the pivot. With rotation 0, scale 2, touch at (100,100) and
     * corner0 at (60,60), the position becomes (80,80). drawOn then scales that by 2 about
     * (100,100), which gives 60 again.
     */
    @Override
    protected void dragPivot(float x, float y) {
        super.dragPivot(x, y);
        if (!centered) {
            touchMatrix.reset();
            float[] result = new float[2];
            // Undoes drawOn's steps in reverse order, rotation first and then scale, both about
            // the touch point.
            touchMatrix.preRotate(360 - rotation, x, y);
            touchMatrix.postScale(1 / scaleX, 1 / scaleY, x, y);
            touchMatrix.mapPoints(result, new float[]{corner0X, corner0Y});
            positionX = result[0];
            positionY = result[1];
            pivotX = x;
            pivotY = y;
        }
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Multiplies the display size by scaleFactor: each base setter gets bitmap size × current
     * scale × factor, e.g. 400 × 1.5 × 2 = 1200 for width. scaleX and scaleY are then recomputed
     * from width and height. The base setters are called directly, so this class's overrides do
     * not run.
     */
    @Override
    public void resize(float scaleFactor) {
        super.setWidthScale(this.bitmap.getWidth() * widthScale * scaleFactor);
        super.setHeightScale(this.bitmap.getHeight() * heightScale * scaleFactor);
        this.scaleX = this.width / this.bitmap.getWidth();
        this.scaleY = this.height / this.bitmap.getHeight();
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * For non-centered stickers, zeroes the pivot and moves the position to the last drawn
     * corner0. A pivot-less draw scales and rotates about the local origin, so the top-left then
     * lands on that corner.
     */
    @Override
    protected void resetPivot() {
        if (!centered) {
            Log.d("DEBUG", "resetPivotPoints x1,y1 : " + corner0X + ", " + corner0Y);
            Log.d("DEBUG", "resetPivotPoints xPos,yPos: " + positionX + ", " + positionY);
            pivotX = 0;
            pivotY = 0;
            positionX = corner0X;
            positionY = corner0Y;
        }
    }

    public void flip() {
        // Only the bitmap matrix in drawOn reads flipDirection, so the corners and icons keep
        // their places.
        flipDirection *= -1;
    }

    public int getIndex() {
        return index;
    }
}
