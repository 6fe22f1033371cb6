// Stand-in for AppLovin MAX (com.applovin:applovin-sdk 13.1.0; served, but without an SDK key, which the tree has none of,
// its loads throw, and with one it calls AppLovin's servers):
// what MAX hands a custom adapter at initialization.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterInitializationParameters {
}
