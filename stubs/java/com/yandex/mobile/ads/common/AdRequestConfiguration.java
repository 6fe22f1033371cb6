// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served): an interstitial request.
package com.yandex.mobile.ads.common;

public class AdRequestConfiguration {

    private AdRequestConfiguration() {
    }

    public static class Builder {

        public Builder(String adUnitId) {
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration();
        }
    }
}
