/*
 * Plugs a Mintegral interstitial into Google Mobile Ads mediation as a custom adapter. The
 * mediation layer calls initialize, which reports success at once without reading the
 * configuration list. It then calls loadInterstitialAd for each request, which passes the request
 * configuration and load callback to a new AdmobMintegralInterstitialCustomEvent and starts its
 * load; that event object answers the callback from then on.
 */
package ru.dratatra.likerro.mediation.adapter.custom;

import android.content.Context;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.List;

public class AdmobMintegralCustomAdapter extends Adapter {
    @Override
    public VersionInfo getSDKVersionInfo() {
        // Both the SDK and adapter versions are the fixed 1.0.0, not read from any SDK.
        return new VersionInfo(1, 0, 0);
    }

    @Override
    public VersionInfo getVersionInfo() {
        return new VersionInfo(1, 0, 0);
    }

    @Override
    public void initialize(Context context, final InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        // A fresh event object is built for each request, so no load state is shared between
        // requests.
        AdmobMintegralInterstitialCustomEvent admobMintegralInterstitialCustomEvent =
            new AdmobMintegralInterstitialCustomEvent(mediationInterstitialAdConfiguration, mediationAdLoadCallback);
        admobMintegralInterstitialCustomEvent.loadAd();
    }
}
