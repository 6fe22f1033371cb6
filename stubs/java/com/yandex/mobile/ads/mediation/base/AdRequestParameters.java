// Stand-in for a class of the Yandex adapter for Facebook Audience Network
// (com.yandex.ads.mediation:mobileads-facebook, not served), used by the app's own Facebook*Adapter copies; the
// stand-in Yandex SDK never loads those adapters. Reads the placement and the bid from the server parameters.
package com.yandex.mobile.ads.mediation.base;

import java.util.Map;

public class AdRequestParameters {

    private final Map<String, String> serverParameters;

    public AdRequestParameters(Map<String, Object> localParameters, Map<String, String> serverParameters) {
        this.serverParameters = serverParameters;
    }

    public String getPlacementId() {
        return serverParameters.get("placement_id");
    }

    public String getBid() {
        return serverParameters.get("bid");
    }
}
