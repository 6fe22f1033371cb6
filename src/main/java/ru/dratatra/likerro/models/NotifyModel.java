/*
 * Collects the data for one app notification through chained setters and derives what the
 * notification shows from the numeric type: ticker, body text, small icon, category, priority,
 * sound and vibration defaults, and action buttons. Callers set type, count, user name, user
 * gender and extras first, then call prepareText, which picks a localized wording and stores it
 * through setText. If no text was stored, getText falls back to the ticker. send passes the
 * finished model to Notify. Localized strings come from the application Resources captured when
 * the object is built.
 */
package ru.dratatra.likerro.models;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.PushOpenerActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.utils.Notify;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Smile;

@SuppressWarnings("WeakerAccess")
public class NotifyModel {
    /**
     * Numeric notification type that every switch below keys on; unknown values fall to each
     * switch's default.
     */
    private int mType;
    private String mSubType;
    /**
     * Starts at 1 in the constructor; any value above 1 makes prepareText choose the "many" or
     * plural wording instead of one naming a single user.
     */
    private int mCount;
    private String mUrl;
    private String mText;
    private String mUserId;
    private String mSubText;
    private Bitmap mLargeIcon;
    private String mLargeIconUrl;
    private String mContentTitle;
    private String mUserName;

    /**
     * Sound and vibration stay off unless set; getDefaults turns them into notification default
     * flags.
     */
    private boolean mVibrate = false;
    private boolean mSound = false;
    private boolean mFromPush = false;
    private boolean mPixelateLargeIcon = false;
    /**
     * Starts as an empty Bundle, so hasExtras and prepareText can read it before setExtra is ever
     * called.
     */
    private Bundle mExtras;
    private long mServerTimestamp = 0;
    private boolean mStats = false;
    private boolean mStats3 = false;
    /**
     * Defaults to 1; only the value 2 counts as female in isUserFemale.
     */
    private int mUserGender = 1;

    /**
     * Read from the application context on every construction, so that context must already exist
     * before any NotifyModel is created.
     */
    private Resources mResources = Likerro.getAppContext().getResources();

    public NotifyModel() {
        mExtras = new Bundle();
        mCount = 1;
    }

    public NotifyModel setType(int type) {
        mType = type;
        return this;
    }

    public NotifyModel setCount(int count) {
        mCount = count;
        return this;
    }

    public NotifyModel setUrl(String url) {
        mUrl = url;
        return this;
    }

    public NotifyModel setSubType(String subType) {
        mSubType = subType;
        return this;
    }

    public NotifyModel setText(String text) {
        // Emoji are converted first, then everything from an embedded photo JSON marker onward is
        // cut off and replaced by a space and the localized photo label. For example, "Hi
        // [json:{"photo:…" becomes "Hi " plus " " plus that label.
        mText = Smile.getInstance().convertEmoji(text);

        int jsonStart = mText.indexOf("[json:{\"photo:");
        if (jsonStart != -1) {
            mText = mText.substring(0, jsonStart) + " " + mResources.getString(R.string.message_photo_text);
        }

        return this;
    }

    public NotifyModel setSubText(String text) {
        mSubText = text;
        return this;
    }

    public NotifyModel setUserId(String userId) {
        mUserId = userId;
        return this;
    }

    public String getUserId() {
        return mUserId;
    }

    public NotifyModel setLargeIconUrl(String url) {
        mLargeIconUrl = (url != null && url.startsWith("//")) ? "https:" + url : url;
        return this;
    }

    public NotifyModel setLargeIcon(Bitmap largeIcon) {
        mLargeIcon = largeIcon;
        return this;
    }

    public NotifyModel setFromPush() {
        mFromPush = true;
        return this;
    }

    public NotifyModel setPixelateLargeIcon(boolean pixelateLargeIcon) {
        mPixelateLargeIcon = pixelateLargeIcon;
        return this;
    }

    /**
     * Replaces the whole Bundle rather than merging into it, so extras added earlier are dropped.
     */
    public NotifyModel setExtra(Bundle extras) {
        mExtras = extras;
        return this;
    }

    /**
     * Hands this model to Notify; text should already be prepared, since nothing here calls
     * prepareText.
     */
    public void send() {
        Notify.send(this);
    }

    public int getType() {
        return mType;
    }

