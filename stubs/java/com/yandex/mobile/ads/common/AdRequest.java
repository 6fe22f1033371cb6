// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served): a banner request.
package com.yandex.mobile.ads.common;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
