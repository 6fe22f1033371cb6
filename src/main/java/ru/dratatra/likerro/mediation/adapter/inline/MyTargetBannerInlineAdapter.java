/*
 * Wraps a myTarget 320x50 banner view as a mediation adapter. The four-argument init stores the
 * context, activity, provider unit and mediation callback, and loadAd then parses the unit's block
 * id as a slot id and builds and loads the view on the main thread. The SDK reports back through
 * the listener methods here, which notify the mediation base of success, failure or clicks. On
 * success the view is stored in the ads map under the place id, and getAd() returns it only after
 * onLoad has set isLoaded.
 */
package ru.dratatra.likerro.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.target.ads.MyTargetView;
import com.my.target.common.models.IAdLoadingError;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;

public class MyTargetBannerInlineAdapter implements AdsMediationAdapter, MyTargetView.MyTargetViewListener {

    private Context mContext;
    private Activity mActivity;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;

    private MyTargetView adView;
    /**
     * Loaded ads keyed by place id as a string; onLoad writes the current view here, and saveAd
     * and getAd(String) read and write the same map.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    public void saveAd(String realPlaceId, Object object) {
        ads.put(realPlaceId, object);
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    /**
     * Reset to false at the start of every loadAd and set to true only in onLoad; it gates what
     * getAd() returns.
     */
    private boolean isLoaded = false;

    @Override
    public void init() {
        // Re-applies the stored fields, so it does nothing until the four-argument init has
        // supplied all four non-null values.
        if (mContext == null ||
            mActivity == null ||
            mProviderUnit == null ||
            mMediationContext == null) return;

        init(mContext, mActivity, mProviderUnit, mMediationContext);
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        this.mMediationContext = mediationContext;
        this.mActivity = activity;
        this.mContext = context;
        this.mProviderUnit = providerUnit;
    }

    @Override
    public void loadAd() {
        // Cleared before anything else so getAd() returns null while a new load is in flight,
        // instead of a view from an earlier load.
        isLoaded = false;
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // Without a context no view can be built, so failure is reported right after onStartLoad.
        if (mContext == null) {
            if (mMediationContext != null) {
                mMediationContext.onErrorLoad();
            }
            return;
        }

        // View creation is posted to the main looper, so loadAd returns before the view exists and
        // the outcome arrives only through the listener methods.
        Handler h = new Handler(Looper.getMainLooper());
        h.post(() -> {
            // The unit may have been cleared by destroy before the posted task runs; the task then
            // ends without reporting anything.
            if (mProviderUnit == null) {
                return;
            }
            int slotId;
            try {
                // The block id must be a decimal integer, for example "123456" becomes 123456; a
                // non-numeric or null id throws NumberFormatException and is reported as a load
                // error.
                slotId = Integer.parseInt(mProviderUnit.getBlockId());
            } catch (NumberFormatException e) {
                if (mMediationContext != null) {
                    mMediationContext.onErrorLoad();
                }
                return;
            }
            adView = new MyTargetView(mContext);
            adView.setSlotId(slotId);
            adView.setAdSize(MyTargetView.AdSize.ADSIZE_320x50);
            adView.setListener(MyTargetBannerInlineAdapter.this);
            adView.load();
        });
    }

    @Override
    public MyTargetView getAd() {
        if (isLoaded) {
            return adView;
        } else {
            return null;
        }
    }

    @Override
    public Object getAd(String realPlaceId) {
        return ads.get(realPlaceId);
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
        // After this, getAd() returns null even if isLoaded is still true, because adView is
        // cleared.
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        adView = null;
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
    public void onLoad(MyTargetView myTargetView) {
        // Set before the callback check, so getAd() returns the view even after
        // removeMediationCallback.
        isLoaded = true;
        if (mMediationContext == null) {
            return;
        }
        // Stores the adapter's own adView field rather than the view passed to this method.
        ads.put(String.valueOf(mMediationContext.getPlaceId()), adView);
        String activeProviderName = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(activeProviderName);
    }

    @Override
    public void onNoAd(IAdLoadingError iAdLoadingError, MyTargetView myTargetView) {
        if (mProviderUnit != null) {
            // Error statistics are sent whenever a unit is present, with a null place id if the
            // callback has been removed.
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
    public void onShow(MyTargetView myTargetView) {

    }

    @Override
    public void onClick(MyTargetView myTargetView) {
        if (mMediationContext != null &&
                mProviderUnit != null) {

            // Fetches or creates the event record for this place id, fills in the placement ids,
            // group, title and block id, then logs the click.
            MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .sendLogAdClicked();
        }

    }
}
