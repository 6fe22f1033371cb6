/*
 * Lazily created singleton caching one AdsRewardedMediation per place id. When reward union
 * placement is enabled and the place is in the reward union list, lookups go to the shared reward
 * union place. That shared mediation's real place id is updated on each lookup. The listener
 * overload attaches a show listener to the cached mediation before returning it.
 */
package ru.dratatra.likerro.mediation.base;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.place.AdsRewardedMediation;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

public class RewardedAdvertsLoaderProvider {
    private static RewardedAdvertsLoaderProvider instance;

    private HashMap<String, AdsRewardedMediation> advertsPlacementsInstances;

    public static RewardedAdvertsLoaderProvider getInstance() {
        if (instance == null)
            instance = new RewardedAdvertsLoaderProvider();

        return instance;
    }

    private RewardedAdvertsLoaderProvider() {
        advertsPlacementsInstances = new HashMap<>();
    }

    private AdsRewardedMediation addAdvertLoaderByProvider(String realPlacementId) {
        // Uses the reward-specific union flag and list, separate from the fullscreen ones.
        boolean isUnionPlacement = AdvertSettingsProvider.getInstance().isUnionRewardPlacementEnable() && AdvertSettingsProvider.getInstance().getRewardUnionPlacements().contains(realPlacementId);
        String placeId = isUnionPlacement ? AdvertSettingsProvider.getInstance().getUnionPlaceReward().getId() : realPlacementId;

        if (advertsPlacementsInstances.get(placeId) == null) {
            // A union entry records both the union key and the real place that first asked for it.
            advertsPlacementsInstances.put(placeId, isUnionPlacement ? new AdsRewardedMediation(placeId, realPlacementId) : new AdsRewardedMediation(placeId));
        } else {
            // Later union lookups overwrite the real place id with the newest caller's.
            if (isUnionPlacement) {
                AdsRewardedMediation adsRewardedMediation = advertsPlacementsInstances.get(placeId);
                if (adsRewardedMediation != null) {
                    adsRewardedMediation.setRealPlaceId(realPlacementId);
                }
            }
        }

        return advertsPlacementsInstances.get(placeId);
    }

    public AdsRewardedMediation getAdvertLoaderByProvider(AdsMediationBase.Places place, AdsMediationBase.OnShowListener listener) {
        AdsRewardedMediation adsFragmentMediation = addAdvertLoaderByProvider(place.getId());
        adsFragmentMediation.setOnShowListener(listener);
        return adsFragmentMediation;
    }

    public AdsRewardedMediation getAdvertLoaderByProvider(AdsMediationBase.Places place) {
        return addAdvertLoaderByProvider(place.getId());
    }

    public AdsRewardedMediation getAdvertLoaderByProvider(String placemendId) {
        return addAdvertLoaderByProvider(placemendId);
    }

    public void destroy(AdsMediationBase.Places place) {
        destroy(place.getId());
    }

    public void destroy(String placemendId) {
        // Drops the cache entry holding this mediation so the next lookup builds a fresh mediation.
        AdsRewardedMediation mediation = getAdvertLoaderByProvider(placemendId);
        mediation.destroy();
        // Removal is by value because the key may be the union reward place id; the lookup above
        // may also have created this mediation or reset its real place id.
        advertsPlacementsInstances.values().remove(mediation);
    }
}
