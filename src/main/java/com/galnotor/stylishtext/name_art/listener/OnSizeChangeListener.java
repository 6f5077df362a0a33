/*
 * Callback that receives a newly chosen width as an int.
 */
package com.galnotor.stylishtext.name_art.listener;

public interface OnSizeChangeListener {
    public void onValueChanged(int width);
}
