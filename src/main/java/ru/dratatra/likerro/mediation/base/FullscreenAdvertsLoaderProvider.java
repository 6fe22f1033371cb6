/*
 * Lazily created singleton caching one AdsFullscreenMediation per place id. When union placement
 * is enabled and the requested place is in the fullscreen union list, the request is redirected to
 * the shared union place. Several real places then share one mediation that remembers the latest
 * real place requested. Listener overloads attach a show or close listener to the cached mediation
 * before returning it.
 */
package ru.dratatra.likerro.mediation.base;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.place.AdsFullscreenMediation;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

public class FullscreenAdvertsLoaderProvider {
    private static FullscreenAdvertsLoaderProvider instance;

    private HashMap<String, AdsFullscreenMediation> advertsPlacementsInstances;

    public static FullscreenAdvertsLoaderProvider getInstance() {
        if (instance == null)
            instance = new FullscreenAdvertsLoaderProvider();

        return instance;
    }

    private FullscreenAdvertsLoaderProvider() {
        advertsPlacementsInstances = new HashMap<>();
    }

    private AdsFullscreenMediation addAdvertLoaderByProvider(String realPlacementId) {
        // Example: with union enabled and "X" in the union list, "X" maps to the union place id;
        // otherwise "X" keys its own entry.
        boolean isUnionPlacement = AdvertSettingsProvider.getInstance().isUnionPlacementEnable() && AdvertSettingsProvider.getInstance().getFullscreenUnionPlacements().contains(realPlacementId);
        String placeId = isUnionPlacement ? AdvertSettingsProvider.getInstance().getUnionPlace().getId() : realPlacementId;

        if (advertsPlacementsInstances.get(placeId) == null) {
            // Union entries are built with both the union key and the real place so the mediation
            // knows which place asked.
            advertsPlacementsInstances.put(placeId, isUnionPlacement ? new AdsFullscreenMediation(placeId, realPlacementId) : new AdsFullscreenMediation(placeId));
        } else {
            // On later lookups the shared mediation's real place id is overwritten with the newest
            // caller's.
            if (isUnionPlacement) {
                AdsFullscreenMediation adsFullscreenMediation = advertsPlacementsInstances.get(placeId);
                if (adsFullscreenMediation != null) {
                    adsFullscreenMediation.setRealPlaceId(realPlacementId);
                }
            }
        }

        return advertsPlacementsInstances.get(placeId);
    }

    public AdsFullscreenMediation getAdvertLoaderByProvider(AdsMediationBase.Places place, AdsMediationBase.OnShowListener listener) {
        AdsFullscreenMediation adsFragmentMediation = addAdvertLoaderByProvider(place.getId());
        adsFragmentMediation.setOnShowListener(listener);
        return adsFragmentMediation;
    }

    public AdsFullscreenMediation getAdvertLoaderByProvider(AdsMediationBase.Places place, AdsMediationBase.OnAdvertCloseListener listener) {
        AdsFullscreenMediation adsFragmentMediation = addAdvertLoaderByProvider(place.getId());
        adsFragmentMediation.setOnCloseListener(listener);
        return adsFragmentMediation;
    }

    public AdsFullscreenMediation getAdvertLoaderByProvider(AdsMediationBase.Places place) {
        return addAdvertLoaderByProvider(place.getId());
    }

    public AdsFullscreenMediation getAdvertLoaderByProvider(String placemendId) {
        return addAdvertLoaderByProvider(placemendId);
    }

    public void destroy(AdsMediationBase.Places place) {
        destroy(place.getId());
    }

    /**
     * Drops the cache entry holding this place's mediation so the next lookup builds a fresh mediation.
     */
    public void destroy(String placemendId) {
        AdsFullscreenMediation adsFullscreenMediation = getAdvertLoaderByProvider(placemendId);
        adsFullscreenMediation.destroy();
        // Removal is by value because the stored key may be the union place id rather than the id
        // passed in; the lookup above also creates an entry if none existed.
        advertsPlacementsInstances.values().remove(adsFullscreenMediation);
    }
}