    public String getSubType() {
        // A missing subtype reads as "0" rather than null.
        return mSubType == null ? "0" : mSubType;
    }

    /**
     * Maps the type to a short localized ticker string; getText also returns this when no body
     * text was set.
     */
    public String getTicker() {
        int resId;
        switch (getType()) {
            case -1:
                resId = R.string.notification_offer_completed_short;
                break;
            case 7:
                resId = R.string.notification_photo_none_new;
                break;
            case 8:
                resId = R.string.notification_get_free_shows;
                break;
            case 12:
                resId = R.string.notification_mutual;
                break;
            case 14:
                resId = R.string.notification_new_message;
                break;
            case 18:
                resId = R.string.notification_today_in_your_city;
                break;
            case 21:
                resId = R.string.notification_vip_trial_activated_new;
                break;
            case 23:
                resId = R.string.notification_gift;
                break;
            case 25:
                resId = R.string.notification_offers_vip_activated;
                break;
            case 26:
                // Type 26 is the only ticker that depends on gender, and it uses the signed-in
                // user's gender, not the sender's.
                resId = isCurrentUserFemale() ? R.string.notification_photo_shows_new2 : R.string.notification_photo_shows_new;
                break;
            case 27:
                resId = R.string.notification_photo_not_moderated_new;
                break;
            case 28:
                resId = R.string.notification_offers_available;
                break;
            case 29:
                resId = R.string.notification_offers_video_available_new;
                break;
            case 30:
                resId = R.string.notification_vip_discount_activated;
                break;
            case 31:
                resId = R.string.notification_mutual_photo_uploaded;
                break;
            case 32:
                resId = R.string.notification_mutual_profile_changed;
                break;
            // Types 33 and 34 share one ticker, although prepareText gives them different body
            // texts.
            case 33:
            case 34:
                resId = R.string.notification_mutual_online;
                break;
            case 35:
                resId = R.string.notification_mutual_ig_connected;
                break;
            case 36:
                resId = R.string.notification_new_message;
                break;
            case 37:
                resId = R.string.notification_guests;
                break;
            case 38:
                resId = R.string.notification_today_in_your_city;
                break;
            case 40:
                resId = R.string.notification_free_gift_available;
                break;
            case 42:
                resId = R.string.notification_change_your_photo;
                break;
            case 43:
                resId = R.string.notification_photo_none_2;
                break;
            case 45:
                resId = R.string.notification_photo_none_4;
                break;
            // Any type not listed, including 19 and 41, gets the wwm ticker.
            default:
                resId = R.string.notification_wwm;
                break;
        }

        return mResources.getString(resId);
    }

