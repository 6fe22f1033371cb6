// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its public API is not served): the events
// of a banner or native ad load; here only onAdFailedToLoad comes.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
