/*
 * Collects usage counters and event maps and uploads them in batches to the server method
 * "statistic.push". Counter increments, keyed by int or string, run on mExecutorService: each is
 * written to a database queue through sDbHelper, added to a shared-preferences tally of possibly
 * lost events, and picked up by a repeating Timer task. That task calls sendData every ten seconds
 * until the queue is empty or unreadable, and a successful upload deletes the sent rows and lowers
 * the tally. Event maps go instead to the in-memory mEvents list, which sendEvents sends ten
 * seconds after the first pending event. Helpers also derive first-session and first-day flags
 * from persisted timestamps, and turn the page code kept in OapiSession into a close counter.
 * mExecutorService and mTimer are never assigned in this class, so they must be set before the
 * first increment.
 */
package ru.dratatra.likerro.utils;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;

public class BaseStatistic {

    /**
     * Each int FIELD_ constant is a counter id passed to an increment(int...) overload, which
     * queues it as its decimal string; for example FIELD_OPEN is stored with field "42".
     */
    public static final int FIELD_FIRST_OPEN = 1;
    public static final int FIELD_LANDING_TO_FS = 2;
    public static final int FIELD_LANDING_TO_VK = 3;
    public static final int FIELD_LANDING_TO_MAIL_RU = 4;
    public static final int FIELD_LANDING_TO_OK = 5;
    public static final int FIELD_LANDING_TO_FB = 6;
    public static final int FIELD_LANDING_TO_REGISTRATION = 7;
    public static final int FIELD_REACH_MAIN_PAGE_TOTAL = 37;
    public static final int FIELD_REACH_MAIN_PAGE_SOCIAL = 38;
    public static final int FIELD_REACH_MAIN_PAGE_REGISTRATION = 39;
    public static final int FIELD_REACH_MAIN_PAGE_LOGIN = 40;
    public static final int FIELD_FIRST_LOGIN = 41;
    public static final int FIELD_OPEN = 42;
    public static final int FIELD_LANDING_TO_LOGIN = 1002;
    public static final int FIELD_SHOW_VIP_PAGE = 62;
    public static final int FIELD_SHOW_VIEWS_PAGE = 65;
    public static final int FIELD_CLICKED_ATLEAST_ONES = 55;
    public static final int FIELD_FIRST_REACTION_IN_GAME = 1003;
    public static final int FIELD_VK_INSTALLED = 208;
    public static final int FIELD_FB_INSTALLED = 209;
    public static final int FIELD_LANDING_TO_LOGIN_FIRST_DAY = 87;
    public static final int FIELD_LANDING_TO_LOGIN_FIRST_SESSION = 88;
    public static final int FIELD_LANDING_TO_REGISTRATION_FIRST_DAY = 89;
    public static final int FIELD_LANDING_TO_REGISTRATION_FIRST_SESSION = 90;
    public static final int FIELD_TRY_LOGOUT_UNCONFIRMED = 221;
    public static final int FIELD_TRY_LOGOUT_CLOSED = 222;
    public static final int FIELD_CAPTCHA_CLOSE = 223;
    public static final int FIELD_RECOVER_CLOSE = 224;
    public static final int FIELD_MISS_INFO_CLOSE = 225;
    public static final int FIELD_USER_FOUND_CLOSE = 226;
    public static final int FIELD_PUSH_RETURN = 148;
    public static final int FIELD_PUSH_MUTUAL_JUMP = 100;
    public static final int FIELD_PUSH_MUTUAL_GET_WHILE_ACTIVE = 101;
    public static final int FIELD_PUSH_MESSAGE_JUMP = 104;
    public static final int FIELD_PUSH_MESSAGE_GET_WHILE_ACTIVE = 105;
    public static final int FIELD_PUSH_WWM_JUMP = 108;
    public static final int FIELD_PUSH_WWM_GET_WHILE_ACTIVE = 109;
    public static final int FIELD_PUSH_USERS_DAU = 112;
    public static final int FIELD_PUSH_USERS_MUTUAL_ON_DAU = 113;
    public static final int FIELD_PUSH_USERS_MUTUAL_OFF_DAU = 114;
    public static final int FIELD_PUSH_USERS_MESSAGE_ON_DAU = 115;
    public static final int FIELD_PUSH_USERS_MESSAGE_OFF_DAU = 116;
    public static final int FIELD_PUSH_USERS_WWM_ON_DAU = 117;
    public static final int FIELD_PUSH_USERS_WWM_OFF_DAU = 118;
    public static final int FIELD_MAIL_RETURN = 160;
    public static final int FIELD_MAIL_RETURN_1_DAY = 161;
    public static final int FIELD_MAIL_RETURN_3_DAY = 162;
    public static final int FIELD_MAIL_RETURN_5_DAY = 163;
    public static final int FIELD_MAIL_RETURN_7_DAY = 164;
    public static final int FIELD_MAIL_RETURN_12_DAY = 165;
    public static final int FIELD_PUSH_RETURN_1_DAY = 2149;
    public static final int FIELD_PUSH_RETURN_3_DAY = 2150;
    public static final int FIELD_PUSH_RETURN_5_DAY = 2151;
    public static final int FIELD_PUSH_RETURN_7_DAY = 2152;
    public static final int FIELD_REACH_MAIN_PAGE_TOTAL_REG_FIRST_DAY = 2095;
    public static final int FIELD_REACH_MAIN_PAGE_TOTAL_REG_FIRST_SESSION = 2119;
    public static final int FIELD_CLICKED_ATLEAST_ONES_YES_FIRST_DAY = 2120;
    public static final int FIELD_CLICKED_ATLEAST_ONES_YES_FIRST_SESSION = 2121;
    public static final int FIELD_GET_WM_SIGNAL_FIRST_DAY = 2122;
    public static final int FIELD_GET_WM_SIGNAL_FIRST_SESSION = 2123;
    public static final int FIELD_GET_MUTUAL_FIRST_DAY = 2124;
    public static final int FIELD_GET_MUTUAL_FIRST_SESSION = 2125;
    public static final int FIELD_SEND_MESSAGE_AFTER_MUTUAL_FIRST_DAY = 2126;
    public static final int FIELD_SEND_MESSAGE_AFTER_MUTUAL_FIRST_SESSION = 2127;
    public static final int FIELD_REPLY_MESSAGE_AFTER_MUTUAL_FIRST_DAY = 2128;
    public static final int FIELD_REPLY_MESSAGE_AFTER_MUTUAL_FIRST_SESSION = 2129;
    public static final int FIELD_OFFERWALL_AVAIL_DAU = 400;
    public static final int FIELD_OFFERWALL_SHOW_PAGE = 401;
    public static final int FIELD_OFFERWALL_CLICK = 402;
    public static final int FIELD_SHOW_CONTACTS_ALL = 678;
    public static final int FIELD_SHOW_CONTACTS_ONLINE = 679;
    public static final int FIELD_SHOW_CONTACTS_MESSAGES = 680;
    public static final int FIELD_VIP_SHOW_DISCOUNTS = 586;
    public static final int FIELD_WANTHERE_SHOW = 580;
    public static final int FIELD_WANTHERE_CLICK_FREE = 581;
    /**
     * Codes stored in OapiSession.PageOnScreen by setOnScreenPage and turned into a close counter
     * by pageCloseStat; 0 means no page is recorded. webStat never sets ON_SCREEN_TRY_LOGOUT, so
     * only a direct setOnScreenPage call records it.
     */
    public static final int ON_SCREEN_TRY_LOGOUT = 1;
    public static final int ON_SCREEN_CAPTCHA = 2;
    public static final int ON_SCREEN_RECOVER = 3;
    public static final int ON_SCREEN_FOUND = 4;
    public static final int ON_SCREEN_MISS_INFO = 5;
    protected static final int PUSH_ACTIVE_CLICK_TRACK = 30000;
    protected static Statistic instance;
    /**
     * Obtained once when the class loads; it holds the persistent queue that increment writes to
     * and sendData reads, uploads and clears.
     */
    protected static DatabaseHelper sDbHelper = DatabaseHelper.getInstance();
    /**
     * SharedPrefs key for a running count of queued increments the server has not yet confirmed:
     * each increment adds 1, and a successful sendData upload subtracts the size of its batch.
     */
    private static final String KEY_POSSIBLY_LOST_EVENTS = "KEY_POSSIBLY_LOST_EVENTS";
    public static final int FIELD_PUSH_EFF_RECEIVE = 602;
    public static final int FIELD_PUSH_EFF_CLICK = 603;
    public static final int FIELD_PUSH_EFF_3DAYS_RECEIVE = 640;
    public static final int FIELD_PUSH_EFF_3DAYS_CLICK = 641;
    public static final int FIELD_PUSH_STATS_WWM_RECEIVE_VIP = 606;
    public static final int FIELD_PUSH_STATS_WWM_CLICK_VIP = 608;
    public static final int FIELD_PUSH_STATS_WWM_RECEIVE_NOTVIP = 607;
    public static final int FIELD_PUSH_STATS_WWM_CLICK_NOTVIP = 609;
    public static final int FIELD_COINS_ACTIONS_OFFER_VIP = 769;
    public static final int FIELD_COINS_ACTIONS_SHOW_BOOST_X2 = 771;
    public static final int FIELD_COINS_ACTIONS_SHOW_WANT_HERE_X2 = 773;
    public static final int FIELD_COINS_ACTIONS_SHOW_WANNA_TALK_X2 = 775;
    public static final int FIELD_COINS_ACTIONS_SHOW_PACK3 = 777;
    public static final int FIELD_COINS_SHOW_BOOST = 702;
    public static final int FIELD_COINS_SHOW_BOOST_CLICK = 703;
    public static final int FIELD_COINS_SHOW_BOOST_COINS = 704;
    public static final int FIELD_COINS_SHOW_WANTHERE = 705;
    public static final int FIELD_COINS_SHOW_WANTHERE_CLICK = 706;
    public static final int FIELD_COINS_SHOW_WANTHERE_COINS = 707;
    public static final int FIELD_COINS_SHOW_GIFT_CH = 708;
    public static final int FIELD_COINS_SHOW_GIFT_CH_CLICK = 709;
    public static final int FIELD_COINS_SHOW_GIFT_CH_COINS = 710;
    public static final int FIELD_COINS_SHOW_GIFT_EXP = 711;
    public static final int FIELD_COINS_SHOW_GIFT_EXP_CLICK = 712;
    public static final int FIELD_COINS_SHOW_GIFT_EXP_COINS = 713;
    public static final int FIELD_COINS_SHOW_OPEN_WWM = 721;
    public static final int FIELD_COINS_SHOW_OPEN_WWM_CLICK = 722;
    public static final int FIELD_COINS_SHOW_OPEN_WWM_COINS = 723;
    public static final int FIELD_COINS_SHOW_WANNA_TALK = 731;
    public static final int FIELD_COINS_SHOW_WANNA_TALK_CLICK = 732;
    public static final int FIELD_COINS_SHOW_WANNA_TALK_COINS = 733;
    public static final int FIELD_COINS_SHOW_BOMB = 734;
    public static final int FIELD_COINS_SHOW_BOMB_CLICK = 735;
    public static final int FIELD_COINS_SHOW_BOMB_COINS = 736;
    public static final int FIELD_NOT_VIP_DAU = 2200;
    public static final int FIELD_AUTHORIZED_DAU = 2202;
    public static final int FIELD_GIFT_BUTTON_SHOWS = 2211;
    public static final int FIELD_GIFT_ROOM_DAU = 2212;
    public static final int FIELD_GIFT_PRESENTED_MUTUAL = 2214;
    public static final int FIELD_SHOW_VIEWS_PAGE_FUNNEL = 2206;
    public static final int FIELD_FUNNEL_FIRST_OPEN = 2186;
    public static final int FIELD_FUNNEL_VIP_SHOW_PAGE = 2187;
    public static final int FIELD_PROMO_BLOCK_VIP_OFFERS_SHOW = 500;
    public static final int FIELD_PROMO_BLOCK_VIP_OFFERS_CLICK = 501;
    public static final int FIELD_PROMO_BLOCK_SHOWS_VIDEOS_SHOW = 503;
    public static final int FIELD_PROMO_BLOCK_SHOWS_VIDEOS_CLICK = 504;
    public static final int FIELD_PROMO_BLOCK_SHOWS_BUY_SHOW = 506;
    public static final int FIELD_PROMO_BLOCK_SHOWS_BUY_CLICK = 507;
    public static final int FIELD_MENU_DAU = 2084;
    public static final int FIELD_PHOTOS_DAU_NO_PHOTO = 570;
    public static final int FIELD_PHOTOS_PROMO_SHOW = 571;
    public static final int FIELD_PHOTOS_PROMO_CLICK = 572;
    public static final int FIELD_PHOTOS_PROMO_UPLOAD = 573;
    public static final int FIELD_PHOTOS_UPLOAD_TOTAL = 574;
    public static final int FIELD_PHOTOS_UPLOAD_GALLERY = 575;
    public static final int FIELD_PHOTOS_UPLOAD_SELFIE = 576;
    public static final int FIELD_PHOTOS_UPLOAD_VK = 577;
    public static final int FIELD_PHOTOS_UPLOAD_FB = 578;
    public static final int FIELD_NOT_VIP_WITH_NEW_WMDAU = 2068;
    public static final int FIELD_SHOW_NOT_VIP_WM_PAGE = 2069;

