// Stand-in for AppLovin MAX (com.applovin:applovin-sdk 13.1.0; served, but without an SDK key, which the tree has none of,
// its loads throw, and with one it calls AppLovin's servers):
// what MAX hands a custom adapter with a load or a show.
package com.applovin.mediation.adapter.parameters;

import java.util.Map;

public interface MaxAdapterResponseParameters {
    String getThirdPartyAdPlacementId();

    Map<String, Object> getLocalExtraParameters();
}
