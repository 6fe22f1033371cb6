/*
 * Loads a Yandex banner for one provider unit and reports the result to the mediation callback
 * given at init. loadAd signals the start, fails at once when no context is set, and otherwise
 * builds and loads the banner view on the main thread. The SDK then calls onAdLoaded or
 * onAdFailedToLoad on this object; success stores the view in the ads map under the callback's
 * place id and unlocks getAd through isLoaded. Clicks go to the shared MediationPNDProvider record
 * for that place.
 */
package ru.dratatra.likerro.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;

public class YandexBannerInlineAdapter implements AdsMediationAdapter, BannerAdEventListener {
    private Context mContext;
    private Activity mActivity;
    private AdsMediationBase mMediationContext;
    protected HashMap<String, Object> ads = new HashMap<>();
    private AdsProviderUnit mProviderUnit;
    private BannerAdView adView;
    /**
     * False from the start of each loadAd until onAdLoaded, and getAd returns null while it is
     * false.
     */
    private boolean isLoaded = false;

    public void saveAd(String placementId, Object ad) {
        ads.put(placementId, ad);
    }

    @Override
    public void setShowState() {
        if (null != mMediationContext) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void init() {
        if (null != mContext &&
                null != mActivity &&
                null != mProviderUnit &&
                null != mMediationContext) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void init(Context context,
                     Activity activity,
                     AdsProviderUnit unit,
                     AdsMediationBase callback
    ) {
        this.mMediationContext = callback;
        this.mActivity = activity;
        this.mContext = context;
        this.mProviderUnit = unit;
    }

    @Override
    public void loadAd() {
        isLoaded = false;
        if (null != mMediationContext) {
            mMediationContext.onStartLoad();
        }
        // Without a context no view can be built, so the failure is reported straight away and
        // nothing is posted.
        if (mContext == null) {
            if (null != mMediationContext) {
                mMediationContext.onErrorLoad();
            }
            return;
        }
        // View creation is posted to the main looper, so it runs later, after loadAd has returned,
        // whatever thread loadAd was called on.
        new Handler(Looper.getMainLooper()).post(() -> {
            // destroy may have cleared the unit between posting and running, and then the load is
            // skipped without any callback.
            if (mProviderUnit == null) {
                return;
            }
            adView = new BannerAdView(mContext);
            adView.setAdUnitId(mProviderUnit.getBlockId());
            // Sticky banner size computed for a width of 320 in this context.
            adView.setAdSize(BannerAdSize.stickySize(mContext, 320));
            adView.setBannerAdEventListener(this);
            adView.loadAd(new AdRequest.Builder().build());
        });
    }

    @Override
    public BannerAdView getAd() {
        return isLoaded ? adView : null;
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public Object getAd(String placementId) {
        return ads.get(placementId);
    }

    @Override
    public void destroy() {
        // Clears the callback, the unit, the activity and the view, while the context and the ads
        // map are kept.
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        adView = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> map = new HashMap<>();
        // Reads the unit directly, so this is only usable between init and destroy.
        map.put("networkName", mProviderUnit.getProviderTitle());
        map.put("blockId", mProviderUnit.getBlockId());
        return map;
    }

    @Override
    public void onAdLoaded() {
        // Set before the callback check, so getAd returns the view even with no callback, while
        // the map and the callback are only updated when one is attached.
        isLoaded = true;
        if (null == mMediationContext) {
            return;
        }
        // Keyed by String.valueOf of the place id, so place id 7 is stored under "7".
        ads.put(String.valueOf(mMediationContext.getPlaceId()), adView);
        String providerTitle = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(providerTitle);
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
        if (mProviderUnit != null) {
            // The code and description come straight from the SDK error, and the place id is null
            // when no callback is attached.
            AdvertLogHelper.sendAdvertErrorsToStatistics(
                    mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit, adRequestError.getDescription(), adRequestError.getCode());
        }
        if (null == mMediationContext) {
            return;
        }
        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdClicked() {
        // Both are needed: the place ids come from the callback, and the group, placement, title
        // and block id come from the unit.
        if (null != mMediationContext && null != mProviderUnit) {
            // Fetches or creates the record for this place, fills it in, then sends the click log.
            MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    @Override
    public void onLeftApplication() {

    }

    @Override
    public void onReturnedToApplication() {

    }

    @Override
    public void onImpression(ImpressionData impressionData) {

    }

    @Override
    public void setHiddenAd(Object ad) {
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

}
