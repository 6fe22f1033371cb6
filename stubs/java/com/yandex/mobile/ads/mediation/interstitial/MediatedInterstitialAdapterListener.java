// Stand-in for the Yandex Mobile Ads mediation API (com.yandex.android:mobileads, not served):
package com.yandex.mobile.ads.mediation.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;

public interface MediatedInterstitialAdapterListener {
    void onInterstitialFailedToLoad(AdRequestError adRequestError);
}
