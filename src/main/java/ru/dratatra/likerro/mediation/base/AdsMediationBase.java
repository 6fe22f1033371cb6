/*
 * Runs an ad waterfall for one placement and then shows whatever the waterfall loaded. init
 * throttles fetches per place id and, on a pool thread, asks the server for the ordered provider
 * units of the place. For the first unit it builds, initialises and loads an adapter. The adapter
 * reports back through the AdsMediationListeners callbacks this class implements, since it is
 * handed `this` in init. Those callbacks move mCurrentState and, on failure, advance to the next
 * unit until the list is exhausted. showAdvert and showAdvertByProvider then display the current
 * adapter's ad, either directly through the SDK object or by opening a native-ad activity, and
 * most steps emit analytics keyed by the requested and real place ids.
 */
package ru.dratatra.likerro.mediation.base;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;

import kotlin.Pair;

import ru.dratatra.likerro.BaseApp;
import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.activity.AdMobNativeAdActivity;
import ru.dratatra.likerro.activity.FacebookNativeAdActivity;
import ru.dratatra.likerro.activity.PangleNativeAdActivity;
import ru.dratatra.likerro.activity.YandexNativeAdActivity;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.adapter.fullscreen.AdMobInterstitialMediationAdapter;
import ru.dratatra.likerro.mediation.adapter.fullscreen.AdMobNativeMediationAdapter;
import ru.dratatra.likerro.mediation.adapter.fullscreen.BigoInterstitialAdsMediationAdapter;
import ru.dratatra.likerro.mediation.adapter.fullscreen.FacebookInterstitialMediationAdapter;
import ru.dratatra.likerro.mediation.adapter.fullscreen.FacebookNativeMediationAdapter;
import ru.dratatra.likerro.mediation.adapter.fullscreen.MaxInterstitialAdsMediationAdapter;
import ru.dratatra.likerro.mediation.adapter.fullscreen.PangleInterstitialMediationAdapter;
import ru.dratatra.likerro.mediation.adapter.fullscreen.PangleNativeMediationAdapter;
import ru.dratatra.likerro.mediation.adapter.fullscreen.UnityInterstitialMediationAdapter;
import ru.dratatra.likerro.mediation.adapter.fullscreen.YandexInterstitialMediationAdapter;
import ru.dratatra.likerro.mediation.adapter.fullscreen.YandexNativeMediationAdapter;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

/**
 * Base for one placement's mediation. Subclasses supply the place ids, and this class owns the
 * unit list, the current index, the current adapter and the state machine. The fields are plain
 * and unsynchronised, yet the fetch is started on a pool thread, so the callers and adapters share
 * these fields without any locking.
 */
public abstract class AdsMediationBase implements AdsMediationListeners {

    /**
     * Return codes of showAdvert and showAdvertByProvider. ERROR means nothing was shown and
     * failure analytics were sent. SUCCESS means the show call or activity start was dispatched;
     * it does not mean the ad was actually displayed.
     */
    public static final int CODE_SHOW_ERROR = 0;
    public static final int CODE_SHOW_SUCCESS = 1;

    /**
     * Place id used as the key for the throttle map, the server's placement_group parameter, the
     * Places lookup and the placement_string_requested analytics field. It is compared with the
     * Places string ids, for example "profile".
     */
    public abstract String getPlaceId();

    /**
     * Must never return null: almost every analytics path calls isEmpty on it. When it is empty,
     * the placement_string_real field is left out of the event params. It is also stamped onto
     * each chosen unit as its requested placement id.
     */
    public abstract String getRealPlaceId();

    /**
     * With the value 1, the first error from a unit already reaches the threshold in onErrorLoad.
     * Every failure therefore moves on to the next unit instead of retrying the same one.
     */
    private final int MAX_COUNT_FAIL_LOADING_ON_PROVIDER = 1;
    /**
     * Throttle window in milliseconds, used by init. A second init for the same place id within 10
     * seconds of the last recorded fetch start is ignored.
     */
    private final int LOAD_DELAY = 10000;

    /**
     * Set by init and used both as the adapter's host activity and as the activity that shows
     * interstitials or starts the native-ad activities. showAdvert before init has no activity to
     * use.
     */
    protected BaseActivity mActivity;

    /**
     * Units in the order the server returned them, which is the waterfall order.
     * mCurrentIndexInProviderInfo points into this list. It becomes null only after destroy, which
     * is why several methods null-check it.
     */
    protected ArrayList<AdsProviderUnit> mProvidersInfo = new ArrayList<>();

    /**
     * Consecutive load errors for the current unit. onErrorLoad resets it to 0 whenever it
     * advances to the next unit.
     */
    protected int mCountFailLoadingByProvider = 0;
    /**
     * A value of -1 marks it as not yet read. The constructor replaces it with the saved
     * preference, default 3000, and callers read it through getMaxTimeForInterstitialsMisclick.
     */
    protected int mMaxTimeForInterstitialsMisclick = -1;

    /**
     * Adapter for mCurrentProviderUnit. It is replaced, and the previous one is destroyed, each
     * time a new unit is chosen, and it stays null until the first unit has been set up.
     */
    protected AdsMediationAdapter mCurrentAdsAdapter;
    /**
     * Index of mCurrentProviderUnit in mProvidersInfo. clearProviderInfo resets it to 0 and
     * tryNextProviderUnit advances it by one.
     */
    protected int mCurrentIndexInProviderInfo;
    /**
     * The unit being loaded or shown. It is null before the first fetch succeeds, after
     * clearProviderInfo and after destroy, and most reporting blocks skip themselves when it is
     * null.
     */
    protected AdsProviderUnit mCurrentProviderUnit;
    /**
     * Where the show request came from. It is consumed by one show: the native-activity branches
     * forward it and clear it, and onShown maps it to an event and clears it.
     */
    protected String mSource;

    /**
     * Per place id, the wall-clock time of the last fetch start. Writing 0 reopens the throttle at
     * once, which the fetch-error and exhausted-waterfall paths both do.
     */
    protected HashMap<String, Long> mLastLoadTime = new HashMap<>();

    /**
     * Null until the first fetch starts. getHumanReadableStatus reports null as "first_time".
     */
    private AdapterState mCurrentState;

    /**
     * Start of the current adapter load in milliseconds. It is used for the duration in the
     * success and fail timing events and reset to 0 after each one.
     */
    private long mStartLoadAdvertTimestamp;

    private OnAdvertCloseListener onCloseListener;

    /**
     * Notified 1500 ms after a successful dispatch in showAdvertByProvider.
     */
    private OnShowListener onShowListener;

    /**
     * Content-mapping pair obtained through loadUuids before each fetch. sendUUIDS hands it to the
     * manager at show time and nulls it, so the next fetch starts from null.
     */
    private Pair<String, String> mContentMappingUUIDs;
    /**
     * Read only by the MAX_INTERSTITIAL show branch, where true makes the show call pass the
     * unit's placement id.
     */
    protected boolean isEnableUnionPlacement;
    /**
     * Recomputed at the start of every fetch from the place: true only for the four places also
     * handled by sendUUIDS.
     */
    protected boolean needToLoadUUIDs = true;

