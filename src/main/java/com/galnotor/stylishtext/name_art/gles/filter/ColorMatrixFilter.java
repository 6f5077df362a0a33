package com.galnotor.stylishtext.name_art.gles.filter;

import android.graphics.Color;

/**
 * Colour matrix over (r, g, b, a) from 0 to 1. Each group of four matrix values gives one output
 * channel: out[i] = m[4i] * r + m[4i + 1] * g + m[4i + 2] * b + m[4i + 3] * a + offset[i]. The
 * result is clamped to 0..1 and blended with the original by intensity, 1 giving the result alone.
 */
public class ColorMatrixFilter extends ImageFilter {

    private final float intensity;
    private final float[] matrix;
    private final float[] offset;

    public ColorMatrixFilter(float intensity, float[] matrix, float[] offset) {
        this.intensity = intensity;
        this.matrix = matrix;
        this.offset = offset;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        float[] in = new float[4];
        int[] out = new int[4];
        for (int p = 0; p < pixels.length; p++) {
            int color = pixels[p];
            in[0] = Color.red(color) / 255f;
            in[1] = Color.green(color) / 255f;
            in[2] = Color.blue(color) / 255f;
            in[3] = Color.alpha(color) / 255f;
            for (int i = 0; i < 4; i++) {
                float value = matrix[4 * i] * in[0] + matrix[4 * i + 1] * in[1]
                        + matrix[4 * i + 2] * in[2] + matrix[4 * i + 3] * in[3] + offset[i];
                value = Math.max(0f, Math.min(1f, value));
                out[i] = Math.round((in[i] + (value - in[i]) * intensity) * 255f);
            }
            pixels[p] = Color.argb(out[3], out[0], out[1], out[2]);
        }
    }
}
