// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served):
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {
    void onAdLoaded(PAGBannerAd ad);

    void onError(int code, String message);
}
