/*
 * Settings for one touch point, read by Gson from the saved array.
 */
package com.galnotor.stylishtext.name_art.drawable;

public class TouchPointConfig {

    public float[] coordinates;

    public float angle, radius, pressure;


    public int pointerId, kind;


    public boolean active, locked, visible;

}
