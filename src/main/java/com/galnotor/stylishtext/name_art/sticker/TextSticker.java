/*
 * Draws a movable text sticker: the text is laid out letter by letter along the bottom edge of a
 * box that turns with the sticker's rotation, and when the sticker is selected the box outline and
 * three control icons are drawn on its corners. The constructor sets a default size and color and
 * shifts the inherited center by a random amount within the given area. computeCorners derives the
 * four corners from the center, the rotation and the padded text size. draw calls it first, so the
 * text path and the outline follow the latest position.
 */
package com.galnotor.stylishtext.name_art.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.util.Log;

import com.galnotor.stylishtext.R;

import java.util.Random;

/**
 * To draw text sticker
 *
 */
public class TextSticker  extends StickerBase {

    private String text;
    private float textSize;
    private int color;
    private int alpha = 255;
    private float padding;
    private float shadowRadius = 0;
    private int shadowColor;
    private Context context;
    private int layer = -1;
    private int zIndex = -1;
    private String fontPath;
    private Paint paint = new Paint();
    /**
     * Drawable resources for the handles: remove goes on the top-left corner, rotate on the
     * top-right and scale on the bottom-right.
     */
    private int scaleIconRes = R.drawable.control_scale, removeIconRes = R.drawable.control_remove, rotateIconRes = R.drawable.control_rotate;
    public TextSticker(String text, int Width, int Height, Context context) {
        super(context);
        Log.d("xpos ypos before", "xpos " + centerX + "  ypos " + centerY);
        this.context = context;
        Random r = new Random();
        int rndInt = 0;
        this.text = text;
        textSize = ImageUtils.dpToPx(25,context) * 2;

        paint.setTextSize(textSize);

        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        // place the text at a random offset inside the given area
        if (Width < (int) paint.measureText(text)) {
            // When the text is wider than the area, the center moves right by half the text width
            // plus a random 0 to just under the dpToPx(context,40) value.
            centerX =centerX+ r.nextInt((int) ImageUtils.dpToPx(context,40))+ paint.measureText(text) / 2;
        } else {
            int Diff = Math.abs(Width - (int) paint.measureText(text));
            // Diff is an absolute value, so this fires only when the width equals the text width;
            // nextInt needs a positive bound, so a zero range falls back to the 40 value. E.g.
            // Width 500 with text 300 wide gives Diff 200 and a shift of 150 plus 0–199.
            if (Diff <= 0) {
                Diff = (int) ImageUtils.dpToPx(context,40);
            }
            rndInt = r.nextInt(Diff);
            centerX = centerX+(rndInt + (int) (paint.measureText(text) / 2));
        }
        // A positive height smaller than the text size allows a random shift of 0 to Height - 1; a
        // Height of 0 or less takes the else branch, where e.g. Height 0 gives a range equal to
        // the text size.
        if (Height < (int) paint.getTextSize() && Height > 0) {

            centerY = centerY+(float) r.nextInt(Height);
        } else {

            int Diff = Math.abs(Height - (int) paint.getTextSize());
            if (Diff <= 0) {
                Diff = (int) ImageUtils.dpToPx(context,40);
            }
            rndInt = r.nextInt(Diff);
            centerY = centerY+(int) (paint.getTextSize() / 2) + rndInt;
        }

        color = Color.BLACK;
        padding = ImageUtils.dpToPx(10,context);
    }
    /**
     * Places each character separately at the running distance along the path, turned to the
     * path's tangent, so the text follows the path's direction; blank or whitespace-only text
     * draws nothing.
     */
    private void drawTextOnPath(Canvas canvas , Path path, String text, Paint paint) {
        if (text.trim().length() > 0) {
            paint.setAntiAlias(true);
            float hOffset = 0;
            float vOffset = 0;

            PathMeasure pm = new PathMeasure(path, false);
            float distance = 0;

            float[] p = new float[2];
            float[] t = new float[2];
            for (int i = 0; i < text.length(); i++) {
                pm.getPosTan(distance, p, t);

                float degrees = (float)(180.0 * Math.atan2(t[1], t[0]) / Math.PI);
                canvas.save();
                canvas.translate(p[0] - hOffset, p[1] - vOffset);
                canvas.rotate(degrees, hOffset, vOffset);

                Log.d("asent descent ","a "+paint.ascent()+" d "+paint.descent());

                // color -1 means every letter cycles through the color palette
                if(color == -1) {
                    // Because -1 is also the int value of opaque white, setting Color.WHITE
                    // selects the palette too, and each palette color's own alpha replaces the
                    // sticker's alpha.
                    paint.setColor(ArtResources.COLORS[i % ArtResources.COLORS.length]);
                }
                // Drawing at padding/2 indents each letter by half the padding, and a baseline at
                // minus the descent keeps descenders above the path line.
                canvas.drawText("" + text.charAt(i), padding / 2, -paint.descent(),paint);


                canvas.restore();

                // Advancing by the character's own width spaces the letters as the font would.
                distance+=paint.measureText(""+text.charAt(i));
            }
        }
    }
    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {

        this.zIndex = zIndex;
    }

