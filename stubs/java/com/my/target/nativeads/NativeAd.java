// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served): a native ad; every load ends in the
// listener's onNoAd, so it never has a banner.
package com.my.target.nativeads;

import android.content.Context;
import android.view.View;

import com.my.target.common.NoAd;
import com.my.target.common.models.IAdLoadingError;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.List;

public class NativeAd {

    public interface NativeAdListener {
        void onLoad(NativePromoBanner banner, NativeAd ad);

        void onNoAd(IAdLoadingError error, NativeAd ad);

        void onClick(NativeAd ad);

        void onShow(NativeAd ad);

        void onVideoPlay(NativeAd ad);

        void onVideoPause(NativeAd ad);

        void onVideoComplete(NativeAd ad);
    }

    private NativeAdListener listener;

    public NativeAd(int slotId, Context context) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        NoAd.post(() -> {
            if (listener != null) {
                listener.onNoAd(NoAd.error(), this);
            }
        });
    }

    /** Null: no banner was ever loaded. */
    public NativePromoBanner getBanner() {
        return null;
    }

    public void registerView(View view) {
    }

    public void registerView(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
