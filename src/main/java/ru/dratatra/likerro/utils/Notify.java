/*
 * Shows local notifications backed by a database table. send drops types that are unlisted or
 * switched off, stores a row and uses the returned row id as the notification id. When a large
 * icon URL is set, Glide loads it first and the notification is posted from the load callbacks.
 * prepareNotification reads the stored rows of the same type to work out counts, grouped message
 * text and sound suppression, and targets PushOpenerActivity. The removal methods cancel by those
 * stored ids and then delete the rows, so the table and the shown notifications stay in step
 * through the shared static helper and NotificationManager.
 */
package ru.dratatra.likerro.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.PushOpenerActivity;
import ru.dratatra.likerro.fcm.FcmListener;
import ru.dratatra.likerro.fragment.settings.SettingPushFragment;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.models.NotifyModel;
import ru.dratatra.likerro.utils.referrer.ReferrerUtilsKt;

public class Notify {

    /**
     * Keys for the extras that prepareNotification puts on the PushOpenerActivity intent.
     */
    public static final String INTENT_EXTRA_TYPE = "notifyType";
    public static final String INTENT_EXTRA_SUBTYPE = "notifySubType";
    public static final String INTENT_EXTRA_CANCEL = "notifyCancel";
    public static final String INTENT_EXTRA_COUNT = "notifyCount";
    public static final String INTENT_EXTRA_USERS_COUNT = "notifyUsersCount";
    public static final String INTENT_EXTRA_GCM = "notifyGCM";
    public static final String INTENT_EXTRA_STATS = "notifyEffStats";
    public static final String INTENT_EXTRA_STATS3 = "notifyEffStats3";
    public static final String INTENT_EXTRA_SERVER_TIMESTAMP = "notifyServerTimestamp";

    private static DatabaseHelper sDbHelper;
    private static NotificationManager sNotificationManager;

