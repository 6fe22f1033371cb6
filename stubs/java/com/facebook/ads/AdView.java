// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk 5.8.0; served, but its code is a dex
// it loads at run time, which fails on the JVM, and it then reports that failure to www.facebook.com):
// a banner view that stays empty: every load ends in its listener's onError with no fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    public class AdViewLoadConfigBuilder extends LoadAdConfigBuilder<AdListener, AdViewLoadConfigBuilder> {
        @Override
        AdViewLoadConfigBuilder self() {
            return this;
        }
    }

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfigBuilder config) {
        config.loadFor(this);
    }

    public void destroy() {
    }
}