    /**
     * String fields ending in an underscore are prefixes that get a suffix appended before
     * increment(String) is called, as FIELD_VIDEO_STATS does below; FIELD_CARD_SHOW_TOTAL is a
     * complete name without a suffix.
     */
    public static final String FIELD_VIP_PURCHASES = "vs_purchases_";
    public static final String FIELD_VIP_DUMMY_SHOWS = "vs_dummy_shows_";
    public static final String FIELD_VIP_BUY_SHOWS = "vs_buy_shows_";
    public static final String FIELD_CARD_SHOW = "card2_show_";
    public static final String FIELD_CARD_SHOW_TOTAL = "card2_show";
    public static final String FIELD_FEED_CLICK = "feed_click_";
    public static final String FIELD_CARD_CLICK = "card2_click_";
    public static final int FIELD_ADVERT_IN_FEED_CAN_SHOW = 1000;
    public static final int FIELD_ADVERT_IN_FEED_SHOWN = 1001;
    public static final int FIELD_ADVERT_NEW_START_LOAD = 1006;
    public static final int FIELD_ADVERT_NEW_ERROR = 1007;
    public static final int FIELD_ADVERT_NEW_NEED_BUT_CANT = 1008;
    public static final int FIELD_ADVERT_NEW_LOADED = 1009;
    public static final int FIELD_ADVERT_NEW_TRY_SHOW = 1010;
    public static final int FIELD_ADVERT_NEW_SHOW = 1011;
    public static final int FIELD_ADVERT_NEW_CARDS_SHOWED = 1012;
    public static final int FIELD_ADVERT_NEW_NEED_BUT_CANT_AND_LOADING = 1030;
    public static final int FIELD_ADVERT_NEW_NEED_BUT_CANT_AND_NOT_LOADING = 1031;
    public static final int FIELD_ADVERT_CAN_SHOW_BUT_NO = 1005;

