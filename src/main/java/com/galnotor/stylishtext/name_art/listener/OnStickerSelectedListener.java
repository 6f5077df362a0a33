/*
 * Callback that is told which text sticker was selected.
 */
package com.galnotor.stylishtext.name_art.listener;

import com.galnotor.stylishtext.name_art.sticker.TextSticker;

public interface OnStickerSelectedListener {
    void onStickerSelected(TextSticker sticker);
}
