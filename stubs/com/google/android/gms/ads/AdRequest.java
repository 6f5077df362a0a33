package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad request and its builder, which are not served here.
 * It carries nothing and loads no ads; it only lets AdRequestFactory build a request.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            // The SDK's builder takes settings such as keywords; this one takes none.
            return new AdRequest();
        }
    }
}
