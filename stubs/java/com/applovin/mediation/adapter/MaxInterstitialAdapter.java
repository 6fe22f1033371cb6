// Stand-in for AppLovin MAX (com.applovin:applovin-sdk 13.1.0; served, but without an SDK key, which the tree has none of,
// its loads throw, and with one it calls AppLovin's servers):
// a custom adapter's interstitials.
package com.applovin.mediation.adapter;

import android.app.Activity;

import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public interface MaxInterstitialAdapter {
    void loadInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener);

    void showInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener);
}
