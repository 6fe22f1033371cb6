/*
 * Collects analytics events on Android, stores them through PndStorage and uploads them in batches
 * to a regional events endpoint. It also forwards attribution events to MyTracker and, when a
 * manifest MMP token is present, to Adjust. Public calls check their input on the caller's thread
 * and hand the work to logThread, which owns session state, storage writes and the upload
 * decision. httpThread performs the network call and posts its outcome back to logThread.
 * initialize() must come first: it sets context and apiKey at once, then loads the persisted ids,
 * session counters and user properties on logThread.
 */
package cloud.pelnevan.api;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.my.tracker.MyTracker;

import io.jsonwebtoken.Jwts;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached as a process-wide singleton through getInstance(), although the public constructor also
 * allows separate instances, each starting its own pair of worker threads.
 */
public class PNDTracker {
    private static final String TAG = PNDTracker.class.getName();
    private final String firstOpenTimeKey = "first_open_time";
    private static final PndLogger logger = PndLogger.getInstance();
    private static PNDTracker instance = null;
    /**
     * Set by initialize() and cleared to null when setup on logThread fails; each queued task that
     * tests PndUtils.isBlank(apiKey) then returns without effect.
     */
    String apiKey = null;
    /**
     * Holds the part of the manifest key value after the first colon, which is passed to
     * MyTracker.initTracker().
     */
    private String appId = null;
    protected Context context = null;
    /**
     * Set only on logThread once setup finishes; it stops a repeated initialize() from running
     * setup twice, and setInitListener() uses it to replay the attribution-init callback.
     */
    boolean initialized = false;
    private boolean optedOut = false;
    private boolean offline = false;
    /**
     * True when the manifest holds a non-empty MMP token; mmpEvents is read only in that case and
     * maps tracker event names to Adjust event tokens.
     */
    private boolean mmpEnabled;
    Map mmpEvents;
    /**
     * MyTracker instance id, forwarded to Adjust as the attr_id callback parameter.
     */
    String instanceId;
    private PNDTrackerDeeplinkListener deeplinkListener;
    private PNDTrackerInitListener initListener;
    /**
     * trackingOptions is what the app asked for, effectiveOptions is the copy actually consulted
     * (with COPPA limits merged in when enabled) and trackingOptionsJson is its serialized form;
     * the option setters replace all three together.
     */
    TrackingOptions trackingOptions = new TrackingOptions();
    TrackingOptions effectiveOptions = TrackingOptions.copyOf(this.trackingOptions);
    JSONObject trackingOptionsJson = this.effectiveOptions.toJson();
    private boolean coppaEnabled = false;
    String platform;
    /**
     * Primary attribution source, resolved once per setup by resolveAttribution() and persisted
     * under "attribution".
     */
    Constants.PND_ATTRIBUTION attribution;
    /**
     * Once set, further deeplinks are ignored, so the listener hears at most one per instance.
     */
    private boolean deeplinkReceived = false;
    private Constants.PND_API_REGION apiRegion;
    String deviceId;
    String userId;
    JSONObject userProperties;
    /**
     * Start time in milliseconds of the current session, or -1 when none is active;
     * hasActiveSession() tests only this field.
     */
    long sessionId;
    /**
     * Counter stamped on each stored event and persisted after every increment; the upload merge
     * orders events and identifys by it.
     */
    private long sequenceNumber;
    private long firstOpenTime;
    /**
     * Stays -1 until the first session ever starts; that value is how first launch is recognised,
     * together with DeviceInfo.isFirstStart().
     */
    long previousSessionId;
    /**
     * Becomes 0 on the first-launch session and is incremented by each later session; while it is
     * -1 for any other reason it is left at -1.
     */
    long sessionNumber;
    private int uploadThreshold;
    private int uploadBatchSize;
    private int eventMaxCount;
    private long uploadPeriodMillis;
    private long minTimeBetweenSessionsMillis;
    private long sessionTimeoutMillis;
    /**
     * After an HTTP 413 these shrink uploads: currentBatchSize halves on each 413 and returns to
     * uploadBatchSize once a successful upload leaves no more than uploadThreshold stored events.
     */
    private boolean requestTooLarge;
    private int currentBatchSize;
    /**
     * When set, isSessionExpired() uses minTimeBetweenSessionsMillis instead of
     * sessionTimeoutMillis, and enableForegroundTracking() registers nothing.
     */
    private boolean useShortSessionTimeout;
    private boolean trackSessionEvents;
    /**
     * Set by markSessionStarted() and cleared by endSessionAt(); while true, persistEvent() only
     * refreshes the last event time instead of testing whether a new session is needed.
     */
    private boolean sessionStarted;
    private boolean flushOnClose;
    /**
     * Ensures at most one delayed upload is pending on logThread at a time.
     */
    private final AtomicBoolean flushScheduled;
    /**
     * Id that storage returned for the most recently stored event; uploadEvents() passes it to
     * getEvents().
     */
    long lastEventId;
    private long lastIdentifyId;
    /**
     * Time of the latest activity in an active session; session expiry is measured from it, and -1
     * means unknown.
     */
    long lastEventTime;
    /**
     * Single clock for every timestamp in this class, overridable by subclasses.
     */
    protected long currentTimeMillis() {
        return System.currentTimeMillis();
    }
    /**
     * Held true from the start of an upload until its outcome is handled, so overlapping upload
     * attempts return at once.
     */
    AtomicBoolean uploading;
    PndStorage storage;
    DeviceInfo deviceInfo;
    String eventsUrl;
    OkHttpClient httpClient;
    /**
     * Last exception from an HTTP call; it is only recorded here.
     */
    Throwable lastError;
    WorkerThread logThread;
    WorkerThread httpThread;
    /**
     * Snapshot of collectUserProperties() taken at the last attribution update;
     * storeUserProperties() compares against it to decide whether to forward a change.
     */
    Map lastUserProperties;
    private final String defaultInstanceName;

    /**
     * Sets the defaults (30-minute session timeout, 15-minute short timeout, upload every 30 s or
     * at 30 events, batches of 100, at most 1000 stored events) and starts both worker threads
     * immediately, before initialize() is called.
     */
    public PNDTracker() {
        this.platform = null;
        this.apiRegion = Constants.PND_API_REGION.WW;
        this.deviceId = null;
        this.userId = null;
        this.userProperties = null;
        this.sessionId = -1L;
        this.sequenceNumber = 0L;
        this.firstOpenTime = -1L;
        this.previousSessionId = -1L;
        this.sessionNumber = -1L; // session not started
        this.uploadThreshold = 30;
        this.uploadBatchSize = 100;
        this.eventMaxCount = 1000;
        this.uploadPeriodMillis = 30000L;
        this.minTimeBetweenSessionsMillis = 15L * 60L * 1000L;
        this.sessionTimeoutMillis = 30L * 60L * 1000L;
        this.requestTooLarge = false;
        this.currentBatchSize = 100;
        this.useShortSessionTimeout = false;
        this.trackSessionEvents = false;
        this.sessionStarted = false;
        this.flushOnClose = true;
        this.flushScheduled = new AtomicBoolean(false);
        this.uploading = new AtomicBoolean(false);
        this.eventsUrl = null;
        this.lastEventId = -1L;
        this.lastIdentifyId = -1L;
        this.lastEventTime = -1L;
        logThread = new WorkerThread("logThread");
        httpThread = new WorkerThread("httpThread");
        defaultInstanceName = "$default_instance";
        logThread.start();
        httpThread.start();
    }

    /**
     * Builds a JWT signed with HMAC-SHA256, keyed by the UTF-8 bytes of apiKey, with the package
     * name as audience and the advertising id (or the device id when there is none) as subject. A
     * fresh token valid for one hour is made for every upload request, so deviceInfo and context
     * must already be set.
     */
    private String createBearerToken() {
        byte[] secret = this.apiKey.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec hmacKey = new SecretKeySpec(secret, "HmacSHA256");

        String jwtToken = Jwts.builder()
                .setIssuer("Tracker API")
                .setAudience(this.context.getPackageName())
                .setSubject(this.resolveAdvertisingId())
                .setIssuedAt(new Date(this.currentTimeMillis()))
                .setExpiration(new Date(this.currentTimeMillis() + 3600 * 1000)) // one hour
                .signWith(hmacKey)
                .compact();

        logger.debug(TAG, "Bearer token created");
        return jwtToken;
    }

    /**
     * Kept in memory and storage together; only startSession() calls this, for the first-launch
     * session.
     */
    private void saveFirstOpenTime(long time) {
        this.firstOpenTime = time;
        this.storage.putLong("first_open_time", this.firstOpenTime);
    }

    public static PNDTracker getInstance() {
        if (instance == null) {
            instance = new PNDTracker();
        }

        return instance;
    }

    private void setSessionId(long value) {
        this.sessionId = value;
    }

    /**
     * Persisted under previous_session_number, the key initialize() reads back on the next launch.
     */
    private void saveSessionNumber(long value) {
        this.sessionNumber = value;
        this.storage.putLong("previous_session_number", this.sessionNumber);
    }

    /**
     * Passes the current userId as the old one, so any session_end event carries the same user as
     * the session it closes.
     */
    private void startNewSession(long time) {
        this.startSession(time, this.userId);
    }

    /**
     * With an MMP this also removes every Adjust global callback parameter, including device_id
     * and user_id; trackAttributionEvent() re-adds them through registerGlobalCallbackParams() on
     * its next call.
     */
    private void resetUserProperties() {
        this.userProperties = null;
        if (this.mmpEnabled) Adjust.removeGlobalCallbackParameters();
    }

    /**
     * The MyTracker custom user id is the device id alone when MyTracker is the primary
     * attribution, and otherwise the attribution's string form, '@' and the device id. attribution
     * must already be resolved, which setupMmp() does before this runs.
     */
    private void configureTrackerUserId() {
        String myTrackerUserId = this.deviceId;
        if (this.attribution != Constants.PND_ATTRIBUTION.MT) {
            myTrackerUserId = this.attribution.toString() + '@' + myTrackerUserId;
        }
        MyTracker.getTrackerParams().setCustomUserId(myTrackerUserId);
        this.deviceInfo.setFacebookUserId(this.deviceId);
    }

    private void buildEventsUrl() {
        this.eventsUrl = String.format(Locale.ROOT, "https://%s/v%d/events/%s", "api."+getApiDomain(), 1, this.context.getPackageName());
    }

