/*
 * Builds a default Google Mobile Ads request through AdRequest.Builder, setting no options before
 * calling build.
 */
package com.galnotor.stylishtext.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import java.util.Random;

public class AdRequestFactory {
    private static final Random random = new Random();

    public static AdRequest buildAdRequest(Context context) {
        return new AdRequest.Builder()
                .build();
    }
}