    /**
     * Overwrites the body text only for the types listed; for any other type, or a listed type
     * whose required extras are absent, the earlier text is kept or getText falls back to the
     * ticker. Each branch goes through setText, so emoji conversion and photo-marker trimming
     * apply.
     */
    public void prepareText() {
        switch (getType()) {
            case -1:
                setText(mResources.getString(R.string.notification_offer_completed));
                break;
            case 18:
                // Both "count" and "names" extras are required. The count is passed twice: once to
                // pick the plural form and once as the number shown. The plural set is girls or
                // men depending on the sender's gender.
                if (getExtras().containsKey("count") && getExtras().containsKey("names")) {
                    setText(mResources.getString(R.string.notification_today_in_city_new,
                            getExtras().getString("names"),
                            mResources.getQuantityString(isUserFemale() ? R.plurals.girls_count : R.plurals.mans_count,
                                    getExtras().getInt("count"),
                                    getExtras().getInt("count"))));
                }
                break;
            case 19:
                // The wording depends on whether a signed-in user exists and is VIP. With no
                // session the non-VIP texts are used, and each path picks "many" when the count is
                // above 1.
                if (CurrentUserManager.getInstance().exists() && CurrentUserManager.getInstance().get().isVip()) {
                    if (mCount > 1) {
                        setText(mResources.getString(R.string.notification_wwm_vip_new_many));
                    } else {
                        setText(mResources.getString(R.string.notification_wwm_vip_new, getUserName()));
                    }
                } else if (mCount > 1) {
                    setText(mResources.getString(R.string.notification_wwm_new_many));
                } else {
                    setText(mResources.getString(isUserFemale() ? R.string.notification_wwm_new_f : R.string.notification_wwm_new_m, getUserName()));
                }
                break;
            case 31:
                // Type 31 chooses between two families of strings by the signed-in user's gender
                // and then, within each family, by the sender's gender, giving four possible
                // texts.
                if (isCurrentUserFemale()) {
                    setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_photo_female : R.string.notification_mutual_photo_male, getUserName()));
                } else {
                    setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_photo_new_female : R.string.notification_mutual_photo_new_male, getUserName()));
                }
                break;
            case 32:
                if (isCurrentUserFemale()) {
                    setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_profile_changed_female : R.string.notification_mutual_profile_changed_male, getUserName()));
                } else {
                    setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_profile_changed_new_female : R.string.notification_mutual_profile_changed_new_male, getUserName()));
                }
                break;
            case 41:
                // Both extras must be present. The gender comes from the extras as a string, where
                // "2" means female; mUserGender is not used here.
                if (getExtras().containsKey("user_name") && getExtras().containsKey("user_gender")) {
                    boolean isFemale = getExtras().getString("user_gender").equals("2");
                    setText(mResources.getString(isFemale ? R.string.notification_just_watched_you_female : R.string.notification_just_watched_you_male, getExtras().getString("user_name")));
                }
                break;
            case 12:
                // For types 12, 23 and 36, a count above 1 selects the "many" string, and a count
                // of 1 selects a gendered string that names the user.
                if (mCount > 1) {
                    setText(mResources.getString(R.string.notification_mutual_count_new_many));
                } else {
                    setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_new_female : R.string.notification_mutual_new_male, getUserName()));
                }
                break;
            case 23:
                if (mCount > 1) {
                    setText(mResources.getString(R.string.notification_gift_new_many));
                } else {
                    setText(mResources.getString(isUserFemale() ? R.string.notification_gift_new_f : R.string.notification_gift_new_m, getUserName()));
                }
                break;
            case 33: // online dialog
                setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_online_dialog_new_female : R.string.notification_mutual_online_dialog_new_male,
                        getUserName()));
                break;
            case 34: // online, no dialog
                setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_online_no_dialog_new_female : R.string.notification_mutual_online_no_dialog_new_male,
                        getUserName()));
                break;
            case 35: // connected with IG
                setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_ig_new_female : R.string.notification_mutual_ig_new_male,
                        getUserName()));
                break;
            case 36:
                // Unlike the other "many" strings, the many-message text still receives the user
                // name as a format argument.
                if (mCount > 1) {
                    setText(mResources.getString(R.string.notification_message_new_many, getUserName()));
                } else {
                    setText(mResources.getString(isUserFemale() ? R.string.notification_message_first_female : R.string.notification_message_first_male, getUserName()));
                }
                break;
            case 37:
                // With a count of 1, type 37 leaves the text untouched, so the guests ticker is
                // shown unless text was set earlier.
                if (mCount > 1) {
                    setText(mResources.getQuantityString(R.plurals.notification_guests_count, mCount, mCount));
                }
                break;
            case 44:
                setText(mResources.getString(isUserFemale() ? R.string.notification_photo_none_3_female : R.string.notification_photo_none_3_male,
                        getUserName()));
                break;
        }
    }

    // текущий юзер из текущей авторизованной сессии
    public boolean isCurrentUserFemale() {
        // Prefers the live session user. Without one it reads the stored "currentUserGender",
        // where a missing value defaults to 1 (not female) and 2 means female.
        if (CurrentUserManager.getInstance().exists()) {
            return CurrentUserManager.getInstance().get().isFemale();
        }
        return SharedPrefs.getInstance().getInt("currentUserGender", 1) == 2;
    }

    public String getText() {
        // Emoji are converted again on read, so text stored through setText passes through
        // convertEmoji twice.
        return Smile.getInstance().convertEmoji(mText == null ? getTicker() : mText);
    }

    public int getSmallIcon() {
        // Several types share an icon, for example 7, 27 and 42 to 45 all use the photo icon. Any
        // unlisted type gets the generic push icon.
        switch (getType()) {
            case 7:
                return R.drawable.ic_notify_photo;
            case 8:
            case 26:
                return R.drawable.ic_notify_gift;
            case 21:
            case 25:
            case 28:
                return R.drawable.ic_notify_vip;
            case 27:
                return R.drawable.ic_notify_photo;
            case 29:
            case 41:
                return R.drawable.ic_notify_shows;
            case 37:
                return R.drawable.ic_notify_guests;
            case 30:
                return R.drawable.ic_notify_vip_discount50;
            case 40:
                return R.drawable.ic_notify_gift;
            case 42:
            case 43:
            case 44:
            case 45:
                return R.drawable.ic_notify_photo;
            default:
                return R.drawable.ic_push;
        }
    }

    public String getSubText() {
        return mSubText;
    }

    public Bitmap getLargeIcon() {
        return mLargeIcon;
    }

    public String getLargeIconUrl() {
        return mLargeIconUrl;
    }

    public String getContentTitle() {
        // Without an explicit title, the app name is used.
        return mContentTitle == null ? mResources.getString(R.string.app_name) : mContentTitle;
    }

    public NotifyModel setContentTitle(String title) {
        mContentTitle = title;
        return this;
    }

    public NotifyModel setSound(boolean sound) {
        mSound = sound;
        return this;
    }

    public NotifyModel setVibrate(boolean vibrate) {
        mVibrate = vibrate;
        return this;
    }

    /**
     * Combines the flags with bitwise OR, so with both flags on the result is DEFAULT_VIBRATE |
     * DEFAULT_SOUND; with neither it is 0.
     */
    public int getDefaults() {
        int defaults = 0;

        if (mVibrate) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }

        if (mSound) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }

        return defaults;
    }

    public boolean isFromPush() {
        return mFromPush;
    }

    public boolean isPixelateLargeIcon() {
        return mPixelateLargeIcon;
    }

    public boolean hasExtras() {
        // True only when the Bundle holds at least one entry, so a fresh model reports false.
        return mExtras.size() > 0;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public boolean hasCategory() {
        return getCategory() != null;
    }

    /**
     * Message types 14 and 36 get the message category and 21 and 28 get the promo category. Every
     * other type returns null, which makes hasCategory false.
     */
    public String getCategory() {
        switch (getType()) {
            case 14:
            case 36:
                return Notification.CATEGORY_MESSAGE;
            case 21:
            case 28:
                return Notification.CATEGORY_PROMO;
            default:
                return null;
        }
    }

    public void setServerTimestamp(long time) {
        mServerTimestamp = time;
    }

    public long getServerTimestamp() {
        return mServerTimestamp;
    }

    public void setStats(boolean stats) {
        mStats = stats;
    }

    public boolean getStats() {
        return mStats;
    }

    public void setStats3(boolean stats3) {
        mStats3 = stats3;
    }

    public NotifyModel setUserName(String userName) {
        mUserName = userName;
        return this;
    }

    public String getUserName() {
        // A missing name falls back to the localized "someone" string, so format calls in
        // prepareText always get a non-null name.
        return mUserName == null ? mResources.getString(R.string.someone) : mUserName;
    }

    public void setUserGender(int userGender) {
        mUserGender = userGender;
    }

    public boolean isUserFemale() {
        return mUserGender == 2;
    }

    public boolean getStats3() {
        return mStats3;
    }

    public int getPriority() {
        // Type 27 is raised to maximum priority; every other type gets high priority.
        if (mType == 27) {
            return Notification.PRIORITY_MAX;
        }
        return Notification.PRIORITY_HIGH;
    }

    public boolean hasActions() {
        // Reports actions for type 27 only.
        return mType == 27;
    }

    public NotificationCompat.Action[] getActions(PendingIntent intent) {
        // Builds two actions for types 27 and 7: a dismiss action using PushOpenerActivity's
        // intent for this type, and an add-photo action using the intent passed in. Any other type
        // returns null.
        if (mType == 27 || mType == 7) {
            return new NotificationCompat.Action[]{
                    new NotificationCompat.Action(R.drawable.ic_clear_white_24dp, mResources.getString(R.string.notify_push_dismiss),
                            PushOpenerActivity.getDismissIntent(mType)
                    ),
                    new NotificationCompat.Action(R.drawable.ic_add_photo_white, mResources.getString(R.string.notify_push_add_new_photo), intent)
            };
        }

        return null;
    }
}