    /*Локальные статистики*/
    public static final int FIELD_INAPP_NOTIFY_MUTUAL_SHOW = 634;
    public static final int FIELD_INAPP_NOTIFY_MUTUAL_CLICK = 635;
    public static final int FIELD_INAPP_NOTIFY_MSG_SHOW = 636;
    public static final int FIELD_INAPP_NOTIFY_MSG_CLICK = 637;
    public static final int FIELD_INAPP_NOTIFY_WWM_SHOW = 632;
    public static final int FIELD_INAPP_NOTIFY_WWM_CLICK = 633;

    public static final int FIELD_MY_PROFILE_VOICE_ITEM_SHOW = 1039;
    public static final int FIELD_VOICE_UPLOAD_MOTIVATOR_SHOW = 1036;
    public static final int FIELD_VOICE_UPLOAD_MOTIVATOR_RECORD = 1037;
    public static final int FIELD_MY_PROFILE_VOICE_ITEM_RECORD = 1040;
    public static final int FIELD_VOICE_UPLOAD_MOTIVATOR_UPLOAD = 1038;
    public static final int FIELD_MY_PROFILE_VOICE_ITEM_UPLOAD = 1041;
    public static final int FIELD_USER_CARD_WITH_AUDIO = 1034;
    public static final int FIELD_USER_CARD_AUDIO_PLAYED = 1035;
    public static final int FIELD_PHOTOS_REQUESTS_OPEN_PAGE_SELECT_PHOTO = 1032;
    public static final int FIELD_ASSISTANT_VIP_DISCOUNT_50_CLICKED = 1033;
    public static final int FIELD_CLICKS_MEETING_SCREEN_ICON_MESSAGE = 1015;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_FROM_PHOTO = 1016;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_UPLOAD_PHOTO_BLOCK = 1017;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_COINS_BLOCK = 1018;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_OPEN = 1019;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_PROFILE_SELF = 1020;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_MEETING = 1021;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_MESSAGES = 1022;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_WHO_WANNA_MEET = 1023;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_EVENTS = 1024;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_SETTINGS = 1025;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_HELP = 1026;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_WANT_HERE_PLUS = 1027;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_WANT_HERE_PROFILE = 1028;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_WANT_HERE_BUTTON = 1029;

