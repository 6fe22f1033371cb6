/*
 * Wraps an already loaded Mintegral banner for an inline ad slot and logs an AD_WATCHED event as
 * soon as the view is handed out. createAdView stores the unit and requested placement in the
 * static fields inherited from AdsInlineBaseViewholder. sendShowAdDetailToTracker then reads those
 * fields, so the setters must run before the log call.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.out.MBBannerView;

import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

class AdsInlineMintegralBannerViewHolder extends AdsInlineBaseViewholder {

    public static View createAdView(Context context, MBBannerView adView, AdsProviderUnit unit, String realRequestedPlacementId) {
        setProviderUnit(unit);
        setRealPlacementId(realRequestedPlacementId);

        // The watched event is sent here, at creation, and not from any SDK display callback.
        sendShowAdDetailToTracker();
        return adView;
    }

    private static void sendShowAdDetailToTracker() {
        // Nothing is logged without a unit, or when the unit's details-from-mediator flag is
        // false. The event is keyed by the unit's requested placement id, while its requested
        // placement field is replaced by the id looked up by name from realPlacementId.
        if (providerUnit != null && providerUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider.getInstance().getOrCreate(providerUnit.getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(realPlacementId))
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
