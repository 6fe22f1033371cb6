/*
 * Records the provider unit in the shared base field and returns the MAX banner view itself,
 * leaving the wrapping to the factory.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.ads.MaxAdView;

import ru.dratatra.likerro.mediation.model.AdsProviderUnit;

class AdsInlineMaxBannerViewHolder extends AdsInlineBaseViewholder {
    public static View createAdView(Context context, MaxAdView ad, AdsProviderUnit providerUnit) {
        setProviderUnit(providerUnit);

        return ad;
    }
}
