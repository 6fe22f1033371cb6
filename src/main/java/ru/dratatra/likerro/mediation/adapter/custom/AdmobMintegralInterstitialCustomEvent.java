/*
 * Acts as both the Mintegral interstitial-video listener and the AdMob-side
 * MediationInterstitialAd for a single load. loadAd reads the server parameter, builds the
 * Mintegral handler with this object as its listener, and starts loading. onLoadSuccess then
 * reports success to the mediation callback and keeps the ad callback it returns, which the show,
 * close and click events later forward to. Calls must come in that order: showAd needs the handler
 * created in loadAd, and the forwarding listeners need the callback stored by onLoadSuccess.
 */
package ru.dratatra.likerro.mediation.adapter.custom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import ru.dratatra.likerro.Likerro;

class AdmobMintegralInterstitialCustomEvent implements InterstitialVideoListener, MediationInterstitialAd {

    private MediationInterstitialAdConfiguration     mediationInterstitialAdConfiguration;
    private MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback;
    /**
     * Created only in loadAd once a non-empty parameter is found.
     */
    private MBInterstitialVideoHandler               interstitialHandler;
    /**
     * Set only by onLoadSuccess; onAdShow, onAdClose and onVideoAdClicked use it without a null
     * check, so a successful load must come first.
     */
    private MediationInterstitialAdCallback          interstitialAdCallback;

    public AdmobMintegralInterstitialCustomEvent(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
                                                 MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        this.mediationInterstitialAdConfiguration = mediationInterstitialAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }

    public void loadAd() {
        Log.d("MINTEGRAL_CUSTOM", "onLoad");
        Bundle serverParams = mediationInterstitialAdConfiguration.getServerParameters();
        String mintegralParameter = serverParams.getString("parameter");
        // A missing or empty "parameter" value fails the load with code 0 and creates no handler.
        if (TextUtils.isEmpty(mintegralParameter)) {
            mediationAdLoadCallback.onFailure(new AdError(0, "", ""));
            return;
        }
        // The handler is built on the application context rather than an Activity, with the server
        // value as its unit id.
        interstitialHandler = new MBInterstitialVideoHandler(Likerro.getAppContext(), "place_id", mintegralParameter);
        interstitialHandler.setInterstitialVideoListener(this);
        interstitialHandler.load();
    }

    @Override
    public void showAd(Context context) {
        interstitialHandler.show();
        Log.d("MINTEGRAL_CUSTOM", "onShow");
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        // Opening and impression are both reported as soon as Mintegral reports the show.
        interstitialAdCallback.onAdOpened();
        interstitialAdCallback.reportAdImpression();
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String s) {
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        interstitialAdCallback.onAdClosed();
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onLoadSuccess(MBridgeIds mBridgeIds) {
        // Success is reported here and not in onVideoLoadSuccess, which does nothing.
        interstitialAdCallback = mediationAdLoadCallback.onSuccess(this);
    }

    @Override
    public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
        // Mintegral's message is passed through with code 1, which keeps it apart from the code 0
        // used when the parameter is missing.
        mediationAdLoadCallback.onFailure(new AdError(1, s, ""));
    }

    @Override
    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        interstitialAdCallback.reportAdClicked();
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
    }
}
