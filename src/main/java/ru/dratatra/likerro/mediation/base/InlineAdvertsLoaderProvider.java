/*
 * Lazily created singleton caching one AdsInlineMediation per place id. With union placement
 * enabled, every place except CHAT_INLINE is redirected to the shared union inline place, with no
 * per-place list check. The shared mediation is updated with the latest real placement requested.
 */
package ru.dratatra.likerro.mediation.base;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.place.AdsInlineMediation;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

public class InlineAdvertsLoaderProvider {
    private static InlineAdvertsLoaderProvider instance;

    private HashMap<String, AdsInlineMediation> advertsPlacementsInstances;

    public static InlineAdvertsLoaderProvider getInstance() {
        if (instance == null)
            instance = new InlineAdvertsLoaderProvider();

        return instance;
    }

    private InlineAdvertsLoaderProvider() {
        advertsPlacementsInstances = new HashMap<>();
    }

    private AdsInlineMediation addAdvertLoaderByProvider(String realPlacementId) {
        // The union flag here is the setting alone, so with union enabled CHAT_INLINE also gets
        // the two-argument constructor, with both arguments equal.
        boolean isUnionPlacement = AdvertSettingsProvider.getInstance().isUnionPlacementEnable();
        // Example: union enabled and "feed" requested maps to the union inline id, while
        // CHAT_INLINE keeps its own entry.
        String placeId = AdvertSettingsProvider.getInstance().isUnionPlacementEnable() && !realPlacementId.equals(AdsMediationBase.Places.CHAT_INLINE.getId()) ? AdvertSettingsProvider.getInstance().getUnionInlinePlace().getId() : realPlacementId;

        if (advertsPlacementsInstances.get(placeId) == null) {
            advertsPlacementsInstances.put(placeId, isUnionPlacement ? new AdsInlineMediation(placeId, realPlacementId) : new AdsInlineMediation(placeId));
        } else {
            if (isUnionPlacement) {
                AdsInlineMediation adsInlineMediation = advertsPlacementsInstances.get(placeId);
                if (adsInlineMediation != null) {
                    adsInlineMediation.setRealPlacementId(realPlacementId);
                }
            }
        }

        return advertsPlacementsInstances.get(placeId);
    }

    public AdsInlineMediation getAdvertLoaderByProvider(String placemendId) {
        return addAdvertLoaderByProvider(placemendId);
    }

    public void destroy(String placemendId) {
        AdsInlineMediation mediation = getAdvertLoaderByProvider(placemendId);
        mediation.destroy();
        // Removal is by value because the stored key may be the union inline id rather than the id
        // passed in.
        advertsPlacementsInstances.values().remove(mediation);
    }
}
