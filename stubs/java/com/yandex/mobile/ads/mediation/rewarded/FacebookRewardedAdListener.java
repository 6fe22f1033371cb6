// Stand-in for a class of the Yandex adapter for Facebook Audience Network
// (com.yandex.ads.mediation:mobileads-facebook, not served), used by the app's own Facebook*Adapter copies; the
// stand-in Yandex SDK never loads those adapters. Hands an Audience Network rewarded video's load error on.
package com.yandex.mobile.ads.mediation.rewarded;

import com.facebook.ads.RewardedVideoAdListener;
import com.yandex.mobile.ads.mediation.base.FacebookLoadErrorListener;

public class FacebookRewardedAdListener extends FacebookLoadErrorListener implements RewardedVideoAdListener {

    private final RewardedErrorReporter errorReporter;
    private final MediatedRewardedAdapterListener listener;

    public FacebookRewardedAdListener(RewardedErrorReporter errorReporter, MediatedRewardedAdapterListener listener) {
        this.errorReporter = errorReporter;
        this.listener = listener;
    }

    @Override
    protected void onLoadError(String message) {
        errorReporter.reportError(message, listener);
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoClosed() {
    }
}
