/*
 * Shows an inline ad inside a container supplied by the caller, with a placeholder view in the
 * container until an ad is ready. init stores the container and decides whether the placeholder is
 * needed. When a load succeeds, onSuccessLoad logs an intent event and calls the base showAdvert.
 * showAdvertByProvider turns the current adapter's ad into a view through AdsInlineFactory and
 * swaps it into the container. Each outcome goes to the SnowPlow statistics stream, the Statistic
 * counters and the MediationPNDProvider log, and successful shows are timestamped per place id.
 */
package ru.dratatra.likerro.mediation.place;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.adapter.inline.AdmobNativeInlineAdAdapter;
import ru.dratatra.likerro.mediation.adapter.inline.AdmobNativeInlineBannerAdAdapter;
import ru.dratatra.likerro.mediation.adapter.inline.BigoBannerInlineAdapter;
import ru.dratatra.likerro.mediation.adapter.inline.BigoNativeInlineAdAdapter;
import ru.dratatra.likerro.mediation.adapter.inline.FacebookNativeInlineAdAdapter;
import ru.dratatra.likerro.mediation.adapter.inline.FacebookNativeInlineBannerAdAdapter;
import ru.dratatra.likerro.mediation.adapter.inline.FacebookNativeInlineNativeBannerAdAdapter;
import ru.dratatra.likerro.mediation.adapter.inline.MaxInlineBannerAdAdapter;
import ru.dratatra.likerro.mediation.adapter.inline.MaxNativeInlineAdapter;
import ru.dratatra.likerro.mediation.adapter.inline.MintegralBannerInlineAdapter;
import ru.dratatra.likerro.mediation.adapter.inline.PangleBannerInlineAdsMediationAdapter;
import ru.dratatra.likerro.mediation.adapter.inline.PangleNativeInlineAdsMediationAdapter;
import ru.dratatra.likerro.mediation.adapter.inline.UnityBannerInlineAdapter;
import ru.dratatra.likerro.mediation.adapter.inline.YandexBannerInlineAdapter;
import ru.dratatra.likerro.mediation.adapter.inline.YandexNativeInlineAdAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.viewholder.inlines.AdsInlineFactory;
import ru.dratatra.likerro.mediation.viewholder.inlines.AdsInlinePlaceholderViewholder;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class AdsInlineMediation extends AdsMediationBase {
    private ViewGroup mContainer;
    /**
     * Height in dp given to the container when an ad view is attached. TypedValue.applyDimension
     * converts it to pixels, so on a display with density 2.0 the container becomes 140 px tall.
     */
    private final int DEFAULT_MAX_INLINE_HEIGHT = 70;
    /**
     * showPseudoAd sets this and init clears it. While it is true, onSuccessLoad returns before
     * logging or showing, so the placeholder stays in the container.
     */
    private boolean isAdInPause = false;
    private String placementId;
    /**
     * getRealPlaceId().isEmpty() is called on this value in every log map, so it must be non-null
     * there. An empty value drops placement_string_real from the logs but is still passed to
     * AdvertSettingsProvider.getPlacementIdByName.
     */
    private String realPlacementId;

    private int mLastLoadedProviderId = 0;

    /**
     * Time of the last successful show for each place id. Only showAdvertByProvider writes it and
     * destroy empties it. init only checks whether an entry exists, to decide if the placeholder
     * is needed.
     */
    private HashMap<String, Long> mLastSuccessAdvertLoadTime = new HashMap<>();

    /**
     * Keeps the id used for map keys and the "requested" logs apart from the id reported as the
     * real placement. The one-argument constructor uses the same string for both.
     */
    public AdsInlineMediation(String placementId, String realPlacementId) {
        super();

        this.placementId = placementId;
        this.realPlacementId = realPlacementId;
    }

    public AdsInlineMediation(String place) {
        super();

        placementId = place;
        realPlacementId = place;
    }

    @Override
    public String getPlaceId() {
        return placementId;
    }

    @Override
    public String getRealPlaceId() {
        return realPlacementId;
    }

    /**
     * Changes only the id used in logs and settings lookups; map keys keep using placementId.
     */
    public void setRealPlacementId(String realPlacementId) {
        this.realPlacementId = realPlacementId;
    }

    /**
     * Stores the container that showAdvertByProvider and the placeholder helpers write into. It
     * also clears the pause flag, so the next successful load is shown.
     */
    public void init(Context context,
                     BaseActivity activity,
                     ViewGroup container) {
        needToLoadUUIDs = false;

        // For the feed inline place, an existing last-load time is reset to 0 before
        // super.init(activity) runs, so that call sees 0 instead of the previous show time. Other
        // places, or a missing entry, leave the map unchanged.
        if (Places.FEED_INLINE.getId().equals(getPlaceId()) && mLastLoadTime.get(getPlaceId()) != null) {
            mLastLoadTime.put(getPlaceId(), 0L);
        }

        super.init(activity);

        isAdInPause = false;
        mContainer = container;

    /*
    если по этому месту уже отобразили рекламу, то не показываем ничего.
    если нет показываем плейсхолдер вместо рекламы, потом удалим его, когда получим рекламу
     */

        if (mLastSuccessAdvertLoadTime.get(getPlaceId()) == null
                || getPlaceId().equals(AdsMediationBase.Places.FEED_INLINE.getId())) {
            // The placeholder is built from mActivity, not from the activity argument, and
            // replaces whatever view the container held.
            if (mContainer != null) {
                mContainer.removeAllViews();

                mContainer.addView(AdsInlinePlaceholderViewholder
                        .createPseudoView(mActivity, mContainer));
            }
        }
    }

    /**
     * Takes the activity and container as arguments and does not store them. The pause flag is set
     * only when a container is given; from then on onSuccessLoad stops showing ads until init runs
     * again.
     */
    public void showPseudoAd(BaseActivity activity, ViewGroup container) {
        if (container != null) {
            container.removeAllViews();

            container.addView(AdsInlinePlaceholderViewholder
                    .createPseudoView(activity, container));
            isAdInPause = true;
        }
    }

    /**
     * Creates a new inline adapter for the current unit's provider. A provider with no case here
     * leaves mCurrentAdsAdapter as it was. Nothing changes when there are no provider entries or
     * no current unit.
     */
    @Override
    protected void setCurrentAdapterByProvider() {
        if (mProvidersInfo.isEmpty() || mCurrentProviderUnit == null) {
            return;
        }

        Providers currentProvider = Providers.getById(mCurrentProviderUnit.getProviderId());

        switch (currentProvider) {
            case YANDEX_NATIVE:
                mCurrentAdsAdapter = new YandexNativeInlineAdAdapter();
                break;

            case ADMOB_NATIVE:
                mCurrentAdsAdapter = new AdmobNativeInlineAdAdapter();
                break;

            case ADMOB_BANNER:
                mCurrentAdsAdapter = new AdmobNativeInlineBannerAdAdapter();
                break;

            case FACEBOOK_NATIVE:
                mCurrentAdsAdapter = new FacebookNativeInlineAdAdapter();
                break;

            case FACEBOOK_BANNER:
                mCurrentAdsAdapter = new FacebookNativeInlineBannerAdAdapter();
                break;

            case FACEBOOK_NATIVE_BANNER:
                mCurrentAdsAdapter = new FacebookNativeInlineNativeBannerAdAdapter();
                break;

            case MAX_BANNER:
                mCurrentAdsAdapter = new MaxInlineBannerAdAdapter();
                break;

            case MAX_NATIVE:
                mCurrentAdsAdapter = new MaxNativeInlineAdapter();
                break;

            case PANGLE_NATIVE:
                mCurrentAdsAdapter = new PangleNativeInlineAdsMediationAdapter();
                break;

            case PANGLE_BANNER:
                mCurrentAdsAdapter = new PangleBannerInlineAdsMediationAdapter();
                break;

            case MINTEGRAL_BANNER:
                mCurrentAdsAdapter = new MintegralBannerInlineAdapter();
                break;

            case UNITY_BANNER:
                mCurrentAdsAdapter = new UnityBannerInlineAdapter();
                break;

            case YANDEX_BANNER:
                mCurrentAdsAdapter = new YandexBannerInlineAdapter();
                break;

            case BIGO_BANNER:
                mCurrentAdsAdapter = new BigoBannerInlineAdapter();
                break;

            case BIGO_NATIVE:
                mCurrentAdsAdapter = new BigoNativeInlineAdAdapter();
                break;
        }
    }

    /**
     * Returns 1 when an ad view was built and 0 otherwise, including when no unit or adapter is
     * set. AdsInlineFactory picks the view from the loaded ad, the unit, the real place id and the
     * provider.
     */
    @Override
    public int showAdvertByProvider() {
        if (mCurrentProviderUnit == null || mCurrentAdsAdapter == null) {
            return 0;
        }

        Providers providerId = Providers.getById(mCurrentProviderUnit.getProviderId());

        View view = AdsInlineFactory
                .createInlineAdView(mActivity, mContainer,
                        mCurrentAdsAdapter.getAd(), mCurrentProviderUnit,
                        getRealPlaceId(), providerId);

        // A null view means the loaded ad could not be rendered. The failure is sent to SnowPlow
        // as placement_preload_fail, counted as advert_view_error and logged to the PND log, and
        // the placeholder is put back so the slot is not left empty.
        if (view == null) {
            if (mCurrentProviderUnit != null) {
                HashMap<String, Object> logParams = new HashMap<>();
                logParams.put("placement_id", mCurrentProviderUnit.getPlacementId());

                // An empty real place id leaves the placement_string_real key out of the map
                // instead of sending an empty value; the other log maps do the same.
                if(!getRealPlaceId().isEmpty()) {
                    logParams.put("placement_string_real", getRealPlaceId());
                }

                logParams.put("placement_string_requested", getPlaceId());

                logParams.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                logParams.put("block_id", mCurrentProviderUnit.getBlockId());
                logParams.put("status", "not view found for inline");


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

            // This PND record is keyed by the unit's requested placement id. It is sent only when
            // the adapter supplies event details, which provide networkName and blockId.
            if (mCurrentProviderUnit != null && getCurrentAdsAdapter() != null
                    && getCurrentAdsAdapter().getEventsInfoDetail() != null) {
                MediationPNDProvider.getInstance()
                        .getOrCreate(String.valueOf(mCurrentProviderUnit.getRequestedPlacementId()))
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

            showPseudoAdView();

            return 0;
        }

        // The container gets the fixed inline height before the ad view replaces the placeholder.
        // With a null container nothing is attached, yet the logging and timestamps below still
        // run and 1 is returned.
        if (mContainer != null) {
            ViewGroup.LayoutParams layoutParams = mContainer.getLayoutParams();
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_MAX_INLINE_HEIGHT, Likerro.getAppContext().getResources().getDisplayMetrics());

            mContainer.setLayoutParams(layoutParams);
            mContainer.removeAllViews();
            mContainer.addView(view);

            // Every adapter except the MAX banner one sends the displayed event here. This record
            // is keyed by getPlaceId(), while the failure record above uses the unit's requested
            // placement id.
            if (!(getCurrentAdsAdapter() instanceof MaxInlineBannerAdAdapter)) {
                if (getCurrentAdUnit() != null && getCurrentAdsAdapter().getEventsInfoDetail() != null) {
                    MediationPNDProvider.getInstance()
                            .getOrCreate(getPlaceId())
                            .setRequestedPlacementId(
                                    AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())
                            )
                            .setAdGroup(getCurrentAdUnit().getGroup())
                            .setPlacementId(getCurrentAdUnit().getPlacementId())
                            .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                            .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                            .sendLogAdDisplayed();
                }
            }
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

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ADS_NEW", "placement_show_ok", logParams);
        }

        // The early return at the top guarantees a non-null unit here. This advert_view counter
        // carries block_id but, unlike the error counter, no provider_id.
        HashMap<String, String> staticParams = new HashMap<>();
        staticParams.put("name", "advert_view");
        staticParams.put("placement_id", mCurrentProviderUnit.getPlacementId());

        if(!getRealPlaceId().isEmpty()) {
            staticParams.put("placement_string_real", getRealPlaceId());
        }

        staticParams.put("placement_string_requested", getPlaceId());

        staticParams.put("block_id", mCurrentProviderUnit.getBlockId());

        Statistic.getInstance().incrementEvent(staticParams);

        // Both timestamps are keyed by getPlaceId(). The entry in mLastSuccessAdvertLoadTime makes
        // a later init skip the placeholder for any place other than the feed inline one.
        mLastLoadTime.put(getPlaceId(), System.currentTimeMillis());

        mLastSuccessAdvertLoadTime.put(getPlaceId(), System.currentTimeMillis());

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "AD_SHOW", "inline_show");
        return 1;
    }

    /**
     * Does the same placeholder swap as init, on render failure. It leaves isAdInPause alone, so a
     * later load can still replace the placeholder.
     */
    private void showPseudoAdView() {
        if (mContainer != null) {
            mContainer.removeAllViews();

            mContainer.addView(AdsInlinePlaceholderViewholder
                    .createPseudoView(mActivity, mContainer));
        }
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
    }

    /**
     * Returns the raw ad object held by the current adapter, whose type depends on the adapter, or
     * null before any adapter is chosen.
     */
    public Object getLoadedAdvert() {
        if (mCurrentAdsAdapter == null) {
            return null;
        } else {
            return mCurrentAdsAdapter.getAd();
        }
    }

    /**
     * The base handling runs first, even while paused. Unless showPseudoAd paused this slot, an
     * AD_INTENT event is logged for the current unit and the base showAdvert puts the ad on
     * screen.
     */
    @Override
    public void onSuccessLoad(String placeId, String blockId) {
        super.onSuccessLoad(placeId, blockId);

        if (isAdInPause) {
            return;
        }

        if (getCurrentAdUnit() != null) {
            MediationPNDProvider.getInstance()
                    .getOrCreate(getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                    .setRequestedPlacementId(
                            AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())
                    )
                    .setAdGroup(getCurrentAdUnit().getGroup())
                    .setPlacementId(getCurrentAdUnit().getPlacementId())
                    .sendLogAdIntent();
        }

        showAdvert();
    }

    @Override
    public void onSuccessLoad(String placeId) {
        onSuccessLoad(placeId, null);
    }

    @Override
    public void onErrorLoad() {
        super.onErrorLoad();
    }

    /**
     * Drops the container and the success timestamps before the base cleanup. After this, a fresh
     * init shows the placeholder again for every place.
     */
    @Override
    public void destroy() {
        mContainer = null;
        mLastLoadedProviderId = 0;

        mLastSuccessAdvertLoadTime.clear();

        super.destroy();
    }
}
