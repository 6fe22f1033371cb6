// Stand-in for AppLovin MAX (com.applovin:applovin-sdk 13.1.0; served, but without an SDK key, which the tree has none of,
// its loads throw, and with one it calls AppLovin's servers):
// the reward of a rewarded ad.
package com.applovin.mediation;

public interface MaxReward {
}
