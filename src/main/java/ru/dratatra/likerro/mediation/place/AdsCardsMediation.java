/*
 * Mediation for a card placement that picks a native card adapter from the current provider unit.
 * The base class supplies the provider list, the current unit and the adapter fields.
 * setCurrentAdapterByProvider turns the unit's provider id into a Providers value and installs an
 * AdMob or MAX native card adapter.
 */
package ru.dratatra.likerro.mediation.place;

import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.mediation.adapter.cards.AdmobNativeCardsAdAdapter;
import ru.dratatra.likerro.mediation.adapter.cards.MaxNativeCardsAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

public class AdsCardsMediation extends AdsMediationBase {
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
     * With one id, the real place id equals the placement id and the union flag is not read from
     * settings.
     */
    public AdsCardsMediation(String placementId) {
        this.placementId = placementId;
        this.realPlaceId = placementId;
    }

    public AdsCardsMediation(String placementId, String realPlaceId) {
        this.placementId = placementId;
        this.realPlaceId = realPlaceId;
        isEnableUnionPlacement = AdvertSettingsProvider.getInstance().isUnionPlacementEnable();
    }

    @Override
    public void init(BaseActivity activity) {
        super.init(activity);
    }

    @Override
    protected void setCurrentAdapterByProvider() {
        // Returns when the list exists but is empty; a null list does not stop here.
        if (mProvidersInfo != null && mProvidersInfo.isEmpty()) {
            return;
        }

        if(mCurrentProviderUnit == null)
            return;

        Providers currentProvider = Providers.getById(mCurrentProviderUnit.getProviderId());

        // The previous adapter is destroyed before a new one is chosen.
        if (mCurrentAdsAdapter != null) {
            mCurrentAdsAdapter.destroy();
        }

        switch (currentProvider) {

            case ADMOB_CARDS_NATIVE:
                mCurrentAdsAdapter = new AdmobNativeCardsAdAdapter();
                break;


            case MAX_CARDS_NATIVE:
                mCurrentAdsAdapter = new MaxNativeCardsAdapter();
                break;
        }
    }

    public AdsMediationAdapter getCurrentAdapter() {
        return this.getCurrentAdsAdapter();
    }
}
