// Stand-in for the Yandex Mobile Ads mediation API (com.yandex.android:mobileads, not served):
package com.yandex.mobile.ads.mediation.banner;

import com.yandex.mobile.ads.common.AdRequestError;

public interface MediatedBannerAdapterListener {
    void onAdFailedToLoad(AdRequestError adRequestError);
}
