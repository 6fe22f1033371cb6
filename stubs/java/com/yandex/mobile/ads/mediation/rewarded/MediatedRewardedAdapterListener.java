// Stand-in for the Yandex Mobile Ads mediation API (com.yandex.android:mobileads, not served):
package com.yandex.mobile.ads.mediation.rewarded;

import com.yandex.mobile.ads.common.AdRequestError;

public interface MediatedRewardedAdapterListener {
    void onRewardedAdFailedToLoad(AdRequestError adRequestError);
}
