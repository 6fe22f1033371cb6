/*
 * Turns a loaded Pangle banner into its view for an inline slot and logs an AD_WATCHED event for
 * it. Unlike the sibling holders, it keeps its own static unit and placement fields instead of
 * inheriting them. createAdView fills those fields before sendShowAdDetailToTracker reads them.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;

import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

class AdsInlinePangleBannerViewHolder {

    private static AdsProviderUnit mUnit;
    private static String realPlacementId;

    public static View createAdView(Context context, PAGBannerAd bannerAd, AdsProviderUnit unit, String realRequestedPlacementId) {
        // Both fields are overwritten before the null check, so a null banner still replaces the
        // previously stored unit and then returns null without logging.
        mUnit = unit;
        realPlacementId = realRequestedPlacementId;

        if (bannerAd == null) {
            return null;
        }

        sendShowAdDetailToTracker();

        return bannerAd.getBannerView();
    }

    private static void sendShowAdDetailToTracker() {
        // Logs only for a non-null unit flagged as having details from the mediator. The event is
        // keyed by the unit's requested placement id, and the requested placement sent is resolved
        // by name from realPlacementId.
        if (mUnit != null && mUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider.getInstance().getOrCreate(mUnit.getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(realPlacementId))
                    .setPlacementId(mUnit.getPlacementId())
                    .setAdGroup(mUnit.getGroup())
                    .setProviderTitle(mUnit.getProviderTitle())
                    .setBlockId(mUnit.getBlockId())
                    .setRevenue(mUnit.getPredicatedRevenue())
                    .setPrecision(mUnit.getPredicatedPrecision())
                    .setUnitType(MediationPNDEvent.UnitType.inline)
                    .sendLogAdWatched();
        }
    }

}
