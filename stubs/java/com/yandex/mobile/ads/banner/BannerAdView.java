// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served): a banner view that stays empty: every load
// ends in its listener's onAdFailedToLoad with no fill.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.MobileAds;

public class BannerAdView extends FrameLayout {

    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(BannerAdSize adSize) {
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.noFill(error -> {
            if (listener != null) {
                listener.onAdFailedToLoad(error);
            }
        });
    }
}
