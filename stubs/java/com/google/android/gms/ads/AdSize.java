// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its public API is not served): a banner
// size.
package com.google.android.gms.ads;

public final class AdSize {

    private AdSize() {
    }

    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize();
    }
}
