/*
 * Callbacks for the start, scale changes and end of a transform.
 */
package com.galnotor.stylishtext.name_art.listener;

public interface OnTransformListener {
    void onStart();

    void onScale(float scaleX);

    void onEnd();
}
