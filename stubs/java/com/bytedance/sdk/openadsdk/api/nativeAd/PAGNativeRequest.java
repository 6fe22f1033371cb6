// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served): a native ad request.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeRequest {
}
