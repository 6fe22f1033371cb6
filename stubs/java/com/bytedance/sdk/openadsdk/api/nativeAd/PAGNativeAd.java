// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served): a native ad; every load ends in the listener's
// onError with no fill, so no instance is ever made.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class PAGNativeAd {

    public static void loadAd(String slotId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "No fill"));
    }

    public abstract PAGNativeAdData getNativeAdData();

    public abstract void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                                    View dislikeView, PAGNativeAdInteractionCallback callback);
}
