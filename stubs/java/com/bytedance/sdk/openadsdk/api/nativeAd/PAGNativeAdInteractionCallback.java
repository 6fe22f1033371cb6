// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served):
package com.bytedance.sdk.openadsdk.api.nativeAd;

public abstract class PAGNativeAdInteractionCallback {

    public void onAdShowed() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }
}
