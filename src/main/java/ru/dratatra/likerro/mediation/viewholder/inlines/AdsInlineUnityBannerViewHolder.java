/*
 * Places a loaded Unity banner inside an inflated inline layout and logs an AD_WATCHED event once
 * it is placed. createAdView writes the unit and requested placement into the inherited static
 * fields first, and sendShowAdDetailToTracker reads them afterwards.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

class AdsInlineUnityBannerViewHolder extends AdsInlineBaseViewholder {

    public static View createAdView(Context context, ViewGroup parent, BannerView unityBanner, AdsProviderUnit unit, String realRequestedPlacementId) {
        // The shared fields are set before the null checks, so even a call that returns null
        // replaces them.
        setRealPlacementId(realRequestedPlacementId);
        setProviderUnit(unit);

        View adView = LayoutInflater.from(context).inflate(R.layout.fragment_inline_ad_unity_banner_native, parent, false);
        LinearLayout container = adView.findViewById(R.id.ad_container);

        // Returns null, with nothing logged, when the layout has no ad_container or no banner was
        // given.
        if (container == null || unityBanner == null) {
            return null;
        }

        // The container is emptied so it holds just this banner; the banner itself must not
        // already have a parent, or addView throws.
        container.removeAllViews();
        container.addView(unityBanner);

        sendShowAdDetailToTracker();

        return adView;
    }

    private static void sendShowAdDetailToTracker() {
        // Logs only for a non-null unit flagged with details from the mediator. The event is keyed
        // by the unit's requested placement id, and the requested placement is resolved by name
        // from realPlacementId.
        if (providerUnit != null && providerUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider.getInstance().getOrCreate(providerUnit.getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(realPlacementId))
                    .setPlacementId(providerUnit.getPlacementId())
                    .setAdGroup(providerUnit.getGroup())
                    .setProviderTitle(providerUnit.getProviderTitle())
                    .setBlockId(providerUnit.getBlockId())
                    .setRevenue(providerUnit.getPredicatedRevenue())
                    .setPrecision(providerUnit.getPredicatedPrecision())
                    .setUnitType(MediationPNDEvent.UnitType.inline)
                    .sendLogAdWatched();
        }
    }

}
