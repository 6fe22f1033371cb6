/*
 * Holds the provider unit and placement name that the inline viewholder subclasses write before
 * building a view and read when reporting it.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import ru.dratatra.likerro.mediation.model.AdsProviderUnit;

public class AdsInlineBaseViewholder {
    /**
     * Static, so one value is shared by all subclasses, and the latest createAdView call wins.
     */
    protected static AdsProviderUnit providerUnit;
    protected static String realPlacementId;

    public static void setProviderUnit(AdsProviderUnit providerUnit) {
        AdsInlineBaseViewholder.providerUnit = providerUnit;
    }

    public static void setRealPlacementId(String realPlacementId) {
        AdsInlineBaseViewholder.realPlacementId = realPlacementId;
    }
}
