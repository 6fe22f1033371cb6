/*
 * Stores key-value settings in Android SharedPreferences, with a read-through cache in front. Each
 * typed getter first checks CachedPrefsProvider under a key prefixed with the store's file name;
 * on a miss it reads the file and caches what it got. There are three kinds of store (the main
 * file, a persist file and one per-user file), each a lazily created static instance with its own
 * lazily created static editor. Writes go through SharedPrefEditor, which updates the cache at
 * once and, on apply, queues a commit on that editor's single worker thread, so cached reads see a
 * value before it reaches disk. The typed accessors, the one-shot rate-popup values and the
 * per-day video-ad counter all sit on these read and write paths.
 */
package ru.dratatra.likerro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.activity.ActivityFeedActivity;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.activity.ConversationsActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.LikesActivity;
import ru.dratatra.likerro.activity.ModernEventsActivity;
import ru.dratatra.likerro.activity.WhoWannaMeetActivity;
import ru.dratatra.likerro.activity.profile.MyProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.activity.settings.SettingsActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.providers.RateAppConfigProvider;

@SuppressWarnings("unused")
public class SharedPrefs {
    /**
     * Main store file name. It is also the cache-key prefix and the switch label that edit() uses
     * to pick the shared main editor; per-user files are this name followed by the user id.
     */
    public final static String PREF_NAME = "sharedprefs";
    /**
     * A separate file, so clearing the main store's file leaves the entries in this one on disk.
     */
    public final static String PREF_NAME_PERSIST = "sharedprefs-persist";
    public final static String KEY_CLICK_ONCE = "alreadyClickOnes";
    public final static String KEY_CLICK_ONCE_YES = "alreadyClickYes";
    public final static String KEY_FIRST_ENTER_AFTER_REG = "firstEnterAfterReg";

    public final static String KEY_RL_USER = "rl_user_id";              //Уникальный идентификатор пользователя в системе пользователей RL
    public final static String KEY_RL_PASSWORD = "rl_password";
    public final static String KEY_TOKEN = "accessToken";
    public final static String KEY_GCM_REG_ID = "gcm_reg_id";                       //Идентификатор регистрации в GCM сервисе
    public final static String SENT_TOKEN_TO_SERVER = "gcmSentToServer";
    public final static String KEY_TUTORIAL = "tutorialComplete";
    public final static String KEY_DRAWER_SHOWED = "drawerShowed";        //true после того как пользователь увидел drawer
    public final static String KEY_MAIL_SETTINGS = "settingsMail";                  //Настройки подписки пользователя
    /**
     * This key and the next three hold the same string, so they read and write one stored entry,
     * and a time saved under any of them is what the others return.
     */
    public final static String KEY_LOCAL_NOTIFICATION_LAST_SHOW_TIME = "notificationLastDateShow";
    public final static String KEY_LOCAL_NOTIFICATION_MUTUAL_LAST_SHOW_TIME = "notificationLastDateShow";
    public final static String KEY_LOCAL_NOTIFICATION_NEW_MESSAGE_LAST_SHOW_TIME = "notificationLastDateShow";
    public final static String KEY_LOCAL_NOTIFICATION_WANNA_MEET_LAST_SHOW_TIME = "notificationLastDateShow";

    public final static String KEY_LOCAL_NOTIFICATION_DELAY_TIME = "notificationDelayTime";
    public final static String KEY_LOCAL_NOTIFICATION_MUTUAL_BAN_TIME = "notificationMutualBanTime";
    public final static String KEY_LOCAL_NOTIFICATION_NEW_MESSAGE_BAN_TIME = "notificationNewMessageBanTime";
    public final static String KEY_LOCAL_NOTIFICATION_WANNA_MEET_BAN_TIME = "notificationWannaMeetBanTime";

    /**
     * Holds a timestamp in seconds set by setShowRatePopupFlag, removed by the first
     * getShowRatePopupFlag call that reads a non-zero value.
     */
    public final static String KEY_RATE_NEED_OPEN = "ratePopupNeedOpenT";
    public final static String KEY_RATE_CLOSE_TIME = "ratePopupCloseDate";
    public final static String KEY_RATE_CLOSE_COUNT = "ratePopupCloseCount";
    /**
     * Popup source stored by setShowRatePopupFrom; zero counts as unset.
     */
    public final static String KEY_RATE_FROM = "ratePopupFrom";

