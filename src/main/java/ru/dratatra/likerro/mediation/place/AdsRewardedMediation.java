/*
 * Shows rewarded ads through AppLovin MAX's MaxRewardedAd. Load progress goes to an
 * IOnAdvertStateListener and reward results go to an IOnRewardStateListener. init or
 * setOnRewardStateListener supplies the reward listener, which setCurrentAdapterByProvider passes
 * to a new MaxRewardAdsMediationAdapter. showAdvert(Places) records the real place and then goes
 * through the base showAdvert. showAdvertByProvider shows the ad only when it is ready, then
 * either leaves the reward to the adapter or completes it at once. Show success and failure are
 * reported to SnowPlow, the Statistic counters and the MediationPNDProvider log.
 */
package ru.dratatra.likerro.mediation.place;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;

import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.adapter.rewarded.MaxRewardAdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.IOnStateRewardable;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class AdsRewardedMediation extends AdsMediationBase {
    private String placementId;
    private String realPlaceId;

    @Override
    public String getPlaceId() {
        return placementId;
    }

    @Override
    public String getRealPlaceId() {
        return realPlaceId;
    }

    public void setRealPlaceId(String realPlaceId) {
        this.realPlaceId = realPlaceId;
    }

    /**
     * The advert listener gets onStartLoad, onSuccessLoad and the final onFailedLoad. The reward
     * listener is either handed to the adapter or called directly after a show.
     */
    private IOnAdvertStateListener onAdvertStateListener;
    private IOnRewardStateListener onRewardStateListener;

    public AdsRewardedMediation(String placementId) {
        super();

        this.placementId = placementId;
        this.realPlaceId = placementId;
    }

    /**
     * Used when the real place differs from the id used for keys. Both ids must be non-null for
     * the logging in showAdvertByProvider, which calls isEmpty on the real id.
     */
    public AdsRewardedMediation(String placementId, String realPlaceId) {
        this.placementId = placementId;
        this.realPlaceId = realPlaceId;
    }

    public void init(BaseActivity activity,
                     IOnRewardStateListener listener) {
        super.init(activity);

        this.onRewardStateListener = listener;
    }

    /**
     * Also pushes the listener into the current adapter when it implements IOnStateRewardable, so
     * a listener set after the adapter was built still reaches it. Returns this for chaining.
     */
    public AdsRewardedMediation setOnRewardStateListener(IOnRewardStateListener onRewardStateListener) {
        this.onRewardStateListener = onRewardStateListener;

        if (getCurrentAdapter() instanceof IOnStateRewardable) {
            ((IOnStateRewardable) getCurrentAdapter()).setOnRewardStateListener(onRewardStateListener);
        }

        return this;
    }

    public AdsRewardedMediation setOnAdvertStateListener(
            IOnAdvertStateListener onAdvertStateListener) {
        this.onAdvertStateListener = onAdvertStateListener;

        return this;
    }

    /**
     * Clears the listener only if it is the same instance, so an older caller cannot remove a
     * listener registered later.
     */
    public void removeOnAdvertStateListener(
            IOnAdvertStateListener onAdvertStateListener) {

        if (this.onAdvertStateListener == onAdvertStateListener) {
            this.onAdvertStateListener = null;
        }
    }

    /**
     * Destroys the previous adapter before replacing it. Only MAX_REWARDED creates an adapter,
     * built with the reward listener held at that moment. Only an empty provider list causes the
     * early return here; a null one does not.
     */
    @Override
    protected void setCurrentAdapterByProvider() {
        if ((mProvidersInfo != null && mProvidersInfo.isEmpty()) || mCurrentProviderUnit == null) {
            return;
        }

        Providers currentProvider =
                Providers.getById(mCurrentProviderUnit.getProviderId());

        if (mCurrentAdsAdapter != null) {
            mCurrentAdsAdapter.destroy();
        }

        switch (currentProvider) {
            case MAX_REWARDED:
                mCurrentAdsAdapter = new MaxRewardAdsMediationAdapter(onRewardStateListener);
                break;
        }
    }

    /**
     * Writes the real place id both here and onto the current unit's requested placement id, so
     * the logs and settings lookups in showAdvertByProvider use the caller's place.
     */
    public int showAdvert(Places realPlaceId) {
        setRealPlaceId(realPlaceId.getId());

        if (mCurrentProviderUnit != null) {
            mCurrentProviderUnit.setRequestedPlacementId(realPlaceId.getId());
        }

        return showAdvert();
    }

    @Override
    public int showAdvertByProvider() {
        if (mCurrentProviderUnit == null || mCurrentAdsAdapter == null) {
            return 0;
        }

        final Providers mCurrentProvider = Providers.getById(mCurrentProviderUnit.getProviderId());

        // every provider is shown through the rewarded MAX ad
        switch (mCurrentProvider) {
            case MAX_REWARDED:
            default:
                // The cast expects the adapter to hold a MaxRewardedAd. A null or not-ready ad
                // falls through to the failure logging and returns 0.
                MaxRewardedAd ad = (MaxRewardedAd) mCurrentAdsAdapter.getAd();

                if (ad != null && ad.isReady()) {
                    ad.showAd();

                    // mLastLoadTime is updated only after showAd was actually called.
                    mLastLoadTime.put(getPlaceId(), System.currentTimeMillis());

                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> logParams = new HashMap<>();
                        logParams.put("placement_id", mCurrentProviderUnit.getPlacementId());

                        if(!getRealPlaceId().isEmpty()) {
                            logParams.put("placement_string_real", getRealPlaceId());
                        }

                        logParams.put("placement_string_requested", getPlaceId());

                        logParams.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        logParams.put("block_id", mCurrentProviderUnit.getBlockId());

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW", "placement_show_ok", logParams);
                    }

                    // If the adapter has its own reward listener attached, the reward is left to
                    // the adapter's callbacks. Otherwise the reward completes as soon as the ad is
                    // shown, and the listener is cleared so it fires only once until a new one is
                    // set.
                    if ((getCurrentAdapter() instanceof IOnStateRewardable)
                            && ((IOnStateRewardable) getCurrentAdapter()).isListenerAdded()) {
                        return 1;
                    }

                    if (onRewardStateListener != null) {
                        onRewardStateListener.onRewardComplete();
                        onRewardStateListener = null;
                    }

                    return 1;
                }

                if (mCurrentProviderUnit != null) {
                    HashMap<String, Object> logParams = new HashMap<>();
                    logParams.put("placement_id", mCurrentProviderUnit.getPlacementId());

                    if(!getRealPlaceId().isEmpty()) {
                        logParams.put("placement_string_real", getRealPlaceId());
                    }

                    logParams.put("placement_string_requested", getPlaceId());

                    logParams.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                    logParams.put("block_id", mCurrentProviderUnit.getBlockId());
                    logParams.put("status", "null ad when show");


                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ADS_NEW", "placement_preload_fail",
                            logParams);
                }

                if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                    HashMap<String, String> staticParams = new HashMap<>();
                    staticParams.put("name", "advert_view_error");
                    staticParams.put("placement_id", mCurrentProviderUnit.getPlacementId());

                    if(!getRealPlaceId().isEmpty()) {
                        staticParams.put("placement_string_real", getRealPlaceId());
                    }

                    staticParams.put("placement_string_requested", getPlaceId());

                    staticParams.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                    Statistic.getInstance().incrementEvent(staticParams);
                }

                // The PND failure record is sent only when the adapter's event details hold both
                // networkName and blockId.
                if (getCurrentAdapter() != null && mCurrentProviderUnit != null
                        && getCurrentAdsAdapter().getEventsInfoDetail().get("networkName") != null
                        && getCurrentAdsAdapter().getEventsInfoDetail().get("blockId") != null) {
                    MediationPNDProvider.getInstance()
                            .getOrCreate(getPlaceId())
                            .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                            .setRequestedPlacementId(
                                    AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())
                            )
                            .setPlacementId(mCurrentProviderUnit.getPlacementId())
                            .setAdGroup(mCurrentProviderUnit.getGroup())
                            .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                            .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                            .sendLogAdFailed();
                }

                return 0;
        }
    }

    @Override
    public void onSuccessLoad(String placeId, String blockId) {
        super.onSuccessLoad(placeId, blockId);

        if (onAdvertStateListener != null) {
            onAdvertStateListener.onSuccessLoad();
        }
    }

    @Override
    public void onSuccessLoad(String placeId) {
        onSuccessLoad(placeId, null);
    }

    /**
     * The listener hears of failure only after the last provider entry. With 3 entries and
     * mCurrentIndexInProviderInfo at 1, 3 > 2 holds and the method returns. At index 2, 3 > 3 is
     * false, so onFailedLoad is called. A null mProvidersInfo also reports, as long as a listener
     * is set.
     */
    @Override
    public void onErrorLoad() {
        super.onErrorLoad();

        if (mProvidersInfo != null && mProvidersInfo.size() > mCurrentIndexInProviderInfo + 1
                || onAdvertStateListener == null) {
            return;
        }

        onAdvertStateListener.onFailedLoad();
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();

        if (onAdvertStateListener != null) {
            onAdvertStateListener.onStartLoad();
        }
    }

    public AdsMediationAdapter getCurrentAdapter() {
        return getCurrentAdsAdapter();
    }

    /**
     * Clears only the reward listener; the adapter and the advert-state listener are kept.
     */
    public void onDestroy() {
        onRewardStateListener = null;
    }

    public interface IOnRewardStateListener {
        void onRewardComplete();

        void onRewardDecline();
    }

    public interface IOnAdvertStateListener {
        void onStartLoad();

        void onSuccessLoad();

        void onFailedLoad();
    }
}
