// Stand-in for AppLovin MAX (com.applovin:applovin-sdk 13.1.0; served, but without an SDK key, which the tree has none of,
// its loads throw, and with one it calls AppLovin's servers):
// loads native ads into a view; each load ends in the listener's onNativeAdLoadFailed with no fill, posted on the
// main thread.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.adapter.MaxAdapterError;

public class MaxNativeAdLoader {

    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        MaxNativeAdListener current = listener;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(() -> current.onNativeAdLoadFailed(adUnitId, MaxAdapterError.NO_FILL));
        }
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
    }
}
