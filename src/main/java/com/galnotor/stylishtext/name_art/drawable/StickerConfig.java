/*
 * Per-sticker text, font, placement, scale, rotation, colour, shadow, stroke and style flags, read
 * by Gson.
 */
package com.galnotor.stylishtext.name_art.drawable;

import android.graphics.Color;

public class StickerConfig {

    public String fontName, text;

    public float posX, posY, scaleX, scaleY, rotation, shadowRadius;

    public int fontId, color = Color.BLACK, alpha, shadowColor, strokeColor;

    public float strokeWidth;

    public boolean bold, italic;

}
