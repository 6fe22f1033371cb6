// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk 5.8.0; served, but its code is a dex
// it loads at run time, which fails on the JVM, and it then reports that failure to www.facebook.com):
// a full-screen rewarded video ad; every load ends in its listener's onError with no fill, so it is never loaded or shown.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {

    public class RewardedVideoAdLoadConfigBuilder extends LoadAdConfigBuilder<RewardedVideoAdListener, RewardedVideoAdLoadConfigBuilder> {
        @Override
        RewardedVideoAdLoadConfigBuilder self() {
            return this;
        }
    }

    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoAdLoadConfigBuilder config) {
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
