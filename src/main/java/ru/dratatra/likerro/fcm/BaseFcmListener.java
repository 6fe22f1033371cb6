/*
 * Receives Firebase data messages, copies each string payload into a Bundle and decides whether
 * and how to raise a local notification through NotifyModel. Each message first passes a
 * session-token check. While the app is visible, a filter then drops most types and only counts
 * them. Messages that get through receive a NotifyModel with sound and vibration taken from stored
 * push settings and fields copied from the payload. A switch on the numeric type then picks the
 * extras, any server lookup and when send() runs, and statistics are counted once the switch ends.
 */
package ru.dratatra.likerro.fcm;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Map;
import java.util.zip.CRC32;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.fragment.settings.SettingPushFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.NotifyModel;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.utils.LifecycleHandler;
import ru.dratatra.likerro.utils.Notify;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

/**
 * Subclasses override onReceiveWWM, onReceiveGuest and onMessageReceivedUpdateStatistic; here they
 * are empty, so want-to-meet and guest pushes show nothing unless a subclass sends them.
 */
abstract public class BaseFcmListener extends FirebaseMessagingService {

    /**
     * Type codes carried in the payload's "type" field; FcmListener declares the same names with
     * the same values, so either class's constant matches.
     */
    public static final int TYPE_OFFERS_VIP_ACTIVATED = 25;
    public static final int TYPE_PHOTO_NOT_MODERATED = 27;
    public static final int TYPE_OFFERS_AVAILABLE = 28;
    public static final int TYPE_OFFERS_VIDEO_AVAILABLE = 29;
    public static final int TYPE_VIP_DISCOUNT_ACTIVATED = 30;
    public static final int TYPE_MESSAGE_FIRST = 36;
    public static final int TYPE_FREE_GIFT_AVAILABLE = 40;
    public static final int TYPE_CHANGE_YOUR_PHOTO = 42;
    public static final int TYPE_PHOTO_NONE_2 = 43;
    public static final int TYPE_PHOTO_NONE_3 = 44;
    public static final int TYPE_PHOTO_NONE_4 = 45;
    public static final int TYPE_NEW_USERS = 46;
    public static final int TYPE_VIP_TRIAL_ACTIVATED = 21;
    /**
     * Not a user-facing notification: handled only by processSystemNotification.
     */
    public static final int TYPE_SYSTEM_DELETE_ALL_FROM_USER = 1001;

    public static final String CHANNEL_ID = "main";
    public static final String CHANNEL_COMMON_ID = "common";

    /**
     * Stored values of the sound and vibration settings read by isEnabled; any other stored string
     * behaves like NOTIFY_MODE_NEVER.
     */
    public static final String NOTIFY_MODE_ALWAYS = "0";
    public static final String NOTIFY_MODE_DAYTIME = "1";
    public static final String NOTIFY_MODE_NEVER = "2";

    /**
     * Defaults used when no setting is stored: "1" is NOTIFY_MODE_DAYTIME, so without a saved
     * choice sound and vibration are on only from 9:00 to 21:59.
     */
    public static final String DEFAULT_MODE_VIBRO = "1";
    public static final String DEFAULT_MODE_SOUND = "1";

    /**
     * Types that make processSystemNotification return true, which forces the statistics hook
     * after the switch.
     */
    public static final int[] SYSTEM_NOTIFICATION_TYPES = {
            TYPE_SYSTEM_DELETE_ALL_FROM_USER
    };

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // FCM data values are all strings, so they are copied unchanged and every numeric field is
        // parsed later by the handler.
        Map<String, String> data = remoteMessage.getData();
        Bundle messageBundle = new Bundle();

        for (Map.Entry<String, String> keyValue : data.entrySet()) {
            messageBundle.putString(keyValue.getKey(), keyValue.getValue());
        }

