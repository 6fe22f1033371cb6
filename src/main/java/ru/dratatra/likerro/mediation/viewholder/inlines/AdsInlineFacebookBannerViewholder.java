/*
 * Shows a Facebook Audience Network banner inside the same inline banner layout used for AdMob
 * banners, then logs it as watched. createAdView checks the type and stores the placement name and
 * provider unit in the shared base fields. It then calls showAd, which places the banner and calls
 * the tracker. The tracker reads those fields, so they must be set first.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

public class AdsInlineFacebookBannerViewholder extends AdsInlineBaseViewholder {
    public static View createAdView(Context context, ViewGroup parent, Object ad, AdsProviderUnit providerUnit, String realPlacementId) {
        if (ad instanceof AdView == false) {
            return null;
        }

        LayoutInflater li = LayoutInflater.from(context);
        View adView = li.inflate(R.layout.game_inline_ad_admob_banner, parent, false);

        setRealPlacementId(realPlacementId);
        setProviderUnit(providerUnit);
        showAd((AdView)ad, adView );

        return adView;
    }

    private static void showAd(AdView adView, View view) {
        FrameLayout adViewContainer = view.findViewById(R.id.inline_banner_adview);

        // Clearing the container first leaves it holding only this banner.
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);

        sendShowAdDetailToTracker();
    }

    private static void sendShowAdDetailToTracker() {
        // Nothing is logged without a provider unit, or when the unit lacks mediator details.
        // Otherwise the event for the unit's requested placement id is fetched or created and
        // marked AD_WATCHED. It is filled from the unit's fields and from the placement id looked
        // up by the stored name, tagged inline and sent.
        if (providerUnit != null && providerUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider.getInstance().getOrCreate(providerUnit.getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(AdsInlineBaseViewholder.realPlacementId))
                    .setAdGroup(providerUnit.getGroup())
                    .setPlacementId(providerUnit.getPlacementId())
                    .setProviderTitle(providerUnit.getProviderTitle())
                    .setBlockId(providerUnit.getBlockId())
                    .setRevenue(providerUnit.getPredicatedRevenue())
                    .setPrecision(providerUnit.getPredicatedPrecision())
                    .setUnitType(MediationPNDEvent.UnitType.inline)
                    .sendLogAdWatched();
        }
    }
}
