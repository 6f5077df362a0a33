/*
 * Background settings read by Gson: style, start and end colours, image name.
 */
package com.galnotor.stylishtext.name_art.drawable;

public class BackgroundConfig {

    public int style = 0;

    public int colorStart, colorEnd;

    public String imageName;
}
