package com.galnotor.stylishtext.name_art.listener;

import com.galnotor.stylishtext.name_art.sticker.StickerItem;

/**
 * Receives movement deltas in x and y, and the sticker of a frame that was tapped.
 */
public interface OnMoveListener {
    void onMove(float dX, float dY);

    void onImagePick(StickerItem sticker);
}
