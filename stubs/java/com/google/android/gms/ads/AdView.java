// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its public API is not served): a banner
// view that stays empty: every load ends in its listener's onAdFailedToLoad with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public void loadAd(AdRequest request) {
        MobileAds.noFill(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(MobileAds.noFillError());
            }
        });
    }

    /** Null: no ad was served. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void destroy() {
    }
}
