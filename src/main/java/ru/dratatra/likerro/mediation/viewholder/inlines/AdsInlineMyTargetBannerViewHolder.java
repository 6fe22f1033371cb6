/*
 * Returns the already-loaded MyTargetView unchanged as the inline view. Before returning, it
 * records the placement and provider unit in the base class's shared static state and logs an
 * ad-watched event.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.my.target.ads.MyTargetView;

import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

class AdsInlineMyTargetBannerViewHolder extends AdsInlineBaseViewholder {
    public static View createAdView(Context fragmentContext,
                                    ViewGroup container,
                                    MyTargetView ad,
                                    AdsProviderUnit adsProviderUnit,
                                    String realPlacementId) {

        // These fill static fields in the base holder that sendShowAdDetailToTracker reads next,
        // so they must be set first.
        setRealPlacementId(realPlacementId);
        setProviderUnit(adsProviderUnit);

        sendShowAdDetailToTracker();

        return ad;
    }

    private static void sendShowAdDetailToTracker() {
        // Logs only when the unit reports isHasDetailsFromAdmediaotr() as true.
        if (providerUnit == null ||
            !providerUnit.isHasDetailsFromAdmediaotr()) return;

        // The event is keyed by the unit's requested placement id. It is marked AD_WATCHED,
        // carries the unit's predicted revenue and precision, and is tagged as an inline unit.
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
