package com.galnotor.stylishtext.name_art.sticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Unit conversion, angles and sampled bitmap decoding for the sticker views.
 */
public class ImageUtils {

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dp) {
        return (int) dpToPx(dp, context);
    }

    /**
     * The signed angle in radians at (cx, cy) from the first point to the second, in -pi..pi.
     */
    public static double angleBetween(float x1, float y1, float x2, float y2, float cx, float cy) {
        double angle = Math.atan2(y2 - cy, x2 - cx) - Math.atan2(y1 - cy, x1 - cx);
        if (angle > Math.PI) angle -= 2 * Math.PI;
        if (angle < -Math.PI) angle += 2 * Math.PI;
        return angle;
    }

    /**
     * Decodes an image file, sampled down by powers of two while it stays at least width by
     * height.
     */
    public static Bitmap loadBitmap(String path, int width, int height) {
        return decodeSampled(options -> BitmapFactory.decodeFile(path, options), width, height);
    }

    /**
     * Decodes a drawable resource, sampled down as loadBitmap does.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int id, int width, int height) {
        return decodeSampled(options -> BitmapFactory.decodeResource(res, id, options), width, height);
    }

    private interface Decoder {
        Bitmap decode(BitmapFactory.Options options);
    }

    /**
     * Reads the size first, then decodes at the sample size that it allows.
     */
    private static Bitmap decodeSampled(Decoder decoder, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decoder.decode(options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return decoder.decode(options);
    }

    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * Draws the text in black on a transparent bitmap, at the largest size up to 200 px that fits
     * in width by height.
     */
    public static Bitmap textToBitmap(String text, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(200);
        float fit = Math.min(1f, Math.min(width / Math.max(1f, paint.measureText(text)), height / paint.getFontSpacing()));
        paint.setTextSize(200 * fit);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Text widths do not scale exactly with the size, so the bitmap is held to width by height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.min(width, (int) Math.ceil(paint.measureText(text)))),
                Math.max(1, Math.min(height, (int) Math.ceil(metrics.descent - metrics.ascent))), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
