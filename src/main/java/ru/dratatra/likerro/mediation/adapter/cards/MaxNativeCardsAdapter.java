/*
 * Loads an AppLovin MAX native ad into a card view and reports its lifecycle to the app's
 * mediation callback. init stores the context, activity, provider unit and callback; loadAd then
 * destroys any previous ad, creates a MaxNativeAdLoader for the unit's block id and asks it to
 * render into a view built by createNativeAdView. The anonymous MaxNativeAdListener stores the
 * loaded view and marks isLoaded, forwards failures and logs clicks. Revenue arrives at
 * onAdRevenuePaid on this object, which logs a watched event and then calls the inherited
 * sendFirebaseAdEvent and sendFacebookRevenue.
 */
package ru.dratatra.likerro.mediation.adapter.cards;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.util.HashMap;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.MaxMediationAdapter;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class MaxNativeCardsAdapter extends MaxMediationAdapter implements AdsMediationAdapter, MaxAdRevenueListener {

    private Context mContext;
    private Activity mActivity;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * Reset at the start of each load and set when an ad arrives, so getAd returns null while a
     * reload is in flight even if mMaxNativeAdView still holds an older view.
     */
    private boolean isLoaded = false;
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxNativeAdView mMaxNativeAdView;
    /**
     * Holds the rendered MaxNativeAdView, not the MaxAd, keyed by the string form of the place id;
     * destroy leaves this map as it is.
     */
    protected HashMap<String, Object> ads = new HashMap<String, Object>();

    public MaxNativeCardsAdapter() {
    }

    public void saveAd(String adsStaticKey, Object ad) {
        ads.put(adsStaticKey, ad);
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null)
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
    }

    @Override
    public void init() {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null)
            init(mContext, mActivity, mProviderUnit, mMediationContext);
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationBase) {
        mMediationContext = mediationBase;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;
    }

    @Override
    public void loadAd() {
        isLoaded = false;
        if (mMediationContext != null)
            mMediationContext.onStartLoad();

        // The previous ad is destroyed through the loader that produced it before a new loader
        // replaces it; on a first load both are null and nothing is destroyed.
        if (nativeAd != null && nativeAdLoader != null) {
            nativeAdLoader.destroy(nativeAd);
            mMaxNativeAdView = null;
            nativeAdLoader = null;
        }

        nativeAdLoader = new MaxNativeAdLoader(mProviderUnit.getBlockId(), mActivity);
        // Passes the content-mapping list as a local extra under the neighbouring-content key;
        // mMediationContext is dereferenced here without the check used above.
        nativeAdLoader.setLocalExtraParameter("google_neighbouring_content_url_strings", mMediationContext.getContentMappingUUIDsList());

        // Revenue callbacks for ads from this loader go to onAdRevenuePaid on this object.
        nativeAdLoader.setRevenueListener(MaxNativeCardsAdapter.this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                super.onNativeAdLoaded(nativeAdView, ad);
                // Marked loaded before the callback check; when the callback has been removed, the
                // new view and ad are not stored, so getAd keeps returning whatever view was held
                // before.
                isLoaded = true;
                if (mMediationContext == null)
                    return;
                ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAdView);
                nativeAd = ad;
                mMaxNativeAdView = nativeAdView;
                // For AppLovin's own networks ("APPLOVIN_EXCHANGE" or "Applovin", any case) the
                // MAX ad unit id is reported, otherwise the network's placement; for example,
                // network name "applovin" yields getAdUnitId(). The click log, revenue log and
                // getEventsInfoDetail repeat this rule.
                String placementId = !nativeAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") && !nativeAd.getNetworkName().equalsIgnoreCase("Applovin") ? nativeAd.getNetworkPlacement() : nativeAd.getAdUnitId();
                mMediationContext.onSuccessLoad(nativeAd.getNetworkName(), placementId);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                // The error is logged even without a callback, with a null place id in that case.
                if (mProviderUnit != null)
                    AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, error.getMessage(), error.getCode());
                if (mMediationContext == null)
                    return;
                mMediationContext.onErrorLoad();
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);
                // This statistics event is sent on every click, whether or not the callback and
                // unit are still set.
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "feed_ad_card_click");
                // The detailed click log needs both the callback, for the place ids, and the unit,
                // for placement id and group.
                if (mMediationContext != null && mProviderUnit != null)
                    MediationPNDProvider.getInstance()
                            .getOrCreate(mMediationContext.getPlaceId())
                            .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                            .setPlacementId(mProviderUnit.getPlacementId())
                            .setAdGroup(mProviderUnit.getGroup())
                            .setProviderTitle(ad.getNetworkName())
                            .setBlockId(
                                    !ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") && !ad.getNetworkName().equalsIgnoreCase("Applovin")
                                            ? ad.getNetworkPlacement()
                                            : ad.getAdUnitId())
                            .sendLogAdClicked();
            }
        });

        // Each load renders into a fresh view; the filled view comes back through
        // onNativeAdLoaded.
        nativeAdLoader.loadAd(createNativeAdView());
    }

    private MaxNativeAdView createNativeAdView() {
        // Binds the card layout's view ids to the title, body, advertiser, icon, media, options
        // and call-to-action slots; mActivity must be set because the view is built with it.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.view_native_card_max_advert)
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
    public MaxNativeAdView getAd() {
        // Returns the view only once the current load has succeeded.
        return isLoaded ? mMaxNativeAdView : null;
    }

    @Override
    public Object getAd(String adsStaticKey) {
        return ads.get(adsStaticKey);
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void destroy() {
        // Drops references and recycles the view; the loader and the ads map are left as they are,
        // and init() afterwards does nothing because its fields are null.
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        mContext = null;
        nativeAd = null;

        if (mMaxNativeAdView != null) {
            mMaxNativeAdView.recycle();
            mMaxNativeAdView = null;
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // The watched-event log needs the callback and the unit; the Firebase and Facebook sends
        // below run in every case.
        if (mMediationContext != null && mProviderUnit != null) {
            // Parsed only while the unit is set; a non-numeric placement id is let pass, as
            // setPlacementId(String) below does.
            try {
                int mediationPlacementId = Integer.parseInt(mProviderUnit.getPlacementId());
            } catch (NumberFormatException e) {}
            MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(ad.getNetworkName())
                    .setBlockId(
                            !ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") && !ad.getNetworkName().equalsIgnoreCase("Applovin")
                                    ? ad.getNetworkPlacement()
                                    : ad.getAdUnitId())
                    .setRevenue((float) ad.getRevenue())
                    .setPrecision(ad.getRevenuePrecision())
                    .setUnitType(MediationPNDEvent.UnitType.interstitial)
                    .sendLogAdWatched();
        }

        sendFirebaseAdEvent(ad);
        // Labelled "native" with the same narrowed revenue.
        sendFacebookRevenue("native", (float) ad.getRevenue());
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> eventDetail = new HashMap<>();

        // nativeAd must be set, that is after a successful load and before destroy, or this
        // throws.
        eventDetail.put("networkName", nativeAd.getNetworkName());
        eventDetail.put("blockId", !nativeAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") && !nativeAd.getNetworkName().equalsIgnoreCase("Applovin") ? nativeAd.getNetworkPlacement() : nativeAd.getAdUnitId());

        return eventDetail;
    }

    @Override
    public Object getHiddenAd() {
        // Always null, and setHiddenAd below ignores its argument, so no hidden ad is kept.
        return null;
    }

    @Override
    public void setHiddenAd(Object nativeAd) {

    }
}
