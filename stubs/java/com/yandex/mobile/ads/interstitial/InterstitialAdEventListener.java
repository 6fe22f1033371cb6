// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served):
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface InterstitialAdEventListener {
    void onAdShown();

    void onAdDismissed();

    void onAdFailedToShow(AdError adError);

    void onAdClicked();

    void onAdImpression(ImpressionData impressionData);
}
