// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk 5.8.0; served, but its code is a dex
// it loads at run time, which fails on the JVM, and it then reports that failure to www.facebook.com):
// a full-screen interstitial ad; every load ends in its listener's onError with no fill, so it is never loaded or shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public class InterstitialAdLoadConfigBuilder extends LoadAdConfigBuilder<InterstitialAdListener, InterstitialAdLoadConfigBuilder> {
        @Override
        InterstitialAdLoadConfigBuilder self() {
            return this;
        }
    }

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialAdLoadConfigBuilder config) {
        config.loadFor(this);
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** True: there is no valid ad to show. */
    public boolean isAdInvalidated() {
        return true;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
