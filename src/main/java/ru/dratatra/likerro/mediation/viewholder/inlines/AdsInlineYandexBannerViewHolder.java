/*
 * Hands back a loaded Yandex banner view unchanged for an inline slot and logs an AD_WATCHED event
 * for it. createAdView stores the unit and requested placement in the inherited static fields,
 * which sendShowAdDetailToTracker then reads, so the setters must come first.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yandex.mobile.ads.banner.BannerAdView;

import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

class AdsInlineYandexBannerViewHolder extends AdsInlineBaseViewholder {

    public static View createAdView(Context context, ViewGroup parent, BannerAdView yandexBanner, AdsProviderUnit unit, String realRequestedPlacementId) {
        setRealPlacementId(realRequestedPlacementId);
        setProviderUnit(unit);

        // The event is sent as soon as the view is created, before the banner is returned and with
        // no null check on it.
        sendShowAdDetailToTracker();

        return yandexBanner;
    }

    private static void sendShowAdDetailToTracker() {
        // Nothing is logged without a unit or when its details-from-mediator flag is false. The
        // event is keyed by the unit's requested placement id, and the requested placement is
        // resolved by name from realPlacementId.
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
