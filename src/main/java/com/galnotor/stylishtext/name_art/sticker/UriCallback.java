package com.galnotor.stylishtext.name_art.sticker;

import android.net.Uri;

/**
 * Callback that delivers a picked Uri to its listener.
 */
public interface UriCallback {
    /**
     * deliver uri
     *
     * @param uri the delivered uri
     */
    public void onUriPicked(Uri uri);

}
