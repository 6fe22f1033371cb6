/*
 * Sets up the whole process when the app starts and holds static helpers that the rest of the app
 * shares. onCreate records the start time and gives WebView a per-process data directory. It
 * activates Yandex Metrica in every process and Firebase whenever the package name lacks
 * "metrica". Only in the main process does it then start the SDKs, session tracking, a background
 * advertising-ID lookup and a 2.5-second websocket poll. The advertising ID flows from
 * loadGoogleAdvId into trackInstall, which reports the install until a persistent lock is set.
 * Static fields hold shared state, so they stay null or zero until onCreate or their setters run,
 * and logout tears that state down in a fixed order.
 */
package ru.dratatra.likerro;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.multidex.MultiDexApplication;

import cloud.pelnevan.api.PNDTracker;
import cloud.pelnevan.api.PNDTrackerInitListener;

import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import ru.dratatra.likerro.activity.WelcomeActivity;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fcm.FcmManager;
import ru.dratatra.likerro.fragment.ConversationsFragment;
import ru.dratatra.likerro.fragment.GameFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.content_mapping.ContentMappingManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.gamecard.GameCardBlockedClicks;
import ru.dratatra.likerro.models.gamecard.GameCardsPool;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.utils.BaseUtils;
import ru.dratatra.likerro.utils.LifecycleHandler;
import ru.dratatra.likerro.utils.Notify;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.statistics.MetricaManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;
import ru.dratatra.likerro.utils.statistics.providers.YaMetricsProvider;
import ru.dratatra.likerro.websocket.WebSocketListenerMeeting;
import ru.dratatra.likerro.websocket.WebSocketListenerTrustedOnline;
import ru.dratatra.likerro.websocket.WebSocketMeeting;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.ConsentOptions;
import sg.bigo.ads.api.AdConfig;

import timber.log.Timber;

/**
 * Abstract, so a concrete subclass must be the registered application class; most static accessors
 * below return null or zero until its onCreate has run in the calling process.
 */
public abstract class BaseApp extends MultiDexApplication
{

    public static final int LOGIN_TYPE_ANDROID = 9;

    public static final String

    PACKAGE_FB = "com.facebook.katana",
    PACKAGE_VK = "com.vkontakte.android",

    PREFS_KEY_AD_ITEMS_SCROLL_COUNT = "PREFS_KEY_AD_ITEMS_SCROLL_COUNT",
    OAPI_TEST_STAGE = "";

    public static final int
        OAUTH_VER = 4;

    /**
     * Set at the very start of onCreate and kept per process, because each process runs its own
     * onCreate; null if read earlier.
     */
    private static Context sAppContext;

    public static boolean sIsDrawerShowed, sIsGiftSentSuccessfully, sIsPhotoDownloaded;

    public static GameCardBlockedClicks sBlockedClicksCard;

    private static JsonObject sSocialButtons;
    /**
     * Written by the advertising-ID thread and stays false until that lookup returns an info
     * object.
     */
    public static boolean isLimitAdTrackingEnabled;
    /**
     * Set by the PNDTracker listener once device info is ready; protected so subclasses can check
     * it.
     */
    protected static boolean isPNDTrackerDeviceInfoInit;
    /**
     * Null until loadGoogleAdvId finishes; then it holds either the real advertising ID or a
     * random UUID when the ID is missing or the lookup throws.
     */
    private static String googleAid;
    /**
     * Loaded only in the main process, so elsewhere setRobotoMediumTypeface passes null, which
     * TextView treats as the default typeface.
     */
    private static Typeface sRobotoMediumTypeface;

    private static boolean needUpdate;

    /**
     * Wall-clock milliseconds captured in onCreate and exposed by getAppStartTime.
     */
    private static long mAppStartUpTimestamp;
    /**
     * Zero until setLastEventTimestamp is called; nothing in this class updates it by itself.
     */
    private static long mAppLastStepByStepEventTimestamp;

    // Kotlin callers read the field, Java callers the Companion form.
    public static final ContentMappingManager contentMappingManager = new ContentMappingManager();