    /*Видео статистика*/

    private static final String FIELD_VIDEO_STATS = "unity_video_stats_";
    private static final String FIELD_VIDEO_STATS_SHOW = "unity_video_stats_show_";
    public static final int FIELD_UNITY_VIDEO_DAU_PAGE_BUY = 450;
    public static final int FIELD_UNITY_VIDEO_DAU_SUCCESS = 451;
    public static final int FIELD_UNITY_VIDEO_CLICK = 452;
    public static final int FIELD_UNITY_VIDEO_REQUEST = 455;
    public static final int FIELD_UNITY_VIDEO_REQ_SUCCESS = 456;
    public static final int FIELD_UNITY_VIDEO_START = 458;

    public static final int FIELD_RATE_POPUP_SHOWS = 3201;
    public static final int FIELD_RATE_POPUP_SKIP = 3202;
    public static final int FIELD_RATE_1 = 3203;
    public static final int FIELD_RATE_2 = 3204;
    public static final int FIELD_RATE_3 = 3205;
    public static final int FIELD_RATE_4 = 3206;
    public static final int FIELD_RATE_5 = 3207;
    public static final int FIELD_RATE_SHOW_FROM_CHAT = 3208;
    public static final int FIELD_RATE_SHOW_FROM_WWM = 3209;
    public static final int FIELD_RATE_SHOW_FROM_MSG = 3210;
    public static final int FIELD_RATE_5_FROM_CHAT = 3211;
    public static final int FIELD_RATE_5_FROM_WWM = 3212;
    public static final int FIELD_RATE_5_FROM_MSG = 3213;