    /**
     * Builds two content URLs on the app domain from the mapping pair, first and then second. If
     * the pair is null, getFirst throws, the exception is swallowed and the list comes back empty.
     * If only getSecond throws, the list holds just the first URL.
     */
    public ArrayList<String> getContentMappingUUIDsList() {
        ArrayList<String> uuids = new ArrayList<>();
        try {
            uuids.add("https://" + Likerro.getDomain() + "/content/" + mContentMappingUUIDs.getFirst());
            uuids.add("https://" + Likerro.getDomain() + "/content/" + mContentMappingUUIDs.getSecond());
        } catch (Exception e) {
        }

        return uuids;
    }

    /**
     * Null is ignored, so passing null never erases a source that was already set. Only a show or
     * onShown clears it.
     */
    public void setSource(String source) {
        if (source != null) {
            mSource = source;
        }
    }

    /**
     * The -1 check always passes in a fresh instance, so each construction reads the misclick
     * window from preferences, falling back to 3000 when no value is saved.
     */
    public AdsMediationBase() {
        if (mMaxTimeForInterstitialsMisclick < 0) {
            mMaxTimeForInterstitialsMisclick = SharedPrefs.getInstance().getInt("maxTimeForInterstitialsMisclickAccept", 3000);
        }
    }

    /**
     * Entry point of the waterfall. It stores the activity, applies the per-place throttle and
     * starts the fetch off the calling thread. Example: with a stored stamp of 1,000,000, a call
     * at 1,008,000 returns because 1,008,000 <= 1,010,000, while a call at 1,010,001 proceeds. The
     * activity is replaced even when the throttle returns early.
     */
    public void init(BaseActivity activity) {
        this.mActivity = activity;
        // A missing entry counts as 0, so the first init for a place always passes the check
        // because the current time is far above 10,000.
        Long oldTimeStamp = mLastLoadTime.get(getPlaceId()) == null ? 0 : mLastLoadTime.get(getPlaceId());
        long currentTIme = System.currentTimeMillis();

        if (currentTIme <= oldTimeStamp + LOAD_DELAY) {
            return;
        }

        // The stamp is written before the request starts. Further init calls within the window are
        // therefore dropped even while this fetch is still in flight, and only the error paths
        // write 0 to reopen it.
        mLastLoadTime.put(getPlaceId(), System.currentTimeMillis());

        // getProvidersInfo runs on a pool thread, so the state change and request setup do not
        // happen on the caller's thread.
        Executors.newCachedThreadPool().execute(this::getProvidersInfo);
    }

    protected void setOnShowListener(OnShowListener listener) {
        onShowListener = listener;
    }

    public OnAdvertCloseListener getOnCloseListener() {
        return onCloseListener;
    }

