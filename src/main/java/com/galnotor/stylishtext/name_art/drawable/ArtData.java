/*
 * Groups one design's stickers, touch points, background and filter settings.
 */
package com.galnotor.stylishtext.name_art.drawable;

public class ArtData {


    public StickerConfig[] stickers;

    public TouchPointConfig[] touchPoints;

    public BackgroundConfig background;

    public FilterConfig filter;

}