    public static final int FIELD_IG_PROMO_SHOWED = 3214;
    public static final int FIELD_IG_CONNECT_CLICKS = 3215;
    public static final int FIELD_IG_CONNECTS = 3216;
    public static final int FIELD_IG_PROFILES_SHOWED = 3217;
    public static final int FIELD_IG_DISCONNECTS = 3218;


    /**
     * Runs the body of every increment and incrementEvent, so callers never wait on the database;
     * it is not created in this class.
     */
    protected ExecutorService mExecutorService;

    /**
     * Timer that runs the repeating flush task scheduled by sendDataDelayed.
     */
    protected Timer mTimer;
    /**
     * True while a flush task is scheduled, so later increments reuse it instead of stacking more
     * tasks; the task sets it back to false when it cancels itself.
     */
    protected boolean timerEnable = false;

    protected Handler mPushActiveClickHandler = new Handler(Looper.getMainLooper());

    /**
     * Adds 1 with timestamp 0; the private overload replaces 0 with the server timestamp at the
     * moment the executor runs the write.
     */
    public void increment(final int field) {
        increment(field, 1, 0);
    }

    public void increment(final int field, final int value) {
        increment(field, value, 0);

    }

    /**
     * Turns the numeric id into its decimal string, so int and string counters share one queue and
     * one upload path.
     */
    public void increment(final int field, final int value, final long timestamp) {
        increment("" + field, value, timestamp);
    }

    public void increment(final String field) {
        increment(field, 1, 0);

    }

    public void increment(final String field, final int value) {
        increment(field, value, 0);

    }

    /**
     * Core of all the increment overloads. Any timestamp of 0 or below means "now" and is replaced
     * inside the task, so the time is taken when the row is written and not when the call was
     * made.
     */
    private void increment(String field, int value, long timestamp) {
        mExecutorService.execute(() -> {
            long _timestamp = timestamp;
            if (timestamp <= 0) {
                _timestamp = DateTime.getServerTimestamp();
            }

            // The timestamp is stored as a string, and sendData reads the "time" column back as a
            // string for the timestamps parameter.
            sDbHelper.saveStatisticIncrement(field, value, _timestamp + "");
            // The tally is raised for every queued row, and decrementEvent lowers it after the
            // upload that contains the row succeeds.
            incrementEvents(1);
            // Makes sure a flush is pending after each write, so a row never waits for another
            // increment before it is sent.
            sendDataDelayed();
        });
    }

