/*
 * Ad provider that reports itself as ADMOB and implements the Facebook RewardedVideoAdListener
 * interface. Initialization marks it inited through the base class and then prepares a rewarded
 * video request. Showing, pausing and resuming go straight to the base class. Its canShow returns
 * false for every placement, so AdsManager never hands it a video to show.
 */
package ru.dratatra.likerro.manager.ads;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public class AdMobManager extends AdsBaseManager implements RewardedVideoAdListener {
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Guards mIsRewardedVideoLoading so that two concurrent load calls cannot both pass the check.
     */
    private final Object mLock = new Object();
    private boolean mIsRewardedVideoLoading;

    @Override
    public Provider getProvider() {
        return Provider.ADMOB;
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        loadRewardedVideoAd();
    }

    /**
     * Sets the loading flag under mLock before the request is built, so a later call made while
     * the flag is set does nothing.
     */
    private void loadRewardedVideoAd() {
        synchronized (mLock) {
            if (!mIsRewardedVideoLoading) {
                AdRequest request = null;
                mIsRewardedVideoLoading = true;

                // The network extras passed to the AdMob adapter carry the "_noRefresh" flag set
                // to true.
                Bundle extras = new Bundle();
                extras.putBoolean("_noRefresh", true);

                request = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
            }
        }
    }

    @Override
    public void showVideo(Activity activity, String zone) {
        super.showVideo(activity, zone);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
    }

    @Override
    public boolean canShow(String placementId) {
        return false;
    }

    @Override
    public void onRewardedVideoClosed() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }


    @Override
    public void onAdLoaded(final com.facebook.ads.Ad ad) {

    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onError(final Ad ad, final AdError error) {

    }



    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }
}
