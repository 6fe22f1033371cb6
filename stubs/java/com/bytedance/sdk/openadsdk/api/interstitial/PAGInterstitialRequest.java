// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served): an interstitial request.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
