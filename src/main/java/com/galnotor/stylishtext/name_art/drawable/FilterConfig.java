/*
 * Filter settings read by Gson; brightness and contrast both default to 1.0.
 */
package com.galnotor.stylishtext.name_art.drawable;

public class FilterConfig {

    public int filterType = 0;

    public float brightness = 1.0f, contrast = 1.0f;

}
