package com.galnotor.stylishtext.name_art.gles.filter;

import android.graphics.Color;

/**
 * Turns the hue of every pixel by an angle in degrees, e.g. 120 makes red green. Alpha,
 * saturation and value are kept.
 */
public class HueRotateFilter extends ImageFilter {

    private float angle;

    public HueRotateFilter() {
        this(90f);
    }

    public HueRotateFilter(float angle) {
        this.angle = angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        float[] hsv = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            Color.colorToHSV(pixels[i], hsv);
            hsv[0] = (hsv[0] + angle) % 360f;
            pixels[i] = Color.HSVToColor(Color.alpha(pixels[i]), hsv);
        }
    }
}
