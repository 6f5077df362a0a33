/*
 * Callback that receives a newly chosen colour as an int.
 */
package com.galnotor.stylishtext.name_art.listener;

public interface OnColorChangeListener {
    void onValueChanged(int color);
}
