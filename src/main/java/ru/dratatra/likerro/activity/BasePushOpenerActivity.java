/*
 * Routes a tapped push notification to the right screen and then closes itself. onCreate reads the
 * type and payload from the launch extras, picks a destination intent in a switch, hands the type
 * to Notify, may record push statistics, and passes the intent to createBackStack. Several types
 * are left to overridable hooks that may set mIntent themselves. getDismissIntent builds a pending
 * intent that relaunches the opener with only a cancel key, which removes one type and finishes.
 * pushReturnStats sorts how long ago the user's first meeting visit was into day counters.
 */
package ru.dratatra.likerro.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.MyProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.fcm.FcmListener;
import ru.dratatra.likerro.fragment.GameFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.activityfeed.base.FeedItem;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.providers.EventsConfigProvider;
import ru.dratatra.likerro.utils.Notify;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.utils.statistics.BIDashboardProfileSourcesConst;

public abstract class BasePushOpenerActivity extends BaseActivity {

    /**
     * Type code from the "notifyType" extra; it is matched against FcmListener constants and
     * passed on to the hooks and statistics.
     */
    protected int mNotifyType;

    /**
     * Destination chosen by onCreate or a hook; reset to null for each typed push and left null
     * when a branch finds no usable payload, in which case nothing is launched.
     */
    protected Intent mIntent;

    /**
     * Extras of the launching intent; null when it carried none, and then all routing is skipped.
     */
    protected Bundle mExtras;

    /**
     * Returns 0 instead of a layout id; this activity shows no screen of its own and finishes at
     * the end of onCreate.
     */
    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mExtras = getIntent().getExtras();

        // A dismiss intent from getDismissIntent carries only this key. finish() does not return
        // from onCreate, so the checks below still run; with no notifyType the method just reaches
        // the final finish().
        if (mExtras != null && mExtras.containsKey("notifyCancel")) {
            Notify.removeWithSubType(mExtras.getInt("notifyCancel"), null);

            finish();
        }

