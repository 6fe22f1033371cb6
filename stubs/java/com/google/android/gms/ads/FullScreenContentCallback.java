// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its public API is not served): the events
// of a shown interstitial (none is shown here).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
