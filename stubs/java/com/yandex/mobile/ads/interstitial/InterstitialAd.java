// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served): a loaded interstitial; no load succeeds
// here, so no instance is ever made.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public interface InterstitialAd {
    void setAdEventListener(InterstitialAdEventListener listener);

    void show(Activity activity);
}