    /**
     * Boolean lock flags, read through isLock and set through lock or lockVipTrial.
     */
    public final static String KEY_VIP_TRIIAL_LOCK = "vip_trial_lock";
    public final static String KEY_IG_PROMO_LOCK = "instagram_trial_lock";

    /**
     * Same string as the literal used by saveLastCloseDate, getLastCloseDate and
     * removeLastCloseDate.
     */
    public static final String KEY_LAST_CLOSE_DATE = "lastCloseDate";

    // Настройки языка
    public final static String KEY_INTERNATIONAL = "international";
    public final static String KEY_INTERNATIONAL_FROZEN = "international_frozen";
    public final static String KEY_INTERNATIONAL_SET = "international_set";
    public final static String KEY_INTERNATIONAL_SET_FROM_QUERY = "international_set_from_query";
    public final static String KEY_INTERNATIONAL_BACKEND_ID = "internationalBackendId";

    public final static String KEY_ONBOARDING_IS_FINISHED = "onboardingFinished";

    public final static String KEY_USER_BEEN_IN_APP = "userBeenInApp";

    public final static String KEY_LOGGER_ENABLED = "loggerEnabled";

    public final static String KEY_CONVERSATION_OPENED = "conversationOpened";

    public final static String KEY_FIRST_SESSION = "firstSessionEnded";
    public static final String KEY_INSTALL_DATE = "keyInstallDate";
    public static final String KEY_IS_USER_CLOSED_SUPPORT_CHAT_INFO_BADGE_BEFORE = "isUserClosedSupportChatInfoBadgeBefore";
    public static final String KEY_IS_SHOW_SEND_MESSAGE_DIALOG = "isShowSendMessageDialog";

    //Audio greeting
    public static final String KEY_AUDIO_GREETING_IS_ENABLE = "audioGreetings";

    // Последнее время открытия полноэкранной рекламы
    public static final String KEY_LAST_TIME_FULLSCREEN_ADVERT_SHOWN = "lastTimeFullscreenAdvertShown";

    // Последнее время открытия фейковой полноэкранной рекламы
    public static final String KEY_LAST_TIME_FAKE_FULLSCREEN_ADVERT_SHOWN = "lastTimeFakeFullscreenAdvertShown";

    // Ключи открытия рекламы в экранах
    public static final String KEY_SHOW_INLINE_ADVERT_IN_FEED = "showInlineAdvertInEvent";
    public static final String KEY_SHOW_INLINE_ADVERT_IN_GAME = "showInlineAdvertInGame";
    public static final String KEY_SHOW_INLINE_ADVERT_IN_WANNA_MEET = "showInlineAdvertInMutual";
    public static final String KEY_SHOW_INLINE_ADVERT_IN_LIKES = "showInlineAdvertInLikes";
    public static final String KEY_SHOW_INLINE_ADVERT_IN_COINS = "showInlineAdvertInCoins";
    public static final String KEY_SHOW_INLINE_ADVERT_IN_PROFILE = "showInlineAdvertInProfile";
    public static final String KEY_SHOW_INLINE_ADVERT_IN_CHAT = "showInlineAdvertInChat";
    public static final String KEY_SHOW_INLINE_ADVERT_IN_CONVERSATIONS = "showInlineAdvertInConversations";

    //Настройки нативной рекламы в игре
    public final static String KEY_REPLACE_NATIVE_TO_CARD_AD_IN_GAME_FEED = "replaceNativeToCardAdInGameFeed";
    public static final String KEY_USER_GENDER = "currentUserGender";

    public static final String KEY_AD_PRELOADER_DELAY_IN_MILIS = "adPreloaderDelayInMilis";
    public static final String KEY_LAST_FS_VISIT_TIMESTAMP = "lastFsVisitTimestamp";
    public static final String KEY_LAST_LIKE_TIMESTAMP = "lastLikeTimestamp";

    public static final String KEY_ADV_ID = "oapi_cookie_name";

    public static final String KEY_ENABLE_VIP_TRIAL = "enableVipTrial";

    /**
     * Day stamp in yyyyMMdd form and the count of video ads for that day; the counter only counts
     * while the stamp equals today's date.
     */
    public static final String KEY_VIDEO_ADS_DAY = "videoAdsDay";
    public static final String KEY_VIDEO_ADS_DAY_COUNTER = "videoAdsDayCounter";
    public static final String KEY_VIDEO_ADS_COUNTER = "unityAdsDayCounter";