    static {
        // Both are resolved once, when the class is first used, and every method shares them.
        sDbHelper = DatabaseHelper.getInstance();
        sNotificationManager = (NotificationManager) Likerro.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void send(NotifyModel notify) {
        if (!checkEnabled(notify.getType())) {
            return;
        }

        // The notification is posted only from the save callback because its id is the new row id
        // cast to int. Removal later cancels by that same _id column.
        sDbHelper.saveNotify(notify.getType(), notify.getUserId(), notify.getText(), notify.getLargeIconUrl(),
                id -> _send((int) id, notify));
    }

    private static void _send(int id, final NotifyModel notify) {

        // Only notifications that came from a push raise the badge counter.
        if (notify.isFromPush()) {
            CountersManager.getInstance().incrementBadgesCount();
        }

        if (notify.getLargeIconUrl() != null) {
            // Both Glide callbacks post the notification, so a failed icon load still shows it,
            // without a large icon. Returning false lets Glide carry on with its own handling.
            Glide.with(Likerro.getAppContext()).asBitmap().load(notify.getLargeIconUrl()).addListener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    Notification notification = prepareNotification(notify);
                    if (notification != null) {
                        sNotificationManager.notify(id, notification);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                    Bitmap result = resource;
                    // When requested, the icon is blurred and pixelated before being cropped to a
                    // circle. The result is stored on the model for prepareNotification.
                    if (notify.isPixelateLargeIcon()) {
                        result = ImageUtils.blur(result, 5);
                        result = ImageUtils.pixelization(result, 0.08f);
                    }
                    result = ImageUtils.getCircleBitmap(result);

                    notify.setLargeIcon(result);
                    Notification notification = prepareNotification(notify);
                    if (notification != null) {
                        sNotificationManager.notify(id, notification);
                    }
                    return false;
                }
            }).submit();
        } else {
            Notification notification = prepareNotification(notify);
            if (notification != null) {
                sNotificationManager.notify(id, notification);
            }
        }
    }

    /**
     * A type missing from FcmListener.TYPES is never shown; a listed type is then checked against
     * its settings switch.
     */
    public static boolean checkEnabled(int type) {
        for (int btype : FcmListener.TYPES) {
            if (type == btype) {
                return isAccept(type);
            }
        }
        return false;
    }

    private static boolean isAccept(int type) {
        // Types 12, 14, 36 and 19 have their own switches and every other type shares OTHER. A
        // switch that was never saved counts as on.
        switch (type) {
            case 12:
                return SharedPrefs.getInstance().getBoolean(SettingPushFragment.SettingsPushType.MUTUAL.key, true);
            case 14:
            case 36:
                return SharedPrefs.getInstance().getBoolean(SettingPushFragment.SettingsPushType.MESSAGES.key, true);
            case 19:
                return SharedPrefs.getInstance().getBoolean(SettingPushFragment.SettingsPushType.WWM.key, true);
        }
        return SharedPrefs.getInstance().getBoolean(SettingPushFragment.SettingsPushType.OTHER.key, true);
    }

    public static void removeAll() {
        // Cancels and deletes every stored row. cancelAll then also clears notifications this app
        // posted that have no row.
        removeWithSubType(null, null);

        sNotificationManager.cancelAll();
    }

    /**
     * Clears type 14 rows for one subtype and returns deleteNotifyByType's result.
     */
    public static int removeMsg(String sub) {
        return removeWithSubType(14, sub);
    }

    public static int removeAll(String sub, Boolean stats) {
        return removeWithSubType(null, sub, stats);
    }


    public static int removeWithSubType(Integer type, String sub) {
        return removeWithSubType(type, sub, false);
    }

    /**
     * Nulls are passed to the helper as they are; removeAll uses null for both to cover every row.
     * With no matching rows it returns 0 without deleting. Each row's notification is cancelled by
     * its _id. When stats is true, a removed_push_new event is counted with the row's type and
     * with its subtype, read as a number, as from_user_id. A runtime error stops the loop, but the
     * rows are still deleted afterwards.
     */
    public static int removeWithSubType(Integer notifyGroupType, String subType, Boolean stats) {
        Cursor cursor = null;
        try {
            cursor = sDbHelper.getNotifiesByType(notifyGroupType, subType);

            if (cursor == null || cursor.getCount() == 0) {
                return 0;
            }

            if (cursor.moveToFirst()) {
                do {
                    int id = (int) cursor.getLong(cursor.getColumnIndex("_id"));
                    int notifyType = (int) cursor.getLong(cursor.getColumnIndex("type"));
                    int userId = (int) cursor.getLong(cursor.getColumnIndex("subtype"));
                    sNotificationManager.cancel(id);
                    if (stats) {

                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "removed_push_new");
                        event.put("push_id", String.valueOf(notifyType));
                        event.put("from_user_id", String.valueOf(userId));
                        Statistic.getInstance().incrementEvent(event);
                    }
                } while (cursor.moveToNext());
            }
        } catch (RuntimeException ignored) {
        } finally {
            closeQuietly(cursor);
        }

        return sDbHelper.deleteNotifyByType(notifyGroupType, subType);
    }

    /**
     * Tolerates null and swallows runtime errors from close, so the finally blocks cannot throw.
     */
    private static void closeQuietly(Cursor cursor) {
        if (cursor == null) {
            return;
        }

        try {
            cursor.close();
        } catch (RuntimeException ignored) {
        }
    }


    // null если ошибка
    private static Notification prepareNotification(NotifyModel notify) {

        Resources res = Likerro.getAppContext().getResources();
        int notifyCount = 0;
        int notifyUsersCount = 0;
        Cursor cNotifies = sDbHelper.getNotifiesByType(notify.getType(), null);
        if (cNotifies == null) {
            return null;
        }
        try {
            notifyCount = cNotifies.getCount();
            notify.setCount(notifyCount);
            notify.prepareText();

            // In type 14 rows, subtype identifies the contact. The loop collects distinct subtypes
            // and counts the rows that share this notification's subtype, and the current contact
            // counts only when it has more than one row. Example with subtype A: rows A, A, B give
            // 2 contacts, so the sub text reads 2 messages from 2 contacts. Rows A, B drop A,
            // leaving 1 contact, so the sub text reads 1 message from 1 contact. A single row A
            // gives 0 contacts and no sub text.
            if (notify.getType() == 14 && notifyCount > 0) {
                List<String> contacts = new ArrayList<String>();
                cNotifies.moveToFirst();
                int contactsCount = 0;
                do {
                    String subType = cNotifies.getString(cNotifies.getColumnIndex("subtype"));
                    if (!contacts.contains(subType)) {
                        contacts.add(subType);
                    }
                    if (notify.getSubType().equals(subType)) {
                        contactsCount++;
                    }
                } while (cNotifies.moveToNext());
                boolean isContainsCurrentContact = false;
                if (contactsCount > 1) {
                    isContainsCurrentContact = true;
                }
                notifyUsersCount = contacts.size();
                if (!isContainsCurrentContact) {
                    notifyUsersCount--;
                }

                if (notifyUsersCount > 1 || (notifyUsersCount == 1 && !isContainsCurrentContact)) {
                    notify.setSubText(res.getQuantityString(R.plurals.notification_message_count, notifyCount - 1, notifyCount - 1)
                            + " " + res.getQuantityString(R.plurals.notification_contacts_from_count, notifyUsersCount, notifyUsersCount));
                }

                // When the current user is not female, the grouped sub text is always dropped. If
                // a sender name is known, the text becomes the many-contacts string or a gendered
                // single-contact string.
                if (!notify.isCurrentUserFemale()) {
                    String userName = notify.getUserName();
                    if (userName != null) {
                        if (notifyUsersCount > 1) {
                            notify.setText(res.getString(R.string.notification_message_new_many, userName));
                        } else {
                            notify.setText(res.getString(notify.isUserFemale() ? R.string.notification_message_new_female : R.string.notification_message_new_male, userName));
                        }
                    }
                    notify.setSubText(null);
                }
            } else {
                notifyUsersCount = notifyCount;
            }
            // Reuses the same cursor; disableSound moves back to the first row itself.
            if (disableSound(cNotifies)) {
                notify.setSound(false);
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            closeQuietly(cNotifies);
        }

        Intent intent;

        intent = new Intent(Likerro.getAppContext(), PushOpenerActivity.class);
        ReferrerUtilsKt.putReferrerIntoIntent(intent, "push");

        intent.putExtra(INTENT_EXTRA_TYPE, notify.getType());
        intent.putExtra(INTENT_EXTRA_SUBTYPE, notify.getSubType());
        intent.putExtra(INTENT_EXTRA_COUNT, notifyCount);
        intent.putExtra(INTENT_EXTRA_USERS_COUNT, notifyUsersCount);
        intent.putExtra(INTENT_EXTRA_GCM, notify.isFromPush());
        intent.putExtra(INTENT_EXTRA_STATS, notify.getStats());
        intent.putExtra(INTENT_EXTRA_STATS3, notify.getStats3());
        intent.putExtra(INTENT_EXTRA_SERVER_TIMESTAMP, notify.getServerTimestamp());
        if (notify.hasExtras()) {
            intent.putExtras(notify.getExtras());
        }

        // A random request code from 1 to 9999999 keeps each PendingIntent distinct. Extras take
        // no part in PendingIntent matching, so with one fixed code FLAG_UPDATE_CURRENT would
        // overwrite the extras behind notifications already shown.
        int random = new Random().nextInt(9999999) + 1;
        // Clears activities above an existing PushOpenerActivity and hands it the intent instead
        // of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(Likerro.getAppContext(), random, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(Likerro.getAppContext(), "main");

        mBuilder.setContentIntent(pendingIntent)
                .setSmallIcon(notify.getSmallIcon())
                .setTicker(notify.getTicker())
                .setAutoCancel(true)
                .setContentTitle(notify.getContentTitle())
                .setContentText(notify.getText())
                .setDefaults(notify.getDefaults())
                .setPriority(notify.getPriority())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(notify.getText())
                        .setSummaryText(notify.getSubText()));

        if (notify.getLargeIcon() != null) {
            mBuilder.setLargeIcon(notify.getLargeIcon());
        }

        // Actions are added only where BaseUtils reports KitKat watch or higher, and each one is
        // built around the same content intent.
        if (BaseUtils.isKitKatWatchAndHigher() && notify.hasActions()) {
            NotificationCompat.Action[] actions = notify.getActions(pendingIntent);
            for (NotificationCompat.Action action : actions) {
                mBuilder.addAction(action);
            }
        }

        // A number appears only when two or more rows of this type are stored.
        if (notifyCount > 1) {
            mBuilder.setNumber(notifyCount);
        }

        if (notify.getSubText() != null) {
            mBuilder.setSubText(notify.getSubText());
        }
        // Color and category are set only from Lollipop on. Public visibility shows the full
        // content on the lock screen.
        if (Utils.isLollipopAndHigher()) {
            mBuilder.setColor(ContextCompat.getColor(Likerro.getAppContext(), R.color.notify_color));
            if (notify.hasCategory()) {
                mBuilder.setCategory(notify.getCategory());
            }
        }
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        return mBuilder.build();
    }

    /**
     * Builds a message notification from custom layouts. The title is the content title plus the
     * current time as HH:mm in the default locale. The collapsed and expanded views get the same
     * title and text, and the avatar is set on both only when a large icon exists.
     */
    private static Notification buildCustomLayoutMessageNotification(NotifyModel notify, PendingIntent pendingIntent) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(Likerro.getAppContext(), "main");

        String messageTitle = String.format(Locale.getDefault(), "%s • %s", notify.getContentTitle(), new SimpleDateFormat("HH:mm", Locale.getDefault()).format(Calendar.getInstance().getTime()));

        RemoteViews rv = new RemoteViews(Likerro.getAppContext().getPackageName(), R.layout.notification_message_layout);
        rv.setTextViewText(R.id.notification_title, messageTitle);
        rv.setTextViewText(R.id.notification_sub, notify.getText());

        RemoteViews rv2 = new RemoteViews(Likerro.getAppContext().getPackageName(), R.layout.notification_message_layout_big);
        rv2.setTextViewText(R.id.notification_title, messageTitle);
        rv2.setTextViewText(R.id.notification_sub, notify.getText());

        mBuilder.setContentIntent(pendingIntent)
                .setCustomContentView(rv)
                .setCustomBigContentView(rv2)
                .setSmallIcon(notify.getSmallIcon());

        if (notify.getLargeIcon() != null) {
            rv.setImageViewBitmap(R.id.notification_avatar, notify.getLargeIcon());
            rv2.setImageViewBitmap(R.id.notification_avatar, notify.getLargeIcon());
        }

        mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        return mBuilder.build();
    }

    /**
     * Finds the newest addTime, in seconds, among all rows except the last one the cursor returns,
     * and disables sound if it is less than 5 seconds before now. Example: now is 1000 and the
     * rows hold 997 then 1000. The last row is skipped, 1000 - 997 = 3, so sound is disabled. With
     * one row nothing is compared, the time stays 0 and sound stays on.
     */
    private static boolean disableSound(Cursor cNotifies) {
        boolean disable = false;
        int notifyCount = cNotifies.getCount();
        if (notifyCount > 0) {
            cNotifies.moveToFirst();
            long lastNotifyTime = 0;
            do {
                int ntAddTime = cNotifies.getInt(cNotifies.getColumnIndex("addTime"));
                if (ntAddTime > lastNotifyTime && !cNotifies.isLast()) {
                    lastNotifyTime = ntAddTime;
                }
            } while (cNotifies.moveToNext());

            if (System.currentTimeMillis() / 1000L - lastNotifyTime < 5) {
                disable = true;
            }
        }
        return disable;
    }


}
