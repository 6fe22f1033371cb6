/*
 * Wraps an AdMob interstitial as an AdsMediationAdapter for the app's own mediation base. init
 * must run first to store the mediation base and provider unit. loadAd then requests the ad and,
 * on success, attaches a full-screen callback and a paid-event listener before telling the base
 * which network filled it. The full-screen callback reports shows and closes to the base, and
 * pairs each click with the close that follows to count it as a misclick or a deliberate click by
 * the time between them. Revenue, clicks and misclicks go to the statistics and paid-event
 * singletons. removeMediationCallback detaches the base, so later callbacks skip it.
 */
package ru.dratatra.likerro.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.HashMap;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.mediation.AdmobPaidEventData;
import ru.dratatra.likerro.mediation.AdmobPaidEventsProvider;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdmobPaidEventsHelper;
import ru.dratatra.likerro.utils.AdvertLogHelper;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class AdMobInterstitialMediationAdapter implements AdsMediationAdapter {

    /**
     * Holds the last loaded ad until destroy clears it; there is no check that it has been shown.
     */
    private InterstitialAd mAdmobInterstitialAd;
    /**
     * Null before init and after removeMediationCallback; every callback that reports to the base
     * checks it first.
     */
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;

    /**
     * Wall-clock time of the last click in milliseconds; reset to 0 once a close consumes it.
     */
    private long mOnLeftTimestamp;
    /**
     * Copied from the base in init, in the same milliseconds as the timestamps. It stays 0 when
     * init gets no base, so a close then counts as a misclick only if it lands in the same
     * millisecond as the click.
     */
    private int mMisclickMaxTime;
    /**
     * Set by onAdClicked and cleared by the next dismissal, which uses it to decide between click
     * and misclick.
     */
    private boolean isLeftFromApplication = false;

    /**
     * Network name and block id of the latest loaded ad; null until a load succeeds.
     */
    private HashMap<String, String> eventInfoDetail;

    @Override
    public InterstitialAd getAd() {
        return mAdmobInterstitialAd;
    }

    /**
     * The key is ignored, and the single stored ad is returned either way.
     */
    @Override
    public Object getAd(String s) {
        return mAdmobInterstitialAd;
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void loadAd() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // onStartLoad is signalled only when a base is attached; the request itself is sent in
        // both cases.
        if (null != mMediationContext) {
            mMediationContext.onStartLoad();
            adRequestBuilder.setNeighboringContentUrls(mMediationContext.getContentMappingUUIDsList());
        }

        // The block id is registered with the paid-event provider before the request is sent;
        // paidEventsHandler and onClickStat later report under the same id.
        AdmobPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());



        // The request carries the mediation base's content mapping list, when a base is attached,
        // as neighbouring content URLs.
        InterstitialAd.load(
            Likerro.getAppContext(),
            mProviderUnit.getBlockId(),
            adRequestBuilder.build(),
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The ad is stored before the callbacks are attached, so getAd returns it even
                    // when no base is attached.
                    mAdmobInterstitialAd = interstitialAd;
                    fillEventInfoDetail(mAdmobInterstitialAd);

                    mAdmobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError e) {
                            super.onAdFailedToShowFullScreenContent(e);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                            // Shows are not reported once the base is detached.
                            if (mMediationContext == null) return;

                            // The network name uses AdMob's mediated adapter class, mapped by the
                            // helper, and falls back to the provider title. onAdLoaded,
                            // paidEventsHandler and fillEventInfoDetail apply the same rule.
                            String networkName = "";
                            if (mAdmobInterstitialAd.getResponseInfo() != null && mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName() != null) {
                                networkName = AdmobPaidEventsHelper.getNetworkNameByAdapter(mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName());
                            }
                            else {
                                networkName = mProviderUnit.getProviderTitle();
                            }

                            mMediationContext.onShown(networkName, mProviderUnit.getBlockId());
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // With no base, the close is not reported and any pending click stays
                            // unresolved.
                            if(mMediationContext == null) return;

                            mMediationContext.onClose();

                            // The one-shot close listener runs only when show-on-chart-start is
                            // enabled, and it is cleared after use so a later close does not fire
                            // it again.
                            if(AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
                                AdsMediationBase.OnAdvertCloseListener listener = mMediationContext.getOnCloseListener();
                                if(listener != null) {
                                    listener.onAdvertClose();
                                    mMediationContext.setOnCloseListener(null);
                                }
                            }

                            // A pending click is settled here: the flag and timestamp are reset
                            // first, then the elapsed time picks the statistic. Example: with a
                            // 3000 ms limit, a click at 10000 and a close at 12500 give 2500,
                            // which is at most 3000 and so counts as a misclick. A close at 14000
                            // gives 4000 and is sent as click_close_btn.
                            if(isLeftFromApplication) {
                                long currentTimestamp = System.currentTimeMillis();
                                long timeWhileShowing = currentTimestamp - mOnLeftTimestamp;
                                isLeftFromApplication = false;
                                mOnLeftTimestamp = 0;

                                if(timeWhileShowing <= mMisclickMaxTime) {
                                    onMisclickStat();
                                } else {
                                    HashMap<String, Object> statData = new HashMap<>();
                                    statData.put("placement_id", mProviderUnit.getPlacementId());

                                    if (mMediationContext != null) {
                                        if (mMediationContext.getRealPlaceId().isEmpty())
                                            statData.put("placement_string_real", mMediationContext.getRealPlaceId());
                                        statData.put("placement_string_requested", mMediationContext.getPlaceId());
                                    }
                                    statData.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
                                    statData.put("block_id", mProviderUnit.getBlockId());
                                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_close_btn", statData);
                                }
                            }
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdClicked() {
                            // Each click is reported at once and also starts the misclick timer; a
                            // second click before the close only restarts it.
                            onClickStat();
                            isLeftFromApplication = true;
                            mOnLeftTimestamp = System.currentTimeMillis();
                        }
                    });

                    // Paid events go to paidEventsHandler for every loaded ad, whether or not a
                    // base is attached.
                    mAdmobInterstitialAd.setOnPaidEventListener(value -> { paidEventsHandler(value); });

                    // Without a base the ad stays stored, but no success is reported.
                    if (null == mMediationContext) return;

                    String networkName = mProviderUnit.getProviderTitle();
                    if (mAdmobInterstitialAd.getResponseInfo() != null && mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName() != null) {
                        networkName = AdmobPaidEventsHelper.getNetworkNameByAdapter(mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName());
                    }

                    mMediationContext.onSuccessLoad(networkName);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Load errors are sent to statistics whenever a provider unit exists; the
                    // place id is null if the base is detached.
                    if (mProviderUnit != null) {
                        AdvertLogHelper.sendAdvertErrorsToStatistics(
                            null == mMediationContext ? null : mMediationContext.getPlaceId(),
                            mProviderUnit,
                            loadAdError.getMessage(),
                            loadAdError.getCode()
                        );
                    }

                    if (null == mMediationContext) return;
                    mMediationContext.onErrorLoad();
                }
        });
    }

    private void paidEventsHandler(AdValue adValue) {
        // The placement id string must parse as an int, or this throws NumberFormatException
        // inside the paid-event listener.
        int placementId = Integer.parseInt(mProviderUnit.getPlacementId());
        float value = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
        String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());
        String networkName = mProviderUnit.getProviderTitle();
        if (mAdmobInterstitialAd.getResponseInfo() != null && mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName() != null) {
            networkName = AdmobPaidEventsHelper.getNetworkNameByAdapter(mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName());
        }

        // With no base, the real place defaults to an empty string and the requested place to
        // null.
        String realPlace = null == mMediationContext ? "" : mMediationContext.getRealPlaceId();
        String requestedPlace = null == mMediationContext ? null : mMediationContext.getPlaceId();
        int realPlaceId = AdvertSettingsProvider.getInstance().getPlacementIdByName(realPlace);
        String providerPriority = mProviderUnit.getGroup();

        AdmobPaidEventData paidEventData = new AdmobPaidEventData(
            requestedPlace,
            realPlace,
            realPlaceId,
            placementId,
            providerPriority,
            networkName,
            mProviderUnit.getBlockId(),
            value,
            precision,
            "interstitial",
            MediationPNDEvent.UnitType.interstitial
        );
        // The event is filed under the block id that loadAd registered.
        AdmobPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), paidEventData);
    }

    @Override
    public void init() {
        // The no-argument init always throws; only the four-argument form sets up the adapter.
        throw new NullPointerException("Dont use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit adsProviderUnit, AdsMediationBase adsMediationBase) {
        // The context and activity are not kept; only the base and the provider unit are.
        mMediationContext = adsMediationBase;
        mProviderUnit = adsProviderUnit;
        if(adsMediationBase != null) {
            // The misclick limit keeps its previous value, 0 at first, when no base is given.
            mMisclickMaxTime = adsMediationBase.getMaxTimeForInterstitialsMisclick();
        }
    }

    /**
     * Sends two statistics events: an ADS on_ad_click carrying fixed mediation and type tags, and
     * an ADS_NEW click_on_ad carrying placement, provider and block ids. It then tells the
     * paid-event provider about the click for this block.
     */
    private void onClickStat() {
        HashMap<String, Object> stat = new HashMap<>();
        stat.put("mediation", "admob");
        stat.put("type", "interstitial");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_click", stat);

        HashMap<String, Object> stat2 = new HashMap<>();
        stat2.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (mMediationContext.getRealPlaceId().isEmpty())
                stat2.put("placement_string_real", mMediationContext.getRealPlaceId());
            stat2.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        stat2.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        stat2.put("block_id", mProviderUnit.getBlockId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", stat2);

        AdmobPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    /**
     * Follows the same two-event pattern as onClickStat under the misclick event names, but does
     * not notify the paid-event provider.
     */
    private void onMisclickStat() {
        HashMap<String, Object> stat = new HashMap<>();
        stat.put("mediation", "admob");
        stat.put("type", "interstitial");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_misclick", stat);

        HashMap<String, Object> statData = new HashMap<>();
        statData.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (mMediationContext.getRealPlaceId().isEmpty())
                statData.put("placement_string_real", mMediationContext.getRealPlaceId());
            statData.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        statData.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        statData.put("block_id", mProviderUnit.getBlockId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "misclick", statData);
    }


    @Override
    public void removeMediationCallback() {
        // Only the base reference is dropped. The stored ad and click state remain, and the show
        // and close callbacks return early afterwards.
        mMediationContext = null;
    }

    @Override
    public void destroy() {
        // Only the reference is dropped; nothing is called on the ad itself.
        if(mAdmobInterstitialAd != null) {
            mAdmobInterstitialAd = null;
        }
    }

    /**
     * Rebuilt on each successful load, so getEventsInfoDetail reflects the latest ad.
     */
    private void fillEventInfoDetail(InterstitialAd ad) {
        eventInfoDetail = new HashMap<>();

        String networkName = null != ad.getResponseInfo() && null !=  ad.getResponseInfo().getMediationAdapterClassName() ?
            AdmobPaidEventsHelper.getNetworkNameByAdapter(ad.getResponseInfo().getMediationAdapterClassName()) : mProviderUnit.getProviderTitle();
        eventInfoDetail.put("networkName", networkName);

        String blockId = mProviderUnit.getBlockId();
        eventInfoDetail.put("blockId", blockId);
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        return eventInfoDetail;
    }

    /**
     * This adapter keeps no hidden ad, and setHiddenAd ignores its argument.
     */
    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object adObject) {

    }
}
