// Stand-in for the Yandex Mobile Ads mediation API (com.yandex.android:mobileads, not served): the base of a mediated
// interstitial adapter.
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.MediatedAdapter;

import java.util.Map;

public abstract class MediatedInterstitialAdapter extends MediatedAdapter {

    abstract boolean isLoaded();

    abstract void loadInterstitial(Context context, MediatedInterstitialAdapterListener listener,
                                   Map<String, Object> localParameters, Map<String, String> serverParameters);

    abstract void onInvalidate();

    abstract void showInterstitial();
}
