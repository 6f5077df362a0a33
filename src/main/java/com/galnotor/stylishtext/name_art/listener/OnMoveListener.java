package com.galnotor.stylishtext.name_art.listener;

/**
 * Receives movement deltas in x and y.
 */
public interface OnMoveListener {
    void onMove(float dX, float dY);
}
