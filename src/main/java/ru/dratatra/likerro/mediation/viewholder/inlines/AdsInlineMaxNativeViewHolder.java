/*
 * Keeps the provider unit in its own static field, apart from the base class, and returns the MAX
 * native view unchanged for the factory to wrap.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import ru.dratatra.likerro.mediation.model.AdsProviderUnit;

class AdsInlineMaxNativeViewHolder {
    private static AdsProviderUnit mUnit;

    public static View createAdView(Context context, MaxNativeAdView ad, AdsProviderUnit providerUnit) {
        mUnit = providerUnit;

        return ad;
    }
}
