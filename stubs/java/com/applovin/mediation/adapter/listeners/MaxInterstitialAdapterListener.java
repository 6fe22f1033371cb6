// Stand-in for AppLovin MAX (com.applovin:applovin-sdk 13.1.0; served, but without an SDK key, which the tree has none of,
// its loads throw, and with one it calls AppLovin's servers):
// what a custom adapter tells MAX about its interstitial.
package com.applovin.mediation.adapter.listeners;

import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxInterstitialAdapterListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFailed(MaxAdapterError error);

    void onInterstitialAdDisplayed();

    void onInterstitialAdClicked();

    void onInterstitialAdHidden();
}
