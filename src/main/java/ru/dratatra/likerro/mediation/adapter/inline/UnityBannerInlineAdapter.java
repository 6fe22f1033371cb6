/*
 * Loads a Unity Ads banner for one provider unit and forwards load, failure and click events to
 * the mediation callback given at init. loadAd discards any earlier banner, builds a new one with
 * a dynamic size and makes this object its listener; the SDK then calls onBannerLoaded or
 * onBannerFailedToLoad. The isLoaded flag gates getAd, so callers only see a banner once its load
 * has finished. Clicks are reported through the shared MediationPNDProvider record for the
 * callback's place id.
 */
package ru.dratatra.likerro.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.HashMap;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;

public class UnityBannerInlineAdapter implements AdsMediationAdapter, BannerView.IListener {
    private Context mContext;
    private Activity mActivity;
    private AdsMediationBase mMediationContext;
    protected HashMap<String, Object> ads = new HashMap<>();
    private AdsProviderUnit mProviderUnit;
    private BannerView mBannerView;
    /**
     * False from the start of each loadAd until onBannerLoaded, and getAd returns null while it is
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
        // Reset first so a banner from a previous load is not handed out while the new one is
        // still loading.
        isLoaded = false;
        if (null != mMediationContext) {
            mMediationContext.onStartLoad();
        }

        // The previous banner is destroyed before the field is pointed at a new one.
        if (mBannerView != null) {
            mBannerView.destroy();
        }

        // Built on the activity with the unit's block id, while the dynamic size is taken from the
        // application context rather than the activity.
        mBannerView = new BannerView(mActivity, mProviderUnit.getBlockId(), UnityBannerSize.getDynamicSize(Likerro.getAppContext()));
        mBannerView.setListener(this);
        mBannerView.load();
    }
    /**
     * Builds a native view from the inline ad layout, binding title, body, advertiser, icon,
     * media, options and call-to-action to their view ids.
     */
    private MaxNativeAdView createNativeAdView() {
        final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.inline_mopub_ad_view_max)
                .setTitleTextViewId(R.id.ad_inline_headline)
                .setBodyTextViewId(R.id.ad_inline_body)
                .setAdvertiserTextViewId(R.id.ad_inline_advertiser_name)
                .setIconImageViewId(R.id.ad_inline_icon)
                .setMediaContentViewGroupId(R.id.ad_inline_media)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.ad_inline_btn_go)
                .build();

        return new MaxNativeAdView(binder, mActivity);
    }

    @Override
    public BannerView getAd() {
        // Null until the current load has succeeded, even though the view object already exists.
        return isLoaded ? mBannerView : null;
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
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        mContext = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("networkName", mProviderUnit.getProviderTitle());
        map.put("blockId", mProviderUnit.getBlockId());
        return map;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        // Set before the callback check, so getAd still returns the banner after the callback was
        // removed, while the map and the callback are only updated when one is attached.
        isLoaded = true;
        if (null == mMediationContext) {
            return;
        }
        ads.put(String.valueOf(mMediationContext.getPlaceId()), bannerView);
        mBannerView = bannerView;
        mMediationContext.onSuccessLoad(mProviderUnit.getProviderTitle());
    }

    @Override
    public void onBannerClick(BannerView bannerView) {
        // Both are needed: the place ids come from the callback, and the group, placement, title
        // and block id come from the unit.
        if (null != mMediationContext && null != mProviderUnit) {
            // Fetches or creates the record for this place, fills in the request and provider
            // details, then sends the click log.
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
    public void onBannerLeftApplication(BannerView bannerView) {

    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
        if (mProviderUnit != null) {

            // The numeric code is the ordinal of the SDK error enum, that is its position in that
            // enum, and the place id is null when no callback is attached.
            AdvertLogHelper.sendAdvertErrorsToStatistics(
                    mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit, bannerErrorInfo.errorMessage, bannerErrorInfo.errorCode.ordinal());
        }
        if (null == mMediationContext) {
            return;
        }
        mMediationContext.onErrorLoad();
    }

    @Override
    public void onBannerShown(BannerView bannerView) {

    }

    @Override
    public void setHiddenAd(Object ad) {
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

}