    public void setOnCloseListener(OnAdvertCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Fills the list with a single YANDEX_NATIVE unit with a fixed block id and runs the same
     * choose, create, init and load sequence as a successful fetch. It skips the server request,
     * the throttle and the content-mapping step.
     */
    private void startMockProcess() {
        clearProviderInfo();
        mProvidersInfo.add(new AdsProviderUnit(Providers.YANDEX_NATIVE.getId(), "R-M-DEMO-native-i"));
        setState(AdapterState.PROVIDER_INFO_LOADED);
        if (mProvidersInfo.size() > 0) {
            setCurrentProviderUnit();
            setCurrentAdapterByProvider();
            initAdapterByProvider();
            loadAdByAdapter();
            return;
        }
    }

    /**
     * Returns the state it was given so calls can be chained. No transition is checked here: any
     * state can follow any other.
     */
    public AdapterState setState(AdapterState state) {
        mCurrentState = state;
        return state;
    }

    /**
     * Maps the current state to a snake_case label, with "unknown" for any state not listed. The
     * labels differ from getHumanReadableStatus: for example ADVERT_LOADING gives "advert_loading"
     * here and "ad_loading" there.
     */
    public String getMediationLoaderState() {
        String state;
        switch (getState()) {
            case PROVIDER_INFO_LOADING:
                state = "provider_info_loading";
                break;
            case ADVERT_LOADING:
                state = "advert_loading";
                break;
            case LOADED:
                state = "loaded";
                break;
            case STOPPED:
                state = "stopped";
                break;
            case LOADING_FAILED:
                state = "loading_failed";
                break;
            case PROVIDER_INFO_LOADED:
                state = "provider_info_loaded";
                break;
            case SHOWN:
                state = "shown";
                break;
            case PLACEMENT_STOPPED:
                state = "placement_stopped";
                break;
            default:
                state = "unknown";
                break;
        }
        return state;
    }

    public AdapterState getState() {
        return mCurrentState;
    }


    /**
     * PROVIDER_INFO_LOADED counts as loading, because it is set once the unit list has arrived and
     * the adapter load has been started, but before any adapter has reported success.
     */
    public boolean isLoading() {
        return mCurrentState == AdapterState.ADVERT_LOADING ||
                mCurrentState == AdapterState.PROVIDER_INFO_LOADING ||
                mCurrentState == AdapterState.PROVIDER_INFO_LOADED;
    }

    /**
     * True only when the state is exactly LOADED and the current adapter still returns an ad for
     * this place id. The SHOWN and PLACEMENT_STOPPED checks are implied by the LOADED check, so
     * once onShown sets SHOWN this returns false until a new load succeeds.
     */
    public boolean isLoaded() {
        return mCurrentAdsAdapter != null &&
                mCurrentState != AdapterState.PLACEMENT_STOPPED &&
                mCurrentState != AdapterState.SHOWN &&
                mCurrentAdsAdapter.getAd(String.valueOf(getPlaceId())) != null &&
                mCurrentState == AdapterState.LOADED;
    }

    /**
     * Reports only the "wanted to show but could not" case and does nothing when an ad is loaded.
     * It splits the counters and events by whether a load is still in progress, and adds the
     * per-placement SNOW_PLOW event only when a unit has been chosen.
     */
    public void sendAdvertStateEvent() {
        if (!isLoaded()) {
            Log.i("==adv", "TRY SHOW BUT NOT LOADED");
            Statistic.getInstance().increment(Statistic.FIELD_ADVERT_CAN_SHOW_BUT_NO);
            Statistic.getInstance().increment(Statistic.FIELD_ADVERT_NEW_NEED_BUT_CANT);
            StatisticsManager.getInstance().send("ADS", "need_but_cant");
            if (isLoading()) {
                StatisticsManager.getInstance().send("ADS", "need_but_cant_because_loading");
                Statistic.getInstance().increment(Statistic.FIELD_ADVERT_NEW_NEED_BUT_CANT_AND_LOADING);
                if (mCurrentProviderUnit != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (!getRealPlaceId().isEmpty()) {
                        params.put("placement_string_real", getRealPlaceId());
                    }
                    params.put("placement_string_requested", getPlaceId());

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_show_cant_because_loading", params);
                }
            } else {
                StatisticsManager.getInstance().send("ADS", "need_but_cant_because_not_loading");
                Statistic.getInstance().increment(Statistic.FIELD_ADVERT_NEW_NEED_BUT_CANT_AND_NOT_LOADING);
                if (mCurrentProviderUnit != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (!getRealPlaceId().isEmpty()) {
                        params.put("placement_string_real", getRealPlaceId());
                    }
                    params.put("placement_string_requested", getPlaceId());

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_show_cant_because_not_loading", params);
                }
            }
        }
    }

    /**
     * Fetches the unit list for the place and starts the first unit. Control goes through the
     * content-mapping callback, then the server request callback, then the adapter create, init
     * and load steps. Only a state already equal to PROVIDER_INFO_LOADING blocks re-entry, so a
     * fetch can restart while an adapter is loading or after a show.
     */
    private void getProvidersInfo() {
        // Captured before the state changes, so placement_preload_start reports what the placement
        // was doing before this fetch, for example "ad_loaded" or "first_time".
        String lastStatus = getHumanReadableStatus(mCurrentState);
        if (mCurrentState == AdapterState.PROVIDER_INFO_LOADING) {
            return;
        }

        setState(AdapterState.PROVIDER_INFO_LOADING);
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("placement_group", getPlaceId());
        // Fixed literals sent as build metadata with every request.
        params.put("appBuild", 336);
        params.put("appVersionName", "1.2.198");

        // Each comparison re-runs the linear Places lookup. An unknown place id resolves to
        // GAME_INTERNATIONAL and so also takes the true branch.
        if (Places.getById(getPlaceId()) == Places.GAME_INTERNATIONAL ||
                Places.getById(getPlaceId()) == Places.PROFILE_FULLSCREEN ||
                Places.getById(getPlaceId()) == Places.DRAWER_INTERNATIONAL ||
                Places.getById(getPlaceId()) == Places.FEED_AD_CARD) {
            needToLoadUUIDs = true;
        } else {
            needToLoadUUIDs = false;
        }

        // Passes the current pair and the load flag, then stores whatever pair the callback
        // delivers. The server request is sent only inside this callback, so mContentMappingUUIDs
        // is always set before the units arrive.
        BaseApp.Companion.getContentMappingManager().loadUuids(needToLoadUUIDs, mContentMappingUUIDs, contentMappingUUIDs -> {
            mContentMappingUUIDs = contentMappingUUIDs;

            // Server method name, the parameters and the value 2 go to OapiRequest. The callback
            // receives the unit list as a JSON array.
            new OapiRequest("meeting.getUnitsForPlacement", params, 2).send(new OapiRequest.OapiCallbackArray() {
                @Override
                public void onSuccess(JsonArray answer) {
                    // The old list, index and unit are discarded before parsing, so the waterfall
                    // always restarts from the first unit of the new answer.
                    clearProviderInfo();
                    saveProvidersInfo(answer);

                    // An empty answer, or one whose elements all lack "attributes", leaves the
                    // list empty. The adapter is then not replaced and only banner_list_empty is
                    // reported.
                    if (mProvidersInfo != null && mProvidersInfo.size() > 0) {
                        // Selects index 0, because clearProviderInfo has just reset the index.
                        setCurrentProviderUnit();

                        HashMap<String, Object> params = new HashMap<>();
                        params.put("last_status", lastStatus);
                        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        }
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_start", params);

                        // The order matters: the adapter must exist before init, and init must run
                        // before loadAd. Each step returns early if the adapter is null.
                        setCurrentAdapterByProvider();
                        initAdapterByProvider();
                        loadAdByAdapter();
                    } else {
                        StatisticsManager.getInstance().send("ADS", "banner_list_empty");
                    }

                    // Written after the load has been started. If the adapter reports a state
                    // during loadAd, this line replaces it, and isLoading still reports true for
                    // this state.
                    setState(AdapterState.PROVIDER_INFO_LOADED);
                }

                @Override
                public void onError(OapiRequest.OapiError error) {
                    // A failed request reopens the throttle by writing 0, so the next init for
                    // this place fetches again straight away instead of waiting out the 10 s
                    // window.
                    setState(AdapterState.LOADING_FAILED);
                    if (mLastLoadTime != null) {
                        mLastLoadTime.put(getPlaceId(), 0L);
                    }
                }
            });
            // The callback's functional type expects a return value; null satisfies it.
            return null;
        });
    }

    /**
     * Resets the waterfall position without touching the current adapter.
     * setCurrentAdapterByProvider destroys that adapter when the next one is created.
     */
    private void clearProviderInfo() {
        if (mProvidersInfo != null && !mProvidersInfo.isEmpty()) {
            mProvidersInfo.clear();
        }

        mCurrentIndexInProviderInfo = 0;
        mCurrentProviderUnit = null;
    }

    private void setCurrentProviderUnit() {
        setCurrentProviderUnit(mCurrentIndexInProviderInfo);
    }

    /**
     * Moves to the unit at position and returns true, or returns false when position is past the
     * end, leaving the index and unit unchanged. Example: with 3 units and index 2, a call with 3
     * fails because 3 < 3 is false, which is how tryNextProviderUnit detects exhaustion.
     */
    private boolean setCurrentProviderUnit(int position) {
        if (mProvidersInfo != null && mProvidersInfo.size() > position) {
            mCurrentProviderUnit = mProvidersInfo.get(position);
            // Stamps the real place id onto the unit before the adapter is built from it.
            mCurrentProviderUnit.setRequestedPlacementId(getRealPlaceId());
            mCurrentIndexInProviderInfo = position;
            return true;
        } else return false;
    }

    /**
     * Array order becomes waterfall order. Elements without an "attributes" object are skipped. An
     * element that is not a JSON object makes getAsJsonObject throw, which ends parsing at that
     * element.
     */
    private void saveProvidersInfo(JsonArray answer) {
        if (mProvidersInfo == null) return;

        for (JsonElement jsonElement : answer) {
            JsonObject element = jsonElement.getAsJsonObject();
            if (element.has("attributes"))
                mProvidersInfo.add(new AdsProviderUnit(element.get("attributes").getAsJsonObject()));
        }
    }

    /**
     * Loading takes precedence over loaded. Anything neither loading nor loaded, including SHOWN,
     * PLACEMENT_STOPPED and a null state, reports "failed".
     */
    public String getPlaceStatus() {
        if (isLoading()) {
            return "loading";
        } else {
            return isLoaded() ? "loaded" : "failed";
        }
    }

