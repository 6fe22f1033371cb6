/*
 * Startup screen that fetches the server configuration, stores it and sends the user to the next
 * screen. onPostCreate posts init() after 500 ms. init() starts a 10-second watchdog that reports
 * the collected error reasons if the config has not arrived, then sends meeting.getConfig. On
 * success the answer is spread into SharedPrefs, providers and test helpers, the international
 * backend is settled (which may re-run init), and next() runs. On error init is retried until
 * triesForGetConfig reaches maxTriesForGetConfig, then the error block appears. next() sends a
 * user without a token to an auth screen; otherwise it may first run the AdMob consent flow, which
 * calls next() again, then refreshes the current user and opens the main, onboarding, banned or
 * auth screen.
 */
package ru.dratatra.likerro.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cloud.pelnevan.api.Constants;
import cloud.pelnevan.api.PNDTracker;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.activity.onboarding.ModernOnboardingActivity;
import ru.dratatra.likerro.activity.profile.ProfileBannedActivity;
import ru.dratatra.likerro.debug.domain.storage.DomainConfigStorage;
import ru.dratatra.likerro.adapter.onboarding.OnboardingConfigInstance;
import ru.dratatra.likerro.fcm.FcmManager;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.mediation.mediators.MediatorsType;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.mvvm.auth.AuthActivity;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.providers.AuthConfigProvider;
import ru.dratatra.likerro.providers.EventsConfigProvider;
import ru.dratatra.likerro.providers.FeedConfigProvider;
import ru.dratatra.likerro.providers.RateAppConfigProvider;
import ru.dratatra.likerro.providers.SystemConfigProvider;
import ru.dratatra.likerro.services.Coins;
import ru.dratatra.likerro.utils.BaseUtils;
import ru.dratatra.likerro.utils.PNDTrackerABTestsHelper;
import ru.dratatra.likerro.utils.SMLogger;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.ShowDistanceManager;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.prefs.provider.UserPrefsProvider;
import ru.dratatra.likerro.utils.statistics.StatisticsConstants;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;
import ru.dratatra.likerro.utils.tests.AIAssistantTest;
import ru.dratatra.likerro.utils.tests.AiAssistantChatTest;
import ru.dratatra.likerro.utils.tests.NudePhotosTest;
import ru.dratatra.likerro.utils.tests.TrustedOnlineTest;
import ru.dratatra.likerro.utils.threads.ExecutorsPoolProvider;
import ru.dratatra.likerro.websocket.WebSocketMeeting;

import rx.functions.Action1;

public class WelcomeActivity extends BaseActivity {