    private void sendDataDelayed() {
        if (timerEnable) {
            return;
        }

        // First run after 10 s, then every 10 s, and each run sends the whole queue. sendData
        // returns true as soon as it issues a request, even if the upload later fails, so
        // unconfirmed rows are resent on the next tick. When sendData returns false (empty queue,
        // null cursor or an exception), the task cancels itself and clears timerEnable so that the
        // next increment schedules a new task.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!BaseStatistic.this.sendData()) {
                    this.cancel();
                    timerEnable = false;
                }
            }
        }, 10000, 10000);
        timerEnable = true;
    }

    /**
     * Read-modify-write of the persisted tally; a missing key counts as 0.
     */
    public void incrementEvents(int num) {
         SharedPrefs.getInstance() .set(KEY_POSSIBLY_LOST_EVENTS,SharedPrefs.getInstance().getInt(KEY_POSSIBLY_LOST_EVENTS,0)+num);
    }

    /**
     * Event maps are held only in the in-memory mEvents list, not in the database queue, and they
     * do not change the KEY_POSSIBLY_LOST_EVENTS tally.
     */
    public void incrementEvent(HashMap<String, String> event) {
        mExecutorService.execute(() -> {
        try {
            mEvents.add(event);
            Log.e("Statisctics", event.toString());
            sendEventsDelayed();
        }
        catch (Exception ignored) {}
        });
    }

    /**
     * Called with the batch size after sendData's upload succeeds, undoing the per-row increments
     * made by incrementEvents.
     */
    public void decrementEvent(int num) {
        SharedPrefs.getInstance().set(KEY_POSSIBLY_LOST_EVENTS,SharedPrefs.getInstance().getInt(KEY_POSSIBLY_LOST_EVENTS,0)-num);
    }
    /**
     * Current tally of queued increments not yet confirmed, or 0 if nothing was ever recorded.
     */
    public int getPossiblyLostEvents(){
        return SharedPrefs.getInstance().getInt(KEY_POSSIBLY_LOST_EVENTS,0);
    }
    /**
     * Pending event maps, appended by incrementEvent, copied by sendEvents and pruned by its
     * success callback.
     */
    private List<HashMap<String,String>> mEvents = new ArrayList<>();

    /**
     * True from the moment a delayed send is scheduled until the callback has run sendEvents.
     */
    private boolean isEventsOnDelay;

    /**
     * Synchronized on this object. Events that arrive during the 10 s wait join the batch that is
     * already scheduled. Each call creates its own scheduler; shutdown() right after schedule
     * still lets the delayed task run, because a ScheduledThreadPoolExecutor runs already-delayed
     * tasks after shutdown by default, and then the pool ends.
     */
    private synchronized void sendEventsDelayed() {
        if (isEventsOnDelay) {
            return;
        }

        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
        // The flag is cleared only after sendEvents has dispatched the request, so the next
        // incoming event schedules a fresh send.
        final Runnable callback = () -> {
            sendEvents();
            isEventsOnDelay = false;
        };

        scheduler.schedule(callback, 10000, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
        isEventsOnDelay = true;

    }

    /**
     * Does nothing when no events are pending. The snapshot keeps the request body and the later
     * removal pointing at exactly the events that were sent, even if more are added while the
     * request is in flight.
     */
    private synchronized void sendEvents() {

        if (mEvents.isEmpty()) {
            return;
        }

        final List<HashMap<String, String>> sentEvents = new ArrayList<>(mEvents);
        // Serialized with Gson as a JSON array of string-to-string objects, for example
        // [{"k":"v"}], and sent as the single "fields" parameter.
        String fields = (new Gson()).toJson(sentEvents);

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("client", "MeetingSM");
        parameters.put("fields", fields);
        parameters.put("adv_id", Likerro.getGoogleAid());
        parameters.put("app_build", "1.2.198");
        parameters.put("app_version", 336);

        // The user id is sent only when a current user exists, so batches sent before login carry
        // no uid.
        if (CurrentUserManager.getInstance().exists()) {
            parameters.put("uid", CurrentUserManager.getInstance().get().getId());
        }

        new OapiRequest("statistic.push", parameters, 3).setNoRetry()
                .send(new OapiRequest.OapiCallback() {
                    @Override
                    public void onSuccess(JsonElement response) {
                        try {
                            // The events sent in this request are dropped only after the server accepts them.
                            // On error they stay in mEvents and are resent with the next batch.
                            for (HashMap<String, String> sentEvent : sentEvents) {
                                // Matches by identity (==) rather than equals, so an event with
                                // the same content that was added later stays queued; the break
                                // removes one entry for each sent object.
                                for (int i = 0; i < mEvents.size(); i++) {
                                    if (mEvents.get(i) == sentEvent) {
                                        mEvents.remove(i);
                                        break;
                                    }
                                }
                            }

                        }
                        catch (ArrayIndexOutOfBoundsException e) {

                        }
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        Log.e("push","error");
                    }
                });
    }

    /**
     * Reads the whole statistics queue and uploads it as comma-joined parallel lists. Returns
     * false when the cursor is null, the queue is empty or an exception is thrown, which stops the
     * timer task, and true once the request has been issued. Rows are deleted only in onSuccess,
     * by the ids captured here, so rows queued after this read stay for the next tick.
     */
    public boolean sendData() {
        Cursor cursor = sDbHelper.getStatisticQueue();
        if (cursor == null) {
            return false;
        }

        try {
            // Captured before the upload so that the success callback lowers the tally by exactly
            // the number of rows this batch held.
            final int eventsCount = cursor.getCount();
            if (eventsCount == 0) {
                cursor.close();
                return false;
            }

            final ArrayList<String> fields = new ArrayList<>();
            final ArrayList<String> values = new ArrayList<>();
            final ArrayList<String> times = new ArrayList<>();
            final ArrayList<String> ids = new ArrayList<>();

            // The count check above guarantees a first row, so the do-while reads every row
            // exactly once.
            cursor.moveToFirst();
            do {
                // All four lists are filled in the same order, so index i describes one row. For
                // example, rows (5,"42",1,"t1") and (6,"card2_show",2,"t2") become fields
                // "42,card2_show", values "1,2" and timestamps "t1,t2".
                ids.add("" + cursor.getLong(cursor.getColumnIndex("_id")));
                fields.add(cursor.getString(cursor.getColumnIndex("field")));
                values.add("" + cursor.getInt(cursor.getColumnIndex("value")));
                times.add(cursor.getString(cursor.getColumnIndex("time")));
            } while (cursor.moveToNext());
            // The cursor is closed before the network call because only the copied lists are used
            // from here on.
            cursor.close();

            OapiRequest.Parameters parameters = new OapiRequest.Parameters();

            parameters.put("client", "MeetingSM");
            parameters.put("fields", joinArrayListString(fields, ","));
            parameters.put("values", joinArrayListString(values, ","));
            parameters.put("timestamps", joinArrayListString(times, ","));
            parameters.put("adv_id", Likerro.getGoogleAid());
            parameters.put("app_build", "1.2.198");
            parameters.put("app_version", 336);

            if (CurrentUserManager.getInstance().exists()) {
                parameters.put("uid", CurrentUserManager.getInstance().get().getId());
            }

            new OapiRequest("statistic.push", parameters).dontRestoreTokenWithWebView().setNoRetry()
                    .send(new OapiRequest.OapiCallback() {
                        @Override
                        public void onSuccess(JsonElement response) {
                            // Deletes exactly the rows read above by their ids, then lowers the
                            // tally by the same count.
                            sDbHelper.clearStatisticQueue(joinArrayListString(ids, ","));
                            decrementEvent(eventsCount);
                        }

                        @Override
                        public void onError(OapiRequest.OapiError error) {
                        }
                    });

        } catch (Exception e) {
            // Closes the cursor and returns false, which makes the timer task cancel itself.
            cursor.close();
            return false;
        }

        return true;
    }


    /**
     * Returns "" for null or empty input and otherwise puts the separator only between items. For
     * example, ["1","2","3"] with "," appends "1," and "2," in the loop, which stops at num = 2,
     * then adds "3" to give "1,2,3"; a single item skips the loop and is returned alone.
     */
    public String joinArrayListString(ArrayList<String> input, String separator) {
        if (input == null || input.size() == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        int num = 0;
        int last = input.size() - 1;
        for (; num < last; num++) {
            stringBuilder.append(input.get(num));
            stringBuilder.append(separator);
        }

        return stringBuilder.toString() + input.get(num);
    }

    /**
     * Once the persistent "firstSessionEnded" lock is set, this always returns false. Otherwise it
     * returns true when no close time is saved. When a close time exists and the app comes back
     * within 600 seconds, the saved time is removed, so the next gap is measured from the next
     * close.
     */
    public boolean isFirstSession() {

        if (SharedPrefs.getPersistInstance().isLock("firstSessionEnded")) {

            return false;
        }

        long lastCloseDate = SharedPrefs.getPersistInstance().getLastCloseDate();

        if (lastCloseDate > 0) {

            // Both values are in seconds; for example, a close at 1000 and a check at 1700 give
            // 700, which is over 600, so the first session is locked as ended.
            long timeDelta = (System.currentTimeMillis() / 1000) - lastCloseDate;
            if (timeDelta > 600) {
                SharedPrefs.getPersistInstance().lock("firstSessionEnded");
                return false;
            } else {
                SharedPrefs.getPersistInstance().removeLastCloseDate();
            }
        }

        return true;
    }

    /**
     * Stored in seconds to match the arithmetic in isFirstSession.
     */
    public void saveLastCloseDate() {
        long currentTime = System.currentTimeMillis() / 1000;
        SharedPrefs.getPersistInstance().saveLastCloseDate(currentTime);
    }

    /**
     * A stored 0 means unset, so the first call records the current time in seconds and every
     * later call returns that same value.
     */
    public long firstOpenDate() {
        long date = SharedPrefs.getPersistInstance().getFirstOpenDate();
        if (date == 0) {
            date = System.currentTimeMillis() / 1000;
            SharedPrefs.getPersistInstance().setFirstOpenDate(date);
        }

        return date;
    }

    /**
     * 86400 seconds after the first open; with a first open at 0, a check at 86399 gives true and
     * one at 86400 gives false. Because firstOpenDate sets the date on its first call, a fresh
     * install reports true.
     */
    public boolean isFirstDay() {
        long timeDelta = ((System.currentTimeMillis() / 1000) - firstOpenDate());
        return timeDelta < (24 * 60 * 60);
    }

    /**
     * Maps a web page name to an ON_SCREEN code; any other name resets the code to 0, so
     * pageCloseStat then counts nothing.
     */
    public void webStat(String page) {
        switch (page) {
            case "captcha":
                setOnScreenPage(ON_SCREEN_CAPTCHA);
                break;
            case "miss":
                setOnScreenPage(ON_SCREEN_MISS_INFO);
                break;
            case "found":
                setOnScreenPage(ON_SCREEN_FOUND);
                break;
            case "recover":
                setOnScreenPage(ON_SCREEN_RECOVER);
                break;
            default:
                clearOnScreen();
                break;
        }
    }

    /**
     * Stored in the shared OapiSession instance, so pageCloseStat sees a page set from anywhere in
     * the app.
     */
    public void setOnScreenPage(int page) {
        OapiSession.getInstance().PageOnScreen = page;
    }

    /**
     * Counts a close for whatever page is recorded, then resets it to 0, so a second call with no
     * new setOnScreenPage counts nothing; 0 and unknown codes are only cleared.
     */
    public void pageCloseStat() {
        switch (OapiSession.getInstance().PageOnScreen) {
            case 0:
                break;
            case ON_SCREEN_TRY_LOGOUT:
                increment(FIELD_TRY_LOGOUT_CLOSED);
                break;
            case ON_SCREEN_CAPTCHA:
                increment(FIELD_CAPTCHA_CLOSE);
                break;
            case ON_SCREEN_RECOVER:
                increment(FIELD_RECOVER_CLOSE);
                break;
            case ON_SCREEN_FOUND:
                increment(FIELD_USER_FOUND_CLOSE);
                break;
            case ON_SCREEN_MISS_INFO:
                increment(FIELD_MISS_INFO_CLOSE);
                break;
            default:

                break;
        }
        clearOnScreen();
    }

    public void clearOnScreen() {
        OapiSession.getInstance().PageOnScreen = 0;
    }

    private static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                StringBuilder h = new StringBuilder(Integer.toHexString(0xFF & aMessageDigest));
                while (h.length() < 2)
                    h.insert(0, "0");
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Keeps a per-day view counter in SharedPrefs keyed by the local date as "yyyy-MM-dd", which
     * restarts at 1 when the stored day differs. The base counter is raised on every call, the _1,
     * _3 and _5 milestones only on those exact counts, and _10 on every view from the tenth on.
     * For example, the 4th view raises only the base counter, and the 12th raises the base and
     * _10.
     */
    public void videoStats(String network) {

        String date = DateFormat.format("yyyy-MM-dd", new Date()).toString();

        int cnt = 0;
        String sDate = SharedPrefs.getInstance().get("statsVideoDay");
        if (sDate != null && sDate.equals(date)) {
            cnt = SharedPrefs.getInstance().getInt("statsVideoCnt", 0);
        }
        cnt++;
        // Both keys are written on every call, so the first call on a new date sees a different
        // day and starts again from 1.
        SharedPrefs.getInstance().set("statsVideoCnt", cnt);
        SharedPrefs.getInstance().set("statsVideoDay", date);

        incrementVideoStats(network, "");
        if (cnt == 1) {
            incrementVideoStats(network, "_1");
        } else if (cnt == 3) {
            incrementVideoStats(network, "_3");
        } else if (cnt == 5) {
            incrementVideoStats(network, "_5");
        } else if (cnt >= 10) {
            incrementVideoStats(network, "_10");
        }
    }

    /**
     * Raises two counters each time: the network-specific one and the "common" total across
     * networks, each with the same suffix.
     */
    private void incrementVideoStats(String network, String count) {
        increment(FIELD_VIDEO_STATS + network + count);
        increment(FIELD_VIDEO_STATS + "common" + count);
    }

    /**
     * Same pairing of a network counter and a "common" counter for shows, without milestone
     * suffixes.
     */
    public void incrementVideoShows(String network) {
        increment(FIELD_VIDEO_STATS_SHOW + network);
        increment(FIELD_VIDEO_STATS_SHOW + "common");
    }

}
