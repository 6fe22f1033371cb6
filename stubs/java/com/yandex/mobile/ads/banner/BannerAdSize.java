// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served): a banner size.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public class BannerAdSize {

    private BannerAdSize() {
    }

    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize();
    }
}
