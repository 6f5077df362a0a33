package com.galnotor.stylishtext.name_art.gles.filter;

import android.graphics.Color;

/**
 * Box blur whose radius in pixels is twice the blur size, rounded up: 0.5 gives 1, 3 gives 6,
 * and 0 leaves the image as it is. Pixels past the borders repeat the edge ones.
 */
public class BlurFilter extends ImageFilter {

    private float blurSize;

    public BlurFilter() {
        this(1f);
    }

    public BlurFilter(float blurSize) {
        this.blurSize = blurSize;
    }

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    /**
     * Blurs rows, then columns. Colours are weighted by alpha while averaging, so transparent
     * pixels add no colour of their own.
     */
    @Override
    public void apply(int[] pixels, int width, int height) {
        int radius = (int) Math.ceil(blurSize * 2);
        if (radius <= 0)
            return;
        // Four floats per pixel: alpha, then red, green and blue multiplied by alpha.
        float[] channels = new float[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            float alpha = Color.alpha(color);
            channels[i * 4] = alpha;
            channels[i * 4 + 1] = Color.red(color) * alpha;
            channels[i * 4 + 2] = Color.green(color) * alpha;
            channels[i * 4 + 3] = Color.blue(color) * alpha;
        }
        float[] rowsBlurred = new float[channels.length];
        for (int y = 0; y < height; y++)
            blurLine(channels, rowsBlurred, y * width, 1, width, radius);
        for (int x = 0; x < width; x++)
            blurLine(rowsBlurred, channels, x, width, height, radius);
        for (int i = 0; i < pixels.length; i++) {
            float alpha = channels[i * 4];
            pixels[i] = alpha <= 0 ? Color.TRANSPARENT : Color.argb(Math.round(alpha),
                    Math.round(channels[i * 4 + 1] / alpha),
                    Math.round(channels[i * 4 + 2] / alpha),
                    Math.round(channels[i * 4 + 3] / alpha));
        }
    }

    /**
     * Averages one row or column of count pixels, starting at pixel start and step pixels apart,
     * from src into dst with a sliding window of 2 * radius + 1 pixels.
     */
    private static void blurLine(float[] src, float[] dst, int start, int step, int count, int radius) {
        float[] sum = new float[4];
        for (int i = -radius; i <= radius; i++)
            addPixel(src, start, step, count, i, 1, sum);
        int size = 2 * radius + 1;
        for (int i = 0; i < count; i++) {
            int base = (start + i * step) * 4;
            for (int c = 0; c < 4; c++)
                dst[base + c] = sum[c] / size;
            addPixel(src, start, step, count, i + radius + 1, 1, sum);
            addPixel(src, start, step, count, i - radius, -1, sum);
        }
    }

    /**
     * Adds the channels of pixel index of the line, clamped to the line, to sum times sign.
     */
    private static void addPixel(float[] src, int start, int step, int count, int index, int sign,
                                 float[] sum) {
        int base = (start + Math.max(0, Math.min(count - 1, index)) * step) * 4;
        for (int c = 0; c < 4; c++)
            sum[c] += sign * src[base + c];
    }
}