    /**
     * Builds a new adapter for the current unit's provider. When the list is null (after destroy)
     * only the unit check applies. Provider ids the enum does not know resolve to YANDEX_NATIVE,
     * so such a unit gets a Yandex native adapter.
     */
    protected void setCurrentAdapterByProvider() {
        if ((mProvidersInfo != null && mProvidersInfo.isEmpty()) || mCurrentProviderUnit == null)
            return;

        Providers currentProvider = Providers.getById(mCurrentProviderUnit.getProviderId());
        // The previous adapter is destroyed before the switch, so its ad is released even when a
        // unit of the same provider follows.
        if (mCurrentAdsAdapter != null) {
            mCurrentAdsAdapter.destroy();
        }

        switch (currentProvider) {
            case YANDEX_INTERSTETIAL:
                mCurrentAdsAdapter = new YandexInterstitialMediationAdapter();
                break;
            case YANDEX_NATIVE:
                mCurrentAdsAdapter = new YandexNativeMediationAdapter();
                break;
            case ADMOB_INTERSTITIAL:
                mCurrentAdsAdapter = new AdMobInterstitialMediationAdapter();
                break;
            case ADMOB_NATIVE:
                mCurrentAdsAdapter = new AdMobNativeMediationAdapter();
                break;
            case FACEBOOK_NATIVE:
                mCurrentAdsAdapter = new FacebookNativeMediationAdapter();
                break;
            case FACEBOOK_INTERSTITIAL:
                mCurrentAdsAdapter = new FacebookInterstitialMediationAdapter();
                break;
            case MAX_INTERSTITIAL:
                mCurrentAdsAdapter = new MaxInterstitialAdsMediationAdapter();
                break;
            case PANGLE_INTERSTITIAL:
                mCurrentAdsAdapter = new PangleInterstitialMediationAdapter();
                break;
            case PANGLE_NATIVE:
                mCurrentAdsAdapter = new PangleNativeMediationAdapter();
                break;
            case UNITY_INTERSTITIAL:
                mCurrentAdsAdapter = new UnityInterstitialMediationAdapter();
                break;
            case BIGO_INT:
                mCurrentAdsAdapter = new BigoInterstitialAdsMediationAdapter();
                break;
        }
    }

    /**
     * Hands the adapter the application context, the host activity, the unit and this object as
     * its listener, which routes its load and show events to onStartLoad, onSuccessLoad,
     * onErrorLoad and onShown.
     */
    private void initAdapterByProvider() {
        if (mCurrentAdsAdapter == null)
            return;

        mCurrentAdsAdapter.init(Likerro.getAppContext(), mActivity, mCurrentProviderUnit, this);
    }

