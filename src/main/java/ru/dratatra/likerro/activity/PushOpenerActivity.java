/*
 * Routes taps on push notifications to the matching screen and records click statistics. Each
 * onReceive hook fills the inherited mIntent for one push type: the main screen with navigate set
 * to wwm, the photo upload screen, or the main screen's events feed filtered to guests.
 * onMessageReceivedUpdateStatistic counts the click for the push type, splits TYPE_WANT_MEET_NEW
 * clicks by the vip extra and counts returns, then defers to the base class.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;

import ru.dratatra.likerro.fcm.FcmListener;
import ru.dratatra.likerro.models.activityfeed.base.FeedItem;
import ru.dratatra.likerro.utils.Statistic;

public final class PushOpenerActivity extends BasePushOpenerActivity {


    @Override
    protected void onReceiveWWM() {
        mIntent = new Intent(PushOpenerActivity.this, LikerroMainActivity.class);
        mIntent.putExtra("navigate", "wwm");
    }

    @Override
    protected void onReceivePhotoRequest() {
        mIntent = new Intent(PushOpenerActivity.this, UploadPhotoActivity.class);
        // Tells the upload screen whether this push was of type TYPE_PHOTO_NOT_MODERATED.
        mIntent.putExtra("UploadPhotoActivity.PARAM_NOT_MODERATED", mNotifyType == FcmListener.TYPE_PHOTO_NOT_MODERATED);
    }

    @Override
    protected void onReceiveGuest() {
        mIntent = new Intent(PushOpenerActivity.this, LikerroMainActivity.class);
        mIntent.putExtra("navigate", "events");
        mIntent.putExtra("ActivityFeedActivity.PARAM_TYPE", FeedItem.TYPE_GUEST);
    }

    @Override
    protected void onMessageReceivedUpdateStatistic(int type, boolean hasReturned2d, boolean hasReturned7d, long userId) {
        // pushReturnStats runs first; the click counter key combines FIELD_PUSH_STATS_CLICK with
        // the push type.
        pushReturnStats();
        Statistic.getInstance().increment(Statistic.FIELD_PUSH_STATS_CLICK + type, 1, userId);
        if (type == FcmListener.TYPE_WANT_MEET_NEW) {
            boolean vip = getIntent().getExtras().getBoolean("vip");
            Statistic.getInstance().increment(vip ? Statistic.FIELD_PUSH_STATS_WWM_CLICK_VIP : Statistic.FIELD_PUSH_STATS_WWM_CLICK_NOTVIP, 1, userId);
        }
        // The two return flags are checked independently, so one click can raise both
        // effectiveness counters.
        if (hasReturned2d) {
            Statistic.getInstance().increment(Statistic.FIELD_PUSH_EFF_CLICK, 1, userId);
        }
        if (hasReturned7d) {
            Statistic.getInstance().increment(Statistic.FIELD_PUSH_EFF_3DAYS_CLICK, 1, userId);
        }
        super.onMessageReceivedUpdateStatistic(type, hasReturned2d, hasReturned7d, userId);
    }
}