    /**
     * Error panel made visible when the config request fails past its retry limit or the
     * current-user refresh fails; retry() hides it again.
     */
    @BindView(R.id.request_error)
    View mRequestErrorBlock;
    /**
     * Receives the user id only when Likerro.getUserIdString() returns non-null and the view was
     * bound.
     */
    @BindView(R.id.welcome_text_user_id)
    TextView mUserIdText;
    /**
     * Status label that init() sets to the loading text, next() switches to the data-loading text,
     * and the user-refresh error handler clears.
     */
    @BindView(R.id.welcome_text_loading)
    TextView mWelcomeTextLoading;
    /**
     * Watchdog executor created anew by each init() call. destroyWatchDog() shuts it down when the
     * config arrives and in onDestroy, which interrupts the sleeping watchdog before it can
     * report.
     */
    private ExecutorService mWatchDogService;
    private ConsentForm consentForm;
    /**
     * Assigned on a pool thread inside checkAdmobGDPRConsent; the UMP callbacks and loadForm read
     * it afterwards.
     */
    private ConsentInformation consentInformation;
    /**
     * Automatic retry counter compared against maxTriesForGetConfig in onError. With a maximum of
     * 2, the first failure (tries 0) and the second failure (tries 1) each re-run init, and the
     * third failure (tries 2) shows the error block, so three requests are made in all. retry()
     * resets it to 0. Re-running init because of a backend change leaves it untouched.
     */
    private int triesForGetConfig = 0;
    private int maxTriesForGetConfig = 2;
    /**
     * Distinct error reasons gathered for the watchdog report. It is null before the first init()
     * and after onDestroy, and both onGetConfigRequestErrorCallback and onWatchDogRun do nothing
     * while it is null. Each init() replaces it with an empty list.
     */
    private List<String> mAwaitReasons;
    /**
     * Gates the consent flow in next(). It stays true until doIfAdmobGDPRFailOrComplete clears it,
     * so the second pass through next() goes on to the user refresh instead of asking for consent
     * again.
     */
    private boolean isNeedToSetupAdmobGdpr = true;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_welcome;
    }

    /**
     * Records the first startup step before the channel step, so the timing parameters added by
     * recordEvent measure from app start to this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordEvent("APP_START_STEP_BY_STEP", "welcome_activity_started_01");
        createNotificationChannel();
    }

    /**
     * Starts Google Mobile Ads with an empty completion listener, then configures AppLovin with
     * settings and the "max" mediation provider before calling initializeSdk.
     */
    private void admobInit() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AppLovinSdkSettings settings = new AppLovinSdkSettings(this);
        settings.setTestDeviceAdvertisingIds(Arrays.asList(new String[] { "00000000-0000-0000-0000-000000000000" }));
        AppLovinSdk sdk = AppLovinSdk.getInstance(settings, this);
        sdk.setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, configuration -> {
            // When AppLovin reports that its consent dialog applies, user consent is recorded as
            // granted.
            if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
                AppLovinPrivacySettings.setHasUserConsent(true, WelcomeActivity.this);
            }

            // After initialization completes, the instance is fetched again with the same settings
            // and the "max" mediation provider is set on it a second time.
            AppLovinSdk sdk2 = AppLovinSdk.getInstance(settings, WelcomeActivity.this);
            sdk2.setMediationProvider("max");
        });
    }

    /**
     * On Oreo and higher this registers the "main" channel with high importance, vibration, lights
     * and public lock-screen visibility. Android treats creating a channel whose id already exists
     * as an update of its name and description, so it is safe to run on every launch. The
     * statistics step is sent on every version.
     */
    private void createNotificationChannel() {
        if (BaseUtils.isOreoAndHigher()) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            CharSequence channelName = getString(R.string.channel_name);
            String channelDescription = getString(R.string.channel_description);
            NotificationChannel notificationChannel = new NotificationChannel("main", channelName, importance);
            notificationChannel.setDescription(channelDescription);
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The step goes both through the two-argument send and through recordEvent, which adds the
        // timing buckets.
        StatisticsManager.getInstance().send("APP_START_STEP_BY_STEP", "create_notifications_channel_02");
        recordEvent("APP_START_STEP_BY_STEP", "create_notifications_channel_02");
    }

    /**
     * Runs on the watchdog thread. After a 10-second sleep it reports why the config is still
     * pending, for example the reasons ["timeout", "dns"] give "timeout;dns", and an empty list
     * gives "unknown". If shutdownNow interrupts the sleep, the InterruptedException ends the
     * method without a report. A null list (after onDestroy) also suppresses the report.
     */
    private void onWatchDogRun() {
        try {
            Thread.sleep(10 * 1000);

            if (mAwaitReasons != null) {
                // With the fixed arguments the key is always "REPORT_WAITING_GET_CONFIG", whatever
                // the locale.
                String key = String.format(Locale.getDefault(), "REPORT_%s", "WAITING_GET_CONFIG");
                String value = mAwaitReasons.isEmpty() ? "unknown" : TextUtils.join(";", mAwaitReasons);

                StatisticsManager.getInstance().send(key, value);
                StatisticsManager.getInstance().send("APP_START_STEP_BY_STEP", value);
                recordEvent("APP_START_STEP_BY_STEP", value);
            }
        } catch (InterruptedException ignored) {
        }
    }


    /**
     * Error hook that init() registers on the getConfig request. Null reasons, duplicates and
     * calls after onDestroy are ignored, so the watchdog report lists each reason once.
     */
    private void onGetConfigRequestErrorCallback(String reason) {
        if (reason != null
                && mAwaitReasons != null
                && !mAwaitReasons.contains(reason)) {
            mAwaitReasons.add(reason);
        }
    }

    /**
     * shutdownNow interrupts the watchdog thread that is sleeping in onWatchDogRun, which stops
     * the report. The null check covers calls made before the first init().
     */
    private void destroyWatchDog() {
        if (mWatchDogService != null) {
            mWatchDogService.shutdownNow();
        }
    }

    /**
     * The persistent lock "userBeenInApp" is set the first time it is found missing, so the
     * first-open counters go up only on that launch while FIELD_OPEN goes up every time. init() is
     * posted 500 ms later on the decor view, so it runs on the main thread after the window
     * exists.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Statistic.getInstance().increment(Statistic.FIELD_OPEN);
        StatisticsManager.getInstance().send("APP_START_STEP_BY_STEP", "welcome_activity_started_01");

        if (!SharedPrefs.getPersistInstance().isLock("userBeenInApp")) {
            SharedPrefs.getPersistInstance().lock("userBeenInApp");
            Statistic.getInstance().increment(Statistic.FIELD_FIRST_OPEN);
            Statistic.getInstance().increment(Statistic.FIELD_FUNNEL_FIRST_OPEN);
        }

        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }, 500);
    }

    /**
     * Builds a space-separated routing line of token, version, language and backend. For example,
     * token "abc", version 1, language "en" and a non-international user give " abc 1 en fs".
     * International users get "am_usa" when internationalBackendId is 1 (also the default when
     * unset) and "am_fra" for any other id.
     */
    private void logRouting(int version) {
        final String logTag = "smRouting";
        String logText = "";
        logText += " " + OapiSession.getInstance().getToken();
        logText += " ";
        logText += version;
        logText += " ";
        logText += BaseUtils.getLocale().getLanguage();
        logText += " ";

        if (Likerro.isInternational()) {
            logText += SharedPrefs.getPersistInstance().getInt("internationalBackendId", 1) == 1 ? "am_usa" : "am_fra";
        } else {
            logText += "fs";
        }

        SMLogger.getInstance().sendLog(logTag, logText);
    }

    /**
     * Entry point of each config attempt. It is called from the delayed post, from onError
     * retries, after a backend change, and from retry(). Every call resets the reason list and
     * starts a fresh watchdog before the request is sent.
     */
    private void init() {
        mAwaitReasons = new ArrayList<>();
        mWatchDogService = Executors.newSingleThreadExecutor();
        mWatchDogService.execute(this::onWatchDogRun);


        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("build", 336);
        parameters.put("pndtracker_id", PNDTracker.getInstance().getDeviceId());
        parameters.put("adv_id", Likerro.getGoogleAid());
        OapiRequest request = new OapiRequest("meeting.getConfig", parameters);

        // Registered before send so that reasons reported during this request reach mAwaitReasons.
        request.setGetConfigErrorCallback(this::onGetConfigRequestErrorCallback);
        mWelcomeTextLoading.setText(R.string.loading);
        if (Likerro.getUserIdString() != null && mUserIdText != null) {
            mUserIdText.setText(Likerro.getUserIdString());
        }

        StatisticsManager.getInstance().send("APP_START_STEP_BY_STEP", "send_get_config_request_03");
        recordEvent("APP_START_STEP_BY_STEP", "send_get_config_request_03");
        //загрузка конфига и инициализация приложения
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject answer) {
                // Stopped first so the 10-second report is not sent once a config has arrived.
                destroyWatchDog();
                recordEvent("APP_START_STEP_BY_STEP", "get_config_success_04");
                StatisticsManager.getInstance().send("ACTIVITY_WELCOME", "get_config_success");
                StatisticsManager.getInstance().send("APP_START_STEP_BY_STEP", "get_config_success_04");

                TrustedOnlineTest.Companion.parseState(answer);
                AIAssistantTest.Companion.parseState(answer);

                // The server timestamp and the device time of receipt are stored as a pair from
                // the same answer.
                if (answer.has("system")) {
                    long serverTs = answer.get("system").getAsJsonObject().get("ts").getAsLong();
                    long currentTs = System.currentTimeMillis();
                    SharedPrefs.getInstance().edit().putLong("key_server_ts", serverTs).apply();
                    SharedPrefs.getInstance().edit().putLong("key_client_ts", currentTs).apply();
                }

                // Reset to false before parsing, so a missing key, or a value whose parsing throws
                // into the empty catch, leaves distances shown.
                ShowDistanceManager.Companion.setHideDistance(false);
                try {
                    if (answer.has("meeting")) {
                        if (answer.get("meeting").getAsJsonObject().has("hide_other_cities_distance")) {
                            ShowDistanceManager.Companion.setHideDistance(answer.get("meeting").getAsJsonObject().get("hide_other_cities_distance").getAsBoolean());
                        }
                    }
                } catch (Exception e) {}

                if (answer.has("rateApp")) {
                    RateAppConfigProvider
                            .getInstance()
                            .create(answer.get("rateApp").getAsJsonObject());
                }

                // A true cleanStorage wipes the persistent prefs and logs out. The return skips
                // everything after it: the editor from below is never created or applied, and
                // next() is not called. rateApp and the test states parsed above have already been
                // applied.
                if (answer.has("cleanStorage") && answer.get("cleanStorage").getAsBoolean()) {
                    SharedPrefs.getPersistInstance().clear();
                    Likerro.logout(WelcomeActivity.this);
                    return;
                }

                AiAssistantChatTest.Companion.parseState(answer);
                SystemConfigProvider.INSTANCE.create(answer);

                if (answer.has("socialButtons")) {
                    Likerro.setSocialButtons(answer.get("socialButtons").getAsJsonObject());
                }

                if (answer.has("fb_ads_scroll_items_count")) {
                    SharedPrefs.getInstance().set("PREFS_KEY_AD_ITEMS_SCROLL_COUNT", answer.get("fb_ads_scroll_items_count").getAsInt());
                }

                if (answer.has("secondsToDayEnd")) {
                    Coins.setHanlderForClearCoinsInfo(answer.getAsJsonPrimitive("secondsToDayEnd").getAsInt());
                }

                // Values put into this editor become visible only at prefs.apply() further down.
                // The direct SharedPrefs set/remove calls in between take effect separately.
                SharedPreferences.Editor prefs = SharedPrefs.getInstance().edit();
                if (answer.has("assist_id")) {
                    prefs.putInt("assistID", answer.get("assist_id").getAsInt());
                }

                // Unlike most keys here, enableWantChat is removed when it is absent or not a
                // primitive, so a value from an earlier launch does not survive.
                if (answer.has("enableWantChat") && answer.get("enableWantChat").isJsonPrimitive()) {
                    SharedPrefs.getInstance().set("enableWantChat", answer.get("enableWantChat").getAsBoolean());
                } else {
                    SharedPrefs.getInstance().remove("enableWantChat");
                }

                if (answer.has("supportId") && answer.get("supportId").isJsonPrimitive()) {
                    prefs.putString("supportID", answer.get("supportId").getAsString());
                }

                if (answer.has("showLastChanceMutualDialog") && answer.get("showLastChanceMutualDialog").isJsonPrimitive()) {
                    prefs.putBoolean("showLastChanceMutualDialog", answer.get("showLastChanceMutualDialog").getAsBoolean());
                }

                // Defaults are 43200 seconds (12 hours) and false. Both keys are written on every
                // success, and the server values replace them only when showSendMessageOnLike is a
                // primitive and showSendMessageDialogDelay is present. For example,
                // showSendMessageOnLike=true without a delay still stores false and 43200.
                int showFreeCoinsAfter = 60 * 60 * 12;
                boolean enable = false;
                if (answer.has("showSendMessageOnLike") && answer.get("showSendMessageOnLike").isJsonPrimitive()
                        && answer.has("showSendMessageDialogDelay")) {
                    showFreeCoinsAfter = answer.get("showSendMessageDialogDelay").getAsInt();
                    enable = answer.get("showSendMessageOnLike").getAsBoolean();
                }

                prefs.putBoolean("isShowSendMessageDialog", enable);
                prefs.putInt("sendMessageDelayInSecs", showFreeCoinsAfter);

                if (answer.has("conversationIsOpened") && answer.get("conversationIsOpened").isJsonPrimitive()) {
                    prefs.putBoolean("conversationOpened", answer.get("conversationIsOpened").getAsBoolean());
                }

                if (answer.has("showAdvertAfterMessage") && answer.get("showAdvertAfterMessage").isJsonPrimitive()) {
                    prefs.putBoolean("showAdvertAfterMessage", answer.get("showAdvertAfterMessage").getAsBoolean());
                }

                if (answer.has("showAdvertOnProfile") && answer.get("showAdvertOnProfile").isJsonPrimitive()) {
                    prefs.putBoolean("showAdvertOnProfile", answer.get("showAdvertOnProfile").getAsBoolean());
                }

                if (answer.has("showInlineAdvertInGame") && answer.get("showInlineAdvertInGame").isJsonPrimitive()) {
                    prefs.putBoolean("showInlineAdvertInGame", answer.get("showInlineAdvertInGame").getAsBoolean());
                }

                if (answer.has("showInlineAdvertInProfile") && answer.get("showInlineAdvertInProfile").isJsonPrimitive()) {
                    prefs.putBoolean("showInlineAdvertInProfile", answer.get("showInlineAdvertInProfile").getAsBoolean());
                }

                if (answer.has("showInlineAdvertInChat") && answer.get("showInlineAdvertInChat").isJsonPrimitive()) {
                    prefs.putBoolean("showInlineAdvertInChat", answer.get("showInlineAdvertInChat").getAsBoolean());
                }

                // Several server keys are stored under different pref names: WannaMeet becomes
                // Mutual here, Feed becomes Event and AddCoins becomes Coins below.
                if (answer.has("showInlineAdvertInWannaMeet") && answer.get("showInlineAdvertInWannaMeet").isJsonPrimitive()) {
                    prefs.putBoolean("showInlineAdvertInMutual", answer.get("showInlineAdvertInWannaMeet").getAsBoolean());
                }

                if (answer.has("showInlineAdvertInFeed") && answer.get("showInlineAdvertInFeed").isJsonPrimitive()) {
                    prefs.putBoolean("showInlineAdvertInEvent", answer.get("showInlineAdvertInFeed").getAsBoolean());
                }

                if (answer.has("showInlineAdvertInLikes") && answer.get("showInlineAdvertInLikes").isJsonPrimitive()) {
                    prefs.putBoolean("showInlineAdvertInLikes", answer.get("showInlineAdvertInLikes").getAsBoolean());
                }

                if (answer.has("showInlineAdvertInAddCoins") && answer.get("showInlineAdvertInAddCoins").isJsonPrimitive()) {
                    prefs.putBoolean("showInlineAdvertInCoins", answer.get("showInlineAdvertInAddCoins").getAsBoolean());
                }

                if (answer.has("showInlineAdvertInConversations") && answer.get("showInlineAdvertInConversations").isJsonPrimitive()) {
                    prefs.putBoolean("showInlineAdvertInConversations", answer.get("showInlineAdvertInConversations").getAsBoolean());
                }

                if (answer.has("enableNewUserProfile") && answer.get("enableNewUserProfile").isJsonPrimitive()) {
                    prefs.putBoolean("enableNewUserProfile", answer.get("enableNewUserProfile").getAsBoolean());
                }

                if (answer.has("timeForReloadInlineAdvertInGame") && answer.get("timeForReloadInlineAdvertInGame").isJsonPrimitive()) {
                    prefs.putInt("timeForReloadInlineAdvertInGame", answer.get("timeForReloadInlineAdvertInGame").getAsInt());
                }

                if (answer.has("maxTimeForInterstitialsMisclickAccept") && answer.get("maxTimeForInterstitialsMisclickAccept").isJsonPrimitive()) {
                    prefs.putInt("maxTimeForInterstitialsMisclickAccept", answer.get("maxTimeForInterstitialsMisclickAccept").getAsInt());
                }

                // Defaults to the MEDIATOR_FS id, is replaced by mediationAdsManager when present,
                // and is written to advertMediator on every success.
                int mediator = MediatorsType.MEDIATOR_FS.getId();
                // A true flag removes the SNOW_PLOW provider from StatisticsManager, the provider
                // that recordEvent and the other SNOW_PLOW sends in this class name.
                if (answer.has("disableYaMetricsLogging") && answer.get("disableYaMetricsLogging").isJsonPrimitive()) {
                    if (answer.get("disableYaMetricsLogging").getAsBoolean()) {
                        StatisticsManager.getInstance().removeProvider(IStatSendable.STATS_PROVIDER.SNOW_PLOW);
                    }
                }

                // The same key is read again inside the advert object further down. Because that
                // put lands on the same editor later, the advert value wins when both are present.
                if (answer.has("replaceNativeToCardAdInGameFeed") && answer.get("replaceNativeToCardAdInGameFeed").isJsonPrimitive()) {
                    prefs.putBoolean("replaceNativeToCardAdInGameFeed", answer.get("replaceNativeToCardAdInGameFeed").getAsBoolean());
                }

                if (answer.has("mediationAdsManager")) {
                    mediator = answer.get("mediationAdsManager").getAsInt();
                }
                prefs.putInt("advertMediator", mediator);

                if (answer.has("hideCloserInHelperUploadBox") && answer.get("hideCloserInHelperUploadBox").isJsonPrimitive()) {
                    prefs.putBoolean("hideCloserInHelperUploadBox", answer.get("hideCloserInHelperUploadBox").getAsBoolean());
                }

                if (answer.has("installDate")) {
                    prefs.putString("keyInstallDate", answer.get("installDate").getAsString());
                }

                // Each top-level entry of the structure is passed to UserPrefsProvider under its
                // own key.
                if (answer.has("userPreferencesStructure") && answer.get("userPreferencesStructure").isJsonObject()) {
                    // create entities
                    createDataFromJson(answer.get("userPreferencesStructure").getAsJsonObject());
                }

                if (answer.has("audioGreetings") && answer.get("audioGreetings").isJsonPrimitive()) {
                    prefs.putBoolean("audioGreetings", answer.get("audioGreetings").getAsBoolean());
                }

                // stage_enable and stage_domain are stored only when present as primitives. The
                // whole stage object goes to DomainConfigStorage only when it contains a "list"
                // array.
                if (answer.has("stage") && answer.get("stage").isJsonObject()) {
                    JsonObject stage = answer.get("stage").getAsJsonObject();
                    if (stage.has("enabled") && stage.get("enabled").isJsonPrimitive()) {
                        prefs.putBoolean("stage_enable", stage.get("enabled").getAsBoolean());
                    }

                    if (stage.has("domain") && stage.get("domain").isJsonPrimitive()) {
                        prefs.putString("stage_domain", stage.get("domain").getAsString());
                    }

                    if (stage.has("list") && stage.get("list").isJsonArray()) {
                        DomainConfigStorage.INSTANCE.create(stage);
                    }
                }

                // Cleared before the advert block, so an answer without an advert object leaves
                // this test cleared instead of keeping old state.
                NudePhotosTest.Companion.clearState();

                if (answer.has("advert") && answer.get("advert").isJsonObject()) {
                    JsonObject advert = answer.get("advert").getAsJsonObject();
                    AdvertSettingsProvider.getInstance().create(advert);
                    NudePhotosTest.Companion.parseState(advert);

                    // This flag is read from the top level of the answer, not from advert, yet it
                    // is set or removed only when an advert object exists. Without one the stored
                    // value stays as it was.
                    if (answer.has("showAdvertOnChatStart") && answer.get("showAdvertOnChatStart").isJsonPrimitive()) {
                        SharedPrefs.getInstance().set("showAdvertOnChatStart", answer.get("showAdvertOnChatStart").getAsBoolean());
                    } else {
                        SharedPrefs.getInstance().remove("showAdvertOnChatStart");
                    }

                    if (advert.has("enableFullscreenPreloader") && advert.get("enableFullscreenPreloader").isJsonPrimitive()) {
                        prefs.putBoolean("enableFullscreenPreloader", advert.get("enableFullscreenPreloader").getAsBoolean());
                    }

                    if (advert.has("replaceNativeToCardAdInGameFeed") && advert.get("replaceNativeToCardAdInGameFeed").isJsonPrimitive()) {
                        prefs.putBoolean("replaceNativeToCardAdInGameFeed", advert.get("replaceNativeToCardAdInGameFeed").getAsBoolean());
                    }
                    // For these four advert keys, absence removes the pref through the editor, so
                    // stale values are dropped when the editor is applied.
                    if (advert.has("enableCountdownSwipeViewInFeed") && advert.get("enableCountdownSwipeViewInFeed").isJsonPrimitive()) {
                        prefs.putBoolean("enableCountdownSwipeViewInFeed", advert.get("enableCountdownSwipeViewInFeed").getAsBoolean());
                    } else {
                        prefs.remove("enableCountdownSwipeViewInFeed");
                    }
                    if (advert.has("advertCardClickOnSwipe") && advert.get("advertCardClickOnSwipe").isJsonPrimitive()) {
                        prefs.putBoolean("advertCardClickOnSwipe", advert.get("advertCardClickOnSwipe").getAsBoolean());
                    } else {
                        prefs.remove("advertCardClickOnSwipe");
                    }
                    if (advert.has("swipeLockOnAdvertCardsInSec") && advert.get("swipeLockOnAdvertCardsInSec").isJsonPrimitive()) {
                        prefs.putInt("swipeLockOnAdvertCardsInSec", advert.get("swipeLockOnAdvertCardsInSec").getAsInt());
                    } else {
                        prefs.remove("swipeLockOnAdvertCardsInSec");
                    }
                    if (advert.has("replaceShowAdvertInChatAfterPopup") && advert.get("replaceShowAdvertInChatAfterPopup").isJsonPrimitive()) {
                        prefs.putBoolean("replaceShowAdvertInChatAfterPopup", advert.get("replaceShowAdvertInChatAfterPopup").getAsBoolean());
                    } else {
                        prefs.remove("replaceShowAdvertInChatAfterPopup");
                    }
                }

                if (answer.has("showRewardedBannerInGuess") && answer.get("showRewardedBannerInGuess").isJsonPrimitive()) {
                    prefs.putBoolean("showRewardedBannerInGuess", answer.get("showRewardedBannerInGuess").getAsBoolean());
                }

                if (answer.has("showBottomTabsFullscreenAdvert") && answer.get("showBottomTabsFullscreenAdvert").isJsonPrimitive()) {
                    prefs.putBoolean("showBottomTabsFullscreenAdvert", answer.get("showBottomTabsFullscreenAdvert").getAsBoolean());
                }

                if (answer.has("timeForShowBottomTabsAdvert") && answer.get("timeForShowBottomTabsAdvert").isJsonPrimitive()) {
                    prefs.putLong("timeForShowBottomTabsAdvert", answer.get("timeForShowBottomTabsAdvert").getAsLong());
                }

                if (answer.has("showBottomNavigationMenu") && answer.get("showBottomNavigationMenu").isJsonPrimitive()) {
                    prefs.putBoolean("showBottomNavigationMenu", answer.get("showBottomNavigationMenu").getAsBoolean());
                }

                if (answer.has("countdownTimeForAdvert") && answer.get("countdownTimeForAdvert").isJsonPrimitive()) {
                    prefs.putLong("countdownTimeForAdvert", answer.get("countdownTimeForAdvert").getAsLong());
                }

                if (answer.has("showUserCityInUserCards") && answer.get("showUserCityInUserCards").isJsonPrimitive()) {
                    prefs.putBoolean("showUserCityInUserCards", answer.get("showUserCityInUserCards").getAsBoolean());
                }

                if (answer.has("showAdvertInDrawer") && answer.get("showAdvertInDrawer").isJsonPrimitive()) {
                    prefs.putBoolean("showAdvertInDrawer", answer.get("showAdvertInDrawer").getAsBoolean());
                }

                if (answer.has("delayToShowAdvertInDrawer") && answer.get("delayToShowAdvertInDrawer").isJsonPrimitive()) {
                    prefs.putLong("delayToShowAdvertInDrawer", answer.get("delayToShowAdvertInDrawer").getAsLong());
                }

                if (answer.has("timeForMisclickAdOverlay") && answer.get("timeForMisclickAdOverlay").isJsonPrimitive()) {
                    prefs.putInt("timeForMisclickAdOverlay", answer.get("timeForMisclickAdOverlay").getAsInt());
                }

                if (answer.has("adPreloaderDelayInMilis") && answer.get("adPreloaderDelayInMilis").isJsonPrimitive()) {
                    prefs.putInt("adPreloaderDelayInMilis", answer.get("adPreloaderDelayInMilis").getAsInt());
                }

                // testGroups is handed as a whole to PNDTrackerABTestsHelper, which makes the
                // assignments.
                if (answer.has("testGroups") && answer.get("testGroups").isJsonObject()) {
                    JsonObject testGroupsJson = answer.get("testGroups").getAsJsonObject();
                    new PNDTrackerABTestsHelper(testGroupsJson).assign();
                }

                if (answer.has("onboarding") && answer.get("onboarding").isJsonObject()) {
                    JsonObject onboardingJson = answer.get("onboarding").getAsJsonObject();
                    OnboardingConfigInstance.getInstance().create(onboardingJson);
                }

                // An answer without auth clears AuthConfigProvider, so the sign-up screen choice
                // in next() does not follow an older config.
                if (answer.has("auth") && answer.get("auth").isJsonObject()) {
                    JsonObject authJson = answer.get("auth").getAsJsonObject();
                    AuthConfigProvider.INSTANCE.create(authJson);
                } else {
                    AuthConfigProvider.INSTANCE.clear();
                }

                // loggerEnabled is written on every success and falls back to false when absent.
                if (answer.has("loggerEnabled")) {
                    prefs.putBoolean("loggerEnabled", answer.get("loggerEnabled").getAsBoolean());
                } else {
                    prefs.putBoolean("loggerEnabled", false);
                }

                Log.d("server_result", answer.toString());

                if (answer.has("nonce")) {
                    prefs.putString("nonce_safety_net", answer.get("nonce").getAsString());
                }

                // The websocket URL is both persisted and handed to WebSocketMeeting, which next()
                // later connects through Likerro.connectWebsockets.
                if (answer.has("websocket") && answer.get("websocket").isJsonObject()) {
                    JsonObject websocketJson = answer.get("websocket").getAsJsonObject();
                    String webscoketUrl = websocketJson.get("url").getAsString();
                    prefs.putString("websocket_url", webscoketUrl);
                    WebSocketMeeting.getInstance().setUrl(webscoketUrl);
                }

                if (answer.has("feed") && answer.get("feed").isJsonObject()) {
                    JsonObject feedConfig = answer.getAsJsonObject("feed");
                    FeedConfigProvider.getInstance().create(feedConfig);

                    if (feedConfig.has("showMyProfileUploadPhotoPopupInFeed") && feedConfig.get("showMyProfileUploadPhotoPopupInFeed").isJsonPrimitive()) {
                        prefs.putBoolean("showMyProfileUploadPhotoPopupInFeed", feedConfig.get("showMyProfileUploadPhotoPopupInFeed").getAsBoolean());
                    }
                }

                if (answer.has("events") && answer.get("events").isJsonObject()) {
                    JsonObject eventsJson = answer.get("events").getAsJsonObject();
                    EventsConfigProvider.getInstance().create(eventsJson);
                }

                // Commits everything queued on the editor. The backend logic that follows works on
                // the persistent prefs, not on this editor.
                prefs.apply();

                // Migration step: when the persistent prefs do not hold the frozen flag yet, a
                // frozen international choice is copied over from the regular prefs.
                if (!checkIfInternationalPersistExist()) {
                    transferInterValuesFromPrefsIfExist();
                }

                // True only on a fresh install, meaning no stored token and no frozen
                // international flag in the persistent prefs.
                boolean isNotUserExistedInDB = checkIfUserNotExist();
                boolean needToReinit = false;

                // The server's isInternational is applied only to international users or fresh
                // installs, and only until the "international_frozen" lock is set here. For
                // example, an international user whose answer says false, with no lock yet,
                // becomes non-international, is locked, and needToReinit triggers a second config
                // request. Existing non-international users only log their routing.
                if (Likerro.isInternational() || isNotUserExistedInDB) {
                    if (answer.has("isInternational") && !SharedPrefs.getPersistInstance().isLock("international_frozen")) {
                        // a backend change for an already international user requires loading the config again
                        if (Likerro.isInternational()) {
                            if (Likerro.isInternational() != answer.get("isInternational").getAsBoolean()) {
                                needToReinit = true;
                            }
                        }

                        Likerro.setInternational(answer.get("isInternational").getAsBoolean());

                        // Missing internationalBackendId is stored as 1.
                        SharedPrefs.getPersistInstance().set("internationalBackendId",
                                answer.has("internationalBackendId") ?
                                        answer.get("internationalBackendId").getAsInt() :
                                        1);

                        SharedPrefs.getPersistInstance().lock("international_frozen");

                        if (needToReinit) {
                            StatisticsManager.getInstance().send("APP_START_STEP_BY_STEP", "backend_change_reinit_config_05");
                            recordEvent("APP_START_STEP_BY_STEP", "backend_change_reinit_config_05");
                        }
                    }
                } else {
                    logRouting(1);
                }

                // The PNDTracker region is WW when the answer has no internationalBackendId or it
                // equals 1, and RR otherwise, for example RR for id 2. The answer is read directly
                // here, not the persisted id.
                if (!answer.has("internationalBackendId") || answer.get("internationalBackendId").getAsInt() == 1) {
                    PNDTracker.getInstance().setApiRegion(Constants.PND_API_REGION.WW);
                } else {
                    PNDTracker.getInstance().setApiRegion(Constants.PND_API_REGION.RR);
                }

                // A primitive forceChangeInternationalBackendId overwrites the persistent backend
                // id and forces another config request.
                if (answer.has("forceChangeInternationalBackendId") && answer.get("forceChangeInternationalBackendId").isJsonPrimitive()) {
                    SharedPrefs.getPersistInstance().set("internationalBackendId", answer.get("forceChangeInternationalBackendId").getAsInt());
                    needToReinit = true;
                }

                SharedPrefs.getPersistInstance().lock("international_set_from_query");
                // True is only the default until the flag is frozen; a frozen flag (taken from the
                // answer above or carried over from the old prefs) stands.
                if (!SharedPrefs.getPersistInstance().isLock("international_frozen")) {
                    Likerro.setInternational(true);
                }

                // Re-entering init() starts a new watchdog and request with triesForGetConfig
                // unchanged. The return skips the abTests report and next() for this answer.
                if (needToReinit) {
                    // recall api
                    init();
                    return;
                }

                // The abTests object is only reported to statistics here, with no state stored.
                if (answer.has("abTests") && answer.get("abTests").isJsonObject()) {
                    JsonObject abTests = answer.get("abTests").getAsJsonObject();
                    checkForTestsABGroups(abTests);
                }

                StatisticsManager.getInstance().send("APP_START_STEP_BY_STEP", "get_config_read_success_06");
                recordEvent("APP_START_STEP_BY_STEP", "get_config_read_success_06");
                SharedPrefs.getInstance().set("session_start_timestamp", System.currentTimeMillis());

                // next() is reached only when cleanStorage was not set and no re-request was
                // needed.
                next();
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                if (triesForGetConfig < maxTriesForGetConfig) {
                    // Example key: an international user failing on try 0 sends
                    // "get_config_error__us_tries_0". The error code part is "empty" when error is
                    // null.
                    String key = "get_config_error__" +
                            (Likerro.isInternational() ? "us" : "eu") + "_";
                    key += "tries_" + triesForGetConfig;
                    StatisticsManager.getInstance().send("ACTIVITY_WELCOME", key);
                    StatisticsManager.getInstance().send("ACTIVITY_WELCOME", "get_config_error_code_" +
                            (error == null ? "empty" : error.getCode()));
                    StatisticsManager.getInstance().send("APP_START_STEP_BY_STEP", "get_config_error_code_" +
                            (error == null ? "empty" : error.getCode()));
                    recordEvent("APP_START_STEP_BY_STEP", "get_config_error_code_" +
                            (error == null ? "empty" : error.getCode()));

                    triesForGetConfig += 1;
                    init();
                } else {
                    StatisticsManager.getInstance().send("ACTIVITY_WELCOME", "get_config_show_error_page");
                    StatisticsManager.getInstance().send("APP_START_STEP_BY_STEP", "get_config_show_error_page");
                    recordEvent("APP_START_STEP_BY_STEP", "get_config_show_error_page");
                    mRequestErrorBlock.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Parses the abTests object with Gson into a String-to-Integer map and sends each entry to
     * SNOW_PLOW as "name:value", for example {"feed":2} becomes "feed:2". Locale.ENGLISH keeps the
     * digits ASCII whatever the device locale is.
     */
    private void checkForTestsABGroups(JsonObject abTests) {
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
        Map<String, Integer> abTestMap = gson.fromJson(abTests, type);

        for (Map.Entry<String, Integer> test : abTestMap.entrySet()) {
            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    StatisticsConstants.TESTS_A_B,
                    String.format(Locale.ENGLISH,"%s:%d", test.getKey(), test.getValue())
            );
        }
    }

    /**
     * Reads the frozen flag from the persistent prefs only, which is what decides whether
     * migration and the fresh-install check apply.
     */
    private boolean checkIfInternationalPersistExist() {
        return SharedPrefs.getPersistInstance().getBoolean("international_frozen");
    }

    /**
     * Runs only when the regular prefs carry a frozen international flag. The group flag is copied
     * into the persistent prefs and marked set and frozen, and international users get backend id
     * 1.
     */
    private void transferInterValuesFromPrefsIfExist() {
        if (SharedPrefs.getInstance().getBoolean("international_frozen")) {
            boolean isInternationalGroup = SharedPrefs.getInstance().getBoolean("international");

            if (isInternationalGroup) {
                SharedPrefs.getPersistInstance().set("internationalBackendId", 1);
            }

            SharedPrefs.getPersistInstance().set("international_set", true);
            SharedPrefs.getPersistInstance().set("international", isInternationalGroup);
            SharedPrefs.getPersistInstance().set("international_frozen", true);
        }
    }

    /**
     * A missing token counts as a new user only when no frozen international flag exists, so a
     * logged-out user who already has a frozen choice is not treated as new.
     */
    private boolean checkIfUserNotExist() {
        String token = SharedPrefs.getInstance().getToken();
        return token == null && !checkIfInternationalPersistExist();
    }

    private void createDataFromJson(JsonObject jsonObject) {
        Set<Map.Entry<String, JsonElement>> entries = jsonObject.entrySet();
        for (Map.Entry<String, JsonElement> entry : entries) {
            UserPrefsProvider.getInstance().addUserPrefs(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Second stage after a successful config. Without a session token it opens the auth screen and
     * finishes. With a token it may first run the consent flow and come back here, then refreshes
     * counters and the current user, and in parallel pushes any possibly lost statistic events.
     */
    private void next() {
        if (OapiSession.getInstance().getToken() != null) {
            // The consent flow starts only when the advert settings ask for it and it has not
            // finished yet. It returns through doIfAdmobGDPRFailOrComplete, which clears the flag
            // and calls next() again.
            if (AdvertSettingsProvider.getInstance().isNeedToShowAdmobConsent()
                    && isNeedToSetupAdmobGdpr) {
                checkAdmobGDPRConsent();
                return;
            }

            CountersManager.getInstance().refresh();
            recordEvent("APP_START_STEP_BY_STEP", "welcome_activity_found_token");
            mWelcomeTextLoading.setText(R.string.welcome_loading_data);
            // The user refresh subscription is passed to unsubscribeOnDestroy from the base
            // activity. Navigation happens only in its success callback, and the error callback
            // shows the retry panel.
            unsubscribeOnDestroy(CurrentUserManager.getInstance().refresh().subscribe(new Action1<UserModelCurrent>() {
                @Override
                public void call(UserModelCurrent userModel) {
                    StatisticsManager.getInstance().send("ACTIVITY_WELCOME", "refresh_user_success");
                    // Handled before navigation so a stored campaign deeplink is reported with
                    // this user's id.
                    handleUserCampaignDeeplink(userModel);
                    if (SharedPrefs.getInstance().getBoolean("pnd_user_campaign_send_to_metrica", false)) {
                        SharedPrefs.getInstance().remove("pnd_user_campaign_send_to_metrica");
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "DEEPLINKS", "campaign");
                    }

                    // Read before need_show_onboarding may be removed below, because the routing
                    // choice depends on these values.
                    final boolean isOnboardingFinished = SharedPrefs.getInstance().getBoolean("onboardingFinished", false);
                    final boolean isOnboardingEnable = OnboardingConfigInstance.getInstance().isEnable();

                    // When onboarding is disabled, the pending flag is dropped so that it cannot
                    // trigger onboarding on a later launch.
                    if (!isOnboardingEnable) {
                        SharedPrefs.getInstance().remove("need_show_onboarding");
                    }

                    Likerro.connectWebsockets(getApplicationContext());

                    // The tracker user id is set only if it does not have one yet; Likerro's user
                    // id is updated every time.
                    if (PNDTracker.getInstance().getUserId() == null) {
                        PNDTracker.getInstance().setUserId(userModel.getId());
                    }

                    SharedPrefs.getInstance().getLong("lastFsVisitTimestamp", 0);
                    Likerro.setUserId(userModel.getId());

                    if (SharedPrefs.getUserInstance() != null && !SharedPrefs.getUserInstance().isLock("firstRegisterSent") && userModel.isFemale()) {
                        FirebaseAnalytics.getInstance(WelcomeActivity.this).logEvent("sign_up", new Bundle());
                    }

                    FcmManager.getInstance().register(WelcomeActivity.this);

                    // Routing: a visible user goes to onboarding when it is enabled, unfinished
                    // and flagged as needed, and to the main screen otherwise. A hidden banned
                    // user goes to the banned screen with the user model. Any other hidden user
                    // goes to the auth screen in registration mode.
                    Intent intent;
                    if (!userModel.isHidden()) {
                        if (isOnboardingEnable
                                && !isOnboardingFinished
                                && SharedPrefs.getInstance().getBoolean("need_show_onboarding", false)) {
                            SharedPrefs.getInstance().remove("need_show_onboarding");
                            intent = createOnboardingIntent(OnboardingConfigInstance.getInstance().getVersion());
                        } else {
                            recordEvent("APP_START_STEP_BY_STEP", "welcome_activity_navigate_game_scren");
                            intent = new Intent(WelcomeActivity.this, LikerroMainActivity.class);
                        }
                        // The launch extras are forwarded only on the two visible-user routes.
                        if (getIntent().getExtras() != null) {
                            intent.putExtras(getIntent().getExtras());
                        }
                    } else if (userModel.isBanned()) {
                        recordEvent("APP_START_STEP_BY_STEP", "welcome_activity_navigate_banned_screen");
                        intent = new Intent(WelcomeActivity.this, ProfileBannedActivity.class);
                        intent.putExtra("ProfileBannedActivity.EXTRA_KEY_USER", userModel);
                    } else {
                        StatisticsManager.getInstance().send("APP_START_STEP_BY_STEP", "send_user_to_auth_screen_07");
                        intent = new Intent(WelcomeActivity.this, AuthMainActivity.class);
                        // isModernSignUpScreenEnabled picks AuthActivity, otherwise
                        // AuthMainActivity. This intent replaces the one built just above.
                        boolean isAuthActivity = AuthConfigProvider.INSTANCE.isModernSignUpScreenEnabled();
                        intent = new Intent(WelcomeActivity.this, !isAuthActivity ? AuthMainActivity.class : AuthActivity.class);
                        intent.putExtra("navigateToReg", true);
                    }

                    // Counted for every authorized route, including the banned and auth screens,
                    // before this activity finishes.
                    Statistic.getInstance().increment(Statistic.FIELD_AUTHORIZED_DAU);
                    statsAuthorize();
                    startActivityWithReferrer(intent);
                    finish();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    StatisticsManager.getInstance().send("ACTIVITY_WELCOME", "refresh_user_error");
                    recordEvent("APP_START_STEP_BY_STEP", "refresh_user_error");
                    mRequestErrorBlock.setVisibility(View.VISIBLE);
                    mWelcomeTextLoading.setText("");
                }
            }));

            // When events may have been lost, their count goes to statistic.push without retries.
            // On success exactly the sent count is subtracted, so events added while the request
            // was in flight stay counted. For example, a count of 3 sends values "3" and
            // decrements by 3. Failures are ignored and the count stays for the next launch.
            final int currentEventsCount = Statistic.getInstance().getPossiblyLostEvents();

            if (currentEventsCount != 0) {
                OapiRequest.Parameters parameters = new OapiRequest.Parameters();
                parameters.put("client", "MeetingSM");
                parameters.put("fields", "656");
                parameters.put("values", String.valueOf(currentEventsCount));
                parameters.put("timestamps", "");
                parameters.put("adv_id", Likerro.getGoogleAid());
                new OapiRequest("statistic.push", parameters).setNoRetry().send(new OapiRequest.OapiCallback() {
                    @Override
                    public void onSuccess(JsonElement answer) {
                        Statistic.getInstance().decrementEvent(currentEventsCount);
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        // пошло не так, ну и пофиг
                    }
                });
            }
        } else {
            // Without a token there is no consent flow and no user refresh; the same
            // modern-or-classic auth choice is made and the activity finishes.
            StatisticsManager.getInstance().send("APP_START_STEP_BY_STEP", "send_user_to_auth_screen_07");
            boolean isAuthActivity = AuthConfigProvider.INSTANCE.isModernSignUpScreenEnabled();
            Intent intent = new Intent(WelcomeActivity.this, !isAuthActivity ? AuthMainActivity.class : AuthActivity.class);
            intent.putExtra("navigateToReg", true);
            startActivityWithReferrer(intent);
            recordEvent("APP_START_STEP_BY_STEP", "send_user_to_auth_screen_07");
            finish();
        }
    }

    /**
     * Sends up to two independent statistic.authorize requests, one for the value stored under
     * "oapi_cookie_name" and one for "trackId", the second passing 2 as the extra constructor
     * argument. Each stored value is removed only when its request succeeds, so after a failure it
     * is sent again on the next authorized start.
     */
    private void statsAuthorize() {
        String adv_id = SharedPrefs.getPersistInstance().get("oapi_cookie_name");
        if (adv_id != null) {
            OapiRequest.Parameters params = new OapiRequest.Parameters();
            params.put("adv_id", adv_id);
            OapiRequest request = new OapiRequest("statistic.authorize", params);
            request.send(new OapiRequest.OapiCallback() {
                @Override
                public void onSuccess(JsonElement answer) {
                    SharedPrefs.getPersistInstance().remove("oapi_cookie_name");
                }

                @Override
                public void onError(OapiRequest.OapiError error) {
                }
            });
        }

        String track_id = SharedPrefs.getPersistInstance().get("trackId");
        if (track_id != null) {
            OapiRequest.Parameters params = new OapiRequest.Parameters();
            params.put("track_id", track_id);
            OapiRequest request = new OapiRequest("statistic.authorize", params, 2);
            request.send(new OapiRequest.OapiCallback() {
                @Override
                public void onSuccess(JsonElement answer) {
                    SharedPrefs.getPersistInstance().remove("trackId");
                }

                @Override
                public void onError(OapiRequest.OapiError error) {
                }
            });
        }
    }

    /**
     * Every call returns an intent for ModernOnboardingActivity.
     */
    private Intent createOnboardingIntent(int version) {
        return new Intent(this, ModernOnboardingActivity.class);
    }

    /**
     * The consent info update is started from a pool thread. An available form leads to loadForm;
     * no form, or a failed update, ends the flow through doIfAdmobGDPRFailOrComplete, so a consent
     * failure does not stop startup.
     */
    private void checkAdmobGDPRConsent() {
        ExecutorsPoolProvider.getInstance().submit(() -> {
            ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();

            consentInformation = UserMessagingPlatform.getConsentInformation(this);
            consentInformation.requestConsentInfoUpdate(this, params,
                    () -> {
                        if (consentInformation.isConsentFormAvailable()) {
                            StatisticsManager.getInstance().send("ADMOB_CONSENT", "consent_form_available");
                            loadForm();
                        } else {
                            StatisticsManager.getInstance().send("ADMOB_CONSENT", "consent_form_not_available");
                            doIfAdmobGDPRFailOrComplete();
                        }
                    },
                    formError -> {
                        doIfAdmobGDPRFailOrComplete();
                    });
        });
    }

    /**
     * Loads the form, then acts on the current consent status. REQUIRED shows the form, and its
     * dismiss callback loads the form again to re-check the status, so the form keeps being shown
     * for as long as consent stays required. The other statuses, and a load error, finish the
     * flow.
     */
    private void loadForm() {
        UserMessagingPlatform.loadConsentForm(this,
                (ConsentForm consentForm) -> {
                    this.consentForm = consentForm;
                    switch (consentInformation.getConsentStatus()) {
                        case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADMOB_CONSENT", "consent_not_required");
                            doIfAdmobGDPRFailOrComplete();
                            break;
                        case ConsentInformation.ConsentStatus.REQUIRED:
                            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADMOB_CONSENT", "consent_required");
                            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADMOB_CONSENT", "consent_show");
                            consentForm.show(this, formError -> {
                                loadForm();
                            });
                            break;
                        case ConsentInformation.ConsentStatus.OBTAINED:
                            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADMOB_CONSENT", "consent_obtained");
                            doIfAdmobGDPRFailOrComplete();
                            break;
                        default:
                            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADMOB_CONSENT", "consent_unknown_status");
                            doIfAdmobGDPRFailOrComplete();
                            break;
                    }
                },
                formError -> {
                    doIfAdmobGDPRFailOrComplete();
                }
        );
    }

    /**
     * Posts to the main looper because the consent callbacks can come from other threads, and
     * next() updates views and starts activities. The flag is cleared before next() so the consent
     * branch is skipped.
     */
    private void doIfAdmobGDPRFailOrComplete() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            isNeedToSetupAdmobGdpr = false;
            next();
        });
    }

    @Override
    protected void onDestroy() {
        destroyWatchDog();

        if (mAwaitReasons != null) {
            mAwaitReasons.clear();
            mAwaitReasons = null;
        }

        super.onDestroy();
    }


    @OnClick(R.id.request_error_setup)
    public void retry(View v) {
        mRequestErrorBlock.setVisibility(View.GONE);
        triesForGetConfig = 0;
        StatisticsManager.getInstance().send("ACTIVITY_WELCOME", "click_retry_request");
        recordEvent("APP_START_STEP_BY_STEP", "click_retry_request");
        init();
    }

    /**
     * Sends a SNOW_PLOW event with two bucketed durations, the time since app start and the time
     * since the previous recorded event, then moves the last-event time to now. For example, an
     * app start at 1000 ms and a call at 4500 ms give fromStart = 3500 ms before bucketing by
     * Likerro.getTimeDiaposone.
     */
    private void recordEvent(String category, String action) {
        HashMap<String, Object> parameters = new HashMap<>();
        long fromStart = System.currentTimeMillis() - Likerro.getAppStartTime();
        long fromPrevious = System.currentTimeMillis() - Likerro.getLastEventTimestamp();

        parameters.put("timestamp_from_start", Likerro.getTimeDiaposone(fromStart));
        parameters.put("timestamp_from_previous", Likerro.getTimeDiaposone(fromPrevious));

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                category, action, parameters);

        Likerro.setLastEventTimestamp(System.currentTimeMillis());
    }

    /**
     * Reports a stored campaign deeplink once, together with the user id and source "welcome",
     * then removes it so later launches do not report it again. Returns early when nothing is
     * stored.
     */
    private void handleUserCampaignDeeplink(UserModelCurrent userModel) {

        // handle user campaign deeplink
        String campaignDeeplink = SharedPrefs.getInstance().getString("pnd_user_campaign_deeplink", null);
        if (campaignDeeplink == null) {
            return;
        }

        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("name", "deeplink");
        eventParams.put("uid", userModel.getId());
        eventParams.put("source", "welcome");
        eventParams.put("data", campaignDeeplink);

        Statistic.getInstance().incrementEvent(eventParams);

        SharedPrefs.getInstance().remove("pnd_user_campaign_deeplink");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

}