    public static final String KEY_COUNTDOWN_TIME_FOR_ADVERT = "countdownTimeForAdvert";
    public static final String KEY_DELAY_TO_SHOW_ADVERT_IN_DRAWER = "delayToShowAdvertInDrawer";
    public static final String KEY_LAST_TIME_SHOWN_ADVERT_IN_DRAWER = "lastTimeShownAdvertInDrawer";
    public static final String KEY_SHOW_ADVERT_IN_DRAWER = "showAdvertInDrawer";
    public static final String KEY_SHOW_ADVERT_ON_PROFILE = "showAdvertOnProfile";

    public static final String KEY_FIRST_REGISTER_SENT = "firstRegisterSent";
    public static final String KEY_FIRST_LOGIN = "firstLogin";

    public static final String KEY_HIDE_CLOSER_IN_HELPER_UPLOAD_BOX = "hideCloserInHelperUploadBox";

    public static final String KEY_SHOW_USER_CITY_IN_USER_CARDS = "showUserCityInUserCards";

    public static final String KEY_BOOST_ATTENTION_SHOWED = "boostAttentionShowed";
    public static final String KEY_HAS_BOOST_ATTENTION = "hasBoostAttention";
    public static final String KEY_SHOW_REWARDED_BANNER_IN_GUESS = "showRewardedBannerInGuess";
    public static final String KEY_MAX_TIME_FOR_INTERSTITIALS_MISCLICK_ACCEPT = "maxTimeForInterstitialsMisclickAccept";

    public static final String KEY_IS_VIP_TRIAL_AVAILABLE = "isVIPTrialAvailable";

    public static final String KEY_SHOW_LAST_CHANCE_MUTUAL_DIALOG = "showLastChanceMutualDialog";

    public static final String KEY_SESSION_START_TIMESTAMP = "session_start_timestamp";
    public static final String KEY_TIME_FOR_MISCLICK_AD_OVERLAY = "timeForMisclickAdOverlay";
    public static final String KEY_SEND_MESSAGE_DELAY_TIME_IN_SECS = "sendMessageDelayInSecs";
    public static final String KEY_SHOW_ADVERT_AFTER_MESSAGE = "showAdvertAfterMessage";
    public static final String KEY_TIME_FOR_RELOAD_INLINE_ADVERT_IN_GAME = "timeForReloadInlineAdvertInGame";

    public static final String KEY_USER_SKIP_GEO_PERMISSION = "userSkipGeoPermission";
    public static final String KEY_GEO_LAST_TIME = "geoLastTime";

    public static final String KEY_USER_LOCATION_RECEIVED_SUCCESS = "userLocationReceivedSuccess";

    public static final String KEY_ENABLE_NEW_USER_PROFILE = "enableNewUserProfile";
    public static final String KEY_SHOW_BOTTOM_NAVIGATION_MENU = "showBottomNavigationMenu";

    public static final String KEY_ADVERT_MEDIATOR  = "advertMediator";

    public static final String KEY_HAS_FIRST_REACTION_IN_GAME  = "hasFirstReactionInGame";

    public static final String KEY_SHOW_BOTTOM_TABS_FULLSCRENN_ADVERT = "showBottomTabsFullscreenAdvert";
    public static final String KEY_TIME_FOR_SHOW_BOTTOM_TABS_ADVERT = "timeForShowBottomTabsAdvert";

    public static final String KEY_USER_ID_PREF = "user_id";

    public static final String KEY_TRACK_ID = "trackId";

    public static final String KEY_INSTALL_TRACK_LOCK = "installTrackLock";
    public static final String KEY_ASSIST_ID = "assistID";
    public static final String KEY_DEVICE_ID = "deviceID";
    public static final String KEY_SUPPORT_ID = "supportID";

    /**
     * These values are written together in one batch by saveBillingBackup.
     */
    public static final String KEY_BILLING_BACKUP_TYPE = "billing_backup_type";
    public static final String KEY_BILLING_BACKUP_DATA = "billing_backup_data";
    public static final String KEY_BILLING_BACKUP_SIGN = "billing_backup_sign";
    public static final String KEY_BILLING_BACKUP_SOURCE = "billing_backup_source";
    public static final String KEY_BILLING_BACKUP_PAYWALL = "billing_backup_paywall";

