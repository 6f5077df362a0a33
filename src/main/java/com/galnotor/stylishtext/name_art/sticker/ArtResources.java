package com.galnotor.stylishtext.name_art.sticker;

/**
 * Shared colour palette; TextSticker cycles through it letter by letter when its colour is -1.
 */
public class ArtResources {

    public static final int[] COLORS = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF3949AB, 0xFF8E24AA};
}