    /**
     * Starts the adapter's load and then records AD_START_LOAD on the per-place
     * MediationPNDProvider event. Only this method marks that event, so it covers retries and
     * waterfall steps as well as the first load.
     */
    private void loadAdByAdapter() {
        if (mCurrentAdsAdapter == null)
            return;

        mCurrentAdsAdapter.loadAd();
        MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_START_LOAD);
    }

    /**
     * Advances the waterfall by one unit. If a next unit exists, its adapter is built, initialised
     * and loaded. Otherwise the placement is stopped, the failure is reported to all three
     * analytics sinks, and the throttle is reopened so the next init fetches a new list.
     */
    public void tryNextProviderUnit() {
        if (setCurrentProviderUnit(mCurrentIndexInProviderInfo + 1)) {
            setCurrentAdapterByProvider();
            initAdapterByProvider();
            loadAdByAdapter();
        } else {
            // PLACEMENT_STOPPED makes isLoading and isLoaded both false, so getPlaceStatus reports
            // "failed".
            setState(AdapterState.PLACEMENT_STOPPED);

            // The unit checked here is the last one in the list, because setCurrentProviderUnit
            // left it in place when the move failed.
            if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                if (!getRealPlaceId().isEmpty()) {
                    params.put("placement_string_real", getRealPlaceId());
                }
                params.put("placement_string_requested", getPlaceId());
                params.put("status", "every block fail");

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_fail", params);
            }

            if (mCurrentProviderUnit != null) {
                MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_LOAD_FAILED).setPlacementId(mCurrentProviderUnit.getPlacementId()).setAdGroup(mCurrentProviderUnit.getGroup()).sendLogAdLoadFailed();
            }

            if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("name", "advert_view_error");
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                if (!getRealPlaceId().isEmpty()) {
                    params.put("placement_string_real", getRealPlaceId());
                }
                params.put("placement_string_requested", getPlaceId());
                params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));

                Statistic.getInstance().incrementEvent(params);
            }

            // Writing 0 reopens the throttle, so the next init refetches instead of waiting up to
            // 10 s. The null check covers a waterfall that ends after destroy.
            if (mLastLoadTime != null) {
                mLastLoadTime.put(getPlaceId(), 0L);
            }
        }
    }

    /**
     * Does not consult isLoaded or the state; callers decide whether to call it. With no adapter
     * it reports the failure, when a unit exists, and returns CODE_SHOW_ERROR. Otherwise it
     * records the attempt and delegates to showAdvertByProvider.
     */
    public int showAdvert() {
        // The adapter is null before the first unit has been set up, for example when init was
        // throttled or the fetch failed.
        if (mCurrentAdsAdapter == null) {
            // With neither an adapter nor a unit there is nothing to attribute, so no events are
            // sent and only the error code comes back.
            if (mCurrentProviderUnit != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                if (!getRealPlaceId().isEmpty()) {
                    params.put("placement_string_real", getRealPlaceId());
                }
                params.put("placement_string_requested", getPlaceId());
                params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                params.put("block_id", mCurrentProviderUnit.getBlockId());
                params.put("status", "null block when show");

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_fail", params);

                if (mCurrentProviderUnit != null) {
                    MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_LOAD_FAILED).setPlacementId(mCurrentProviderUnit.getPlacementId()).setAdGroup(mCurrentProviderUnit.getGroup()).sendLogAdLoadFailed();
                }
            }

            if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("name", "advert_view_error");
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                if (!getRealPlaceId().isEmpty()) {
                    params.put("placement_string_real", getRealPlaceId());
                }
                params.put("placement_string_requested", getPlaceId());
                params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));

                Statistic.getInstance().incrementEvent(params);
            }

            return CODE_SHOW_ERROR;
        }

        Statistic statistic = Statistic.getInstance();

        // Two attempt records go to different sinks: a SNOW_PLOW placement_show_try event and an
        // advert_view_try counter in Statistic.
        if (mCurrentProviderUnit != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (!getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", getRealPlaceId());
            }
            params.put("placement_string_requested", getPlaceId());
            params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
            params.put("block_id", mCurrentProviderUnit.getBlockId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_show_try", params);
        }

        if (mCurrentProviderUnit != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("name", "advert_view_try");
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (!getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", getRealPlaceId());
            }
            params.put("placement_string_requested", getPlaceId());
            params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
            params.put("block_id", mCurrentProviderUnit.getBlockId());

            Statistic.getInstance().incrementEvent(params);
        }

        Log.i("==adv", "TRY SHOW ADVERT");
        // The in-feed shown counter is incremented on every attempt, whatever the place, before
        // the provider-specific show has even run.
        statistic.increment(Statistic.FIELD_ADVERT_IN_FEED_SHOWN);
        statistic.increment(Statistic.FIELD_ADVERT_NEW_TRY_SHOW);
        StatisticsManager.getInstance().send("ADS", "try_show");

        return showAdvertByProvider();
    }

    /**
     * Hands the current pair to the content-mapping manager and clears it here, so one pair is
     * sent at most once. Any exception from the manager is swallowed and leaves the field as it
     * was.
     */
    public void sendUUIDS() {
        try {
            BaseApp.Companion.getContentMappingManager().setUuidsToSend(mContentMappingUUIDs);
            mContentMappingUUIDs = null;
        } catch (Exception e) {
        }
    }

    /**
     * Shows the current adapter's ad according to the provider type. Interstitials are shown
     * directly through their SDK object, while native ads are passed to a dedicated activity
     * through intent extras. Each failure branch sends the same three reports and returns
     * CODE_SHOW_ERROR; every other path falls through to the shared success reporting.
     */
    public int showAdvertByProvider() {
        if (mCurrentProviderUnit == null)
            return CODE_SHOW_ERROR;

        // Never null, since unknown ids resolve to YANDEX_NATIVE, so the switch always has a
        // value.
        Providers currentProvider = Providers.getById(mCurrentProviderUnit.getProviderId());
        // Runs before the provider switch, so for these four places the pair is handed off even
        // when the show below fails.
        if (Places.getById(getPlaceId()) == Places.GAME_INTERNATIONAL ||
                Places.getById(getPlaceId()) == Places.PROFILE_FULLSCREEN ||
                Places.getById(getPlaceId()) == Places.DRAWER_INTERNATIONAL ||
                Places.getById(getPlaceId()) == Places.FEED_AD_CARD) {
            sendUUIDS();
        }

        switch (currentProvider) {
            // Each unusable-ad branch sends three reports before returning. The first is a
            // SNOW_PLOW placement_preload_fail with status "null ad when show", the second an
            // advert_view_error counter, and the third a MediationPNDProvider failure log. The
            // last carries network name and block id read from the adapter's getEventsInfoDetail
            // map.
            case YANDEX_INTERSTETIAL: {
                com.yandex.mobile.ads.interstitial.InterstitialAd interstitialAd = (com.yandex.mobile.ads.interstitial.InterstitialAd) mCurrentAdsAdapter.getAd();
                if (interstitialAd == null || mCurrentProviderUnit == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", "null ad when show");

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_fail", params);
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("name", "advert_view_error");
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));

                        Statistic.getInstance().incrementEvent(params);
                    }

                    if (mCurrentProviderUnit != null) {
                        // The event state set here is AD_LOADED, and sendLogAdFailed is the call
                        // that emits it. The later branches repeat this same chain.
                        MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())).setPlacementId(mCurrentProviderUnit.getPlacementId()).setAdGroup(mCurrentProviderUnit.getGroup()).setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName")).setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId")).sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                }
                // Showing uses mActivity. Success is reported after the switch, not here.
                interstitialAd.show(mActivity);
                break;
            }
            case YANDEX_NATIVE: {
                // The native ad is not rendered here. Its presence is only checked, and then the
                // activity is opened with the place id under keyAdInStore together with the
                // template, provider and placement extras.
                com.yandex.mobile.ads.nativeads.NativeAd nativeAd = (com.yandex.mobile.ads.nativeads.NativeAd) mCurrentAdsAdapter.getAd();
                if (nativeAd == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", "null ad when show");

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_fail", params);
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("name", "advert_view_error");
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));

                        Statistic.getInstance().incrementEvent(params);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())).setPlacementId(mCurrentProviderUnit.getPlacementId()).setAdGroup(mCurrentProviderUnit.getGroup()).setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName")).setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId")).sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                }

                Intent intent = new Intent(mActivity, YandexNativeAdActivity.class);
                intent.putExtra("template_id", mCurrentProviderUnit.getTemplateId());
                intent.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                intent.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                intent.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());
                intent.putExtra("placement_real_id", getRealPlaceId());
                intent.putExtra("placement_requested_id", getPlaceId());

                // Provider title, block id and the predicted revenue and precision are added only
                // when the unit carries those details.
                if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                    intent.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    intent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    intent.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    intent.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }

                // The source is forwarded to the activity and then cleared after the start. A
                // later show without setSource therefore sends no source extra.
                if (mSource != null) {
                    intent.putExtra("source", mSource);
                }

                mActivity.goToActivity(intent);
                mSource = null;
                break;
            }
            case ADMOB_INTERSTITIAL: {
                com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = (com.google.android.gms.ads.interstitial.InterstitialAd) mCurrentAdsAdapter.getAd();
                if (interstitialAd == null || mCurrentProviderUnit == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", "null ad when show");

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_fail", params);
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("name", "advert_view_error");
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));

                        Statistic.getInstance().incrementEvent(params);
                    }

                    // Here the PND report is sent only when getEventsInfoDetail returns a map.
                    if (mCurrentProviderUnit != null && getCurrentAdsAdapter().getEventsInfoDetail() != null) {
                        MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())).setPlacementId(mCurrentProviderUnit.getPlacementId()).setAdGroup(mCurrentProviderUnit.getGroup()).setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName")).setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId")).sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                }
                interstitialAd.show(mActivity);
                break;
            }
            case ADMOB_NATIVE: {
                NativeAd nativeAd = (NativeAd) mCurrentAdsAdapter.getAd();
                if (nativeAd == null || mCurrentProviderUnit == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", "null ad when show");

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_fail", params);
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("name", "advert_view_error");
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));

                        Statistic.getInstance().incrementEvent(params);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())).setPlacementId(mCurrentProviderUnit.getPlacementId()).setAdGroup(mCurrentProviderUnit.getGroup()).setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName")).setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId")).sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                }

                Intent intent = new Intent(mActivity, AdMobNativeAdActivity.class);
                intent.putExtra("template_id", mCurrentProviderUnit.getTemplateId());
                intent.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                intent.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                intent.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());
                intent.putExtra("placement_real_id", getRealPlaceId());
                intent.putExtra("placement_requested_id", getPlaceId());
                if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                    intent.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    intent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    intent.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    intent.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());

                }

                if (mSource != null) {
                    intent.putExtra("source", mSource);
                }

                mActivity.goToActivity(intent);
                mSource = null;
                break;
            }
            case FACEBOOK_NATIVE: {
                // This activity gets blockId and a place extra unconditionally, and no template
                // id. When details exist, blockId is put again with the same value, which
                // overwrites the first.
                com.facebook.ads.NativeAd nativeAd = (com.facebook.ads.NativeAd) mCurrentAdsAdapter.getAd();
                if (nativeAd == null || mCurrentProviderUnit == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", "null ad when show");

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_fail", params);
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("name", "advert_view_error");
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));

                        Statistic.getInstance().incrementEvent(params);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())).setPlacementId(mCurrentProviderUnit.getPlacementId()).setAdGroup(mCurrentProviderUnit.getGroup()).setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName")).setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId")).sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                }
                Intent intent = new Intent(mActivity, FacebookNativeAdActivity.class);
                intent.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                intent.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                intent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                intent.putExtra("place", getPlaceId());
                intent.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());
                intent.putExtra("placement_real_id", getRealPlaceId());
                intent.putExtra("placement_requested_id", getPlaceId());
                if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                    intent.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    intent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    intent.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    intent.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }

                if (mSource != null) {
                    intent.putExtra("source", mSource);
                }

                mActivity.goToActivity(intent);
                mSource = null;
                break;
            }
            case FACEBOOK_INTERSTITIAL: {
                com.facebook.ads.InterstitialAd interstitialAd = (com.facebook.ads.InterstitialAd) mCurrentAdsAdapter.getAd();
                // An ad the SDK reports as invalidated is handled like a missing one.
                if (interstitialAd == null || interstitialAd.isAdInvalidated() || mCurrentProviderUnit == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", "null ad when show");

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_fail", params);
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("name", "advert_view_error");
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));

                        Statistic.getInstance().incrementEvent(params);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())).setPlacementId(mCurrentProviderUnit.getPlacementId()).setAdGroup(mCurrentProviderUnit.getGroup()).setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName")).setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId")).sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                }
                // This SDK's show call takes no activity.
                interstitialAd.show();
                break;
            }
            case UNITY_INTERSTITIAL: {
                // No ad object is fetched: the Unity adapter shows itself. The failure branch is
                // reached only when the current adapter is not that type, and its preload_fail
                // params omit the two place-string fields.
                if (mCurrentAdsAdapter instanceof UnityInterstitialMediationAdapter) {
                    UnityInterstitialMediationAdapter unityInterstitialMediationAdapter = (UnityInterstitialMediationAdapter) mCurrentAdsAdapter;
                    unityInterstitialMediationAdapter.show(mActivity);
                } else {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", "null ad when show");

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_fail", params);
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("name", "advert_view_error");
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));

                        Statistic.getInstance().incrementEvent(params);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())).setPlacementId(mCurrentProviderUnit.getPlacementId()).setAdGroup(mCurrentProviderUnit.getGroup()).setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName")).setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId")).sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                }
                break;
            }
            case MAX_INTERSTITIAL: {
                MaxInterstitialAd maxInterstitialAd = (MaxInterstitialAd) mCurrentAdsAdapter.getAd();
                // An ad that exists but is not ready counts as a failure too.
                if (maxInterstitialAd == null || mCurrentProviderUnit == null || !maxInterstitialAd.isReady()) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", "null ad when show");

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_fail", params);
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("name", "advert_view_error");
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));

                        Statistic.getInstance().incrementEvent(params);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())).setPlacementId(mCurrentProviderUnit.getPlacementId()).setAdGroup(mCurrentProviderUnit.getGroup()).setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName")).setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId")).sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                }

                // With union placement on, the unit's placement id is passed to showAd; otherwise
                // the plain overload is used.
                if (isEnableUnionPlacement) {
                    maxInterstitialAd.showAd(mCurrentProviderUnit.getPlacementId());
                } else {
                    maxInterstitialAd.showAd();
                }
                break;
            }
            case PANGLE_INTERSTITIAL: {
                PAGInterstitialAd pagInterstitialAd = (PAGInterstitialAd) mCurrentAdsAdapter.getAd();
                if (pagInterstitialAd == null || mCurrentProviderUnit == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", "null ad when show");

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_fail", params);
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("name", "advert_view_error");
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));

                        Statistic.getInstance().incrementEvent(params);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())).setPlacementId(mCurrentProviderUnit.getPlacementId()).setAdGroup(mCurrentProviderUnit.getGroup()).setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName")).setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId")).sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                }
                pagInterstitialAd.show(mActivity);
                break;
            }
            case PANGLE_NATIVE: {
                PAGNativeAd nativeAd = (PAGNativeAd) mCurrentAdsAdapter.getAd();
                if (nativeAd == null || mCurrentProviderUnit == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", "null ad when show");

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_fail", params);
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("name", "advert_view_error");
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));

                        Statistic.getInstance().incrementEvent(params);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())).setPlacementId(mCurrentProviderUnit.getPlacementId()).setAdGroup(mCurrentProviderUnit.getGroup()).setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName")).setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId")).sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                }
                // No template id or source is forwarded, and mSource is not cleared here, so it
                // stays set until onShown reads and clears it.
                Intent intent = new Intent(mActivity, PangleNativeAdActivity.class);
                intent.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                intent.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                intent.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());
                intent.putExtra("placement_real_id", getRealPlaceId());
                intent.putExtra("placement_requested_id", getPlaceId());
                if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                    intent.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    intent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    intent.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    intent.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }
                mActivity.goToActivity(intent);
                break;
            }
            case BIGO_INT: {
                // The cast runs only when the adapter is the Bigo type; any other adapter yields
                // null and goes to the failure branch. Its preload_fail params omit the two
                // place-string fields.
                sg.bigo.ads.api.InterstitialAd interstitialAd = mCurrentAdsAdapter instanceof BigoInterstitialAdsMediationAdapter ? (sg.bigo.ads.api.InterstitialAd) mCurrentAdsAdapter.getAd() : null;
                // An expired ad is handled the same way as a missing one.
                if (interstitialAd != null && !interstitialAd.isExpired()) {
                    interstitialAd.show();
                } else {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", "null ad when show");

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_fail", params);
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("name", "advert_view_error");
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            params.put("placement_string_real", getRealPlaceId());
                        }
                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));

                        Statistic.getInstance().incrementEvent(params);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())).setPlacementId(mCurrentProviderUnit.getPlacementId()).setAdGroup(mCurrentProviderUnit.getGroup()).setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName")).setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId")).sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                }
                break;
            }
        }
        // Reached after any dispatched show. These events record that the show call went out,
        // while the actual impression is recorded later in onShown.
        if (mCurrentProviderUnit != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (!getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", getRealPlaceId());
            }
            params.put("placement_string_requested", getPlaceId());
            params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
            params.put("block_id", mCurrentProviderUnit.getBlockId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_show_ok", params);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADVERT_FULLSCREEN_SHOW", "show");
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_SHOW", "fullscreen_show", params);
        }

        if (onShowListener != null) {
            // A Handler built without a Looper binds to the calling thread's Looper, so this path
            // must run on a thread that has one, normally the main thread.
            Handler h = new Handler();
            // The listener fires 1500 ms after dispatch, whether or not onShown has run by then.
            h.postDelayed(() -> onShowListener.onShowSuccess(), 1500);
        }
        return CODE_SHOW_SUCCESS;
    }

    /**
     * Empty hooks required by the listener interface; subclasses can override them.
     */
    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
    }

    /**
     * Key of the form "adv" plus the place id, for example "advprofile" for place "profile".
     */
    private String getAdvertKey() {
        return "adv" + getPlaceId();
    }

    /**
     * Log line for the current unit, or "" when there is none. Example: block "B", provider 46,
     * place "profile" and placement "P" give "block_id: B, provider_id: 46, place_id: profile (P),
     * place_string: PROFILE_FULLSCREEN".
     */
    private String getLogText() {
        if (mCurrentProviderUnit == null)
            return "";

        return String.format(Locale.ENGLISH,
                "block_id: %s, provider_id: %s, place_id: %s (%s), place_string: %s",
                mCurrentProviderUnit.getBlockId(),
                mCurrentProviderUnit.getProviderId(),
                getPlaceId(),
                mCurrentProviderUnit.getPlacementId(),
                Places.getById(getPlaceId()).toString());
    }

    /**
     * Provider ids as they appear in the server's unit attributes. Only the constants with a case
     * in setCurrentAdapterByProvider and showAdvertByProvider can be loaded and shown by this
     * class.
     */
    public enum Providers {
        YANDEX_CAROUSEL_NATIVE(100),
        YANDEX_NATIVE(11),
        YANDEX_INTERSTETIAL(17),
        MY_TARGET_NATIVE(20),
        MY_TARGET_INTERSTITIAL(19),
        ADMOB_BANNER(48),
        ADMOB_INTERSTITIAL(46),
        ADMOB_NATIVE(45),
        FACEBOOK_NATIVE(7),
        FACEBOOK_INTERSTITIAL(42),
        FACEBOOK_BANNER(44),
        FACEBOOK_NATIVE_BANNER(94),
        UNITY_BANNER(65),
        MAX_BANNER(91),
        MAX_REWARDED(89),
        MAX_NATIVE(88),
        MAX_INTERSTITIAL(90),
        PANGLE_INTERSTITIAL(96),
        PANGLE_NATIVE(98),
        PANGLE_BANNER(97),
        MAX_CARDS_NATIVE(9100),
        ADMOB_CARDS_NATIVE(4800),
        UNITY_INTERSTITIAL(64),
        MINTEGRAL_BANNER(114),
        MYTARGET_BANNER(39),
        YANDEX_BANNER(41),
        BIGO_INT(13402),
        BIGO_BANNER(13403),
        BIGO_NATIVE(13400);

        private int id;

        Providers(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Linear scan over the constants. An id that matches none, for example 12345, returns
         * YANDEX_NATIVE rather than null.
         */
        public static Providers getById(int id) {
            for (Providers provider : values()) {
                if (provider.getId() == id) {
                    return provider;
                }
            }
            return Providers.YANDEX_NATIVE;
        }
    }

    /**
     * Place ids as returned by getPlaceId. The string is what the lookups compare, and also what
     * goes to the server as placement_group.
     */
    public enum Places {
        GAME_INTERNATIONAL("in_feed"),
        PROFILE_FULLSCREEN("profile"),
        AFTER_MESSAGE_INTERNATIONAL("after_message"),
        FEED_INLINE("inline"),
        PROFILE_INLINE("inline-nativ-profile"),
        CHAT_INLINE("inline-nativ-chat"),
        CHAT_START("fullscreen_start_chat"),
        WANNAMEET_INLINE("inline-nativ-simp"),
        EVENTS_INLINE("inline-nativ-event"),
        LIKES_INLINE("inline-nativ-like"),
        ADD_COINS_INLINE("inline-nativ-coin"),
        CONTACTS_INLINE("msg-inline"),
        DRAWER_INTERNATIONAL("fullscreen_tabs"),
        FEED_AD_CARD("meeting-feed-native"),
        PHOTO_UNLOCK_REWARD("photo-unlock-reward"),
        PHOTO_SEND_REWARD("photo-send-reward"),
        GENERATE_MESSAGE_REWARD("generate-message-reward"),
        WWM_REWARD("wwm-reward");

        private String id;

        Places(String id) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }

        /**
         * Compares with equals against each constant, so a null or unknown id matches nothing and
         * yields GAME_INTERNATIONAL. That fallback then counts as a content-mapping place in
         * getProvidersInfo and showAdvertByProvider.
         */
        public static Places getById(String id) {

            for (Places place : values()) {
                if (place.getId().equals(id)) {
                    return place;
                }
            }
            return Places.GAME_INTERNATIONAL;
        }
    }

    /**
     * Lifecycle of one placement. A fetch moves it from PROVIDER_INFO_LOADING to
     * PROVIDER_INFO_LOADED; adapter callbacks then set ADVERT_LOADING, LOADED or LOADING_FAILED;
     * onShown sets SHOWN; and an exhausted waterfall sets PLACEMENT_STOPPED.
     */
    public enum AdapterState {

        PROVIDER_INFO_LOADING(1),

        ADVERT_LOADING(2),

        LOADED(3),

        STOPPED(4),

        LOADING_FAILED(5),

        PROVIDER_INFO_LOADED(6),

        SHOWN(7),

        PLACEMENT_STOPPED(8),
        ;

        private int state;

        AdapterState(int state) {
            this.state = state;
        }
    }

    /**
     * Called on the Handler's thread 1500 ms after a successful dispatch in showAdvertByProvider.
     */
    public interface OnShowListener {
        void onShowSuccess();
    }

    /**
     * Stored by setOnCloseListener and handed out through getOnCloseListener; this class itself
     * only holds it.
     */
    public interface OnAdvertCloseListener {
        void onAdvertClose();
    }

    /**
     * Null until a unit has been chosen; afterwards, unknown provider ids resolve to
     * YANDEX_NATIVE.
     */
    public Providers getCurrentProvider() {
        if (mCurrentProviderUnit == null)
            return null;

        return Providers.getById(mCurrentProviderUnit.getProviderId());
    }

    /**
     * Value read from preferences in the constructor, 3000 when no value is saved.
     */
    public int getMaxTimeForInterstitialsMisclick() {
        return mMaxTimeForInterstitialsMisclick;
    }

    /**
     * Adapter callback at the start of a load. It sets ADVERT_LOADING, reports provider_load_start
     * when a unit exists, and records the start time that the success and fail handlers turn into
     * a duration.
     */
    @Override
    public void onStartLoad() {
        setState(AdapterState.ADVERT_LOADING);
        Log.i("==adv", "START LOAD: " + getLogText());
        Statistic.getInstance().increment(Statistic.FIELD_ADVERT_NEW_START_LOAD);
        StatisticsManager.getInstance().send("ADS", "start_load");

        if (mCurrentProviderUnit != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
            params.put("block_id", mCurrentProviderUnit.getBlockId());
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());

            if (!getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", getRealPlaceId());
            }

            params.put("placement_string_requested", getPlaceId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "provider_load_start", params);
        }

        mStartLoadAdvertTimestamp = System.currentTimeMillis();
    }

    /**
     * The unit currently in use, or null before the first fetch or after destroy.
     */
    public AdsProviderUnit getCurrentAdUnit() {
        return mCurrentProviderUnit;
    }

    /**
     * Single-argument form used when the adapter has no type; it delegates with null.
     */
    @Override
    public void onSuccessLoad(String target) {
        onSuccessLoad(target, null);
    }

    /**
     * Adapter callback on a loaded ad. It sets LOADED, which isLoaded requires, then sends a PND
     * loaded log with target as the provider title, plus preload_ok, load_ok and a timing event.
     */
    @Override
    public void onSuccessLoad(String target, String type) {
        setState(AdapterState.LOADED);
        Log.i("==adv", "ADVERT LOADED: " + getLogText());
        Statistic.getInstance().increment(Statistic.FIELD_ADVERT_NEW_LOADED);
        StatisticsManager.getInstance().send("ADS", "loaded");

        if (mCurrentProviderUnit != null) {
            MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())).setBlockId(mCurrentProviderUnit.getBlockId()).setAdGroup(mCurrentProviderUnit.getGroup()).setProviderTitle(target).setPlacementId(mCurrentProviderUnit.getPlacementId()).sendLogAdLoaded();
        }

        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (!getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", getRealPlaceId());
            }
            params.put("placement_string_requested", getPlaceId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_ok", params);
        }

        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
            params.put("block_id", mCurrentProviderUnit.getBlockId());
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (!getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", getRealPlaceId());
            }
            params.put("placement_string_requested", getPlaceId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "provider_load_ok", params);
        }

        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, Object> params = new HashMap<>();
            // Duration is measured from the timestamp onStartLoad recorded. If onStartLoad never
            // ran, the timestamp is 0 and the difference is the whole current epoch time.
            params.put("duration", Likerro.getTimeDiaposone(System.currentTimeMillis() - mStartLoadAdvertTimestamp));
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (!getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", getRealPlaceId());
            }
            params.put("placement_string_requested", getPlaceId());
            params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
            params.put("block_id", mCurrentProviderUnit.getBlockId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "provider_load_time_on_success", params);

            // Reset so a later event cannot reuse this start time.
            mStartLoadAdvertTimestamp = 0;
        }
    }

    /**
     * Adapter callback on a failed load. It sets LOADING_FAILED, reports the failure with timing,
     * then either retries the same unit or advances the waterfall depending on the failure count.
     */
    @Override
    public void onErrorLoad() {
        setState(AdapterState.LOADING_FAILED);
        // Counts consecutive failures of the current unit; the count is compared with the
        // threshold below.
        mCountFailLoadingByProvider++;
        Log.i("==adv", "ERROR LOADING: " + getLogText());
        Statistic.getInstance().increment(Statistic.FIELD_ADVERT_NEW_ERROR);

        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("name", "advert_error");
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (!getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", getRealPlaceId());
            }
            params.put("placement_string_requested", getPlaceId());
            params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
            params.put("block_id", mCurrentProviderUnit.getBlockId());

            Statistic.getInstance().incrementEvent(params);
        }

        StatisticsManager.getInstance().send("ADS", "error");

        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
            params.put("block_id", mCurrentProviderUnit.getBlockId());
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (!getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", getRealPlaceId());
            }
            params.put("placement_string_requested", getPlaceId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "provider_load_fail", params);
        }

        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("duration", Likerro.getTimeDiaposone(System.currentTimeMillis() - mStartLoadAdvertTimestamp));
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (!getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", getRealPlaceId());
            }
            params.put("placement_string_requested", getPlaceId());
            params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
            params.put("block_id", mCurrentProviderUnit.getBlockId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "provider_load_time_on_fail", params);

            mStartLoadAdvertTimestamp = 0;
        }

        // With a threshold of 1, the first failure gives a count of 1 >= 1, so the count goes back
        // to 0 and the next unit is tried. The retry branch below is reached only if the threshold
        // is raised.
        if (mCountFailLoadingByProvider >= MAX_COUNT_FAIL_LOADING_ON_PROVIDER) {
            mCountFailLoadingByProvider = 0;
            tryNextProviderUnit();
        } else {
            // A retry goes through loadAdByAdapter, so the PND event is marked AD_START_LOAD
            // again.
            loadAdByAdapter();
        }
    }

    /**
     * Adapter callback on an actual impression. It sends the PND display log with the adapter's
     * target and block id, counts an advert_view event, maps the source to a per-source event and
     * marks the placement SHOWN.
     */
    @Override
    public void onShown(String target, String blockId) {
        Log.i("==adv", "ADVERT SHOWN: " + getLogText());
        Statistic.getInstance().increment(Statistic.FIELD_ADVERT_NEW_SHOW);
        if (mCurrentProviderUnit != null) {
            MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId())).setAdGroup(mCurrentProviderUnit.getGroup()).setProviderTitle(target).setPlacementId(mCurrentProviderUnit.getPlacementId()).setBlockId(blockId).sendLogAdDisplayed();
        }

        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("name", "advert_view");
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (!getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", getRealPlaceId());
            }
            params.put("placement_string_requested", getPlaceId());
            params.put("block_id", mCurrentProviderUnit.getBlockId());

            Statistic.getInstance().incrementEvent(params);
        }

        StatisticsManager.getInstance().send("ADS", "shown");

        if (mSource != null) {

            // Only the four listed sources have their own event; for example "feed" sends
            // meeting_shown, and any other source sends nothing extra.
            switch (mSource) {
                case "tabs":
                    StatisticsManager.getInstance().send("ADS", "tabs_shown");
                    break;
                case "after_message":
                    StatisticsManager.getInstance().send("ADS", "after_message_shown");
                    break;
                case "profile":
                    StatisticsManager.getInstance().send("ADS", "profile_shown");
                    break;
                case "feed":
                    StatisticsManager.getInstance().send("ADS", "meeting_shown");
                    break;
            }
        }
        // Clearing the source and setting SHOWN makes isLoaded false, so the same ad cannot be
        // shown again through isLoaded checks until a new load succeeds.
        mSource = null;
        setState(AdapterState.SHOWN);
    }

    protected AdsMediationAdapter getCurrentAdsAdapter() {
        return mCurrentAdsAdapter;
    }

    /**
     * Labels for the preload_start event. A null state gives "first_time", and states outside the
     * switch, such as PLACEMENT_STOPPED, give null.
     */
    protected String getHumanReadableStatus(AdapterState state) {
        if (state == null) return "first_time";

        switch (state) {
            case PROVIDER_INFO_LOADING:
                return "providers_info_loading";

            case PROVIDER_INFO_LOADED:
                return "providers_info_loaded";

            case ADVERT_LOADING:
                return "ad_loading";

            case LOADING_FAILED:
                return "ad_error";

            case LOADED:
                return "ad_loaded";

            case SHOWN:
                return "shown";

            case STOPPED:
                return "stopped";
        }

        return null;
    }

    /**
     * Drops the state, unit list, current unit, source and throttle map, but leaves the adapter
     * untouched. The null checks in clearProviderInfo, saveProvidersInfo, setCurrentProviderUnit
     * and the throttle-reset paths are what let later callbacks run without these fields.
     */
    protected void destroy() {
        mCurrentState = null;
        mProvidersInfo = null;
        mCurrentProviderUnit = null;
        mSource = null;
        mLastLoadTime = null;
    }
}