    public static final class Companion
    {
        public static ContentMappingManager getContentMappingManager()
        {
            return contentMappingManager;
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Stored first, so anything started later in onCreate that calls getAppContext gets a
        // non-null context.
        sAppContext = getApplicationContext();
        mAppStartUpTimestamp = System.currentTimeMillis();

        try {
            // From Android P a WebView may not share its data directory across processes, so each
            // non-main process gets a suffix named after itself; any failure is swallowed so
            // startup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    String processName = BaseApp.getProcessName();
                    if (!BaseApp.this.getPackageName().equals(processName)) {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }  catch (Exception ignore) {

                }
            }

            // Activated before the process checks, so Metrica runs in every process, including
            // non-main ones.
            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
            YandexMetrica.activate(getApplicationContext(), config);
            YandexMetrica.enableActivityAutoTracking(this);

            // isMetricaProcess looks at the package name, not the process name, so this condition
            // gives the same answer in every process of one install.
            if (!isMetricaProcess())
            {
                FirebaseApp.initializeApp(this);
                Log.d("ProcessLoader", "LightProcessLoaded");
            }

            // Everything below belongs to the UI process; helper processes stop here and keep
            // their startup light.
            if (isMainProcess())
            {
                Log.d("ProcessLoader", "MainProcessLoaded");

                // Must be registered before the websocket poll, whose filter asks LifecycleHandler
                // whether the app is visible.
                registerActivityLifecycleCallbacks(new LifecycleHandler());

                // Audience Network is skipped below Lollipop and on Marshmallow (API 23); every
                // other version from Lollipop up initializes it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
                    AudienceNetworkAds.initialize(this);

                }

                FacebookSdk.sdkInitialize(this);

                initAds();

                Fresco.initialize(this);

                Once.initialise(this);

                PNDTracker.getInstance().setInitListener(new PNDTrackerInitListener() {
                    @Override
                    public void onAttributionInit() {

                    }

                    @Override
                    public void onDeviceInfoInit() {
                        isPNDTrackerDeviceInfoInit = true;
                    }

                    // With a signed-in user the session is reported at once and the pending flag
                    // is removed; without one, the session id, number and first-start flag are
                    // saved in SharedPrefs with session_data_saved set to true, so the data
                    // outlives this callback.
                    @Override
                    public void onSessionStart() {
                        if(CurrentUserManager.getInstance().exists()){
                            sendSessionInfo(PNDTracker.getInstance().getSessionId(), PNDTracker.getInstance().getSessionNumber(), PNDTracker.getInstance().getDeviceInfo().isFirstStart());
                            SharedPrefs.getInstance().remove("session_data_saved");
                        }else{
                            SharedPrefs.getInstance().set("session_id", PNDTracker.getInstance().getSessionId());
                            SharedPrefs.getInstance().set("session_number", PNDTracker.getInstance().getSessionNumber());
                            SharedPrefs.getInstance().set("session_first", PNDTracker.getInstance().getDeviceInfo().isFirstStart());
                            SharedPrefs.getInstance().set("session_data_saved", true);
                        }

                    }

                    @Override
                    public void onSessionEnd() {}
                });

                // A single-thread executor runs metrics registration, the Timber setup and the
                // ad-ID lookup off the main thread, in that order; calling shutdown right after
                // execute still lets the queued task finish, and the thread is then released.
                ExecutorService pool = Executors.newSingleThreadExecutor();
                pool.execute(() -> {
                    MetricaManager.getInstance().addProvider(new YaMetricsProvider(), IStatSendable.STATS_PROVIDER.YA_METRICS);

                    // The planted tree's log method is empty, so Timber calls such as the one in
                    // loadGoogleAdvId produce no output.
                    Timber.plant(new Timber.Tree() {
                        @Override
                        protected void log(int priority, String tag, String message, Throwable t) {
                        }
                    });

                    // loadGoogleAdvId starts its own thread, so this task returns at once and the
                    // executor thread ends soon after.
                    loadGoogleAdvId();
                });
                pool.shutdown();

                sRobotoMediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

                // On Oreo and later the channel must exist before any notification is posted to
                // channel main.
                createNotificationChannels();

                // reconnect websockets every 2.5 s while the app is visible
                Observable.interval(2500, TimeUnit.MILLISECONDS).filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long incomeLong) {
                        return LifecycleHandler.isApplicationVisible();
                    }
                }).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long incomeLong) {
                        // Runs on the interval's scheduler thread, not the main thread;
                        // connectWebsockets itself guards against starting a second connection.
                        connectWebsockets(BaseApp.this);
                    }
                });

                //UnityAds init
                UnityAds.initialize(getApplicationContext(), "YOUR_UNITY_GAME_ID", false, new IUnityAdsInitializationListener() {
                    @Override
                    public void onInitializationComplete() {

                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {

                    }
                });
            }
        } finally {
        }
    }

    /**
     * Reports a started session through the user.sessionStarted method; both callbacks are empty,
     * so a failed send is neither retried nor saved again.
     */
    private void sendSessionInfo(long session_id, long session_number, boolean session_first_start){
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("session_id", session_id);
        params.put("session_number", session_number);
        params.put("session_first_start", session_first_start);

        OapiRequest request = new OapiRequest("user.sessionStarted", params, 1);
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {

            }

            @Override
            public void onError(OapiRequest.OapiError error) {

            }
        });
    }

    /**
     * Returns the context stored by onCreate; null before it runs.
     */
    public static Context getAppContext()
    {
        return sAppContext;
    }

    public static String getGoogleAid()
    {
        return googleAid;
    }

    /**
     * Returns the name of the current process.
     */
    public static String getProcessName() {
        // On P and later the platform call answers directly; earlier versions read
        // ActivityThread.currentProcessName by reflection, and any reflection failure becomes an
        // unchecked RuntimeException that isMainProcess lets propagate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            return Application.getProcessName();
        try
        {
            return (String)Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName").invoke(null);
        }
        catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * True only in the process whose name equals the package name, the default process; a process
     * declared with a suffix such as :service fails this check.
     */
    private boolean isMainProcess()
    {
        return getPackageName().equals(getProcessName());
    }

    /**
     * Checks the package name rather than the process name, so for a package such as
     * com.example.app it returns false in every process.
     */
    private boolean isMetricaProcess()
    {
        return getPackageName().contains("metrica");
    }

    private void loadGoogleAdvId()
    {
        // A new thread is used because the Play services lookup blocks and must not run on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getAppContext());
                    if (adInfo != null) {
                        String advertisingId = adInfo.getId();
                        // Read before the ID null check, so it is recorded even when the ID itself
                        // is null.
                        isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();
                        if (advertisingId != null) {
                            BaseApp.googleAid = advertisingId;

                            // trackInstall is posted to the main looper, so install reporting runs
                            // on the main thread and only when a real ID was found; the UUID
                            // branches below do not call it.
                            Handler handler = new Handler(getAppContext().getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    trackInstall();
                                }
                            });

                        }else{
                            // With no ID, a random UUID is stored so getGoogleAid returns
                            // non-null, and a GET_GOOGLE_ID event with value null is sent; each
                            // launch draws a new UUID.
                            googleAid = UUID.randomUUID().toString();
                            MetricaManager.getInstance().send("GET_GOOGLE_ID","null");
                        }
                    }  else {
                        // When the info object itself is null, googleAid stays null and no install
                        // is tracked.
                        Timber.e("AdvertisingIdClient.Info == null");
                    }
                } catch (IllegalStateException | SecurityException | GooglePlayServicesRepairableException
                        | IOException | GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                    // Same fallback as a missing ID, but the event value is error.
                    BaseApp.googleAid = UUID.randomUUID().toString();
                    MetricaManager.getInstance().send("GET_GOOGLE_ID","error");
                }
            }
        }).start();
    }

    /**
     * Sends two statistic.install requests until the persistent installTrackLock is set; only a
     * successful response sets the lock, so after a failure each main-process launch that finds an
     * advertising ID sends both requests again.
     */
    private void trackInstall()
    {
        if (!SharedPrefs.getPersistInstance().isLock("installTrackLock")) {
            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            JsonObject fp = new JsonObject();
            fp.addProperty("os_version", Build.VERSION.RELEASE);
            fp.addProperty("carrier", manager.getNetworkOperatorName());
            fp.addProperty("language", Locale.getDefault().getLanguage());
            fp.addProperty("country_code", Locale.getDefault().getCountry());
            fp.addProperty("device_model", Build.MODEL);

            OapiRequest.Parameters params = new OapiRequest.Parameters();
            params.put("service_id", 7007);
            params.put("adv_id", googleAid);
            params.put("fp_data", fp);

            OapiRequest request = new OapiRequest("statistic.install", params);
            request.send(new OapiRequest.OapiCallbackObject()
            {
                @Override
                public void onError(OapiRequest.OapiError error) {}

                @Override
                public void onSuccess(JsonObject response) {
                    if (response.has("adv_id")) {
                        // The server's adv_id value is stored under oapi_cookie_name; a response
                        // without adv_id leaves the lock open.
                        SharedPrefs.getPersistInstance().set("oapi_cookie_name", response.get("adv_id").getAsString());
                        SharedPrefs.getPersistInstance().lock("installTrackLock");
                    }
                }
            });

            OapiRequest.Parameters paramsAppsflyer = new OapiRequest.Parameters();
            paramsAppsflyer.put("adv_id", googleAid);
            paramsAppsflyer.put("service_id", 7007);
            paramsAppsflyer.put("attribution", "");
            paramsAppsflyer.put("platform_id", 1);


            // This second request adds an extra constructor argument, an empty attribution and
            // platform_id 1; it locks only when status is true, and saves track_id as trackId when
            // present.
            OapiRequest requestAppsflyer = new OapiRequest("statistic.install", paramsAppsflyer, 2);
            requestAppsflyer.send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(JsonObject response) {
                    if(response.has("status")){
                        if(response.get("status").getAsBoolean()){
                            SharedPrefs.getPersistInstance().lock("installTrackLock");
                            if(response.has("track_id")){
                                SharedPrefs.getPersistInstance().set("trackId", response.get("track_id").getAsString());
                            }
                        }
                    }
                }

                @Override
                public void onError(OapiRequest.OapiError error) { }
            });
        }
    }

    public static void setNeedUpdate(boolean value) { needUpdate = value; }

    public static boolean isNeedUpdate() { return needUpdate; }

    /**
     * Builds a compact JSON string of app, OS, device, operator and connection for inclusion
     * elsewhere; it reads system services through getAppContext, so it needs onCreate to have run.
     */
    public static String getDeviceInfo()
    {
        TelephonyManager telephonyManager = (TelephonyManager) getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager)getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        JsonObject fp = new JsonObject();
        fp.addProperty("app", "Likerro 1.2.121 (254)");
        fp.addProperty("os", "Android " + Build.VERSION.RELEASE);
        fp.addProperty("device", Build.MANUFACTURER + " " + Build.MODEL);
        fp.addProperty("operator", telephonyManager.getNetworkOperatorName());
        // Joins type and subtype names, for example MOBILE plus LTE gives "MOBILE LTE"; with no
        // active network the value is an empty string.
        fp.addProperty("connection", networkInfo != null ? networkInfo.getTypeName() + " " + networkInfo.getSubtypeName() : "");
        return fp.toString();
    }

    public static void setRobotoMediumTypeface(TextView textView)
    {
        textView.setTypeface(sRobotoMediumTypeface);
    }

    /**
     * Connects only when the persistent international_frozen flag is true, the socket is neither
     * open nor opening, and a session token exists; the early return on isOpeningConnection keeps
     * the 2.5-second poll from starting a second connect.
     */
    public static void connectWebsockets(Context context)
    {
        if(!SharedPrefs.getPersistInstance().getBoolean("international_frozen"))
            return;
        
        if (!WebSocketMeeting.getInstance().isOpen() && OapiSession.getInstance().getToken() != null){
            if(WebSocketMeeting.getInstance().isOpeningConnection()){
                return;
            }

            WebSocketMeeting.getInstance().connect();
            // Both listeners are added right after each connect call, under the keys main and
            // trusted_online.
            WebSocketMeeting.getInstance().addListener("main", new WebSocketListenerMeeting(context));
            WebSocketMeeting.getInstance().addListener("trusted_online", WebSocketListenerTrustedOnline.Companion.getInstance());
        }
    }

    /**
     * Closes only when the socket reports open, so calling it while disconnected does nothing
     * here.
     */
    public static void disconnectWebsockets(Context context){
        if(WebSocketMeeting.getInstance().isOpen()){
            WebSocketMeeting.getInstance().close();
        }
    }

    /**
     * False when no current user exists or the per-user prefs are null; otherwise the per-screen
     * flag decides.
     */
    public static boolean isNeedRatePopupOnFragmentOpen(Class<?> screen)
    {
        if (CurrentUserManager.getInstance().exists())
        {
            return SharedPrefs.getUserInstance() != null && SharedPrefs.getUserInstance().getShowRatePopupFlag(screen);
        }
        return false;
    }

    /**
     * Marks the rate popup as due and records where it was triggered from; the per-user prefs are
     * read here without a null check.
     */
    public static void setShowPopupFlag(int from)
    {
        SharedPrefs.getUserInstance().setShowRatePopupFlag();
        SharedPrefs.getUserInstance().setShowRatePopupFrom(from);
    }

    /**
     * Push registration, cookies, photos, Facebook login and the session token are cleared first.
     * Shared prefs are then wiped, caches invalidated and sockets closed, and finally
     * WelcomeActivity starts on a cleared task while the caller finishes.
     */
    public static void logout(BaseActivity context)
    {
        FcmManager.getInstance().unregister();
        CookieManager cookieManager = CookieManager.getInstance();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // The null callback means cookie removal is not awaited before logout continues.
            cookieManager.removeAllCookies(null);
        }
        else
        {
            cookieManager.removeAllCookie();
        }

        PhotoManager.getInstance().clearData();
        LoginManager.getInstance().logOut();
        OapiSession.getInstance().clearToken();
        Notify.removeAll();

        SharedPrefs.getInstance().clear();

        sBlockedClicksCard = null;
        GameFragment.invalidateCardsPool();
        ConversationsFragment.invalidateCache();
        // Written after clear so the key exists as false rather than missing.
        SharedPrefs.getInstance().edit().putBoolean("boostAttentionShowed", false).apply();

        disconnectWebsockets(context);

        Intent intent = new Intent(context, WelcomeActivity.class);
        // CLEAR_TASK with NEW_TASK drops every activity in the task, so Back cannot return to
        // signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.goToActivity(intent);
        context.finish();
    }

    /**
     * Walks the pool by index and calls remove on each GameCardBlockedClicks it meets; a null pool
     * is ignored.
     */
    public static void removeBlockedClicksCardFromPool(GameCardsPool pool)
    {
        if (pool != null)
        {
            for (int i = 0; i < pool.size();i++)
            {
                if (pool.get(i) instanceof GameCardBlockedClicks)
                {
                    pool.remove(i);
                }
            }
        }
    }

    public static void setSocialButtons(JsonObject buttons)
    {
        sSocialButtons = buttons;
    }

    /**
     * Null until setSocialButtons is called.
     */
    public static JsonObject getSocialButtons()
    {
        return sSocialButtons;
    }


    /**
     * Channels exist only from Oreo, so older versions skip this; channel main gets high
     * importance, vibration, lights and public lock-screen visibility. Calling
     * createNotificationChannel for an existing id updates only its name and description.
     */
    private void createNotificationChannels()
    {
        if (BaseUtils.isOreoAndHigher())
        {
            String binaryName = getString(R.string.channel_name);
            String binaryDescription = getString(R.string.channel_description);
            NotificationChannel channel = new NotificationChannel("main", binaryName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(binaryDescription);
            channel.enableVibration(true);
            channel.enableLights(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static long getAppStartTime() {
        return mAppStartUpTimestamp;
    }

    public static long getLastEventTimestamp() {
        return mAppLastStepByStepEventTimestamp;
    }

    public static void setLastEventTimestamp(long timestamp) {
        mAppLastStepByStepEventTimestamp = timestamp;
    }

    /**
     * Bigo is the only network started here; Audience Network and UnityAds are started directly in
     * onCreate.
     */
    private void initAds() {
        initBigoAd();
    }

    private void initBigoAd() {
        AdConfig config = new AdConfig.Builder()
                .setAppId("YOUR_BIGO_APP_ID")
                .build();
        // Consent is set in the init completion callback, marking GDPR consent as not given.
        BigoAdSdk.initialize(this, config, ()->
                BigoAdSdk.setUserConsent(this, ConsentOptions.GDPR, false));
    }

    /**
     * Maps a duration in milliseconds to a bucket label, with each upper bound inclusive: 100
     * gives 0-100ms, 300 gives 250-500ms, 30001 gives 30000+ ms, and a negative value falls into
     * 0-100ms.
     */
    public static String getTimeDiaposone(long time) {
        if(time <= 100) {
            return  "0-100ms";
        }
        if(time <= 250) {
            return  "100-250ms";
        }
        if(time <= 500) {
            return  "250-500ms";
        }
        if(time <= 750) {
            return  "500-750ms";
        }
        if(time <= 1000) {
            return  "750-1000ms";
        }

        if(time <= 5000) {
            return  "1000-5000ms";
        }

        if(time <= 10000) {
            return  "5000-10000ms";
        }

        if(time <= 15000) {
            return  "10000-15000ms";
        }

        if(time <= 20000) {
            return  "15000-20000ms";
        }

        if(time <= 25000) {
            return  "20000-25000ms";
        }

        if(time <= 30000) {
            return  "25000-30000ms";
        }

        return "30000+ ms";
    }

    /**
     * Returns a query fragment that starts with an ampersand, for example &v=4&app_version=
     * followed by the version, so it appends after parameters already on a URL.
     */
    public static String versionParams() {
        return "&v=" + OAUTH_VER + "&app_version=" + "1.2.121";
    }

}
