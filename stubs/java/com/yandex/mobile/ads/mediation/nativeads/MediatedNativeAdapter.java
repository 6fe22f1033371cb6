// Stand-in for the Yandex Mobile Ads mediation API (com.yandex.android:mobileads, not served): the base of a mediated
// native adapter.
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.MediatedAdapter;

import java.util.Map;

public abstract class MediatedNativeAdapter extends MediatedAdapter {

    abstract void loadAd(Context context, MediatedNativeAdapterListener listener,
                         Map<String, Object> localParameters, Map<String, String> serverParameters);
}