        // Keys absent from the payload are absent from the Bundle, so the getString defaults below
        // apply to them.
        onMessageReceived(messageBundle);
    }

    /**
     * Called after the switch for types that sent or scheduled a notification and for system
     * types; notify already holds the server timestamp and the stats flags.
     */
    protected void onMessageReceivedUpdateStatistic(int type, NotifyModel notify) {
    }

    protected void onReceiveWWM(Bundle data, Bundle extra, NotifyModel notify) {
    }

    protected void onReceiveGuest(Bundle data, Bundle extra, NotifyModel notify) {
    }

    /**
     * Returns true only when the type is listed in SYSTEM_NOTIFICATION_TYPES. A missing type
     * defaults to "0", which matches none; a non-numeric type makes parseInt throw
     * NumberFormatException.
     */
    public boolean processSystemNotification(Bundle data) {
        int type = Integer.parseInt(data.getString("type", "0"));

        for (int typeSystem : FcmListener.SYSTEM_NOTIFICATION_TYPES) {
            if (type == typeSystem) {
                if (type == TYPE_SYSTEM_DELETE_ALL_FROM_USER) {
                    // Without subtype_id nothing is removed, but the message still counts as
                    // handled and true is returned.
                    if (data.containsKey("subtype_id")) {
                        String hash = data.getString("subtype_id", "");
                        // Any exception from the removal is swallowed, so a failed removal still
                        // returns true.
                        try {
                            Notify.removeAll(hash, true);
                        } catch (Exception ignored) {
                        }
                    }
                }
                return true;
            }
        }

        return false;
    }

    public void onMessageReceived(Bundle data) {
        // A missing type becomes 0, which reaches the default case and raises nothing.
        int type = Integer.parseInt(data.getString("type", "0"));
        boolean needUpdateStatistics = false;

        // Without a session token the push is dropped before any statistic or notification.
        if (OapiSession.getInstance().getToken() == null) {
            return;
        }

        // While the app is in the foreground only types 21, 25 and 30 and the mutual-event types
        // 31 to 35 go on. Every other type, system type 1001 included, is only counted by
        // onlineIgnoredPushStats and then dropped.
        if (LifecycleHandler.isApplicationVisible() &&
                type != TYPE_OFFERS_VIP_ACTIVATED &&
                type != TYPE_VIP_TRIAL_ACTIVATED &&
                type != TYPE_VIP_DISCOUNT_ACTIVATED &&
                type != 31 &&
                type != 32 &&
                type != 33 &&
                type != 34 &&
                type != 35
        ) {
            onlineIgnoredPushStats(type);
            return;
        }

        // Counted before the payload is parsed, so the event is reported even if a later parse
        // throws.
        if (type == TYPE_MESSAGE_FIRST || type == FcmListener.TYPE_MESSAGES_NEW) {
            StatisticsManager.getInstance().send("NOTIFICATIONS", "income_message");
        }

        if (CurrentUserManager.getInstance().exists()) {
            SharedPrefs.getPersistInstance().lock("international_set_from_query");
        }

        // isEnabled runs now, so sound and vibration follow the setting and the clock at the
        // moment of receipt.
        NotifyModel notify = new NotifyModel()
                .setType(type)
                .setFromPush()
                .setSound(isEnabled(SettingPushFragment.SettingsPushType.SOUND.key, DEFAULT_MODE_SOUND))
                .setVibrate(isEnabled(SettingPushFragment.SettingsPushType.VIBRO.key, DEFAULT_MODE_VIBRO));

        String mText = getNotifyText(data);

        // "timestamp" is required: when it is absent getString returns null and Long.parseLong
        // throws NumberFormatException, ending handling of the whole message.
        notify.setServerTimestamp(Long.parseLong(data.getString("timestamp")));

        if (data.containsKey("large_icon")) {
            notify.setLargeIconUrl(data.getString("large_icon"));
        }

        // Only the exact string "true" sets the flag; "TRUE" or "1" give false.
        if (data.containsKey("stats")) {
            notify.setStats(data.getString("stats", "").equals("true"));
        }

        if (data.containsKey("stats3")) {
            notify.setStats3(data.getString("stats3", "").equals("true"));
        }

        if (data.containsKey("user_name")) {
            notify.setUserName(data.getString("user_name", "User"));
        }

        // A present but non-numeric user_gender throws NumberFormatException.
        if (data.containsKey("user_gender")) {
            notify.setUserGender(Integer.parseInt(data.getString("user_gender", "1")));
        }

        if (data.containsKey("user_id")) {
            notify.setUserId(data.getString("user_id"));
        }

        // One extras Bundle per message, filled by the cases below; the lookup cases also write to
        // it later from their callbacks.
        final Bundle notifyExtras = new Bundle();

        switch (type) {
            case FcmListener.TYPE_OFFER_COMPLETED:
                notify.setText(mText).setExtra(notifyExtras).send();
                needUpdateStatistics = true;
                break;

            // VIP trial: when vip_trial_lock is set, break leaves needUpdateStatistics false and
            // nothing is shown; otherwise control falls through into the plain send of cases 7 and
            // 8.
            case 21:
                if (SharedPrefs.getPersistInstance().isLock("vip_trial_lock")) {
                    break;
                }
            case 7:
            case 8:
                // These types send without setText, so no payload text is passed to NotifyModel
                // here.
                notify.send();
                needUpdateStatistics = true;
                break;

            case FcmListener.TYPE_TODAY_IN_YOUR_CITY:
            case FcmListener.TYPE_TODAY_IN_YOUR_CITY2: // теперь в твоем городе
                notifyExtras.putString("user_id", data.getString("user_id"));

                // count and names are copied only as a pair; if either is missing, neither goes
                // into the extras.
                if (data.containsKey("count") && data.containsKey("names")) {
                    notifyExtras.putInt("count", Integer.parseInt(data.getString("count")));
                    notifyExtras.putString("names", data.getString("names"));
                }

                notify.setText(mText).setExtra(notifyExtras).send();
                needUpdateStatistics = true;
                break;

            // Stores vip_end on the current user and saves it back through CurrentUserManager
            // before notifying; with no current user or no vip_end only the notification is sent.
            case 25:
                if (CurrentUserManager.getInstance().exists()) {
                    if (data.getString("vip_end") != null) {
                        int vipEnd = Integer.parseInt(data.getString("vip_end", "0"));

                        UserModelCurrent userCurrent = CurrentUserManager.getInstance().get();
                        userCurrent.setVipEnd(vipEnd);

                        CurrentUserManager.getInstance().set(userCurrent);
                    }
                }

                notify.send();
                needUpdateStatistics = true;
                break;

            case FcmListener.TYPE_PHOTO_SHOWS:
            case TYPE_OFFERS_AVAILABLE:
            case TYPE_OFFERS_VIDEO_AVAILABLE:
            case TYPE_VIP_DISCOUNT_ACTIVATED:
                notify.send();
                needUpdateStatistics = true;
                break;

            // onReceiveWWM decides what is shown; here the first-day and first-session counters
            // are each added on their own condition.
            case FcmListener.TYPE_WANT_MEET_NEW:
                onReceiveWWM(data, notifyExtras, notify);
                if (Statistic.getInstance().isFirstDay()) {
                    Statistic.getInstance().increment(Statistic.FIELD_GET_WM_SIGNAL_FIRST_DAY);
                }
                if (Statistic.getInstance().isFirstSession()) {
                    Statistic.getInstance().increment(Statistic.FIELD_GET_WM_SIGNAL_FIRST_SESSION);
                }
                needUpdateStatistics = true;
                break;

            case TYPE_PHOTO_NOT_MODERATED:
                notify.send();
                needUpdateStatistics = true;
                break;

            // New match and new message share this path; the sender id becomes the subtype when
            // the payload carries one.
            case FcmListener.TYPE_MUTUAL_NEW:
            case FcmListener.TYPE_MESSAGES_NEW:
                if (data.containsKey("user_id")) {
                    notify.setSubType(data.getString("user_id"));
                }

                notify.setText(mText).send();
                needUpdateStatistics = true;
                break;

            // Same handling as cases 12 and 14, in its own block.
            case TYPE_MESSAGE_FIRST: { // новое первое сообщение
                if (data.containsKey("user_id")) {
                    notify.setSubType(data.getString("user_id"));
                }

                notify.setText(mText).send();
                needUpdateStatistics = true;
                break;
            }

            // Whether anything is shown depends wholly on onReceiveGuest.
            case FcmListener.TYPE_GUEST: // новый гость
                onReceiveGuest(data, notifyExtras, notify);
                needUpdateStatistics = true;
                break;

            // The notification is sent only from onSuccess, after meeting.getUser returns the
            // viewer's profile, so it appears when the callback runs; on error nothing is shown.
            // needUpdateStatistics is set at once, so the push is counted either way.
            case FcmListener.TYPE_JUST_WATCHED_YOU: //just watched you push notification
                notifyExtras.putString("user_name", data.getString("user_name"));
                notifyExtras.putString("user_gender", data.getString("user_gender"));
                notifyExtras.putString("user_id", data.getString("user_id"));

                OapiRequest.Parameters parameters = new OapiRequest.Parameters();
                parameters.put("user_id", data.getString("user_id"));
                new OapiRequest("meeting.getUser", parameters)
                        .dontRestoreTokenWithWebView()
                        .send(new OapiRequest.OapiCallbackObject() {
                            @Override
                            public void onSuccess(JsonObject result) {
                                UserModel userModel = new UserModel(result.getAsJsonObject());
                                notifyExtras.putParcelable("user", userModel);
                                notify.setText(mText).setExtra(notifyExtras).send();
                            }

                            @Override
                            public void onError(OapiRequest.OapiError error) {

                            }
                        });

                needUpdateStatistics = true;
                break;

            // gift_id and time are parsed in base 10 and added only when both are present; a
            // non-numeric value throws NumberFormatException.
            case FcmListener.TYPE_GIFT_RECEIVED:
                notifyExtras.putString("user_id", data.getString("user_id"));
                String giftId = data.getString("gift_id");
                String time = data.getString("time");

                if (giftId != null && time != null) {
                    notifyExtras.putInt("gift_id", Integer.parseInt(giftId, 10));
                    notifyExtras.putInt("time", Integer.parseInt(time, 10));
                }

                notify.setText(mText).setExtra(notifyExtras).send();
                needUpdateStatistics = true;
                break;

            // These types fetch the user the same way as the just-watched case: the notification
            // waits for meeting.getUser to succeed, while statistics are counted at once.
            case FcmListener.TYPE_MUTUAL_PHOTO_UPLOADED: // фото изменено
            case FcmListener.TYPE_MUTUAL_PROFILE_CHANGED: //профиль изменен
            case FcmListener.TYPE_MUTUAL_ONLINE_DIALOG: //онлайн в диалоге
            case FcmListener.TYPE_MUTUAL_ONLINE_NO_DIALOG: //онилайн не в диалоге
            case FcmListener.TYPE_MUTUAL_IG_CONNECTED: // Взаимка в Инстаграмме
                notifyExtras.putString("user_id", data.getString("user_id"));

                OapiRequest.Parameters mParams = new OapiRequest.Parameters();
                mParams.put("user_id", data.getString("user_id"));
                new OapiRequest("meeting.getUser", mParams)
                        .dontRestoreTokenWithWebView()
                        .send(new OapiRequest.OapiCallbackObject() {
                            @Override
                            public void onSuccess(JsonObject result) {
                                UserModel userModel = new UserModel(result.getAsJsonObject());
                                notifyExtras.putParcelable("user", userModel);
                                notify.setText(mText).setExtra(notifyExtras).send();
                            }

                            @Override
                            public void onError(OapiRequest.OapiError error) {
                            }
                        });

                needUpdateStatistics = true;
                break;


            case TYPE_CHANGE_YOUR_PHOTO: //проблемы с фото
            case TYPE_PHOTO_NONE_2: //загрузить фото 43
            case TYPE_PHOTO_NONE_3: //загрузить фото 44
            case TYPE_PHOTO_NONE_4: //проблемы с фото 45
                notify.send();
                needUpdateStatistics = true;
                break;
            // New users carry payload text; the photo and free-gift types around it send without
            // text.
            case TYPE_NEW_USERS: //новые пользователи
                notify.setText(mText).send();
                needUpdateStatistics = true;
                break;

            case TYPE_FREE_GIFT_AVAILABLE:  //бесплатный подарок
                notify.send();
                needUpdateStatistics = true;
                break;

            // Unknown types, 0 and system types included, raise nothing and leave
            // needUpdateStatistics false.
            default:
                break;
        }


        // processSystemNotification runs for every type that reaches this point, so system types
        // get statistics even though the switch did nothing for them; both branches call the same
        // hook, so it runs at most once.
        if (processSystemNotification(data)) {
            onMessageReceivedUpdateStatistic(type, notify);
        } else if (needUpdateStatistics) {
            onMessageReceivedUpdateStatistic(type, notify);
        }
    }

    /**
     * Compares the payload's gcm_id_crc32 with the CRC32 of the stored registration id. An absent
     * or zero checksum skips the check and gives true, and no stored id gives false. On a mismatch
     * the server is asked to unsubscribe the token with that checksum, and false is returned.
     */
    private boolean checkGcmId(Bundle data) {
        boolean isGcmIdRelevant = true;
        long gcmIdCrc = Long.parseLong(data.getString("gcm_id_crc32", "0"));

        if (gcmIdCrc > 0) {
            String deviceGcmId = SharedPrefs.getInstance().getRegistrationId();

            if (deviceGcmId != null) {
                CRC32 crc = new CRC32();
                // getBytes uses the platform default charset, which on Android is UTF-8.
                crc.update(deviceGcmId.getBytes());

                isGcmIdRelevant = gcmIdCrc == crc.getValue();

                if (!isGcmIdRelevant) {
                    OapiRequest.Parameters requestParams = new OapiRequest.Parameters();

                    requestParams.put("app_id", Likerro.getAppId());
                    // An empty token with push_token_crc names the old subscription by checksum
                    // alone.
                    requestParams.put("push_token", "");
                    requestParams.put("push_token_crc", gcmIdCrc);

                    new OapiRequest("push.unsubscribe", requestParams)
                            .dontRestoreTokenWithWebView()
                            .send();
                }
            } else {
                isGcmIdRelevant = false;
            }
        }

        return isGcmIdRelevant;
    }

    /**
     * Foreground counters exist only for want-to-meet, first and new messages and new matches;
     * other types are dropped without counting.
     */
    private void onlineIgnoredPushStats(int type) {
        switch (type) {
            case FcmListener.TYPE_WANT_MEET_NEW:
                Statistic.getInstance().increment(Statistic.FIELD_PUSH_WWM_GET_WHILE_ACTIVE);
                break;

            case TYPE_MESSAGE_FIRST:  // new message
            case FcmListener.TYPE_MESSAGES_NEW:
                Statistic.getInstance().increment(Statistic.FIELD_PUSH_MESSAGE_GET_WHILE_ACTIVE); //пришло сообщение
                break;

            case FcmListener.TYPE_MUTUAL_NEW:  // new match
                Statistic.getInstance().increment(Statistic.FIELD_PUSH_MUTUAL_GET_WHILE_ACTIVE); //current Mutual | Match  New = 12
                break;
        }
    }

    /**
     * Reads the stored mode for key, falling back to the given default. Example: with sound unset
     * the mode is "1", so at 23:00 isDayTime is false and sound is off.
     */
    private boolean isEnabled(String key, String value) {
        String mode = SharedPrefs.getInstance().getString(key, value);

        switch (mode) {
            case NOTIFY_MODE_ALWAYS:
                return true;

            case NOTIFY_MODE_DAYTIME:
                return isDayTime();

            case NOTIFY_MODE_NEVER:
            default:
                return false;
        }
    }

    private boolean isDayTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // Local hours 9 to 21 count as day; 22:00 onward and before 9:00 count as night.
        return (hour >= 9 && hour < 22);
    }

    /**
     * Returns an empty string rather than null when "text" is absent.
     */
    protected String getNotifyText(Bundle data) {
        return data.containsKey("text") ? data.getString("text") : "";
    }
}
