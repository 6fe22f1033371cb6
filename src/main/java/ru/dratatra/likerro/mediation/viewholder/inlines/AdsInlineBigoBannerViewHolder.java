/*
 * Records the provider unit and returns the Bigo banner's own view unchanged. The factory wraps
 * it, so no layout is inflated here.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.View;

import ru.dratatra.likerro.mediation.model.AdsProviderUnit;

import sg.bigo.ads.api.BannerAd;

class AdsInlineBigoBannerViewHolder extends AdsInlineBaseViewholder{
    public static View createAdView(Context context, BannerAd bannerAd, AdsProviderUnit providerUnit) {
        setProviderUnit(providerUnit);
        return bannerAd.adView();
    }
}
