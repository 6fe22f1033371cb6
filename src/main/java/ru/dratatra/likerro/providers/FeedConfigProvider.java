/*
 * Holds the feed settings and the coin reward state for card swipes in a lazily created singleton.
 * The constructor restores the reward type, card count, lock duration and last reward time from
 * SharedPrefs, and create applies a config and writes prefs. In a reward cycle,
 * isRewardViaCardSwipeEnable checks the lock window, decrementCardsCountToReward counts the pref
 * down, and setRewardTimestamp starts a new lock and refills the count. The notification button
 * settings live only in memory and change only through their setters.
 */
package ru.dratatra.likerro.providers;

import com.google.gson.JsonObject;

import ru.dratatra.likerro.utils.SharedPrefs;

public class FeedConfigProvider {
    private static FeedConfigProvider instance;

    private NOTIFICATION_BTN_TYPE notificationBtnType = NOTIFICATION_BTN_TYPE.DISABLED;
    private int countToShowNotificationBtn = -1;

    private int cardsCountToReward;
    private long lastRewardTimestamp;
    private long coinsRewardLockInMilis;
    private FEED_REWARD_TYPE feedRewardType;

    public static FeedConfigProvider getInstance() {
        if(instance == null) {
            instance =  new FeedConfigProvider();
        }
        return instance;
    }

    private FeedConfigProvider() {
        // Any stored string other than "popup" gives ICON; without a stored value the type is
        // POPUP.
        this.feedRewardType = SharedPrefs.getInstance().getString("rewardType", "popup").equals("popup") ? FEED_REWARD_TYPE.POPUP : FEED_REWARD_TYPE.ICON;
        this.cardsCountToReward = SharedPrefs.getInstance().getInt("cardsCount", -1);
        // The default lock is 1000*60*24 = 1440000 ms, which is 24 minutes.
        this.coinsRewardLockInMilis = SharedPrefs.getInstance().getLong("rewardLockMilis", 1000L * 60L * 24L);
        this.lastRewardTimestamp = SharedPrefs.getInstance().getLong("lastRewardTimeStamp", 0L);
    }

    public void create(JsonObject config) {
        // The value is read without a type check. When the key is absent the pref is removed, and
        // isRequestPhotoInFeedEnable then returns false.
        if(config.has("blockMainPhotoDisabled")) {
            boolean isMainPhotoDisabled = config.get("blockMainPhotoDisabled").getAsBoolean();
            SharedPrefs.getInstance().set("blockMainPhotoDisabled", isMainPhotoDisabled);
        } else {
            SharedPrefs.getInstance().remove("blockMainPhotoDisabled");
        }

        if(config.has("showNewCardsInFeed") && config.get("showNewCardsInFeed").isJsonPrimitive()) {
            SharedPrefs.getInstance().set("showNewCardsInFeed", config.get("showNewCardsInFeed").getAsBoolean());
        } else {
            SharedPrefs.getInstance().remove("showNewCardsInFeed");
        }

        if(config.has("coinsReward")) {
            // "coinsReward" must be an object containing "cardsCount"; the getAs calls throw if it
            // is not.
            JsonObject rewardJson = config.get("coinsReward").getAsJsonObject();
            int cardsCount = rewardJson.get("cardsCount").getAsInt();
            SharedPrefs.getInstance().set("cardsCount", cardsCount);
            this.cardsCountToReward = cardsCount;
            if(rewardJson.has("type")) {
                String rewardType = rewardJson.get("type").getAsString();
                // Any value other than "icon" gives POPUP, but the raw string is still saved.
                this.feedRewardType = rewardType.equals("icon") ? FEED_REWARD_TYPE.ICON : FEED_REWARD_TYPE.POPUP;
                SharedPrefs.getInstance().set("rewardType", rewardType);
            }
            if(rewardJson.has("lockSeconds")) {
                // Seconds become milliseconds, for example 86400 becomes 86400000. The field is
                // then read back from the pref.
                long lockInMilis = rewardJson.get("lockSeconds").getAsInt() * 1000L;
                SharedPrefs.getInstance().set("rewardLockMilis", lockInMilis);
                this.coinsRewardLockInMilis = SharedPrefs.getInstance().getLong("rewardLockMilis", 1000L * 60L * 24L);
            }
        } else {
            // Only the pref is removed; the field cardsCountToReward keeps its last value.
            SharedPrefs.getInstance().remove("cardsCount");
        }
    }

    public boolean isRewardViaCardSwipeEnable() {
        // Uses the field set by the constructor or create, not the pref that
        // decrementCardsCountToReward changes.
        if(this.cardsCountToReward <= 0) {
            return false;
        }

        long now = System.currentTimeMillis();

        // For example, with lastRewardTimestamp 0 and a lock of 1440000 ms, any current time gives
        // true.
        return (now - this.lastRewardTimestamp >= this.coinsRewardLockInMilis);
    }

    public int getCardsCountToReward() {
        // Reads the pref, which decrementCardsCountToReward and setRewardTimestamp update while
        // the field stays as configured.
        return SharedPrefs.getInstance().getInt("cardsCount", -1);
    }

    public FEED_REWARD_TYPE getFeedRewardType() {
        return this.feedRewardType;
    }

    public void decrementCardsCountToReward() {
        int curCount = getCardsCountToReward();
        SharedPrefs.getInstance().set("cardsCount", curCount - 1);
    }

    public void setRewardTimestamp() {
        this.lastRewardTimestamp = System.currentTimeMillis();
        SharedPrefs.getInstance().set("lastRewardTimeStamp", this.lastRewardTimestamp);
        // Refills the count to the configured value, or to 3 when that value is not positive.
        SharedPrefs.getInstance().set("cardsCount", this.cardsCountToReward > 0 ?this.cardsCountToReward : 3);
    }

    public void setCountToShowNotificationBtn(int countToShowNotificationBtn) {
        this.countToShowNotificationBtn = countToShowNotificationBtn;
    }

    public void setNotificationBtnType(String notificationBtnTypeStr) {
        // Strings it does not recognise fall through to DISABLED, the same as "disabled".
        switch (notificationBtnTypeStr) {
            case "filter":
                this.notificationBtnType = NOTIFICATION_BTN_TYPE.FILTER;
                break;
            case "messages":
                this.notificationBtnType = NOTIFICATION_BTN_TYPE.CONTACTS;
                break;
            case "events":
                this.notificationBtnType = NOTIFICATION_BTN_TYPE.EVENTS;
                break;
            case "disabled":
            default:
                this.notificationBtnType = NOTIFICATION_BTN_TYPE.DISABLED;
                break;
        }
    }

    public NOTIFICATION_BTN_TYPE getNotificationBtnType() {
        return this.notificationBtnType;
    }

    public int getCountToShowNotificationBtn() {
        return this.countToShowNotificationBtn;
    }

    public boolean isRequestPhotoInFeedEnable() {
        // The value is inverted: the pref is true by default, so the feed photo request stays off
        // until the config sets false.
        boolean isEnableSettings = SharedPrefs.getInstance().getBoolean("blockMainPhotoDisabled", true);
        return !isEnableSettings;
    }

    public boolean isNewCardsInFeedEnabled() {
        return SharedPrefs.getInstance().getBoolean("showNewCardsInFeed", false);
    }

    public enum NOTIFICATION_BTN_TYPE {
        DISABLED,
        FILTER,
        CONTACTS,
        EVENTS
    }

    public enum FEED_REWARD_TYPE {
        ICON,
        POPUP
    }
}
