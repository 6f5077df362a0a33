package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad request (c_2) and its builder (a_2, build() as a()),
 * which are not served here. It carries nothing and loads no ads; it only lets AdRequestFactory
 * build a request.
 */
public class c_2 {

    public static class a_2 {

        public c_2 a() {
            return new c_2();
        }
    }
}