    public static final String PND_USER_CAMPAIGN_DEEPLINK = "pnd_user_campaign_deeplink";
    public static final String PND_USER_CAMPAIGN_SEND_IN_METRICA = "pnd_user_campaign_send_to_metrica";

    public static final String KEY_VIDEO_STATS_DAY = "statsVideoDay";
    public static final String KEY_VIDEO_STATS_CNT = "statsVideoCnt";

    public static final String KEY_ALLOW_ATTRIBUTION = "allow_attribution";

    public static final String KEY_SESSION_DATA_SAVED ="session_data_saved";
    public static final String KEY_SESSION_FIRST ="session_first";
    public static final String KEY_SESSION_NUMBER ="session_number";
    public static final String KEY_SESSION_ID ="session_id";
    public static final String KEY_SESSION_FIRST_TIME_OPEN ="first_time_open";

    public static final String KEY_FIRST_OPEN_DATE = "firstOpenDate";

    public static final String KEY_SERVER_TS = "key_server_ts";
    public static final String KEY_CLIENT_TS = "key_client_ts";

    public static final String KEY_DEVICE_CHECK_TOKEN = "key_device_check_token";
    public static final String KEY_REFRESH_SECRET = "refresh_secret";

    public final static String KEY_NONCE_REQUEST = "key_nonce_request";
    public final static String KEY_NONCE_SAFETY_NET = "nonce_safety_net";

    /**
     * Created lazily by getInstance and getPersistInstance respectively.
     */
    private static SharedPrefs instance;
    private static SharedPrefs persistInstance;
    /**
     * Only one per-user store is held at a time; asking for a different id replaces it.
     */
    private static SharedPrefs userInstance;
    /**
     * Id of the held per-user store. It starts empty so the equals check in getUserInstance works
     * before any user is set, and getUserInstance never accepts an empty id.
     */
    private static String userInstanceId = "";
    /**
     * Editors shared by every caller of edit() on the matching store; the per-user one is tagged
     * with userInstanceEditorName so it can be rebuilt when the store changes.
     */
    private static SharedPrefEditor instanceEditor;
    private static SharedPrefEditor persistInstanceEditor;
    private static SharedPrefEditor userInstanceEditor;
    private static String userInstanceEditorName;
    private SharedPreferences sp;
    /**
     * File name of this store, reused as the cache-key prefix and to choose an editor in edit().
     */
    private String mPrefPrefixName;

    private CachedPrefsProvider mCachePrefsProvider;

    /**
     * Main store.
     */
    private SharedPrefs(){
        this(PREF_NAME);

    }

    private SharedPrefs(String preferenceName) {
        // Opens the file through the application context from Likerro in MODE_PRIVATE.
        sp = Likerro.getAppContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        mPrefPrefixName = preferenceName;
        if (mCachePrefsProvider == null)
            mCachePrefsProvider = CachedPrefsProvider.getInstance();
    }

    /**
     * Prefixing with the file name keeps stores apart in the one cache. "accessToken" is cached as
     * "sharedprefs:accessToken" in the main store and as "sharedprefs-persist:accessToken" in the
     * persist store; SharedPrefEditor builds the same form from its prefName.
     */
    private String cacheKey(String key) {
        return mPrefPrefixName + ":" + key;
    }

    /*
    Для приватного хранилища пользователей
     */
    public static SharedPrefs getUserInstance(String id) {
        // A null or empty id yields null, so callers must check the result.
        if (TextUtils.isEmpty(id))
            return null;

        // A new instance, with its own file, is made when none exists or the id changed. For id
        // "42" the file is "sharedprefs42" and the cache prefix is "sharedprefs42:". Switching
        // back to an earlier id builds a fresh instance over the same file.
        if ((userInstance == null) || (!userInstanceId.equals(id))) {
            userInstanceId = id;
            userInstance = new SharedPrefs(PREF_NAME + userInstanceId);
        }

        return userInstance;
    }

    public static SharedPrefs getUserInstance(UserModelCurrent currentUser) {
        // A null user gives null, as does a user whose id is empty.
        if (currentUser == null)
            return null;

        return getUserInstance(currentUser.getId());
    }