    /**
     * Does nothing without an MMP; the carrier is only shared when the effective tracking options
     * allow it.
     */
    private void registerGlobalCallbackParams() {
        if (this.mmpEnabled) {
            Adjust.addGlobalCallbackParameter("device_id", this.deviceId);
            Adjust.addGlobalCallbackParameter("attr_id", this.instanceId);
            Adjust.addGlobalCallbackParameter("user_id", this.userId);
            if (this.effectiveOptions.shouldTrackCarrier()) {
                Adjust.addGlobalCallbackParameter("carrier", this.deviceInfo.getCarrier());
            }

            Adjust.addGlobalCallbackParameter("primary_attribution", String.valueOf(this.attribution));
        }
    }

    /**
     * A stored choice is reused, so once MT is stored it stays MT. ADJ is chosen only when nothing
     * is stored, the device is on its first start and all four required MMP events are configured,
     * and a stored ADJ falls back to MT when that configuration is no longer complete.
     */
    private void resolveAttribution() {
        String storedAttribution = storage.getString("attribution");
        if (storedAttribution == null) {
            // At the first start the MMP is the primary attribution
            // if all required events are configured.
            if (this.deviceInfo.isFirstStart() && this.hasAllMmpEvents()) {
                this.attribution = Constants.PND_ATTRIBUTION.ADJ;
            } else {
                this.attribution = Constants.PND_ATTRIBUTION.MT;
            }
        } else {
            this.attribution = Constants.PND_ATTRIBUTION.valueOf(storedAttribution);
            if (this.attribution == Constants.PND_ATTRIBUTION.ADJ && ! this.hasAllMmpEvents()) {
                this.attribution = Constants.PND_ATTRIBUTION.MT;
            }
        }

        // Persisted every time, even when unchanged, so the next launch finds a stored value and
        // skips the first-start rule.
        this.storage.putString("attribution", this.attribution.toString());
    }

    /**
     * Non-sync upload: the batch size comes from uploadBatchSize rather than the possibly shrunken
     * currentBatchSize.
     */
    void uploadPendingEvents() {
        this.uploadEvents(false);
    }

    void useShortSessionTimeout() {
        this.useShortSessionTimeout = true;
    }

    /**
     * A null value removes the test; the properties are stored and forwarded only when
     * updateAbTest() reports an actual change.
     */
    public void assignUserAB(final String name, final String value) {
        this.runWhenInitialized(() -> {
            boolean changed = updateAbTest(name, value);
            if (changed) {
                storeUserProperties(true);
            }
        });
    }

    /**
     * Both JSON arguments go through PndUtils.cloneJson() before persisting; when already on
     * logThread the persist runs inline.
     */
    void recordEvent(final String eventName, final JSONObject eventValue, final JSONObject userProperties, final long eventTime, final boolean skipSession) {
        final JSONObject clampedValue = eventValue != null ? PndUtils.cloneJson(eventValue) : eventValue;
        final JSONObject clampedUserProps = userProperties != null ? PndUtils.cloneJson(userProperties) : userProperties;
        this.runOnLogThread(() -> {
            // A failed initialization clears apiKey, and this check turns every queued event into
            // a no-op.
            if (PndUtils.isBlank(PNDTracker.this.apiKey)) return;
            persistEvent(eventName, clampedValue, clampedUserProps, eventTime, skipSession);
        });
    }

    /**
     * Clears in memory, then stores the JSON null and forwards the change, because sync is true.
     */
    public void clearUserProperties() {
        this.runWhenInitialized(() -> {
            resetUserProperties();
            storeUserProperties(true);
        });
    }

    /**
     * Opens or resumes a session at now and marks it started, so events logged until
     * endSessionAt() only extend it.
     */
    void markSessionStarted(long now) {
        this.runOnLogThread(() -> {
            if (PndUtils.isBlank(PNDTracker.this.apiKey)) return;
            startNewSessionIfNeeded(now);
            sessionStarted = true;
        });
    }

    /**
     * Rebuilds the effective options from trackingOptions, dropping the COPPA limits merged in
     * earlier.
     */
    public PNDTracker disableCoppaControl() {
        this.coppaEnabled = false;
        this.effectiveOptions = TrackingOptions.copyOf(this.trackingOptions);
        this.trackingOptionsJson = this.effectiveOptions.toJson();

        return this;
    }

    /**
     * The check runs on logThread, so calling this before initialization throws there rather than
     * to the caller.
     */
    public PNDTracker disableLocationListening() {
        this.runOnLogThread(() -> {
            if (deviceInfo == null) {
                throw new IllegalStateException("Must initialize before acting on location listening.");
            } else {
                deviceInfo.setLocationListening(false);
            }
        });

        return this;
    }

    /**
     * Records final activity, optionally starts an upload, and persists identity and session
     * fields so the next launch can resume this session through previous_session_id and
     * last_event_time.
     */
    void endSessionAt(long now) {
        this.runOnLogThread(() -> {
            if (PndUtils.isBlank(PNDTracker.this.apiKey)) return;
            updateSessionActivity(now);
            sessionStarted = false;
            if (flushOnClose) uploadPendingEvents();
            storage.putString("device_id", deviceId);
            storage.putString("user_id", userId);
            storage.putString("user_properties", nullToJsonNull(userProperties).toString());
            if (attribution != null) storage.putString("attribution", attribution.toString());
            storage.putLong("opt_out", optedOut ? 1L : 0L);
            storage.putLong("previous_session_id", sessionId);
            storage.putLong("last_event_time", lastEventTime);
        });
    }

    /**
     * Merges the COPPA limits into the current effective options; disableCoppaControl() rebuilds
     * from trackingOptions to undo it.
     */
    public PNDTracker enableCoppaControl() {
        this.coppaEnabled = true;
        this.effectiveOptions.mergeIn(TrackingOptions.forCoppaControl());
        this.trackingOptionsJson = this.effectiveOptions.toJson();

        return this;
    }

    /**
     * Needs initialize() to have set context and apiKey; with the short session timeout enabled no
     * lifecycle callbacks are registered.
     */
    public PNDTracker enableForegroundTracking(Application application) {
        if (! useShortSessionTimeout && checkReady("enableForegroundTracking()")) {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(PNDTracker.this));
        }