        if (mExtras != null && mExtras.containsKey("notifyType")) {
            mIntent = null;

            mNotifyType = mExtras.getInt("notifyType");

            String notifySubType = mExtras.getString("notifySubType");

            mExtras.getInt("notifyCount");

            // Count of users in the push, used below to tell a grouped chat push from a
            // single-user one.
            int notifyCount = mExtras.getInt("notifyUsersCount");
            boolean byGCM = mExtras.getBoolean("notifyGCM");
            // Defaults to 0 when missing; it is passed on untouched to the statistics hook along
            // with the two effectiveness flags.
            long pushMessageTime = mExtras.getLong("notifyServerTimestamp", 0L);
            boolean isEffStats = mExtras.getBoolean("notifyEffStats");
            boolean isEffStats3 = mExtras.getBoolean("notifyEffStats3");

            // Set by a branch when this push should be counted; it only takes effect together with
            // byGCM after the switch.
            boolean byGCMStatistic = false;

            switch (mNotifyType) {
                case FcmListener.TYPE_PHOTO_NONE:
                case FcmListener.TYPE_PHOTO_NOT_MODERATED:
                case FcmListener.TYPE_PHOTO_NONE_2:
                case FcmListener.TYPE_PHOTO_NONE_3:
                case FcmListener.TYPE_PHOTO_NONE_4:
                    byGCMStatistic = true;
                    onReceivePhotoRequest();
                    break;
                case FcmListener.TYPE_MUTUAL_NEW:
                case FcmListener.TYPE_MESSAGES_NEW:
                case FcmListener.TYPE_MESSAGE_FIRST:
                    // Jump counters are bumped only for FCM-delivered pushes, one per type;
                    // TYPE_MESSAGE_FIRST opens the chat without any counter.
                    if (byGCM && mNotifyType == FcmListener.TYPE_MESSAGES_NEW) {
                        Statistic.getInstance().increment(Statistic.FIELD_PUSH_MESSAGE_JUMP);
                    }

                    if (byGCM && mNotifyType == FcmListener.TYPE_MUTUAL_NEW) {
                        Statistic.getInstance().increment(Statistic.FIELD_PUSH_MUTUAL_JUMP);
                    }

                    byGCMStatistic = true;

                    mIntent = new Intent(this, LikerroMainActivity.class);
                    mIntent.putExtra("navigate", "chat");
                    mIntent.putExtra("ChatFragment.SOURCE", "push");

                    // A subtype of null, "" or "0" carries no user, so only the chat list opens.
                    // Example: subtype "123" with notifyUsersCount 1 adds that user id and the
                    // DESTROY_SELF redirect; the same subtype with a count of 3 is a grouped push
                    // and leaves just the list.
                    if (notifySubType != null && ! notifySubType.isEmpty()
                            && ! notifySubType.equals("0")) {

                        if (notifyCount > 1) {
                            // пуш групповой
                        } else {
                            mIntent.putExtra("ChatFragment.PARAM_USER_ID", notifySubType);
                            mIntent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE",
                                    BaseConversationsActivity.RedirectType.DESTROY_SELF);
                        }
                    }
                    break;
                case FcmListener.TYPE_TODAY_IN_YOUR_CITY:
                case FcmListener.TYPE_TODAY_IN_YOUR_CITY2:
                    byGCMStatistic = true;
                    // Without a user id nothing is launched; with one, the card game is told to
                    // show that user and its card pool is invalidated before the cards tab opens.
                    String user_id = mExtras.getString("user_id");
                    if (user_id != null) {
                        GameFragment.setCustomUserShow(user_id);
                        GameFragment.invalidateCardsPool();

                        mIntent = new Intent(this, LikerroMainActivity.class);
                        mIntent.putExtra("navigate", "cards");
                    }
                    break;
                case FcmListener.TYPE_WANT_MEET_NEW:
                    byGCMStatistic = true;
                    onReceiveWWM();
                    if (byGCM) {
                        Statistic.getInstance().increment(Statistic.FIELD_PUSH_WWM_JUMP);
                    }
                    break;
                // These raw type codes route to the VIP status screen, like TYPE_OFFERS_AVAILABLE.
                case 21:
                case 25:
                case 30:
                    byGCMStatistic = true;
                    mIntent = new Intent(this, VipStatusActivity.class);
                    break;
                case FcmListener.TYPE_GIFT_RECEIVED:
                    String uid = mExtras.getString("user_id");
                    int giftId = mExtras.getInt("gift_id", 0);
                    // seconds to milliseconds
                    long timestamp = mExtras.getInt("time", 0) * 1000L;
                    // The long literal makes the multiply run in long, so 3,000,000 seconds
                    // becomes 3,000,000,000 ms instead of overflowing int. The gift screen needs a
                    // user id and non-zero gift id and time; otherwise the chat list opens
                    // instead, and the push is counted either way.
                    if (uid != null && giftId != 0 && timestamp != 0) {
                        byGCMStatistic = true;

                        mIntent = new Intent(this, GiftViewActivity.class);
                        mIntent.putExtra("GiftViewActivity.EXTRA_USER_ID", uid);
                        mIntent.putExtra("GiftViewActivity.EXTRA_GIFT_ID", giftId);
                        mIntent.putExtra("GiftViewActivity.EXTRA_GIFT_TIME", timestamp);
                    } else {
                        mIntent = new Intent(this, LikerroMainActivity.class);
                        mIntent.putExtra("navigate", "chat");
                        mIntent.putExtra("ChatFragment.SOURCE", "push");
                        mIntent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE",
                                BaseConversationsActivity.RedirectType.DESTROY_SELF);

                        byGCMStatistic = true;
                    }
                    break;
                case FcmListener.TYPE_PHOTO_SHOWS:
                case FcmListener.TYPE_NEW_USERS:
                    byGCMStatistic = true;
                    mIntent = new Intent(this, LikerroMainActivity.class);
                    mIntent.putExtra("navigate", "cards");
                    break;
                case FcmListener.TYPE_OFFERS_AVAILABLE:
                    mIntent = new Intent(this, VipStatusActivity.class);
                    byGCMStatistic = true;
                    break;
                case FcmListener.TYPE_MUTUAL_PHOTO_UPLOADED:
                    // If the user parcel is missing no intent is set, yet the push still counts
                    // toward statistics.
                    UserModel follower = mExtras.getParcelable("user");
                    if (follower != null) {
                        mIntent = new Intent(this, LikerroMainActivity.class);
                        mIntent.putExtra("navigate", "events");
                        mIntent.putExtra("ActivityFeedActivity.PARAM_USER_ID", follower.getId());
                        mIntent.putExtra("ActivityFeedActivity.PARAM_TYPE", FeedItem.TYPE_MUTUAL_PHOTO);
                    }
                    byGCMStatistic = true;
                    break;
                case FcmListener.TYPE_MUTUAL_PROFILE_CHANGED:
                    UserModel friend = mExtras.getParcelable("user");
                    if (friend != null) {
                        mIntent = new Intent(this, LikerroMainActivity.class);
                        mIntent.putExtra("navigate", "events");
                        mIntent.putExtra("ActivityFeedActivity.PARAM_USER_ID", friend.getId());
                        mIntent.putExtra("ActivityFeedActivity.PARAM_TYPE", FeedItem.TYPE_MUTUAL_PROFILE);
                    }
                    byGCMStatistic = true;
                    break;
                case FcmListener.TYPE_MUTUAL_ONLINE_DIALOG:
                case FcmListener.TYPE_MUTUAL_ONLINE_NO_DIALOG:
                    UserModel chattedUser = mExtras.getParcelable("user");
                    if (chattedUser != null) {
                        // Opens the profile with only messaging allowed and logs a profile view
                        // from push; both are skipped when the user parcel is absent.
                        mIntent = new Intent(this, ProfileActivity.class);
                        mIntent.putExtra("ProfileActivity.PARAM_USER_MODEL", chattedUser);
                        mIntent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.MESSAGE);
                        mIntent.putExtra("source", "push");

