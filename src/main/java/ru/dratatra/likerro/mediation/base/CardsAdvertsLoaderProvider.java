/*
 * Lazily created singleton caching one AdsCardsMediation per placement id string, with no
 * union-place redirection. Lookups create the mediation on first request and return the same
 * instance afterwards; the listener overload also attaches a show listener before returning it.
 */
package ru.dratatra.likerro.mediation.base;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.place.AdsCardsMediation;

public class CardsAdvertsLoaderProvider {
    private static CardsAdvertsLoaderProvider instance;

    private HashMap<String, AdsCardsMediation> advertsPlacementsInstances;

    public static CardsAdvertsLoaderProvider getInstance() {
        if (instance == null)
            instance = new CardsAdvertsLoaderProvider();

        return instance;
    }

    private CardsAdvertsLoaderProvider() {
        advertsPlacementsInstances = new HashMap<>();
    }

    /**
     * The returned mediation is the cached one, so repeated calls with the same id share state.
     */
    private AdsCardsMediation addAdvertLoaderByProvider(String realPlacementId) {
        String placeId = realPlacementId;

        if (advertsPlacementsInstances.get(placeId) == null) {
            advertsPlacementsInstances.put(placeId, new AdsCardsMediation(placeId));
        }

        return advertsPlacementsInstances.get(placeId);
    }

    public AdsCardsMediation getAdvertLoaderByProvider(AdsMediationBase.Places place, AdsMediationBase.OnShowListener listener) {
        AdsCardsMediation adsFragmentMediation = addAdvertLoaderByProvider(place.getId());
        adsFragmentMediation.setOnShowListener(listener);
        return adsFragmentMediation;
    }

    public AdsCardsMediation getAdvertLoaderByProvider(AdsMediationBase.Places place) {
        return addAdvertLoaderByProvider(place.getId());
    }

    public AdsCardsMediation getAdvertLoaderByProvider(String placemendId) {
        return addAdvertLoaderByProvider(placemendId);
    }

    public void destroy(AdsMediationBase.Places place) {
        destroy(place.getId());
    }

    /**
     * The lookup creates an entry if none exists, so destroying an unknown id builds a mediation
     * and destroys it at once; removal is by key because keys are the ids passed in.
     */
    public void destroy(String placemendId) {
        getAdvertLoaderByProvider(placemendId).destroy();
        advertsPlacementsInstances.remove(placemendId);
    }
}