    public void draw(Canvas canvas, Context context) {

        paint.setTextSize(textSize);

        paint.setAntiAlias(true);

        // Corners are recomputed here from the current center, rotation, text size and padding,
        // and the path runs along the bottom edge so the baseline turns with the sticker.
        computeCorners();
        Path path = new Path();
        path.moveTo(bottomLeftX, bottomLeftY);
        path.lineTo(bottomRightX, bottomRightY);
        // A shadow is added only when the radius is at least 1; a smaller radius clears it.
        if (shadowRadius >= 1) {
            paint.setShadowLayer(shadowRadius, 0, 0,shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        paint.setColor(color);
        paint.setAlpha(alpha);
        drawTextOnPath(canvas,path,text,paint);

        // The outline uses STROKE; the style is set to FILL_AND_STROKE at the end, so later text
        // draws are not drawn as outlines.
        if (selected) {
            paint.setStyle(Paint.Style.STROKE);

            path.reset();

            path.moveTo(topLeftX, topLeftY);
            path.lineTo(topRightX, topRightY);
            path.lineTo(bottomRightX, bottomRightY);
            path.lineTo(bottomLeftX, bottomLeftY);
            path.lineTo(topLeftX, topLeftY);
            paint.setColor(0xffAF21EF);
            canvas.drawPath(path, paint);
            //drawables
            Bitmap ic_remove = BitmapLoader.loadBitmap(context, removeIconRes);
            Bitmap ic_scale = BitmapLoader.loadBitmap(context, scaleIconRes);
            Bitmap ic_rotate = BitmapLoader.loadBitmap(context, rotateIconRes);

            //draw bitmap
            Matrix b_matrix = new Matrix();
            // Each icon is first shifted so that its center sits on the corner, then rotated about
            // that corner so it turns with the box.
            b_matrix.preTranslate(topLeftX - (ic_remove.getWidth() >> 1), topLeftY - (ic_remove.getHeight() >> 1));

            b_matrix.postRotate(rotation, topLeftX, topLeftY);
            canvas.drawBitmap(ic_remove, b_matrix, null);

            b_matrix.reset();
            b_matrix.preTranslate(topRightX - (ic_scale.getWidth() >> 1), topRightY - (ic_scale.getHeight() >> 1));
            b_matrix.postRotate(rotation, topRightX, topRightY);
            canvas.drawBitmap(ic_rotate, b_matrix, null);

            b_matrix.reset();
            b_matrix.preTranslate(bottomRightX - (ic_rotate.getWidth() >> 1), bottomRightY - (ic_rotate.getHeight() >> 1));
            b_matrix.postRotate(rotation, bottomRightX, bottomRightY);
            canvas.drawBitmap(ic_scale, b_matrix, null);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }


    }

    /**
     * Set fontPath
     *
     * @param fontPath
     */
    public void setFontAsset(String fontPath) {
        this.fontPath = fontPath;
        Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);
        paint.setTypeface(tf);
    }

    /**
     * Hit test that compares distanceFrom(x, y) with the product of the padded box sides, each
     * enlarged by 2 and by half the scale icon's width; e.g. text 200 wide, padding 20, size 100
     * and an icon 80 wide give 262 * 162 = 42444.
     */
    public boolean containsPoint(float x, float y) {
        int txt_width = (int) (paint.measureText(text) + padding); //text_width
        int txt_height = (int) (paint.getTextSize() + padding);//text height
        int handler_size = BitmapLoader.loadBitmap(context, scaleIconRes).getWidth() / 2;
        int maxArea = (txt_width + 2 + handler_size)*(txt_height+2+handler_size);
        float area = distanceFrom(x,y);
        return area <= maxArea;
    }


    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setColor(int color ) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /**
     * Sizes below the dpToPx(25, context) value are ignored rather than clamped, so scaling never
     * shrinks the text past that floor.
     */
    public void setTextSize(float textSize) {
        if(textSize>=ImageUtils.dpToPx(25,context))
            this.textSize = textSize;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    @Override
    void scale(float scaleFactor) {
        setTextSize(baseSize * scaleFactor);
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getAlpha() {
        return alpha;
    }

    @Override
    public float getTextWidth() {
        return (int) paint.measureText(text);
    }

    @Override
    public float getTextHeight() {
        return (int) paint.getTextSize();
    }

    /**
     * Fills the inherited corner fields; it must run after the center, rotation or size changes
     * and before the corners are read.
     */
    public void computeCorners() {
        int r_w = (int) (paint.measureText(text) + padding); //text_width
        int r_h = (int) (paint.getTextSize() + padding);//text height

        topLeftX = centerX; //center x
        topLeftY = centerY; //center y
        topRightX = centerX;
        topRightY = centerY;
        bottomRightX = centerX;
        bottomRightY = centerY;
        bottomLeftX = centerX;
        bottomLeftY = centerY;

        // each corner is offset from the center by half the diagonal, turned by the rotation
        double c = 180 * Math.atan((float) (r_w / 2) / (r_h / 2)) / Math.PI;
        // d is half the diagonal, e.g. a 200 by 100 box gives sqrt(50000) = 223, shifted down to
        // 111.
        int d = (int) Math.sqrt(r_w * r_w + r_h * r_h) >> 1;
        float p = (float) (d * Math.sin(-0.017453293 * (rotation + c)));
        float q = (float) (d * Math.cos(-0.017453293 * (rotation + c)));

        // With rotation 0 and that box, c is 63.43 degrees, p = -99.3 and q = 49.6, so top-right
        // lands at center + (99.3, -49.6); adding 180 mirrors it to bottom-left.
        topRightX -= p;
        topRightY -= q;
        p = (float) (d * Math.sin(-0.017453293 * (rotation + c + 180)));
        q = (float) (d * Math.cos(-0.017453293 * (rotation + c + 180)));
        bottomLeftX -= p;
        bottomLeftY -= q;

        // a is the complementary angle, 26.57 degrees for the same box; adding 90 puts
        // bottom-right at center + (99.3, 49.6), and adding 270 mirrors it to top-left.
        double a = 180 * Math.atan((float) (r_h / 2) / (r_w / 2)) / Math.PI;
        p = (float) (d * Math.sin(-0.017453293 * (rotation + a + 90)));
        q = (float) (d * Math.cos(-0.017453293 * (rotation + a + 90)));
        bottomRightX -= p;
        bottomRightY -= q;
        p = (float) (d * Math.sin(-0.017453293 * (rotation + a + 270)));
        q = (float) (d * Math.cos(-0.017453293 * (rotation + a + 270)));
        topLeftX -= p;
        topLeftY -= q;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }
}
