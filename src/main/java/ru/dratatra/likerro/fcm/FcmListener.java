/*
 * Fills in the hooks of BaseFcmListener: it shows want-to-meet and guest notifications and records
 * per-type receive counters stamped with the server timestamp. BaseFcmListener.onMessageReceived
 * calls these methods on the same thread after building the NotifyModel, so notify already carries
 * its type, sound, vibration and payload fields.
 */
package ru.dratatra.likerro.fcm;

import android.os.Bundle;

import ru.dratatra.likerro.models.NotifyModel;
import ru.dratatra.likerro.utils.Statistic;

public class FcmListener extends BaseFcmListener {

    /**
     * Several of these repeat names and values declared in BaseFcmListener; TYPE_OFFER_COMPLETED
     * is negative and is left out of TYPES.
     */
    public static final int TYPE_OFFER_COMPLETED = -1;
    public static final int TYPE_PHOTO_NONE = 7;
    public static final int TYPE_GET_FREE_SHOWS = 8;
    public static final int TYPE_MUTUAL_NEW = 12;
    public static final int TYPE_MESSAGES_NEW = 14;
    public static final int TYPE_TODAY_IN_YOUR_CITY = 18;
    public static final int TYPE_WANT_MEET_NEW = 19;
    public static final int TYPE_VIP_TRIAL_ACTIVATED = 21;
    public static final int TYPE_GIFT_RECEIVED = 23;
    public static final int TYPE_OFFERS_VIP_ACTIVATED = 25;

    public static final int TYPE_PHOTO_SHOWS = 26;
    public static final int TYPE_PHOTO_NOT_MODERATED = 27;
    public static final int TYPE_OFFERS_AVAILABLE = 28;
    public static final int TYPE_OFFERS_VIDEO_AVAILABLE = 29;
    public static final int TYPE_VIP_DISCOUNT_ACTIVATED = 30;

    public static final int TYPE_MUTUAL_PHOTO_UPLOADED = 31;
    public static final int TYPE_MUTUAL_PROFILE_CHANGED = 32;
    public static final int TYPE_MUTUAL_ONLINE_DIALOG = 33;
    public static final int TYPE_MUTUAL_ONLINE_NO_DIALOG = 34;
    public static final int TYPE_MUTUAL_IG_CONNECTED = 35;
    public static final int TYPE_MESSAGE_FIRST = 36;
    public static final int TYPE_GUEST = 37;
    public static final int TYPE_TODAY_IN_YOUR_CITY2 = 38;
    public static final int TYPE_FREE_GIFT_AVAILABLE = 40;
    public static final int TYPE_JUST_WATCHED_YOU = 41;
    public static final int TYPE_CHANGE_YOUR_PHOTO = 42;
    public static final int TYPE_PHOTO_NONE_2 = 43;
    public static final int TYPE_PHOTO_NONE_3 = 44;
    public static final int TYPE_PHOTO_NONE_4 = 45;
    public static final int TYPE_NEW_USERS = 46;

    /**
     * Every type declared here from 7 to 46; it leaves out TYPE_OFFER_COMPLETED and the system
     * type 1001.
     */
    public static final int[] TYPES = {
            TYPE_PHOTO_NONE,
            TYPE_GET_FREE_SHOWS,
            TYPE_MUTUAL_NEW,
            TYPE_MESSAGES_NEW,
            TYPE_TODAY_IN_YOUR_CITY,
            TYPE_WANT_MEET_NEW,
            TYPE_VIP_TRIAL_ACTIVATED,

            TYPE_GIFT_RECEIVED,
            TYPE_OFFERS_VIP_ACTIVATED,
            TYPE_PHOTO_SHOWS,
            TYPE_PHOTO_NOT_MODERATED,
            TYPE_OFFERS_AVAILABLE,
            TYPE_OFFERS_VIDEO_AVAILABLE,
            TYPE_VIP_DISCOUNT_ACTIVATED,
            TYPE_MUTUAL_PHOTO_UPLOADED,
            TYPE_MUTUAL_PROFILE_CHANGED,
            TYPE_MUTUAL_ONLINE_DIALOG,
            TYPE_MUTUAL_ONLINE_NO_DIALOG,
            TYPE_MUTUAL_IG_CONNECTED,
            TYPE_MESSAGE_FIRST,
            TYPE_GUEST,
            TYPE_TODAY_IN_YOUR_CITY2,
            TYPE_FREE_GIFT_AVAILABLE,
            TYPE_JUST_WATCHED_YOU,
            TYPE_CHANGE_YOUR_PHOTO,
            TYPE_PHOTO_NONE_2,
            TYPE_PHOTO_NONE_3,
            TYPE_PHOTO_NONE_4,
            TYPE_NEW_USERS,
    };

    @Override
    protected void onReceiveWWM(Bundle data, Bundle extra, NotifyModel notify) {
        // VIP is true only for the exact string "true"; an absent or any other value means not
        // VIP.
        boolean vip = data.containsKey("vip")
                && "true".equals(data.getString("vip"));

        extra.putBoolean("vip", vip);
        // The large icon is explicitly not pixelated for this type.
        notify.setPixelateLargeIcon(false).setText(getNotifyText(data)).setExtra(extra).send();
        // Counted after send, split by the VIP flag.
        Statistic.getInstance().increment(vip ? Statistic.FIELD_PUSH_STATS_WWM_RECEIVE_VIP : Statistic.FIELD_PUSH_STATS_WWM_RECEIVE_NOTVIP);
    }

    @Override
    protected void onReceiveGuest(Bundle data, Bundle extra, NotifyModel notify) {
        notify.setText(getNotifyText(data)).send();
    }

    @Override
    protected void onMessageReceivedUpdateStatistic(int type, NotifyModel notify) {
        // Per-type counter id is 5000 + 100 + type, so a new message (14) goes to 5114, a guest
        // (37) to 5137 and system type 1001 to 6101.
        int index = 100 + type;

        // Each counter is incremented by one and stamped with the server timestamp from the
        // payload rather than the device clock.
        Statistic.getInstance().increment(5000 + index, 1, notify.getServerTimestamp());

        // The two efficiency counters are added only when the payload carried stats or stats3
        // equal to "true".
        if (notify.getStats()) {
            Statistic.getInstance().increment(Statistic.FIELD_PUSH_EFF_RECEIVE, 1, notify.getServerTimestamp());
        }

        if (notify.getStats3()) {
            Statistic.getInstance().increment(Statistic.FIELD_PUSH_EFF_3DAYS_RECEIVE, 1, notify.getServerTimestamp());
        }
    }

}
