// Stand-in for a class of the Yandex adapter for Facebook Audience Network
// (com.yandex.ads.mediation:mobileads-facebook, not served), used by the app's own Facebook*Adapter copies; the
// stand-in Yandex SDK never loads those adapters.
package com.yandex.mobile.ads.mediation.rewarded;

import com.yandex.mobile.ads.mediation.base.AdRequestErrorFactory;

public class RewardedErrorReporter {

    public void reportError(String description, MediatedRewardedAdapterListener listener) {
        listener.onRewardedAdFailedToLoad(new AdRequestErrorFactory().createError(description));
    }
}
