package com.galnotor.stylishtext.ads;

import android.content.Context;

import com.google.android.gms.ads.c_2;

import java.util.Random;

public class AdRequestFactory {
    private static final Random random = new Random();

    /**
     * Builds a new request from a fresh builder on each call; the context is not read.
     */
    public static c_2 buildAdRequest(Context context) {
        return new c_2.a_2()
                .a();
    }
}
