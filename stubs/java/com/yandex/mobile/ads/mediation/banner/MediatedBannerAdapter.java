// Stand-in for the Yandex Mobile Ads mediation API (com.yandex.android:mobileads, not served): the base of a mediated
// banner adapter.
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.MediatedAdapter;

import java.util.Map;

public abstract class MediatedBannerAdapter extends MediatedAdapter {

    abstract void loadBanner(Context context, MediatedBannerAdapterListener listener,
                             Map<String, Object> localParameters, Map<String, String> serverParameters);

    abstract void onInvalidate();
}
