// Stand-in for the Yandex Mobile Ads mediation API (com.yandex.android:mobileads, not served):
package com.yandex.mobile.ads.mediation.base;

public interface MediatedBidderTokenLoadListener {
    void onBidderTokenFailedToLoad(String failureDescription);
}