                        BIDashboardEvents events = new BIDashboardEvents();
                        events.sendApProfileView(BIDashboardProfileSourcesConst.PUSH);
                    }
                    byGCMStatistic = true;
                    break;
                case FcmListener.TYPE_MUTUAL_IG_CONNECTED:
                    UserModel viralFriend = mExtras.getParcelable("user");
                    if (viralFriend != null) {
                        mIntent = new Intent(this, LikerroMainActivity.class);
                        mIntent.putExtra("navigate", "events");
                        mIntent.putExtra("ActivityFeedActivity.PARAM_USER_ID", viralFriend.getId());
                        mIntent.putExtra("ActivityFeedActivity.PARAM_TYPE", FeedItem.TYPE_MUTUAL_IG);
                    }
                    byGCMStatistic = true;
                    break;
                case FcmListener.TYPE_GUEST:
                    byGCMStatistic = true;
                    onReceiveGuest();
                    break;
                // Counted, but no screen is chosen, so the opener just closes.
                case FcmListener.TYPE_FREE_GIFT_AVAILABLE:
                    byGCMStatistic = true;
                    break;
                case FcmListener.TYPE_JUST_WATCHED_YOU:
                    // Opens the profile with every action allowed, unlike the online-mutual
                    // branch, which allows only messaging.
                    if (mExtras.containsKey("user")) {
                        mIntent = new Intent(this, ProfileActivity.class);
                        mIntent.putExtra("ProfileActivity.PARAM_USER_MODEL", (UserModel) mExtras.getParcelable("user"));
                        mIntent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);
                        mIntent.putExtra("source", "push");

                        BIDashboardEvents events = new BIDashboardEvents();
                        events.sendApProfileView(BIDashboardProfileSourcesConst.PUSH);
                    }

                    byGCMStatistic = true;
                    break;
                case FcmListener.TYPE_CHANGE_YOUR_PHOTO:
                    // Opens the user's own profile and logs a profile view with the push source.
                    mIntent = new Intent(this, MyProfileActivity.class);

                    BIDashboardEvents events = new BIDashboardEvents();
                    events.sendApProfileView(BIDashboardProfileSourcesConst.PUSH);

                    byGCMStatistic = true;
                    break;
                default:
                    // Unknown types are left to subclasses; their return value decides whether the
                    // push is counted, and the base returns false.
                    byGCMStatistic = onHandleUnknownNotifyType(mNotifyType);
                    break;
            }

            // Runs after every branch, including ones that set no intent, with a null subtype.
            Notify.removeWithSubType(mNotifyType, null);

            // Statistics need both an FCM delivery and a branch that opted in.
            if (byGCM && byGCMStatistic) {
                onMessageReceivedUpdateStatistic(mNotifyType, isEffStats, isEffStats3, pushMessageTime);
            }

            if (mIntent != null) {
                // чистим стек
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                mIntent.addFlags(flags);

                createBackStack(mIntent);
            }
        }

        // Reached on every path, so the opener never stays on screen.
        finish();
    }

    /**
     * актвити может переопределить и обработать сама
     */
    protected boolean onHandleUnknownNotifyType(int notifyType) {
        return false;
    }

    protected void onMessageReceivedUpdateStatistic(int notifyType, boolean isEffStats, boolean isEffStats3, long pushMessageTime) {
        // The base ignores the effectiveness flags and server time and only starts click tracking
        // for the type; subclasses receive the rest.
        Statistic.getInstance().startPushActiveClickTrack(notifyType);
    }

    /**
     * Empty in the base, and the switch sets no intent for the photo-request types, so nothing
     * opens unless an override sets mIntent.
     */
    protected void onReceivePhotoRequest() {

    }

    /**
     * Empty in the base; the switch sets no intent for the meet-request type, so without an
     * override that sets mIntent nothing opens.
     */
    protected void onReceiveWWM() {

    }

    /**
     * Feed version 2 selects the modern events screen; any other value selects the main screen's
     * events tab.
     * Type 1 is passed either way.
     */
    protected void onReceiveGuest() {
        int activityFeedVersion = EventsConfigProvider.getInstance().getVersion();

        mIntent = new Intent(this, activityFeedVersion == 2 ? ModernEventsActivity.class : LikerroMainActivity.class);
        mIntent.putExtra("navigate", "events");
        mIntent.putExtra("ActivityFeedActivity.PARAM_TYPE", FeedItem.TYPE_GUEST);
    }

    protected void pushReturnStats() {
        // With no current user nothing is counted, not even the overall return counter.
        if (!CurrentUserManager.getInstance().exists()) {
            return;
        }

        final long meetingFirstVisit = CurrentUserManager.getInstance().get().getMeetingFirstVisit();
        // Both sides are in seconds. Example: a first visit 216,000 s ago (2.5 days) falls in the
        // 3-day bucket, while 129,600 s (1.5 days) matches none. Buckets cover only the first,
        // third, fifth and seventh day, and a delta of zero or below lands in the 1-day one.
        long now = System.currentTimeMillis() / 1000;
        long delta = now - meetingFirstVisit;

        if (delta <= 1 * 24 * 60 * 60) {
            Statistic.getInstance().increment(Statistic.FIELD_PUSH_RETURN_1_DAY, 1, meetingFirstVisit);
        } else if (delta > 2 * 24 * 60 * 60 && delta <= 3 * 24 * 60 * 60) {
            Statistic.getInstance().increment(Statistic.FIELD_PUSH_RETURN_3_DAY, 1, meetingFirstVisit);
        } else if (delta > 4 * 24 * 60 * 60 && delta <= 5 * 24 * 60 * 60) {
            Statistic.getInstance().increment(Statistic.FIELD_PUSH_RETURN_5_DAY, 1, meetingFirstVisit);
        } else if (delta > 6 * 24 * 60 * 60 && delta <= 7 * 24 * 60 * 60) {
            Statistic.getInstance().increment(Statistic.FIELD_PUSH_RETURN_7_DAY, 1, meetingFirstVisit);
        }

        // Counted for every existing user, whether or not a day bucket matched.
        Statistic.getInstance().increment(Statistic.FIELD_PUSH_RETURN);
    }

    public static PendingIntent getDismissIntent(int notificationType) {
        final Context context = Likerro.getAppContext();

        // Carries only notifyCancel, so onCreate removes that type and finishes without routing.
        Intent intent = new Intent(context, PushOpenerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("notifyCancel", notificationType);

        // Extras take no part in PendingIntent matching, so with request code 0 each call matches
        // the same pending intent and FLAG_CANCEL_CURRENT cancels the earlier one; only the latest
        // dismiss intent stays usable. FLAG_IMMUTABLE keeps the sender from changing the intent.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return pendingIntent;
    }

}
