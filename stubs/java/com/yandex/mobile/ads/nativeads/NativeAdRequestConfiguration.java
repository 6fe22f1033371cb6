// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served): a native ad request.
package com.yandex.mobile.ads.nativeads;

public class NativeAdRequestConfiguration {

    private NativeAdRequestConfiguration() {
    }

    public static class Builder {

        public Builder(String adUnitId) {
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration();
        }
    }
}
