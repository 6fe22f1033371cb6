// Stand-in for AppLovin MAX (com.applovin:applovin-sdk 13.1.0; served, but without an SDK key, which the tree has none of,
// its loads throw, and with one it calls AppLovin's servers):
// ad formats with their label; a banner is 50 dp high on phones, 90 dp on tablets (smallest width 600 dp and up).
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {

    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");

    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        int width = context.getResources().getConfiguration().screenWidthDp;
        return new AppLovinSdkUtils.Size(width, context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 90 : 50);
    }
}
