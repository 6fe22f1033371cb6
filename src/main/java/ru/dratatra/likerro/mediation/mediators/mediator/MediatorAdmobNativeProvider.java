/*
 * Shows a native ad held by the shared AdMobNativeAdManager singleton. Construction initialises
 * the AppLovin SDK, binds the manager to the given context, activity and place, and starts loading
 * at once. show later succeeds only if that load has finished: it opens AdMobNativeAdActivity
 * through the referrer-aware launcher and records a success statistic, or else records a failure
 * statistic.
 */
package ru.dratatra.likerro.mediation.mediators.mediator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.applovin.sdk.AppLovinSdk;

import ru.dratatra.likerro.activity.AdMobNativeAdActivity;
import ru.dratatra.likerro.manager.AdMobNativeAdManager;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.utils.referrer.ReferrerActivity;

public class MediatorAdmobNativeProvider extends MediatorProviderBase implements IMediatorProvider {

    public MediatorAdmobNativeProvider(Context context, Activity activity, AdsMediationBase.Places place) {
        super(context, activity, place);
        AppLovinSdk.initializeSdk(context);
        AdMobNativeAdManager.getInstance().init(context, activity, place);
        AdMobNativeAdManager.getInstance().loadAd();
    }

    @Override
    public int show() {
        // A null activity and an unfinished load both fall through to the failure path, which
        // returns 0. The cast below requires the activity to be a ReferrerActivity.
        if(getActivity() != null && AdMobNativeAdManager.getInstance().isLoaded()){
            sendSuccessShownStat();

            ((ReferrerActivity)getActivity()).startActivityWithReferrer(new Intent(getActivity(),
                    AdMobNativeAdActivity.class));

            return 1;
        }

        sendFailedShownStat();

        return 0;
    }

    @Override
    public void setSource(String source) {

    }

    @Override
    public AdsMediationBase.Providers getCurrentProvider() {
        return null;
    }

    @Override
    public boolean isAdLoaded() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }


}
