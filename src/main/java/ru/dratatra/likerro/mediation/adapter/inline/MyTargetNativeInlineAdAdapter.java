/*
 * Wraps a myTarget NativeAd as a mediation adapter. loadAd builds a NativeAd from the numeric
 * block id and starts loading it with this adapter as listener. onLoad stores the loaded ad in the
 * ads map under the place id and reports success, and onNoAd records error statistics and reports
 * failure. onShow and onClick forward show and click events to the mediation base. Loading runs on
 * the calling thread, and getAd() returns the NativeAd whether or not loading has finished.
 */
package ru.dratatra.likerro.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.my.target.common.models.IAdLoadingError;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;

import timber.log.Timber;

public class MyTargetNativeInlineAdAdapter implements AdsMediationAdapter, NativeAd.NativeAdListener {

    private NativeAd mNativeAd;
    private Context mContext;
    private Activity mActivity;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * Loaded ads keyed by place id as a string; onLoad writes here, and getAd(String) reads back.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    public void saveAd(String realPlaceId, Object object) {
        ads.put(realPlaceId, object);
    }

    @Override
    public Object getAd(String realPlaceId) {
        return ads.get(realPlaceId);
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void init() {
        // Re-applies the stored fields and does nothing until the four-argument init has set all
        // of them.
        if (mContext == null ||
            mActivity == null ||
            mProviderUnit == null ||
            mMediationContext == null) return;

        init(mContext, mActivity, mProviderUnit, mMediationContext);
    }

    @Override
    public void loadAd() {
        // The try covers parsing, construction and the callback calls, so any exception, including
        // a null unit or callback, lands in the catch. Because onStartLoad runs after
        // construction, a bad block id such as "abc" yields onErrorLoad with no preceding
        // onStartLoad.
        try {
            int blockId = Integer.parseInt(mProviderUnit.getBlockId());

            mNativeAd = new NativeAd(blockId, mContext);
            mMediationContext.onStartLoad();
            mNativeAd.setListener(this);
            mNativeAd.load();
        } catch (Exception ex) {
            Timber.d("bad block id for myTarget");

            // The catch can be reached because the callback itself is null, so it is checked again
            // before reporting.
            if (mMediationContext == null) {
                return;
            }

            mMediationContext.onErrorLoad();
        }
    }

    @Override
    public NativeAd getAd() {
        // Returns the last NativeAd created, even while it is still loading or after it failed;
        // getAd(String) holds only ads that reached onLoad.
        return mNativeAd;
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object ad) {

    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void destroy() {
        // Clears the stored ads and every reference, including the context, so a later loadAd
        // fails into the catch.
        ads.clear();
        if (mNativeAd != null) {
            mNativeAd = null;
        }

        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        mContext = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> map = new HashMap<>();
        // Requires a provider unit, so it must be called before destroy.
        map.put("networkName", mProviderUnit.getProviderTitle());
        map.put("blockId", mProviderUnit.getBlockId());
        return map;
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        this.mMediationContext = mediationContext;
        this.mActivity = activity;
        this.mContext = context;
        this.mProviderUnit = providerUnit;
    }


    @Override
    public void onLoad(NativePromoBanner nativePromoBanner, NativeAd nativeAd) {
        if (mMediationContext == null) {
            return;
        }

        // Stores the ad passed to the callback under the place id from the mediation base.
        ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
        mMediationContext.onSuccessLoad(mProviderUnit.getProviderTitle());
    }

    @Override
    public void onNoAd(IAdLoadingError iAdLoadingError, NativeAd nativeAd) {
        // Statistics are sent whenever a unit is present, with a null place id if the callback has
        // been removed.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToStatistics(
                    (mMediationContext == null) ? null : mMediationContext.getPlaceId(),
                    mProviderUnit,
                    iAdLoadingError.getMessage(),
                    iAdLoadingError.getCode()
            );
        }
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onVideoComplete(NativeAd nativeAd) {

    }

    @Override
    public void onVideoPause(NativeAd nativeAd) {

    }

    @Override
    public void onVideoPlay(NativeAd nativeAd) {

    }

    @Override
    public void onShow(NativeAd nativeAd) {
        if (mMediationContext == null) {
            return;
        }
        // Reports the show with the unit's title and block id; the unit must still be set while a
        // callback exists.
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
    }

    @Override
    public void onClick(NativeAd nativeAd) {
        sendAdClickEvent();
    }

    private void sendAdClickEvent() {
        // Click logging also needs a provider title, since it is copied into the event.
        if (mProviderUnit == null ||
            mMediationContext == null ||
            mProviderUnit.getProviderTitle() == null) return;

        // Fetches or creates the event record for this place id, fills in the placement ids,
        // group, title and block id, then logs the click.
        MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                .setRequestedPlacementId( AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                .setAdGroup(mProviderUnit.getGroup())
                .setPlacementId(mProviderUnit.getPlacementId())
                .setProviderTitle(mProviderUnit.getProviderTitle())
                .setBlockId(mProviderUnit.getBlockId())
                .sendLogAdClicked();
    }
}
