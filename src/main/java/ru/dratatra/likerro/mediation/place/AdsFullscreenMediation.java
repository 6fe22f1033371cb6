/*
 * Mediation for a fullscreen placement that keeps a placement id and a real place id, adds no
 * adapter selection of its own and otherwise relies on the base class.
 */
package ru.dratatra.likerro.mediation.place;

import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

public class AdsFullscreenMediation extends AdsMediationBase {
    private String placementId;
    private String realPlaceId;

    @Override
    public String getPlaceId() {
        return placementId;
    }

    @Override
    public String getRealPlaceId() {
        return realPlaceId;
    }

    /**
     * Only the real place id can change after construction; getPlaceId keeps returning the
     * constructor's placement id.
     */
    public void setRealPlaceId(String realPlaceId) {
        this.realPlaceId = realPlaceId;
    }

    public AdsFullscreenMediation(String placementId) {
        this.placementId = placementId;
        this.realPlaceId = placementId;
    }

    /**
     * The two-id form also reads the union-placement switch from AdvertSettingsProvider; the
     * one-id form leaves it untouched.
     */
    public AdsFullscreenMediation(String placementId, String realPlaceId) {
        this.placementId = placementId;
        this.realPlaceId = realPlaceId;
        isEnableUnionPlacement = AdvertSettingsProvider.getInstance().isUnionPlacementEnable();
    }

    @Override
    public void init(BaseActivity activity) {
        super.init(activity);
    }

    public AdsMediationAdapter getCurrentAdapter() {
        return this.getCurrentAdsAdapter();
    }
}
