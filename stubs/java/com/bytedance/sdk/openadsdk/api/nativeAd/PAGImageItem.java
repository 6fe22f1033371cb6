// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served): a native ad's image.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGImageItem {
    String getImageUrl();
}
