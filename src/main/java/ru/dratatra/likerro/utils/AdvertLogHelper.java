/*
 * Reports an ad-loading error to statistics. The fields that are present on the provider unit,
 * plus the error text, are copied into a map. The map is sent through the StatisticsManager
 * singleton to the SNOW_PLOW provider with the strings "ADS_NEW" and "errors".
 */
package ru.dratatra.likerro.utils;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class AdvertLogHelper {

    public static void sendAdvertErrorsToStatistics(String blockType, AdsProviderUnit providerUnit, String errorDescription, int errorCode)
    {
        // Without a unit nothing is sent, not even the error text.
        if (providerUnit == null)
            return ;

        HashMap<String, Object> additionalData = new HashMap<>();

        if (providerUnit.getBlockId() != null)
            additionalData.put("block_id", providerUnit.getBlockId());

        if (providerUnit.getPlacementId() != null)
            additionalData.put("placement_id", providerUnit.getPlacementId());

        // Provider ids of zero or below count as absent and are left out of the map.
        if (providerUnit.getProviderId() > 0)
            additionalData.put("provider_id", providerUnit.getProviderId());

        if (errorDescription != null)
            additionalData.put("error", errorDescription);

        if (errorDescription != null)
            additionalData.put("error", errorDescription);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "errors",
                    additionalData);
    }
}
