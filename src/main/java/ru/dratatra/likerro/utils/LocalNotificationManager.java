/*
 * Keeps one shared manager that connects the app's websocket to whichever screen wants in-app
 * banners, and stores timing values for those banners in SharedPrefs. On the first
 * setNotificationListener call it creates the meeting and message listeners and registers both
 * with WebSocketMeeting. Later calls only swap the receiving screen. destroy detaches and
 * unregisters both, so the next setNotificationListener registers fresh ones. The ban and
 * show-time methods read and write preference keys chosen by notification type, and reads return 0
 * when nothing was stored.
 */
package ru.dratatra.likerro.utils;

import ru.dratatra.likerro.models.local_notifications.LocalNotification;
import ru.dratatra.likerro.models.local_notifications.LocalNotificationType;
import ru.dratatra.likerro.websocket.WebSocketMeeting;
import ru.dratatra.likerro.websocket.local_notifications.LocalNotificationWebSocketListenerMeeting;
import ru.dratatra.likerro.websocket.local_notifications.LocalNotificationWebSocketListenerMsg;

/**
 * Feeds the in-app notification banners: while a screen listens, the two websocket listeners
 * turn incoming events into {@link LocalNotification}s for it. Also keeps the show times and
 * per-type bans the screens check before showing a banner.
 */
public class LocalNotificationManager {

    public interface OnLocalNotificationListener {
        void onReceiveNotification(LocalNotification localNotification);
    }

    private static final String LISTENER_TAG = "localNotifications";

    /**
     * Created lazily by getInstance; every caller shares this one instance and its two listener
     * fields.
     */
    private static LocalNotificationManager sInstance;

    private LocalNotificationWebSocketListenerMeeting mMeetingListener;
    private LocalNotificationWebSocketListenerMsg mMsgListener;

    /**
     * Synchronized so that two threads calling at once cannot each create their own instance.
     */
    public static synchronized LocalNotificationManager getInstance() {
        if (sInstance == null) {
            sInstance = new LocalNotificationManager();
        }
        return sInstance;
    }

    public void setNotificationListener(OnLocalNotificationListener listener) {
        // The meeting listener being null marks "not registered", both on first use and after
        // destroy; the two listeners are always created and cleared together.
        if (mMeetingListener == null) {
            mMeetingListener = new LocalNotificationWebSocketListenerMeeting();
            mMsgListener = new LocalNotificationWebSocketListenerMsg();
            // The two tags must differ, because WebSocketMeeting keys its listeners by tag; the
            // same tags are used again to unregister in destroy.
            WebSocketMeeting.getInstance().addListener(LISTENER_TAG, mMeetingListener);
            WebSocketMeeting.getInstance().addListener(LISTENER_TAG + "Msg", mMsgListener);
        }
        // Runs on every call, so a second screen calling this replaces the first as the receiver
        // without registering the listeners again.
        mMeetingListener.setLocalNotificationListener(listener);
        mMsgListener.setLocalNotificationListener(listener);
    }

    /**
     * Does nothing if nothing is registered, so calling it twice or before any
     * setNotificationListener is harmless.
     */
    public void destroy() {
        if (mMeetingListener == null) {
            return;
        }
        // Clears the receiver before unregistering, so an event already in flight is not delivered
        // to a screen that is going away.
        mMeetingListener.setLocalNotificationListener(null);
        mMsgListener.setLocalNotificationListener(null);
        WebSocketMeeting.getInstance().removeListener(LISTENER_TAG);
        WebSocketMeeting.getInstance().removeListener(LISTENER_TAG + "Msg");
        mMeetingListener = null;
        mMsgListener = null;
    }

    /**
     * Only MUTUAL and NEW_MESSAGE have their own keys; every other type, including any added
     * later, falls to the wanna-meet key.
     */
    public String getPrefBanTimeKeyByType(LocalNotificationType type) {
        switch (type) {
            case MUTUAL:
                return SharedPrefs.KEY_LOCAL_NOTIFICATION_MUTUAL_BAN_TIME;
            case NEW_MESSAGE:
                return SharedPrefs.KEY_LOCAL_NOTIFICATION_NEW_MESSAGE_BAN_TIME;
            default:
                return SharedPrefs.KEY_LOCAL_NOTIFICATION_WANNA_MEET_BAN_TIME;
        }
    }

    /**
     * Uses the same type-to-key fallback as getPrefBanTimeKeyByType, but for last-show times.
     */
    private String getPrefLastShowTimeKeyByType(LocalNotificationType type) {
        switch (type) {
            case MUTUAL:
                return SharedPrefs.KEY_LOCAL_NOTIFICATION_MUTUAL_LAST_SHOW_TIME;
            case NEW_MESSAGE:
                return SharedPrefs.KEY_LOCAL_NOTIFICATION_NEW_MESSAGE_LAST_SHOW_TIME;
            default:
                return SharedPrefs.KEY_LOCAL_NOTIFICATION_WANNA_MEET_LAST_SHOW_TIME;
        }
    }

    /**
     * Stores banTimeInMs unchanged under the type's ban key; the screens that check bans decide
     * how to read it.
     */
    public void disableLocalNotification(LocalNotificationType type, long banTimeInMs) {
        SharedPrefs.getInstance().set(getPrefBanTimeKeyByType(type), banTimeInMs);
    }

    public void setLastLocalNotificationShowTime(long time) {
        SharedPrefs.getInstance().set(SharedPrefs.KEY_LOCAL_NOTIFICATION_LAST_SHOW_TIME, time);
    }

    /**
     * The last-show time shared by all types, separate from the per-type values below; it is 0 if
     * never set.
     */
    public long getLastLocalNotificationShowTime() {
        return SharedPrefs.getInstance().getLong(SharedPrefs.KEY_LOCAL_NOTIFICATION_LAST_SHOW_TIME, 0);
    }

    public void setLastNotificationShowTimeByType(LocalNotificationType type, long time) {
        SharedPrefs.getInstance().set(getPrefLastShowTimeKeyByType(type), time);
    }

    /**
     * Returns 0 for a type whose banner has never been recorded.
     */
    public long getLastLocalNotificationShowTimeByType(LocalNotificationType type) {
        return SharedPrefs.getInstance().getLong(getPrefLastShowTimeKeyByType(type), 0);
    }
}