    public static SharedPrefs getUserInstance() {
        // Resolves the user through CurrentUserManager on every call, so the per-user store
        // follows whichever user is current.
        return getUserInstance(CurrentUserManager.getInstance().get());
    }

    /**
     * Main store, created on first use.
     */
    public static SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs();
        }
        return instance;
    }

    public static SharedPrefs getPersistInstance() {
        if (persistInstance == null) {
            persistInstance = new SharedPrefs(PREF_NAME_PERSIST);
        }
        return persistInstance;
    }

    /**
     * Получение значения
     */
    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public String get(String key) {
        return getString(key);
    }

    /**
     * Cache first: if the prefixed key is present in the cache, that value is returned, so a value
     * written by set is seen before apply's queued disk write has run. On a miss the file value,
     * or defValue when the key is absent, is put in the cache, so the cached entry then holds the
     * first call's default.
     */
    public String getString(String key, String defValue) {
        if (mCachePrefsProvider.isExists(cacheKey(key)))
            return mCachePrefsProvider.getString(cacheKey(key), defValue);

        String s = sp.getString(key, defValue);
        mCachePrefsProvider.set(cacheKey(key), s);
        return s;
    }

    /**
     * Null default: an absent key returns null, and that null is cached.
     */
    public String getString(String key) {
        return get(key, null);
    }

    /**
     * Same cache-then-file path as getString; on a miss, the int read from disk (or defValue) is
     * cached.
     */
    public int getInt(String key, int defValue) {
        if (mCachePrefsProvider.isExists(cacheKey(key)))
            return mCachePrefsProvider.getInt(cacheKey(key), defValue);

        int i = sp.getInt(key, defValue);
        mCachePrefsProvider.set(cacheKey(key), i);
        return i;
    }

    /**
     * An absent key reads as 0.
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * Same cache-then-file path as getString, for longs.
     */
    public long getLong(String key, long defValue) {
        if (mCachePrefsProvider.isExists(cacheKey(key)))
            return mCachePrefsProvider.getLong(cacheKey(key), defValue);

        long l = sp.getLong(key, defValue);
        mCachePrefsProvider.set(cacheKey(key), l);
        return l;
    }

    /**
     * An absent key reads as 0.
     */
    public long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * Same cache-then-file path as getString, for booleans.
     */
    public boolean getBoolean(String key, boolean defValue) {
        if (mCachePrefsProvider.isExists(cacheKey(key)))
            return mCachePrefsProvider.getBoolean(cacheKey(key), defValue);

        boolean b = sp.getBoolean(key, defValue);
        mCachePrefsProvider.set(cacheKey(key), b);
        return b;
    }

    /**
     * An absent key reads as false.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Установка значения
     */

    public void set(String key, String value) {
        // The cache is updated before the write is queued, so a following get returns the value at
        // once. edit() puts it in the cache again under the same key, then apply hands the disk
        // write to the editor's worker thread.
        mCachePrefsProvider.set(cacheKey(key), value);
        edit().putString(key, value).apply();
    }

    public void set(String key, int value) {
        mCachePrefsProvider.set(cacheKey(key), value);
        edit().putInt(key, value).apply();
    }

    public void set(String key, long value) {
        mCachePrefsProvider.set(cacheKey(key), value);
        edit().putLong(key, value).apply();
    }

    /**
     * Same two steps as set(String, String); lock and unlock go through here.
     */
    public void set(String key, boolean value) {
        mCachePrefsProvider.set(cacheKey(key), value);
        edit().putBoolean(key, value).apply();
    }

    /**
     * The key is removed from disk and kept in the cache as absent, so reads fall back to the
     * caller's default even before the write has run.
     */
    public void remove(String key) {
        edit().remove(key).apply();
    }


    /**
     * Проверка на наличие в хранилище параметра по ключу key
     */
    public boolean contains(String key) {
        // Reads the file directly, bypassing the cache, so a key whose set or remove is still
        // queued on the worker thread reports its on-disk state, not the cached one.
        return sp.contains(key);
    }

    /**
     * Получение сохранённого токена
     */
    public String getToken() {
        // Null when no token was saved.
        return get(KEY_TOKEN);
    }

    public void setToken(String token) {
        set(KEY_TOKEN, token);
    }

    /**
     * Removes only the token entry; other keys stay.
     */
    public void clearToken() {
        remove(KEY_TOKEN);
    }

    /**
     * Получение сохранённого id при регистрации в GCM
     */
    public String getRegistrationId() {
        return get(KEY_GCM_REG_ID);
    }

    /**
     * Сохранение id при регистрации в GCM
     */
    public void setRegistrationId(String regId) {
        set(KEY_GCM_REG_ID, regId);
    }

    /**
     * Очистка id при регистрации в GCM
     */
    public void clearRegistrationId() {
        remove(KEY_GCM_REG_ID);
    }

    /**
     * Сохранение настроек подписки пользователя
     */

    public int getMailMask() {
        // Bit mask of subscription settings; 0 when never saved.
        return getInt(KEY_MAIL_SETTINGS, 0);
    }

    public void setMailMask(int mask) {
        set(KEY_MAIL_SETTINGS, mask);
    }

    /**
     * Both values go into the shared editor and the cache at once, and one queued commit writes
     * them together.
     */
    public void saveRlData(String user, String password) {
        edit().putString(KEY_RL_USER, user)
                .putString(KEY_RL_PASSWORD, password).apply();
    }

    /**
     * Removes both keys in one batch; each becomes a null cache entry at once.
     */
    public void deleteRlData() {
        edit().remove(KEY_RL_USER)
                .remove(KEY_RL_PASSWORD).apply();
    }

    public String getRlUser() {
        return get(KEY_RL_USER);
    }

    public String getRlPassword() {
        return get(KEY_RL_PASSWORD);
    }

    /**
     * Uses the literal, which equals KEY_LAST_CLOSE_DATE.
     */
    public void saveLastCloseDate(long time) {
        set("lastCloseDate", time);
    }

    public long getLastCloseDate() {
        return getLong("lastCloseDate", 0);
    }

    public void removeLastCloseDate() {
        remove("lastCloseDate");
    }

    /**
     * 0 means no first-open date was stored.
     */
    public long getFirstOpenDate() {
        return getLong(KEY_FIRST_OPEN_DATE, 0);
    }

    public void setFirstOpenDate(long time) {
        set(KEY_FIRST_OPEN_DATE, time);
    }

    /**
     * Any key can serve as a lock; a key never set reads as unlocked.
     */
    public boolean isLock(String lock) {
        return getBoolean(lock, false);
    }

    public void lock(String lock) {
        set(lock, true);
    }

    /**
     * Stores false rather than removing the key, so contains(lock) stays true afterwards.
     */
    public void unlock(String lock) {
        set(lock, false);
    }

    /**
     * 0 when no close time was stored.
     */
    public long getRateCloseTime() {
        long result = getLong(KEY_RATE_CLOSE_TIME, 0);

        return result;
    }

    public int getRateCloseCount() {
        int result = getInt(KEY_RATE_CLOSE_COUNT, 0);

        return result;
    }

    public void saveRateCloseTime(long time) {
        set(KEY_RATE_CLOSE_TIME, time);
    }

    /**
     * Read then write: a count never stored reads as 0, so the first call stores 1.
     */
    public void incrRateCloseCounter() {
        int counter = getRateCloseCount();
        counter++;
        set(KEY_RATE_CLOSE_COUNT, counter);
    }

    public void setRateCloseCounterForMonth() {
        set(KEY_RATE_CLOSE_COUNT, 3);
    }

    /**
     * Stores seconds since the epoch, not milliseconds; getShowRatePopupFlag compares in the same
     * unit.
     */
    public void setShowRatePopupFlag() {
        long time = System.currentTimeMillis() / 1000;
        set(KEY_RATE_NEED_OPEN, time);
    }

    public void setShowRatePopupFrom(int from) {
        set(KEY_RATE_FROM, from);
    }

    /**
     * One-shot read: a non-zero source is returned and its key removed, so the next call gives 0.
     * Zero is treated as unset and left in place.
     */
    public int getShowRatePopupFrom() {
        int from = getInt(KEY_RATE_FROM, 0);

        if (from != 0) {
            remove(KEY_RATE_FROM);
        }

        return from;
    }

    /**
     * There are two paths. Under the EM logic of RateAppConfigProvider, the answer comes from that
     * provider and isAvailableScreen, and the stored timestamp is neither read nor removed.
     * Otherwise the answer comes from the timestamp stored by setShowRatePopupFlag.
     */
    public boolean getShowRatePopupFlag(Class<?> screen) {

        if (RateAppConfigProvider.getInstance().getShowLogic() == RateAppConfigProvider.RATE_LOGIC.EM) {
            return RateAppConfigProvider.getInstance().isNeedToShowRateAppPopup() && isAvailableScreen(screen);
        }

        // A value of 0 means never set or already consumed; for example, set at 1000 s and read at
        // 1020 s gives 20 < 30, so true, while a read at 1031 s gives false.
        long time = getLong(KEY_RATE_NEED_OPEN, 0);

        // Consumed on the first read whether fresh or stale, so at most one call returns true
        // after each setShowRatePopupFlag.
        if (time > 0) {
            remove(KEY_RATE_NEED_OPEN);
        }
        // Флаг действителен 30 секунд после установки
        return time == 0 ? false : System.currentTimeMillis() / 1000 - time < 30;
    }

    /**
     * Exact class match: a subclass of a listed activity is not accepted.
     */
    private boolean isAvailableScreen(Class<?> screen) {
        return screen == LikerroMainActivity.class ||
                screen == ProfileActivity.class ||
                screen == MyProfileActivity.class ||
                screen == ConversationsActivity.class ||
                screen == ChatActivity.class ||
                screen == ActivityFeedActivity.class ||
                screen == SettingsActivity.class ||
                screen == ModernEventsActivity.class ||
                screen == LikesActivity.class ||
                screen == WhoWannaMeetActivity.class;
    }

    /**
     * Also clears the whole cache through the editor. The commit runs at once, so no read after it
     * finds an old value.
     */
    public void clear() {
        edit().clear().commit();
    }

    /**
     * All five values go into the cache at once and are written in one queued commit.
     */
    public void saveBillingBackup(String type, String data, String sign, String source, String paywall) {
        edit()
                .putString(KEY_BILLING_BACKUP_TYPE, type)
                .putString(KEY_BILLING_BACKUP_DATA, data)
                .putString(KEY_BILLING_BACKUP_SIGN, sign)
                .putString(KEY_BILLING_BACKUP_SOURCE, source)
                .putString(KEY_BILLING_BACKUP_PAYWALL, paywall)
                .apply();
    }

    public void clearBillingBackup() {
        edit()
                .remove(KEY_BILLING_BACKUP_TYPE)
                .remove(KEY_BILLING_BACKUP_DATA)
                .remove(KEY_BILLING_BACKUP_SIGN)
                .apply();
    }

    /**
     * Same effect as lock(KEY_VIP_TRIIAL_LOCK).
     */
    public void lockVipTrial() {
        set(KEY_VIP_TRIIAL_LOCK,true);
    }

    /**
     * Today's date is formatted as yyyyMMdd in the default time zone. If the stored day matches,
     * the counter goes up by one (2 becomes 3). Otherwise, including the first call, the day is
     * replaced and the counter restarts at 1, so a day change resets it without a separate step.
     */
    public void incrementVideoAdsTodayCounter() {
        String currentData = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String todayAd = get(KEY_VIDEO_ADS_DAY);

        if (todayAd != null && todayAd.equals(currentData)) {
            int count = getInt(KEY_VIDEO_ADS_DAY_COUNTER, 0);
            count++;
            set(KEY_VIDEO_ADS_DAY_COUNTER, count);
        } else {
            set(KEY_VIDEO_ADS_DAY, currentData);
            set(KEY_VIDEO_ADS_DAY_COUNTER, 1);
        }
    }

    /**
     * A stored day other than today reads as 0 without touching the stored values; the next
     * increment rewrites them.
     */
    public int getVideoAdsTodayCounter() {
        String currentData = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String todayAd = get(KEY_VIDEO_ADS_DAY);

        return todayAd != null && todayAd.equals(currentData) ?
                getInt(KEY_VIDEO_ADS_DAY_COUNTER, 0) :
                0;
    }

    /**
     * Removes the day and its counter through two separate apply calls, so two commits are queued.
     */
    public void resetVideoAdsTodayCounter() {
        remove(KEY_VIDEO_ADS_DAY);
        remove(KEY_VIDEO_ADS_DAY_COUNTER);
    }

    /**
     * Returns one long-lived editor per store instead of a fresh Android editor each call, so
     * writes from all callers of a store share one pending batch and one worker thread. The switch
     * compares by string content against the two constant file names; every other name is treated
     * as a per-user store.
     */
    public SharedPreferences.Editor edit() {
        switch (mPrefPrefixName) {
            case PREF_NAME:
                if (instanceEditor == null)
                    instanceEditor = new SharedPrefEditor(sp.edit(), mPrefPrefixName);
                return instanceEditor;
            case PREF_NAME_PERSIST:
                if (persistInstanceEditor == null)
                    persistInstanceEditor = new SharedPrefEditor(sp.edit(), mPrefPrefixName);
                return persistInstanceEditor;
            // The per-user editor is rebuilt when edit() is called from a different per-user store.
            default:
                // For example, after writing to user "42" and then to user "7", the editor is
                // replaced with one over "sharedprefs7", and the old one, with its thread, is no
                // longer returned.
                if (userInstanceEditor == null || !mPrefPrefixName.equals(userInstanceEditorName)) {
                    userInstanceEditor = new SharedPrefEditor(sp.edit(), mPrefPrefixName);
                    userInstanceEditorName = mPrefPrefixName;
                }
                return userInstanceEditor;
        }
    }

    /**
     * Wraps an Android editor so every put or remove also updates the cache under the store's
     * prefix at once. apply becomes a commit run on a private single-thread executor rather than
     * the platform's own asynchronous apply.
     */
    private static class SharedPrefEditor implements SharedPreferences.Editor {
        private final SharedPreferences.Editor mEditor;
        private final ExecutorService mSingleThread;

        private CachedPrefsProvider mCachedPrefsProvider;
        /**
         * Empty unless the two-argument constructor sets it; with an empty prefix, cache keys
         * would not match the prefixed ones SharedPrefs reads.
         */
        private String mCacheKeyPrefix = "";

        SharedPrefEditor(SharedPreferences.Editor editor, String prefName) {
            this(editor);
            mCacheKeyPrefix = prefName + ":";
        }

        public SharedPrefEditor(SharedPreferences.Editor editor) {
            mEditor = editor;
            // One worker thread per editor; because edit() reuses editors, each store's queued
            // commits run one at a time in submission order.
            mSingleThread = Executors.newSingleThreadExecutor();
            mCachedPrefsProvider = CachedPrefsProvider.getInstance();
        }

        @Override
        public Editor putString(String key, String value) {
            // Cache first, then the pending edit, so cached reads see the value before any commit.
            mCachedPrefsProvider.set(mCacheKeyPrefix + key, value);
            mEditor.putString(key, value);
            return this;
        }

        @Override
        public Editor putStringSet(String key, Set<String> values) {
            mCachedPrefsProvider.set(mCacheKeyPrefix + key, values);
            mEditor.putStringSet(key, values);
            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            mCachedPrefsProvider.set(mCacheKeyPrefix + key, value);
            mEditor.putInt(key, value);
            return this;
        }

        @Override
        public Editor putLong(String key, long value) {
            mCachedPrefsProvider.set(mCacheKeyPrefix + key, value);
            mEditor.putLong(key, value);
            return this;
        }

        @Override
        public Editor putFloat(String key, float value) {
            mCachedPrefsProvider.set(mCacheKeyPrefix + key, value);
            mEditor.putFloat(key, value);
            return this;
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            mCachedPrefsProvider.set(mCacheKeyPrefix + key, value);
            mEditor.putBoolean(key, value);
            return this;
        }

        // A null in the cache reads as the caller's default until the removal is on disk.
        @Override
        public Editor remove(String key) {
            mCachedPrefsProvider.set(mCacheKeyPrefix + key, (String) null);
            mEditor.remove(key);
            return this;
        }

        @Override
        public Editor clear() {
            mCachedPrefsProvider.clear();
            mEditor.clear();
            return this;
        }

        /**
         * Unlike apply, writes on the caller's thread everything put so far, queued writes included.
         */
        @Override
        public boolean commit() {
            return mEditor.commit();
        }

        @Override
        public void apply() {
            // Returns at once; the commit's result is not reported to the caller.
            submit();
        }

        // Запись выполняется последовательно в отдельном потоке
        private void submit() {
            mSingleThread.execute(this::store);
        }

        private void store()  {
            // Commits everything pending in the wrapped Android editor, so puts from several calls
            // made before the thread runs are all written by the first store(), and later ones may
            // find nothing new.
            mEditor.commit();
        }
    }

}