        return this;
    }

    public PNDTracker enableLocationListening() {
        this.runOnLogThread(() -> {
            if (deviceInfo == null) {
                throw new IllegalStateException("Must initialize before acting on location listening.");
            } else {
                deviceInfo.setLocationListening(true);
            }
        });

        return this;
    }

    /**
     * Only toggles the shared PndLogger.
     */
    public PNDTracker enableLogging(boolean enableLogging) {
        PNDTracker.logger.setEnableLogging(enableLogging);
        return this;
    }

    public Constants.PND_API_REGION getApiRegion() {
        return this.apiRegion;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public long getFirstOpenTime() {
        return this.firstOpenTime;
    }

    public long getSessionId() {
        return this.sessionId;
    }

    public long getSessionNumber() {
        return this.sessionNumber;
    }

    public String getUserId() {
        return this.userId;
    }

    public JSONObject getUserProperties() {
        return this.userProperties;
    }

    /**
     * Kept in memory and storage together so the upload start point survives restarts.
     */
    void saveLastEventId(long eventId) {
        this.lastEventId = eventId;
        this.storage.putLong("last_event_id", eventId);
    }

    /**
     * Persisted on each call; after a fresh install the first stored event gets 1.
     */
    long nextSequenceNumber() {
        this.sequenceNumber++;
        this.storage.putLong("sequence_number", this.sequenceNumber);

        return this.sequenceNumber;
    }

    /**
     * The manifest value is split at its first colon into the API key and the app id, e.g.
     * "key:app" gives apiKey "key" and appId "app". A value without a colon leaves appId null, and
     * the method then returns null instead of this.
     */
    public PNDTracker initialize(Context context) {
        String apiKey = PndUtils.getMetaDataString(context, "cloud.pelnevan.api.apiKey");
        if (! TextUtils.isEmpty(apiKey)) {
            String[] parts = Objects.requireNonNull(apiKey).split(":", 2);
            apiKey = parts[0];
            this.appId = parts.length > 1 ? parts[1] : null;
        }

        if (apiKey == null || this.appId == null) {
            logger.error(TAG, String.format("PNDTracker API Key is invalid or not provided. You must place %s property in manifest", "cloud.pelnevan.api.apiKey"));
            return null;
        }

        return this.initialize(context, apiKey, null);
    }

    /**
     * Uses a seven-day window.
     */
    public boolean isAllowPostAttribution() {
        return PNDTracker.this.isAllowPostAttribution(7);
    }

    public boolean isOptedOut() {
        return this.optedOut;
    }

    /**
     * Reserved names pass unchanged; any other name gets the ap_ prefix if missing and must then
     * match CUSTOM_EVENT_NAME_PATTERN, e.g. "purchase" becomes "ap_purchase". Returns null when
     * the name is rejected or the tracker is not ready, and callers then drop the event.
     */
    String validateEventName(String eventName) {
        if (PndUtils.isBlank(eventName)) {
            logger.error(TAG, "Argument eventName cannot be null or blank in logEvent()");
            return null;
        }

        if (! Constants.RESERVED_EVENT_NAMES.contains(eventName)) {
            if (! eventName.startsWith("ap_")) {
                eventName = "ap_" + eventName;
            }

            Matcher matcher = Constants.CUSTOM_EVENT_NAME_PATTERN.matcher(eventName);
            if (! matcher.matches()) {
                logger.error(TAG, "Argument eventName for custom event should start from ap_ and contains only a-z 0-9 _ symbols");
                return null;
            }
        }

        if (! this.checkReady("logEvent()")) {
            return null;
        }

        return eventName;
    }

    /**
     * When props is given, the two keys are written into the caller's own object, because
     * orEmptyJson() returns it unchanged.
     */
    public void logAction(String contentType, String contentId, JSONObject props) {
        props = PNDTracker.orEmptyJson(props);
        try {
            props.put("fs_cont_type", nullToJsonNull(contentType));
            props.put("fs_cont_id", nullToJsonNull(contentId));
        } catch (JSONException ignored) {
            return;
        }

        this.logEvent("fs_action", props);
    }

    public void logAdClicked(Integer adUnitId, String adGroup, Integer adTypeId, String network, String networkPlacement, Integer platform, Float amount, String currency) {
        logAdEvent("ad_click", platform, adUnitId, adGroup, adTypeId, network, networkPlacement, amount, currency);
    }

    public void logAdDisplayed(Integer adUnitId, String adGroup, Integer adTypeId, String network, String networkPlacement, Integer platform) {
        logAdEvent("ad_displayed", platform, adUnitId, adGroup, adTypeId, network, networkPlacement, null, null);
    }

    public void logAdFailed(Integer adUnitId, String adGroup, Integer adTypeId, String network, String networkPlacement, Integer platform) {
        logAdEvent("ad_failed", platform, adUnitId, adGroup, adTypeId, network, networkPlacement, null, null);
    }

    public void logAdIntent(Integer adUnitId, String adGroup, Integer adTypeId) {
        logAdEvent("ad_intent", 0, adUnitId, adGroup, adTypeId, null, null, null, null);
    }

    public void logAdIntentSuppressed(Integer adUnitId, String adGroup, Integer adTypeId) {
        logAdEvent("ad_intent_suppressed", 0, adUnitId, adGroup, adTypeId, null, null, null, null);
    }

    public void logAdLoadFailed(Integer adUnitId, String adGroup, Integer platform) {
        logAdEvent("ad_load_failed", platform, adUnitId, adGroup, null, null, null, null, null);
    }

    public void logAdLoaded(Integer adUnitId, String adGroup, String network, String networkPlacement, Integer platform) {
        logAdEvent("ad_loaded", platform, adUnitId, adGroup, null, network, networkPlacement, null, null);
    }

    public void logAdWatched(Integer adUnitId, String adGroup, Integer adTypeId, String network, String networkPlacement, Integer platform, Float amount, String currency) {
        logAdEvent("ad_watched", platform, adUnitId, adGroup, adTypeId, network, networkPlacement, amount, currency);
    }

    /**
     * Each fs_ads_* and fs_trial method only forwards an attribution event carrying the current
     * attribution properties; nothing is written to the events store.
     */
    public void logAttributionAds10() {
        this.sendPropertiesUpdate("fs_ads_10");
    }

    public void logAttributionAds120() {
        this.sendPropertiesUpdate("fs_ads_120");
    }

    public void logAttributionAds150() {
        this.sendPropertiesUpdate("fs_ads_150");
    }

    public void logAttributionAds40() {
        this.sendPropertiesUpdate("fs_ads_40");
    }

    public void logAttributionAds5() {
        this.sendPropertiesUpdate("fs_ads_5");
    }

    public void logAttributionAds80() {
        this.sendPropertiesUpdate("fs_ads_80");
    }

    public void logAttributionTrial() {
        this.sendPropertiesUpdate("fs_trial");
    }

    /**
     * The message, when present, is stored under fs_cont_type.
     */
    public void logError(String errorId, String message) {
        JSONObject props = new JSONObject();
        try {
            props.put("fs_ecode", nullToJsonNull(errorId));
            if (message != null) {
                props.put("fs_cont_type", message);
            }
        } catch (JSONException ignored) {
            return;
        }

        this.logEvent("fs_error", props);
    }

    public void logEvent(String eventName) {
        this.logEvent(eventName, null);
    }

    public void logEventSync(String eventName) {
        this.logEventSync(eventName, null);
    }

    /**
     * Like logAction(), this writes into the caller's props object when one is given.
     */
    public void logLevel(Integer level, JSONObject props) {
        props = PNDTracker.orEmptyJson(props);
        try {
            props.put("fs_level", nullToJsonNull(level));
        } catch (JSONException ignored) {
            return;
        }

        this.logEvent("fs_level", props);
    }

    /**
     * Posts to logThread first, so validation and queueing happen there; logEvent() then runs its
     * own work inline on that thread.
     */
    public void logPush(String contentId, JSONObject props) {
        JSONObject pushProps = PNDTracker.orEmptyJson(props);
        try {
            pushProps.put("fs_cont_id", nullToJsonNull(contentId));
        } catch (JSONException ignored) {
            return;
        }

        this.runOnLogThread(() -> logEvent("fs_push", pushProps));
    }

    /**
     * The whole sign-in, including the user switch, runs on logThread after any queued setup.
     */
    public void logSignIn(String newUserId) {
        this.runWhenInitialized(() -> logAuthEvent("fs_signin", newUserId));
    }

    /**
     * applyUserProperties(null) clears the user properties but keeps the A/B tests under fs_ab.
     */
    public void logSignRestore(String restoredUserId) {
        this.runWhenInitialized(() -> {
            applyUserProperties((JSONObject)null);
            logAuthEvent("fs_signrestore", restoredUserId);
        });
    }

    public void logSignUp(String newUserId) {
        this.runWhenInitialized(() -> {
            applyUserProperties((JSONObject)null);
            logAuthEvent("fs_signup", newUserId);
        });
    }

    /**
     * Makes the stored A/B set match abTests exactly, removing tests that are absent from it.
     */
    public void presetUserAB(final JSONObject abTests) {
        this.runWhenInitialized(() -> syncUserProperties(abTests, true));
    }

    /**
     * A null name removes the whole fs_ab object; otherwise fs_ab is replaced by a single-entry
     * object, and a null value makes the call a no-op.
     */
    public void replaceUserAB(final String name, final String value) {
        this.runWhenInitialized(() -> {
            if (name == null) {
                if (userProperties == null) return;
                userProperties.remove("fs_ab");
            } else {
                if (value == null) return;
                if (userProperties == null) {
                    userProperties = new JSONObject();
                }

                JSONObject abTests = new JSONObject();
                try {
                    abTests.put(name, value);
                    userProperties.put("fs_ab", abTests);
                } catch (JSONException e) {
                    logger.error(TAG, e.toString());
                    return;
                }
            }

            storeUserProperties(true);
        });
    }

    /**
     * Before initialize() only the region is stored and buildEventsUrl() picks it up later;
     * afterwards the events URL and the MyTracker proxy are rebuilt, while Adjust keeps the URLs
     * chosen in setupMmp().
     */
    public void setApiRegion(Constants.PND_API_REGION region) {
        apiRegion = region;
        if (this.context != null) {
            buildEventsUrl();
            configureMmpProxy();
        }
    }

    public void setDeeplinkListener(PNDTrackerDeeplinkListener listener) {
        deeplinkListener = listener;
    }

    public PNDTracker setEventMaxCount(int eventMaxCount) {
        this.eventMaxCount = eventMaxCount;
        return this;
    }

    /**
     * Also resets currentBatchSize, ending any shrinkage left from earlier 413 responses.
     */
    public PNDTracker setEventUploadMaxBatchSize(int eventUploadMaxBatchSize) {
        this.uploadBatchSize = eventUploadMaxBatchSize;
        this.currentBatchSize = this.uploadBatchSize;
        return this;
    }

    public PNDTracker setEventUploadPeriodMillis(int eventUploadPeriodMillis) {
        this.uploadPeriodMillis = eventUploadPeriodMillis;
        return this;
    }

    public PNDTracker setEventUploadThreshold(int eventUploadThreshold) {
        this.uploadThreshold = eventUploadThreshold;
        return this;
    }

    public PNDTracker setFlushEventsOnClose(boolean flushEventsOnClose) {
        this.flushOnClose = flushEventsOnClose;
        return this;
    }

    /**
     * Replays callbacks the new listener missed: device-info init, attribution init once setup
     * finished, and the session callbacks when a session is active.
     */
    public void setInitListener(PNDTrackerInitListener listener) {
        initListener = listener;
        if (deviceInfo != null) deviceInfo.notifyInitListener(listener);
        if (initialized) notifyAttributionInit();
        if (hasActiveSession()) notifySessionCallbacks();
    }

    /**
     * Log.VERBOSE is below Log.DEBUG, so both turn on MyTracker debug mode; initialize() sets it
     * to false on logThread, which can override a call made before setup runs.
     */
    public PNDTracker setLogLevel(int logLevel) {
        PNDTracker.logger.setLogLevel(logLevel);

        if (logLevel <= Log.DEBUG) {
            MyTracker.setDebugMode(true);
        }
        return this;
    }

    public PNDTracker setMinTimeBetweenSessionsMillis(long minTimeBetweenSessionsMillis) {
        this.minTimeBetweenSessionsMillis = minTimeBetweenSessionsMillis;
        return this;
    }

    /**
     * Switching back online starts an upload of the stored events.
     */
    public PNDTracker setOffline(boolean isOffline) {
        this.offline = isOffline;
        if (! isOffline) {
            uploadEvents();
        }

        return this;
    }

    /**
     * Once opted out, persistEvent() stores nothing and uploads stop; with an MMP, Adjust
     * third-party sharing is set to the opposite of optOut.
     */
    public PNDTracker setOptOut(boolean optOut) {
        PNDTracker inst = this;

        if (! this.checkReady("setOptOut()")) {
            return this;
        }

        this.runOnLogThread(() -> {
            if (PndUtils.isBlank(inst.apiKey)) return;
            optedOut = optOut;
            storage.putLong("opt_out", optOut ? 1L : 0L);
            if (inst.mmpEnabled) {
                AdjustThirdPartySharing tracking = new AdjustThirdPartySharing(! optOut);
                Adjust.trackThirdPartySharing(tracking);
            }
        });
        return this;
    }

    public PNDTracker setSessionTimeoutMillis(long sessionTimeoutMillis) {
        this.sessionTimeoutMillis = sessionTimeoutMillis;
        return this;
    }

    /**
     * COPPA limits stay in force across option changes while coppaEnabled is true.
     */
    public PNDTracker setTrackingOptions(TrackingOptions options) {
        this.trackingOptions = options;
        this.effectiveOptions = TrackingOptions.copyOf(options);
        if (this.coppaEnabled) {
            this.effectiveOptions.mergeIn(TrackingOptions.forCoppaControl());
        }

        this.trackingOptionsJson = this.effectiveOptions.toJson();
        return this;
    }

    public PNDTracker setUserId(String userId) {
        return this.setUserId(userId, false);
    }

    /**
     * Replaces the whole property set, then stores and forwards it because sync is true.
     */
    public void setUserProperties(final JSONObject userProperties) {
        this.runWhenInitialized(() -> {
            this.replaceUserProperties(userProperties, true);
        });
    }

    /**
     * isSessionExpired() returns true while the gap since lastEventTime is below the timeout, so
     * an active session inside that window is extended and one outside it is replaced. With no
     * active session, a recent lastEventTime resumes previousSessionId unless there has never been
     * a session. For example, with a 30-minute timeout and last activity at minute 0, an event at
     * minute 20 extends the session and one at minute 45 starts a new one. Returns true only when
     * a new session was started.
     */
    public boolean startNewSessionIfNeeded(long timestamp) {
        if (this.hasActiveSession()) {
            if (isSessionExpired(timestamp)) {
                this.updateSessionActivity(timestamp);

                return false;
            } else {
                this.startNewSession(timestamp);

                return true;
            }
        } else if (isSessionExpired(timestamp)) {
            if (this.previousSessionId == -1L) {
                // No previous session exists, so start a new one.
                // This would be the first ever session
                this.startNewSession(timestamp);

                return true;
            } else { // Reuse previous from database
                this.setSessionId(this.previousSessionId);
                this.updateSessionActivity(timestamp);

                return false;
            }
        } else {
            this.startNewSession(timestamp);

            return true;
        }
    }

    public PNDTracker trackSessionEvents(boolean trackSessionEvents) {
        this.trackSessionEvents = trackSessionEvents;
        return this;
    }

    /**
     * Edits the object in place and returns it: string values longer than 1024 characters are cut,
     * nested objects and arrays are handled recursively, and an object with more than 1000 keys is
     * replaced by an empty one. Null also yields a new empty object.
     */
    public JSONObject truncate(JSONObject event) {
        if (event == null) {
            return new JSONObject();
        } else if (event.length() > 1000) {
            logger.warn(TAG, "Warning: too many properties (more than 1000), ignoring");
            return new JSONObject();
        } else {
            Iterator keys = event.keys();
            while(keys.hasNext()) {
                String key = (String)keys.next();
                try {
                    Object value = event.get(key);
                    if (value.getClass().equals(String.class)) {
                        event.put(key, this.truncate((String)value));
                    } else if (value.getClass().equals(JSONObject.class)) {
                        event.put(key, this.truncate((JSONObject)value));
                    } else if (value.getClass().equals(JSONArray.class)) {
                        event.put(key, this.truncate((JSONArray)value));
                    }
                } catch (JSONException e) {
                    logger.error(TAG, e.toString());
                }
            }

            return event;
        }
    }

    /**
     * Checking and truncation run on the calling thread and edit the caller's object in place; the
     * merge, storage write and forwarding run on logThread.
     */
    public void updateUserProperties(final JSONObject properties) {
        if (properties == null || properties.length() == 0) {
            return;
        }

        if (! this.checkReady("updateUserProperties")) {
            return;
        }

        final JSONObject updateProperties = truncate(properties);
        if (updateProperties.length() == 0) {
            return;
        }

        this.runWhenInitialized(() -> {
            this.mergeUserProperties(updateProperties, true);
        });
    }

    /**
     * Public entry point: checks readiness, then runs a non-sync upload on logThread.
     */
    public void uploadEvents() {
        if (! this.checkReady("uploadEvents()")) {
            return;
        }

        logThread.post(() -> {
            if (PndUtils.isBlank(PNDTracker.this.apiKey)) return;

            uploadPendingEvents();
        });
    }

    /**
     * The database copy wins: when it exists but differs from the preference copy it is rewritten
     * to both. When the database has none, a new UUID is generated, even if the preference copy
     * holds one.
     */
    private String loadDeviceId() {
        String deviceId = this.storage.getString("device_id");
        String backupDeviceId = PndUtils.getStringPreference(this.context, "device_id");

        if (PndUtils.isEmpty(deviceId)) {
            // No stored device Id in db, create a new one
            deviceId = DeviceInfo.generateUUID();
            this.saveDeviceId(deviceId);
        } else if (! deviceId.equals(backupDeviceId)) {
            // Stored and backup ids differ, write the stored one to both
            this.saveDeviceId(deviceId);
        }

        return deviceId;
    }

    /**
     * All four event names must be keys of mmpEvents; one missing name keeps MMP attribution off.
     */
    private boolean hasAllMmpEvents() {
        if (! this.mmpEnabled || this.mmpEvents == null) {
            return false;
        }

        Set<String> forwardingEvents = new HashSet<>(
                List.of("properties_update", "session", "fs_registration", "fs_login")
        );

        return this.mmpEvents.keySet().containsAll(forwardingEvents);
    }

    /**
     * True only before the first session ever starts on a device on its first start.
     */
    private boolean isFirstLaunch() {
        return this.previousSessionId == -1L && deviceInfo.isFirstStart();
    }

    /**
     * With the attrOrigin manifest flag set, the proxy host becomes an empty string instead of the
     * mt-api host for the region.
     */
    private void configureMmpProxy() {
        String origin = String.format(Locale.ROOT, "https://mt-api.%s", getApiDomain());
        if (PndUtils.getMetaDataBoolean(this.context, "cloud.pelnevan.api.attrOrigin", false)) {
            origin = "";
        }
        MyTracker.getTrackerConfig().setProxyHost(origin);
    }

    /**
     * Builds and stores one event row and returns its storage id, or -1 when opted out or when the
     * JSON cannot be built. It must run on logThread, since it changes session state and the
     * sequence counter.
     */
    long persistEvent(String eventType, JSONObject eventParams, JSONObject userProperties, long createdAt, boolean skipSession) {
        logger.debug(TAG, "Logged event to PNDTracker: " + eventType);
        if (this.optedOut) {
            return -1L;
        } else {
            // When trackSessionEvents is on, session_start, session_end and properties_update
            // leave the session alone; skipSession leaves it alone for any event name.
            if (this.trackSessionEvents && (eventType.equals("session_start") || eventType.equals("session_end") || eventType.equals("properties_update")) || skipSession) {
                // Session state is left unchanged
            } else {
                if (! this.sessionStarted) {
                    this.startNewSessionIfNeeded(createdAt);
                } else {
                    this.updateSessionActivity(createdAt);
                }
            }

            JSONObject event = new JSONObject();
            // The session logic above already saw the original value; only the stored timestamp
            // falls back to now.
            if (createdAt <= 0L) {
                createdAt = this.currentTimeMillis();
            }

            try {
                event.put("event_name", nullToJsonNull(eventType));
                // Stored in whole seconds, e.g. 1500000000999 ms becomes 1500000000.
                event.put("event_time", (int)(createdAt / 1000L));
                event.put("advertising_id", nullToJsonNull(this.resolveAdvertisingId()));
                event.put("user_id", nullToJsonNull(this.userId));
                event.put("device_id", nullToJsonNull(this.deviceId));
                // Events logged with skipSession carry -1 instead of the current session id.
                event.put("session_id", skipSession? -1L: this.sessionId);
                event.put("uuid", UUID.randomUUID().toString());
                // Each call advances and persists the counter even if serialization fails
                // afterwards.
                event.put("sequence_number", this.nextSequenceNumber());
                if (this.effectiveOptions.shouldTrackVersionName()) {
                    event.put("app_version", nullToJsonNull(deviceInfo.getVersionName()));
                }

                if (this.effectiveOptions.shouldTrackOsName()) {
                    event.put("os_name", nullToJsonNull(deviceInfo.getOsName()));
                }

                if (this.effectiveOptions.shouldTrackOsVersion()) {
                    event.put("os_version", nullToJsonNull(deviceInfo.getOsVersion()));
                }

                if (this.effectiveOptions.shouldTrackApiLevel()) {
                    event.put("api_level", nullToJsonNull(Build.VERSION.SDK_INT));
                }

                if (this.effectiveOptions.shouldTrackDeviceBrand()) {
                    event.put("device_brand", nullToJsonNull(deviceInfo.getBrand()));
                }

                if (this.effectiveOptions.shouldTrackDeviceType()) {
                    // A null part becomes JSONObject.NULL, whose string form is "null", giving for
                    // example "null::model".
                    event.put("device_type", nullToJsonNull(deviceInfo.getManufacturer()) + "::" + nullToJsonNull(deviceInfo.getModel()));
                }

                if (this.effectiveOptions.shouldTrackCarrier()) {
                    event.put("carrier", nullToJsonNull(deviceInfo.getCarrier()));
                }

                if (this.effectiveOptions.shouldTrackCountry()) {
                    event.put("country", nullToJsonNull(deviceInfo.getCountry()));
                }

                if (this.effectiveOptions.shouldTrackLanguage()) {
                    event.put("language", nullToJsonNull(deviceInfo.getLanguage()));
                }

                if (this.effectiveOptions.shouldTrackPlatform()) {
                    event.put("platform", this.platform);
                }

                event.put("wifi", deviceInfo.getWIFI());
                event.put("android_id", nullToJsonNull(deviceInfo.getAndroidId()));
                event.put("device_category", deviceInfo.getDeviceCategory());
                event.put("sdk_version", "0.10.0");
                if (this.effectiveOptions.shouldTrackLatLng()) {
                    Location location = deviceInfo.getMostRecentLocation();
                    if (location != null) {
                        JSONObject locationJSON = new JSONObject();
                        locationJSON.put("lat", location.getLatitude());
                        locationJSON.put("lng", location.getLongitude());
                        // The location is stored as a JSON string, not as a nested object.
                        event.put("location", locationJSON.toString());
                    }
                }

                if (eventParams != null) {
                    // truncate() edits eventParams in place before it is serialized to a string.
                    event.put("event_value", this.truncate(eventParams).toString());
                    // A present ad_revenue is copied as a number with currency fixed to USD; a
                    // non-numeric value makes getDouble() throw, and the whole event is skipped.
                    if (eventParams.has("ad_revenue")) {
                        event.put("event_revenue", eventParams.getDouble("ad_revenue"));
                        event.put("event_revenue_currency", "USD");
                    }
                }

                if (userProperties != null) {
                    event.put("user_properties", this.truncate(userProperties).toString());
                }

                return this.saveEvent(eventType, event);
            } catch (JSONException e) {
                logger.error(TAG, String.format("JSON Serialization of event type %s failed, skipping: %s", eventType, e));
                return -1L;
            }
        }
    }

    /**
     * True only when the time since first open is positive and below the window; seven days is
     * 604800000 ms, so an app first opened one day ago qualifies. An unknown first-open time, or a
     * clock set before it, gives false.
     */
    public boolean isAllowPostAttribution(int attributionTtlInDays) {
        if (this.firstOpenTime == -1L) {
            return false;
        }

        long ms = this.currentTimeMillis() - this.firstOpenTime;

        return ms > 0 && ms < (1000L * 60 * 60 * 24) * attributionTtlInDays;
    }

    public void logEvent(String eventName, JSONObject eventParams) {
        this.logEvent(eventName, eventParams, false);
    }

    public void logEventSync(String eventName, JSONObject eventParams) {
        this.logEventSync(eventName, eventParams, false);
    }

    /**
     * The params are merged without forwarding, because logAuthEvent() forwards an attribution
     * update next.
     */
    public void logSignIn(String newUserId, JSONObject params) {
        this.runWhenInitialized(() -> {
            JSONObject validParams = truncate(params);
            if (validParams.length() > 0) {
                this.mergeUserProperties(validParams, false);
            }

            this.logAuthEvent("fs_signin", newUserId);
        });
    }

    public void logSignRestore(String restoredUserId, JSONObject params) {
        this.runWhenInitialized(() -> {
            applyUserProperties(params);
            logAuthEvent("fs_signrestore", restoredUserId);
        });
    }

    public void logSignUp(String newUserId, JSONObject params) {
        this.runWhenInitialized(() -> {
            applyUserProperties(params);
            logAuthEvent("fs_signup", newUserId);
        });
    }

    /**
     * The in-memory userId changes at once on the calling thread; storage and the optional new
     * session follow on logThread, where session_end still carries the previous id.
     */
    public PNDTracker setUserId(String userId, boolean startNewSession) {
        if (! this.checkReady("setUserId()")) {
            return this;
        }

        final String previousUserId = this.userId;
        this.userId = userId;
        this.runOnLogThread(() -> {
            if (PndUtils.isBlank(PNDTracker.this.apiKey)) return;

            storage.putString("user_id", PNDTracker.this.userId);
            if (startNewSession) this.startSession(this.currentTimeMillis(), previousUserId);
        });

        return this;
    }

    /**
     * Does nothing without an active session. It calls persistEvent() directly, so these names
     * skip validateEventName() and its ap_ prefix. When trackSessionEvents is off, persistEvent()
     * handles them like ordinary events and may start or extend a session.
     */
    private void sendSessionEvent(String eventName) {
        if (! this.checkReady(String.format("sendSessionEvent('%s')", eventName)) || ! this.hasActiveSession()) {
            return;
        }

        JSONObject props = new JSONObject();
        if (eventName.equals("session_start")) {
            this.deviceInfo.refreshConnectivity();

            // session_start also forwards an attribution event, which MyTracker receives as
            // "session".
            this.sendPropertiesUpdate(eventName);

            // Must run before startSession() persists the new session id, since that write ends
            // the previousSessionId == -1 condition.
            if (this.previousSessionId == -1 && deviceInfo.isFirstStart()) {
                try {
                    props.put("fs_is_first", 1);
                } catch (JSONException ignored) {
                }

                if (! PndUtils.isBlank(deviceInfo.getInstallSource())) {
                    try {
                        props.put("fs_placement_id", deviceInfo.getInstallSource());
                    } catch (JSONException ignored) {
                    }
                }
            }

            if (this.firstOpenTime != -1) {
                try {
                    props.put("fs_fo_time", (int)(this.firstOpenTime / 1000L));
                } catch (JSONException ignored) {
                }
            }

            String deeplink = deviceInfo.resolveDeeplink();
            if (! PndUtils.isBlank(deeplink)) {
                try {
                    props.put("fs_deeplink", deeplink);
                } catch (JSONException ignored) {
                }
            }
        }

        try {
            // Sent only when the data holds at least two keys.
            if (deviceInfo.getFacebookData() != null && deviceInfo.getFacebookData().length() > 1) {
                props.put("fs_fbdata", deviceInfo.getFacebookData().toString());
            }
        } catch (JSONException ignored) {
        }

        if (this.sessionNumber != -1) {
            try {
                props.put("fs_number", this.sessionNumber);
            } catch (JSONException ignored) {
            }
        }

        // Uses lastEventTime as the event time; when it is -1, persistEvent() substitutes the
        // current time.
        this.persistEvent(eventName, props, this.userProperties, this.lastEventTime, false);
    }

    /**
     * The flag is set only when a listener receives the deeplink, so one that arrives while no
     * listener is set is dropped and a later deeplink can still be delivered.
     */
    private void notifyDeeplink(String deeplink) {
        if (this.deeplinkReceived) return;
        if (this.deeplinkListener == null) return;
        if (TextUtils.isEmpty(deeplink)) return;

        this.deeplinkReceived = true;
        this.deeplinkListener.onReceiveDeeplink(deeplink);
    }

    /**
     * While an upload is pending, further calls are ignored, so the upload runs one delay after
     * the first event of a quiet period (30 s by default) instead of being pushed back by each
     * event.
     */
    private void scheduleUpload(long delay) {
        if (this.flushScheduled.getAndSet(true)) return;

        this.logThread.postDelayed(() -> {
            flushScheduled.set(false);
            uploadPendingEvents();
        }, delay);
    }

    public void logEvent(String eventName, JSONObject eventParams, boolean skipSession) {
        this.logEvent(eventName, eventParams, this.currentTimeMillis(), skipSession);
    }

    public void logEventSync(String eventName, JSONObject eventParams, boolean skipSession) {
        this.logEventSync(eventName, eventParams, this.currentTimeMillis(), skipSession);
    }

    private void saveLastEventTime(long eventTime) {
        this.lastEventTime = eventTime;
        this.storage.putLong("last_event_time", eventTime);
    }

    /**
     * Keeps only ATTRIBUTION_PROPERTY_KEYS whose string form is non-empty and at most 255
     * characters; optString() turns numbers into strings, so they are kept too.
     */
    Map collectUserProperties() {
        Map props = new HashMap();

        if (this.userProperties == null || this.userProperties.length() == 0) {
            return props;
        }

        for (String v : Constants.ATTRIBUTION_PROPERTY_KEYS) {
            if (this.userProperties.has(v)) {
                String value = this.userProperties.optString(v);
                if (! TextUtils.isEmpty(value) && value.length() <= 255) {
                    props.put(v, value);
                }
            }
        }

        return props;
    }

    /**
     * The name is checked on the calling thread; the user properties attached are those present
     * when the task runs on logThread, not those at call time.
     */
    public void logEvent(String eventName, JSONObject eventParams, long eventTime, boolean skipSession) {
        String validatedEventName = this.validateEventName(eventName);
        if (validatedEventName == null) {
            return;
        }

        this.runWhenInitialized(
                () -> recordEvent(validatedEventName, eventParams, userProperties, eventTime, skipSession)
        );
    }

    /**
     * The event is stored on the log thread, without cloning the parameters.
     */
    public void logEventSync(String eventName, JSONObject eventParams, long eventTime, boolean skipSession) {
        // Same path as logEvent(), but persistEvent() receives eventParams directly, so truncation
        // edits the caller's object.
        String validatedEventName = this.validateEventName(eventName);
        if (validatedEventName == null) {
            return;
        }

        this.runWhenInitialized(
                () -> persistEvent(validatedEventName, eventParams, userProperties, eventTime, skipSession)
        );
    }

    /**
     * Returns true only when the stored A/B set changed. A value equal to the old one changes
     * nothing, an emptied set removes fs_ab entirely, and getAbTests() has already created
     * userProperties, so the puts below have a target.
     */
    private boolean updateAbTest(final String name, final String value) {
        JSONObject abTests = getAbTests();
        Object oldValue = abTests.opt(name);
        if (value == null && oldValue == null) return false;

        try {
            if (value == null) {
                abTests.remove(name);
            } else {
                if (value.equals(oldValue)) return false;
                abTests.put(name, value);
            }

            if (abTests.length() == 0) {
                userProperties.remove("fs_ab");
            } else {
                userProperties.put("fs_ab", abTests);
            }
        } catch (JSONException e) {
            logger.error(TAG, e.toString());
            return false;
        }

        return true;
    }

    /**
     * The snapshot is copied before queueing because trackAttributionEvent() adds device_id and
     * origin_user_id to the map it receives, which would otherwise alter lastUserProperties.
     */
    private void sendPropertiesUpdate(String eventName) {
        this.lastUserProperties = collectUserProperties();
        Map attributionProps = new HashMap(this.lastUserProperties);

        this.runWhenInitialized(() -> {
            trackAttributionEvent(eventName, attributionProps);
        });
    }

    /**
     * Without an active session no activity time is recorded.
     */
    private void updateSessionActivity(long eventTime) {
        if (! this.hasActiveSession()) return;

        this.saveLastEventTime(eventTime);
    }

    private String resolveAdvertisingId() {
        String adId = this.deviceInfo.getAdvertisingId();

        return PndUtils.isEmpty(adId) ? this.deviceId : adId;
    }

    /**
     * Returns the same object when non-null, so callers write into the caller's JSON.
     */
    private static JSONObject orEmptyJson(JSONObject json) {
        return json == null ? new JSONObject() : json;
    }

    private void savePreviousSessionId(long previousSessionId) {
        this.previousSessionId = previousSessionId;
        this.storage.putLong("previous_session_id", previousSessionId);
    }

    /**
     * Replaces the user properties but carries the current A/B tests over. Forwarding is off here,
     * and when both the new properties and the A/B set are empty nothing is written to storage.
     */
    void applyUserProperties(JSONObject userProperties) {
        JSONObject userAbTest = getAbTests();

        resetUserProperties();
        replaceUserProperties(userProperties, false);
        if (userAbTest.length() > 0) {
            syncUserProperties(userAbTest, false);
        }
    }

    public PNDTracker initialize(Context context, String apiKey) {
        return this.initialize(context, apiKey, null);
    }

    /**
     * A session id is its start time, so any non-negative value marks an active session.
     */
    private boolean hasActiveSession() {
        return this.sessionId >= 0;
    }

    /**
     * Synchronized with checkReady(), so a reader there sees the context and apiKey set here.
     * Everything else is queued on logThread. A later call replaces context, apiKey and storage,
     * but its queued setup is skipped once initialized is true.
     */
    public synchronized PNDTracker initialize(final Context context, String apiKey, final String userId) {
        final PNDTracker inst = this;

        if (context == null) {
            logger.error(TAG, "Argument context cannot be null in initialize()");
            return this;
        }

        if (PndUtils.isBlank(apiKey)) {
            logger.error(TAG, "Argument apiKey cannot be null or blank in initialize()");
            return this;
        }

        this.context = context.getApplicationContext();
        this.apiKey = apiKey;
        this.storage = PndStorage.getInstance(this.context, this.defaultInstanceName);
        this.platform = "android";

        // Built with the region set so far; setApiRegion() rebuilds it afterwards.
        buildEventsUrl();

        this.runOnLogThread(() -> {
            if (! inst.initialized) {
                try {
                    inst.httpClient = new okhttp3.OkHttpClient();
                    inst.deviceInfo = new DeviceInfo(context);
                    inst.deviceId = loadDeviceId();
                    inst.deviceInfo.ensureState();
                    inst.deviceInfo.notifyInitListener(inst.initListener);

                    // Load the user id and user properties from storage
                    if (userId != null) {
                        inst.userId = userId;
                        storage.putString("user_id", userId);
                    } else {
                        inst.userId = inst.storage.getString("user_id");
                    }

                    // Unparsable stored properties are ignored and userProperties stays null.
                    try {
                        String userPropertiesStr = inst.storage.getString("user_properties");
                        if (userPropertiesStr != null) {
                            inst.userProperties = new JSONObject(userPropertiesStr);
                        }
                    } catch (JSONException ignored) {
                    }

                    // Baseline that the first storeUserProperties() compares against.
                    inst.lastUserProperties = collectUserProperties();

                    MyTracker.setDebugMode(false);

                    // Must follow the deviceInfo and deviceId setup, since it reads the device
                    // country and kids mode and registers device_id; it also resolves attribution,
                    // which configureTrackerUserId() and the transaction below need.
                    setupMmp(context);

                    MyTracker.getTrackerConfig().setForcingPeriod(5)
                            .setBufferingPeriod(1)
                            .setLocationTrackingMode(1)
                            .setAutotrackingPurchaseEnabled(false)
                            .setKidMode(deviceInfo.isKidsMode());

                    configureMmpProxy();
                    configureTrackerUserId();

                    Context applicationContext = context.getApplicationContext();
                    // MyTracker is started only when the application context is an Application.
                    if (applicationContext instanceof Application) {
                        PNDTracker.logger.info(PNDTracker.TAG, "Init myTracker with app_id: " + inst.appId);

                        MyTracker.setAttributionListener(info -> notifyDeeplink(info.getDeeplink()));
                        MyTracker.initTracker(inst.appId, (Application) applicationContext);
                        PNDTracker.logger.info(PNDTracker.TAG, "myTracker instance id: " + MyTracker.getInstanceId(context));
                    }

                    Long storageOptOut = inst.storage.getLong("opt_out");
                    inst.optedOut = storageOptOut != null && storageOptOut == 1L;

                    // Resuming the persisted id makes hasActiveSession() true straight after
                    // launch, so the first event can continue that session.
                    inst.previousSessionId = inst.storage.getLongValue("previous_session_id", -1L);
                    if (inst.previousSessionId >= 0) {
                        inst.sessionId = inst.previousSessionId;
                    }

                    inst.sessionNumber = inst.storage.getLongValue("previous_session_number", -1L);
                    inst.firstOpenTime = inst.storage.getLongValue("first_open_time", -1L);
                    inst.sequenceNumber = inst.storage.getLongValue("sequence_number", 0L);
                    inst.lastEventId = inst.storage.getLongValue("last_event_id", -1L);
                    inst.lastIdentifyId = inst.storage.getLongValue("last_identify_id", -1L);

                    inst.lastEventTime = inst.storage.getLongValue("last_event_time", -1L);
                    // A stored 0 is treated as unknown, like -1.
                    if (inst.lastEventTime == 0L) {
                        inst.lastEventTime = -1L;
                    }

                    // Writes identity and session fields back in one transaction so storage holds
                    // a consistent set, including values that were only just read.
                    storage.runInTransaction(database -> {
                        storage.putValue(database, "store", "device_id", inst.deviceId);
                        storage.putValue(database, "store", "user_id", inst.userId);
                        storage.putValue(database, "store", "attribution", inst.attribution.toString());
                        storage.putValue(database, "long_store", "opt_out", inst.optedOut ? 1L : 0L);
                        storage.putValue(database, "long_store", "previous_session_id", inst.sessionId);
                        storage.putValue(database, "long_store", "previous_session_number", inst.sessionNumber);
                        storage.putValue(database, "long_store", "last_event_time", inst.lastEventTime);
                        storage.putValue(database, "long_store", "first_open_time", inst.firstOpenTime);
                    });

                    // initialized is set only after every step above succeeds.
                    inst.initialized = true;
                    notifyAttributionInit();
                } catch (CursorWindowException e) {
                    PNDTracker.logger.error(PNDTracker.TAG, String.format("Failed to initialize PNDTracker SDK due to: %s", e.getMessage()));
                    // Clearing apiKey makes every queued task that tests it return at once.
                    inst.apiKey = null;
                }

            }
        });

        return this;
    }

    /**
     * Writes both the database copy and the preference copy that loadDeviceId() compares.
     */
    private void saveDeviceId(String deviceId) {
        storage.putString("device_id", deviceId);
        PndUtils.putStringPreference(this.context, "device_id", deviceId);
    }

    /**
     * Edits the array in place with the same rules as the object version.
     */
    public JSONArray truncate(JSONArray array) throws JSONException {
        if (array == null) {
            return new JSONArray();
        }

        for(int idx = 0; idx < array.length(); ++idx) {
            Object value = array.get(idx);
            if (value.getClass().equals(String.class)) {
                array.put(idx, this.truncate((String)value));
            } else if (value.getClass().equals(JSONObject.class)) {
                array.put(idx, this.truncate((JSONObject)value));
            } else if (value.getClass().equals(JSONArray.class)) {
                array.put(idx, this.truncate((JSONArray)value));
            }
        }

        return array;
    }

    /**
     * The RR region has its own domain; every other region shares the default one.
     */
    private String getApiDomain() {
        if (this.apiRegion == Constants.PND_API_REGION.RR) {
            return "tracker-rr.example";
        }

        return "tracker.example";
    }

    /**
     * Cuts to the first 1024 characters; the value must not be null.
     */
    public static String truncate(String value) {
        return value.length() > 1024 ? value.substring(0, 1024) : value;
    }

    /**
     * Nothing happens for a null new id. The previous id, when there was one, is sent as fs_luid;
     * the user is switched before the attribution update, so origin_user_id carries the new id.
     */
    private void logAuthEvent(String eventType, String newUserId) {
        if (! this.checkReady("logAuth()")) return;
        if (newUserId == null) return;

        JSONObject eventParams = new JSONObject();
        if (this.userId != null) {
            try {
                eventParams.put("fs_luid", this.userId);
            } catch (JSONException ignored) {
            }
        }

        this.setUserId(newUserId);
        sendPropertiesUpdate(eventType);
        this.logEvent(eventType, eventParams);
    }

    /**
     * When no properties exist yet, the given object itself is adopted, and later edits to it then
     * show up here; otherwise each key overwrites the existing one.
     */
    void mergeUserProperties(JSONObject properties, Boolean sync) {
        if (this.userProperties == null) {
            this.userProperties = properties;
        } else {
            try {
                Iterator keys = properties.keys();

                while(keys.hasNext()) {
                    String key = (String)keys.next();
                    this.userProperties.put(key, properties.get(key));
                }
            } catch (JSONException e) {
                logger.warn(TAG, "Can't update user property: " + e.getMessage());
            }
        }

        storeUserProperties(sync);
    }

    /**
     * Returns the live fs_ab object, or a detached new one that callers must put back into
     * userProperties.
     */
    private JSONObject getAbTests() {
        if (this.userProperties == null) {
            this.userProperties = new JSONObject();
        }

        JSONObject abTests = this.userProperties.optJSONObject("fs_ab");
        if (abTests == null) {
            abTests = new JSONObject();
        }

        return abTests;
    }

    /**
     * Null or empty input, or input emptied by truncate(), leaves the current properties
     * unchanged.
     */
    private void replaceUserProperties(final JSONObject properties, final Boolean sync) {
        if (properties == null || properties.length() == 0) {
            return;
        }

        if (! this.checkReady("setUserProperties")) {
            return;
        }

        final JSONObject copy = truncate(properties);
        if (copy.length() == 0) {
            return;
        }

        this.userProperties = copy;
        this.storeUserProperties(sync);
    }

    /**
     * Stores the row, trims old rows when over eventMaxCount, then uploads now or schedules an
     * upload. Returns the new event id, or -1 for an empty string.
     */
    private long saveEvent(String eventType, JSONObject event) {
        String eventStr = event.toString();
        if (PndUtils.isBlank(eventStr)) {
            logger.error(TAG, String.format("Detected empty event string for event type %s, skipping", eventType));
            return -1L;
        }

        long eventId = this.storage.addEvent(eventStr);
        this.saveLastEventId(eventId);
        // Trims a tenth of the limit, at least 1 and at most 20: 1000 gives min(max(1, 100), 20) =
        // 20, and 5 gives min(max(1, 0), 20) = 1.
        int numEventsToRemove = Math.min(Math.max(1, this.eventMaxCount / 10), 20);

        if (this.storage.getEventCount() > this.eventMaxCount) {
            // Passes the id of the Nth stored event to removeEvents(), the same call the upload
            // path makes with the highest uploaded id.
            this.storage.removeEvents(this.storage.getNthEventId(numEventsToRemove));
        }

        if (this.storage.getIdentifyCount() > this.eventMaxCount) {
            this.storage.removeIdentifys(this.storage.getNthIdentifyId(numEventsToRemove));
        }

        long totalEvents = this.storage.getTotalEventCount();
        long batchSize = this.uploadThreshold;
        // An immediate upload happens when the total count is a positive multiple of the
        // threshold: with 30, 60 stored rows upload now and 61 wait for the scheduled upload.
        if (totalEvents % batchSize == 0L && totalEvents >= batchSize) {
            this.uploadPendingEvents();
        } else {
            this.scheduleUpload(this.uploadPeriodMillis);
        }

        return this.lastEventId;
    }

    /**
     * attrs is changed in place. Event names outside the switch below are not forwarded; mapped
     * ones go to MyTracker, which is flushed at once, and also to Adjust when mmpEvents holds a
     * token for the mapped name.
     */
    private void trackAttributionEvent(String eventType, Map attrs) {
        attrs.put("device_id", this.deviceId);
        String primaryId = this.userId;
        if (primaryId != null) {
            attrs.put("origin_user_id", primaryId);
        }

        // Re-adds the global parameters that resetUserProperties() may have removed.
        this.registerGlobalCallbackParams();
        if (this.mmpEnabled) {
            for (Object obj : attrs.entrySet()) {
                Map.Entry attr = (Map.Entry) obj;
                // Each attribute also becomes an Adjust global parameter, so it stays attached to
                // later Adjust events.
                Adjust.addGlobalCallbackParameter((String) attr.getKey(), (String) attr.getValue());
            }
        }

        String myTrackerEvent = null;
        // Sign-up, sign-in, restore and session start map to the four names hasAllMmpEvents()
        // requires; properties_update and the ad and trial milestones keep their own names.
        switch (eventType) {
            case "fs_signup":
                myTrackerEvent = "fs_registration";
                break;
            case "fs_signin":
                myTrackerEvent = "fs_login";
                break;
            case "fs_signrestore":
                myTrackerEvent = "properties_update";
                break;
            case "session_start":
                myTrackerEvent = "session";
                break;
            case "properties_update":
            case "fs_ads_5":
            case "fs_ads_10":
            case "fs_ads_40":
            case "fs_ads_80":
            case "fs_ads_120":
            case "fs_ads_150":
            case "fs_trial":
                myTrackerEvent = eventType;
                break;
        }

        if (myTrackerEvent != null) {
            PNDTracker.logger.debug(TAG, "Upload attribution event " + eventType + " => " + myTrackerEvent + ": " + attrs);
            MyTracker.trackEvent(myTrackerEvent, attrs);
            MyTracker.flush();

            if (this.mmpEnabled && mmpEvents.containsKey(myTrackerEvent)) {
                String token = (String) mmpEvents.get(myTrackerEvent);
                PNDTracker.logger.debug(TAG, "Upload MMP event " + eventType + " => " + token);
                Adjust.trackEvent(new AdjustEvent(token));
            }
        }
    }

    /**
     * Order matters: session_end goes out under the old session and user, the new id is set before
     * session_start so hasActiveSession() passes, and the counters are updated in between. On the
     * very first session, session_end sends nothing because sessionId is still -1.
     */
    private void startSession(long time, String oldUserId) {
        if (this.trackSessionEvents) {
            // Close the previous session before starting a new one.

            final String userId = this.userId; // Save the original userId
            this.userId = oldUserId; // Perform the operation using the old userId
            this.sendSessionEvent("session_end");
            this.userId = userId; // Restore back the original userId
        }

        // Session ids are start times, so a new session at 1500000000000 ms gets that value as its
        // id.
        this.setSessionId(time);
        this.updateSessionActivity(time);
        if (this.isFirstLaunch()) {
            this.saveSessionNumber(0L);
            this.saveFirstOpenTime(time);
        } else if (this.sessionNumber != -1L) {
            // A known count increments, e.g. 4 becomes 5; an unknown count outside first launch
            // stays -1.
            this.saveSessionNumber(this.sessionNumber + 1L);
        }

        if (this.trackSessionEvents) {
            this.sendSessionEvent("session_start");
        }

        // Saved last on purpose. isFirstLaunch() above and the fs_is_first check in
        // sendSessionEvent() both look for previousSessionId == -1, and that only holds until
        // this write.
        this.savePreviousSessionId(this.sessionId);
        // Runs after persistence so the listener sees the new session number.
        notifySessionCallbacks();
    }

    /**
     * True when the gap since lastEventTime is below the timeout, e.g. 20 minutes against 30 gives
     * true. With lastEventTime at -1 the gap is the current time plus one, which exceeds any
     * realistic timeout, so the result is false.
     */
    private boolean isSessionExpired(long currentTime) {
        long timeout = this.useShortSessionTimeout ? this.minTimeBetweenSessionsMillis : this.sessionTimeoutMillis;

        return currentTime - this.lastEventTime < timeout;
    }

    /**
     * adTime is unboxed, so it must be non-null, and only values from 1 to 299999 are stored. The
     * remaining optional fields are added only when non-null, and the event then goes through
     * logEvent() with its name check.
     */
    private void logAdEvent(String eventName, Integer adTime, Integer adUnitId, String adGroup, Integer adTypeId, String network, String networkPlacement, Float amount, String currency) {
        JSONObject props = new JSONObject();
        try {
            props.put("ad_unit", nullToJsonNull(adUnitId));
            props.put("ad_group", nullToJsonNull(adGroup));
            if (adTypeId != null) {
                props.put("ad_placement_id", nullToJsonNull(adTypeId));
            }

            if (network != null) {
                props.put("ad_ntw_name", nullToJsonNull(network));
            }

            if (networkPlacement != null) {
                props.put("ad_ntw_placement_id", nullToJsonNull(networkPlacement));
            }

            if (adTime.intValue() > 0 && adTime.intValue() < 300000) {
                props.put("ad_time", nullToJsonNull(adTime));
            }

            if (amount != null) {
                props.put("ad_revenue", nullToJsonNull(amount));
                // The currency is stored under ad_precision, next to ad_revenue.
                props.put("ad_precision", nullToJsonNull(currency));
            }
        } catch (JSONException e) {
            logger.warn(TAG, e.toString());
        }

        this.logEvent(eventName, props);
    }

    /**
     * onSessionEnd() is skipped when sessionNumber is 0 or -1, so no end is reported before the
     * first session; listener exceptions are logged and do not stop the other callback.
     */
    private void notifySessionCallbacks() {
        PNDTrackerInitListener listener = this.initListener;
        if (listener != null) {
            if (this.sessionNumber > 0L) {
                try {
                    listener.onSessionEnd();
                } catch (Exception e) {
                    logger.debug(TAG, "Error while calling session end callback", e);
                }
            }

            try {
                this.initListener.onSessionStart();
            } catch (Exception e) {
                logger.debug(TAG, "Error while calling session start callback", e);
            }
        }
    }

    /**
     * Takes the union of old and new keys and updates each to its new value, or removes it when
     * absent. Example: old {a, b} and new {b, c} remove a, update b and add c. An empty new set
     * with existing tests goes through replaceUserAB(null, null), which stores with forwarding on
     * whatever sync says.
     */
    void syncUserProperties(final JSONObject abTests, final Boolean sync) {
        JSONObject oldAbTests = getAbTests();
        if (abTests.length() == 0 && oldAbTests.length() > 0) {
            this.replaceUserAB(null, null);
            return;
        }

        boolean changed = false;
        Set<String> keySet = new HashSet<>();

        Iterator it = oldAbTests.keys();
        while (it.hasNext()) {
            String key = (String)it.next();
            keySet.add(key);
        }

        it = abTests.keys();
        while (it.hasNext()) {
            String key = (String)it.next();
            keySet.add(key);
        }

        for (String key : keySet) {
            String result = (String) abTests.opt(key);
            changed = this.updateAbTest(key, result) || changed;
        }

        if (changed) {
            this.storeUserProperties(sync);
        }
    }

    /**
     * Runs inline when already on logThread, so nested calls made from a logThread task finish
     * before that task continues instead of queueing behind it.
     */
    private void runOnLogThread(Runnable toRun) {
        Thread currentThread = Thread.currentThread();
        if (currentThread != this.logThread) {
            this.logThread.post(toRun);
        } else {
            toRun.run();
        }

    }

    /**
     * The string is built on the calling thread, so later edits to userProperties do not change
     * what is stored. With sync, an attribution update goes out only if the attribution subset
     * changed, while a properties_update event is persisted every time.
     */
    private void storeUserProperties(Boolean sync) {
        final String userPropsString = nullToJsonNull(this.userProperties).toString();
        this.runOnLogThread(() -> {
            PNDTracker.logger.debug(TAG, "Storing user properties: " + userPropsString);
            this.storage.putString("user_properties", userPropsString);
        });

        if (sync) {
            Map props = collectUserProperties();
            if (!lastUserProperties.equals(props)) {
                sendPropertiesUpdate("properties_update");
            }

            sendSessionEvent("properties_update");
        }
    }

    /**
     * The flag is released on each early exit here; otherwise it passes to the httpThread task,
     * which releases it once the outcome is handled.
     */
    private void uploadEvents(boolean sync) {
        if (this.optedOut) return;
        if (this.offline) return;
        if (this.uploading.getAndSet(true)) return;

        long threshold = this.storage.getTotalEventCount();
        // sync selects the possibly shrunken currentBatchSize; either size is capped by the stored
        // count, e.g. 100 against 37 stored rows gives 37.
        long batchSize = Math.min((long)(sync ? this.currentBatchSize : this.uploadBatchSize), threshold);
        if (batchSize <= 0L) {
            this.uploading.set(false);
            return;
        }

        try {
            List<JSONObject> eventRows = this.storage.getEvents(this.lastEventId, batchSize);
            List<JSONObject> identifyRows = this.storage.getIdentifys(this.lastIdentifyId, batchSize);

            Pair<Pair<Long, Long>, JSONArray> eventPair = this.mergeEventsAndIdentifies(eventRows, identifyRows, batchSize);
            JSONArray events = eventPair.second;
            if (events.length() == 0) {
                this.uploading.set(false);
                return;
            }

            // Handle events
            long maxEventId = eventPair.first.first;
            long maxIdentifyId = eventPair.first.second;
            // The server receives one JSON object per line.
            String allEvents = events.join("\n");

            this.httpThread.post(() -> {
                sendEventBatch(httpClient, allEvents, maxEventId, maxIdentifyId);
            });
        } catch (JSONException e) {
            this.uploading.set(false);
            logger.error(TAG, e.toString());
        } catch (CursorWindowException e) {
            this.uploading.set(false);
            logger.error(TAG, String.format("Caught Cursor window exception during event upload, deferring upload: %s", e.getMessage()));
        }
    }

    /**
     * Merges the two lists in sequence_number order, up to batchSize rows, and removes the rows it
     * takes from the lists. An event without sequence_number goes first, and on equal numbers the
     * identify goes first. Example: events 1 and 3 with identify 2 give 1, 2, 3. Returns the
     * highest event_id taken from each list, -1 when none was taken.
     */
    private Pair<Pair<Long, Long>, JSONArray> mergeEventsAndIdentifies(List<JSONObject> eventRows, List<JSONObject> identifyRows, long batchSize) throws JSONException {
        long maxEventId = -1L;
        long maxIdentifyId = -1L;

        JSONArray merged = new JSONArray();
        while(merged.length() < batchSize) {
            boolean noEvents = eventRows.isEmpty();
            boolean noIdentifys = identifyRows.isEmpty();
            if (noEvents && noIdentifys) {
                logger.warn(TAG, String.format(Locale.ROOT, "mergeEventsAndIdentifys: number of events and identifys less than expected by %d", batchSize - (long)merged.length()));
                break;
            }

            JSONObject nextIdentify;
            if (! noIdentifys) {
                if (noEvents) {
                    nextIdentify = identifyRows.remove(0);
                    maxIdentifyId = nextIdentify.getLong("event_id");
                    merged.put(nextIdentify);
                    continue;
                }

                if (! eventRows.get(0).has("sequence_number")
                        || eventRows.get(0).getLong("sequence_number") < identifyRows.get(0).getLong("sequence_number")) {
                    JSONObject event = eventRows.remove(0);
                    maxEventId = event.getLong("event_id");
                    merged.put(event);
                    continue;
                }

                nextIdentify = identifyRows.remove(0);
                maxIdentifyId = nextIdentify.getLong("event_id");
                merged.put(nextIdentify);
                continue;
            }

            JSONObject event = eventRows.remove(0);
            maxEventId = event.getLong("event_id");
            merged.put(event);
        }

        return new Pair<>(new Pair<>(maxEventId, maxIdentifyId), merged);
    }

    /**
     * Runs on httpThread. A 200 deletes the sent rows on logThread; a 413 shrinks the batch and
     * retries; any other status or a network error keeps the rows for a later upload.
     */
    private void sendEventBatch(final OkHttpClient httpClient, final String events, final long maxEventId, final long maxIdentifyId) {
        RequestBody body = RequestBody.create(events, Constants.EVENTS_MEDIA_TYPE);
        boolean error = true;

        Request request;

        try {
            Request.Builder builder = (new Request.Builder()).url(this.eventsUrl).post(body);
            PNDTracker.logger.debug(TAG, "URI: " + this.eventsUrl);
            // Token or request-building errors release the upload flag so later uploads can run.
            builder.addHeader("Authorization", "Bearer " + createBearerToken());
            request = builder.build();
        } catch (Exception e) {
            PNDTracker.logger.error(TAG, e.toString());
            this.uploading.set(false);
            return;
        }

        try (Response response = httpClient.newCall(request).execute()) {
            switch (response.code()) {
                case 200:
                    error = false;
                    // Deletion is posted back so storage changes stay on logThread; the flag is
                    // cleared only after the rows are gone, so the next upload cannot resend them.
                    this.logThread.post(() -> {
                        if (maxEventId >= 0L) {
                            storage.removeEvents(maxEventId);
                        }

                        if (maxIdentifyId >= 0L) {
                            storage.removeIdentifys(maxIdentifyId);
                        }

                        uploading.set(false);

                        // Continues at once while more than uploadThreshold rows remain, passing
                        // requestTooLarge as sync so a shrunken batch size stays in effect while
                        // catching up.
                        if (storage.getTotalEventCount() > uploadThreshold) {
                            // retry immediately to complete batches
                            logThread.post(() -> {
                                uploadEvents(requestTooLarge);
                            });
                        } else {
                            requestTooLarge = false;
                            currentBatchSize = uploadBatchSize;
                        }
                    });

                    return;
                case 401:
                case 403:
                    logger.error(TAG, "Invalid API key, make sure your API key is correct in initialize()");
                    break;
                case 413:
                    // A single row that is still too large is deleted, so it cannot block later
                    // uploads.
                    if (requestTooLarge && this.currentBatchSize == 1) {
                        if (maxEventId >= 0L) {
                            this.storage.removeEvent(maxEventId);
                        }

                        if (maxIdentifyId >= 0L) {
                            this.storage.removeIdentify(maxIdentifyId);
                        }
                    }

                    this.requestTooLarge = true;
                    // Halves the smaller of stored count and current size, rounding up: 37 stored
                    // rows with size 100 give ceil(18.5) = 19, and size 1 stays 1.
                    int batchSize = Math.min((int)this.storage.getEventCount(), this.currentBatchSize);
                    this.currentBatchSize = (int)Math.ceil((double)batchSize / 2.0D);
                    logger.warn(TAG, "Request too large, will decrease size and attempt to reupload");

                    this.logThread.post(() -> {
                        uploading.set(false);
                        uploadEvents(true);
                    });

                    break;
                default:
                    // Server errors keep the rows; the next upload resends them.
                    if (response.code() >= 500) {
                        logger.warn(TAG, "Couldn't write to request on server, will attempt to reupload later (code: " + response.code() + ")");
                        break;
                    }

                    String responseBody = Objects.requireNonNull(response.body(), "Body is empty").string();
                    logger.warn(TAG, "Upload failed, " + response.code() + ": " + responseBody + ", will attempt to reupload later");
            }
        } catch (ConnectException | UnknownHostException e) {
            logger.debug(TAG, "Connection error, try again later: " + e.getMessage());
            lastError = e;
        } catch (IOException e) {
            logger.error(TAG, e.toString());
            lastError = e;
        } catch (AssertionError | Exception e) {
            logger.debug(TAG, "Exception:", e);
            lastError = e;
        }

        // For a 200 response the flag is cleared on logThread instead, after deletion.
        if (error) {
            this.uploading.set(false);
        }

    }

    /**
     * Sends a click to the tracker URL built from the app-link query parameters, but only when an
     * app link with pnd_c or pnd_tr exists. execute() blocks the calling thread, which during
     * setup is logThread. A response from 200 to 399 counts as success.
     */
    void sendFacebookAttribution(String trackerDummyId, JSONObject data, boolean retry) {
        if (TextUtils.isEmpty(trackerDummyId)) {
            logger.error(TAG, String.format("Facebook tracker is not provided. You must place %s property in manifest", "cloud.pelnevan.api.fbTrackerId"));
            return;
        }

        long fbClickTs = data.optLong("click_time", -1L);
        String applink = data.optString("applink_url");
        if (TextUtils.isEmpty(applink)) {
            return;
        }

        Uri uri = Uri.parse(applink);
        if (uri == null || (uri.getQueryParameters("pnd_c").size() == 0 && uri.getQueryParameters("pnd_tr").size() == 0)) {
            return;
        }

        if (uri.getQueryParameters("pnd_tr").size() > 0) {
            String trackerValue = uri.getQueryParameter("pnd_tr");
            // pnd_tr replaces the tracker id only when it is 4 to 8 lowercase letters or digits.
            if (Pattern.matches("^[a-z0-9]{4,8}$", trackerValue)) trackerDummyId = trackerValue;
        }

        Request req;
        HttpUrl.Builder urlBuilder = Objects.requireNonNull(HttpUrl.parse(String.format("https://trk.my.com/c/%s", trackerDummyId))).newBuilder();
        // The click time is added only when the data holds click_time.
        if (fbClickTs != -1) {
            urlBuilder.addQueryParameter("mt_ts", String.format(Locale.ROOT, "%d", fbClickTs));
        }

        urlBuilder.addQueryParameter("mt_gaid", deviceInfo.getAdvertisingId());
        urlBuilder.addQueryParameter("mt_no_redirect", "1");
        urlBuilder.addQueryParameter("mt_campaign", uri.getQueryParameter("pnd_c"));
        urlBuilder.addQueryParameter("mt_creative", uri.getQueryParameter("pnd_ad"));
        urlBuilder.addQueryParameter("mt_adset", uri.getQueryParameter("pnd_adset"));

        try {
            String url = urlBuilder.build().toString();
            logger.debug(TAG, String.format("Emulate Facebook attribution click: %s", url));
            req = new Request.Builder().url(url).build();
        } catch (Exception e) {
            logger.error(TAG, e.toString());
            return;
        }

        int responseCode = -1;
        try {
            Response response = httpClient.newCall(req).execute();
            responseCode = response.code();

            if (responseCode >= 200 && responseCode < 400) {
                return;
            }
        } catch (ConnectException | UnknownHostException e) {
            lastError = e;
        } catch (IOException e) {
            logger.error(TAG, e.toString());
            lastError = e;
        } catch (AssertionError | Exception e) {
            logger.debug(TAG, "Exception:", e);
            lastError = e;
        }

        // The retry passes false, so there are at most two attempts.
        if (retry) {
            sendFacebookAttribution(trackerDummyId, data, false);
        }
    }

    /**
     * Runs during setup on logThread after deviceInfo exists: it reads the MMP config, resolves
     * attribution and registers global parameters first, then starts Adjust when enabled, and
     * finally handles first-start data from getFacebookData().
     */
    private void setupMmp(Context context) {
        String token = PndUtils.getMetaDataString(context, "cloud.pelnevan.api.mmpToken");
        this.mmpEnabled = ! TextUtils.isEmpty(token);
        this.instanceId = MyTracker.getInstanceId(context);
        if (mmpEnabled) {
            this.mmpEvents = PndUtils.getMetaDataMap(context, "cloud.pelnevan.api.mmpEvents");
        }

        resolveAttribution();
        registerGlobalCallbackParams();

        if (mmpEnabled) {
            logger.info(TAG, "Init MMP attribution");

            String defaultTracker = null;
            // A token with a colon also carries a default tracker: "tok:trk" gives token "tok" and
            // default tracker "trk".
            if (Objects.requireNonNull(token).contains(":")) {
                String[] parts = token.split(":", 2);
                token = parts[0];
                defaultTracker = parts[1];
            }

            String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
            // A package name ending in ".devel" uses the Adjust sandbox environment.
            if (context.getPackageName().endsWith(".devel")) {
                environment = AdjustConfig.ENVIRONMENT_SANDBOX;
            }

            AdjustConfig config = new AdjustConfig(context.getApplicationContext(), token, environment);
            config.setDefaultTracker(defaultTracker);

            // Unless attrOrigin is set, Adjust is routed to the mmp-api host of the region;
            // outside the RR region a device country of RU or BY lists both hosts.
            if (!PndUtils.getMetaDataBoolean(context, "cloud.pelnevan.api.attrOrigin", false)) {
                List<String> urls = List.of(String.format(Locale.ROOT, "mmp-api.%s", getApiDomain()));
                if (apiRegion != Constants.PND_API_REGION.RR) {
                    if (deviceInfo.getCountry().equals("RU") || deviceInfo.getCountry().equals("BY")) {
                        urls = List.of(
                                String.format(Locale.ROOT, "mmp-api.%s", "tracker.example"),
                                String.format(Locale.ROOT, "mmp-api.%s", "tracker-rr.example")
                        );
                    }
                }

                config.setUrlStrategy(urls, false, false);
            }

            // Attribution changes are turned into a deeplink and passed to the one-shot
            // notifyDeeplink().
            config.setOnAttributionChangedListener(attribution -> {
                String deeplink = PNDTrackerDeeplinkListener.buildDeeplinkFromAttribution(
                        attribution.network,
                        attribution.campaign,
                        attribution.adgroup,
                        attribution.creative,
                        attribution.fbInstallReferrer
                );

                if (deeplink != null) notifyDeeplink(deeplink);
            });

            config.setFbAppId(PndUtils.getFacebookAppId(context));

            boolean isKidsMode = deviceInfo.isKidsMode();
            if (isKidsMode) {
                config.enablePlayStoreKidsCompliance();
            }

            Adjust.initSdk(config);
        }

        // Send Facebook attribution
        if (deviceInfo.isFirstStart() && deviceInfo.getFacebookData() != null) {
            String fbDummyId = PndUtils.getMetaDataString(context, "cloud.pelnevan.api.fbTrackerId");
            JSONObject fbData = deviceInfo.getFacebookData();

            // Without an MMP, emulate the attribution click directly
            if (! mmpEnabled) {
                this.sendFacebookAttribution(fbDummyId, fbData, true);
            }

            this.notifyDeeplink(fbData.optString("applink_url"));
        }
    }

    /**
     * Listener exceptions are logged and swallowed so setup continues.
     */
    private void notifyAttributionInit() {
        PNDTrackerInitListener listener = this.initListener;
        if (listener != null) {
            try {
                listener.onAttributionInit();
            } catch (Exception e) {
                logger.debug(TAG, "Error while calling init attribution callback", e);
            }
        }
    }

    /**
     * The task always runs on the log thread, so it is ordered behind initialization and never
     * races with work already on that thread.
     */
    private void runWhenInitialized(final Runnable runnable) {
        this.runOnLogThread(runnable);

    }

    /**
     * Lets null values be written as JSON null instead of removing the key, which JSONObject.put()
     * does for a plain null.
     */
    private Object nullToJsonNull(Object o) {
        return o == null ? JSONObject.NULL : o;
    }

    /**
     * Only context and apiKey are checked, and both are set synchronously by initialize(), so this
     * can pass before the queued setup has created deviceInfo.
     */
    private synchronized boolean checkReady(String action) {
        if (context == null) {
            logger.error(TAG, "context cannot be null, set context with initialize() before calling " + action);
            return false;
        }

        if (PndUtils.isBlank(apiKey)) {
            logger.error(TAG, "apiKey cannot be null or empty, set apiKey with initialize() before calling " + action);
            return false;
        }

        return true;
    }
}
