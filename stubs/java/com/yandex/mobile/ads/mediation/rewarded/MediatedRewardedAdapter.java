// Stand-in for the Yandex Mobile Ads mediation API (com.yandex.android:mobileads, not served): the base of a mediated
// rewarded adapter.
package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.MediatedAdapter;

import java.util.Map;

public abstract class MediatedRewardedAdapter extends MediatedAdapter {

    abstract boolean isLoaded();

    abstract void loadRewardedAd(Context context, MediatedRewardedAdapterListener listener,
                                 Map<String, Object> localParameters, Map<String, String> serverParameters);

    abstract void onInvalidate();

    abstract void showRewardedAd();
}
