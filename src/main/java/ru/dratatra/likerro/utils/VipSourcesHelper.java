/*
 * Gives fixed integer codes for the places in the app that can lead to the VIP offer, and
 * translates a code into the source name sent with statistics events. Both helper classes here
 * call getSourceFromPlace to fill their "source" or "fs_cont_type" parameter. As a result, the
 * string chosen here is what the analytics receive. VIP_SOURCE_PARAM is a constant string key kept
 * alongside these codes.
 */
package ru.dratatra.likerro.utils;

import android.util.Log;

public class VipSourcesHelper {
    /**
     * The codes run without gaps from 0 to 34, and each is unique. A new source needs its own case
     * in getSourceFromPlace, or it is reported as "unknown".
     */
    public static final int SOURCE_UNKNOWN = 0;
    public static final int SOURCE_WWM = 1;
    public static final int SOURCE_CHAT_READ = 2;
    public static final int SOURCE_OTHER_PROFILE = 3;
    public static final int SOURCE_SETTINGS = 4;
    public static final int SOURCE_PROFILE = 5;
    public static final int SOURCE_CHAT_NO_MSGS = 6;
    public static final int SOURCE_CARD = 7;
    public static final int SOURCE_BLOCK_CARD = 8;
    public static final int SOURCE_BANNER = 9;
    public static final int SOURCE_ADVERT = 10;
    public static final int SOURCE_BEAUTY_USERS = 11;
    public static final int SOURCE_NEW_WINDOW = 12;
    public static final int SOURCE_GUESTS = 13;
    public static final int SOURCE_LIKES = 14;
    public static final int SOURCE_FIRST_MESSAGE = 15;
    public static final int SOURCE_CUSTOM_MESSAGE = 16;
    public static final int SOURCE_GIFT_FIRST_MESSAGE = 17;
    public static final int SOURCE_NEAREST_PEOPLE = 18;
    public static final int SOURCE_BEST_MATCH_PEOPLE = 19;
    public static final int SOURCE_FILTERS = 20;
    public static final int SOURCE_PRIVATE_PHOTO = 21;
    public static final int SOURCE_NEWBIE_FEED = 22;
    public static final int SOURCE_POPULAR_FEED = 23;
    public static final int SOURCE_BOOST_FEED = 24;
    public static final int SOURCE_BOOST_CONTACTS = 25;
    public static final int SOURCE_BOOST_WWM = 26;
    public static final int SOURCE_BOOST_RETRY = 27;
    public static final int SOURCE_UPLOAD_PHOTO = 28;
    public static final int SOURCE_DISABLE_DIALOG = 29;
    public static final int SOURCE_BANNER_NEW = 30;
    public static final int SOURCE_BANNER_POPULAR = 31;
    public static final int SOURCE_BANNER_PRIORITY_MESSAGES = 32;
    public static final int SOURCE_ONBOARDING = 33;
    public static final int SOURCE_LUCKY_WHEEL = 34;

    /**
     * A plain key string; nothing in this class reads it.
     */
    public static final String VIP_SOURCE_PARAM = "param_vip_source";

    /**
     * Every call is logged at error level, tagged with the class's canonical name, before the
     * lookup. For example, place 21 gives "private_photo" and place 34 gives "lucky_wheel".
     * SOURCE_UNKNOWN (0), and any value outside 0 to 34, reaches the default and gives "unknown".
     */
    public static String getSourceFromPlace(int place) {
        Log.e(VipSourcesHelper.class.getCanonicalName(), "source: " + place);
        switch (place) {
            case SOURCE_FILTERS:
                return "filters";
            case SOURCE_NEAREST_PEOPLE:
                return "nearest_people";
            case SOURCE_BEST_MATCH_PEOPLE:
                return "best_match_people";
            case SOURCE_BLOCK_CARD:
                return "block_card";
            case SOURCE_LIKES:
                return "likes";
            case SOURCE_CUSTOM_MESSAGE:
                return "custom_message";
            case SOURCE_FIRST_MESSAGE:
                return "first_message";
            case SOURCE_GIFT_FIRST_MESSAGE:
                return "gift_first_message";
            case SOURCE_BEAUTY_USERS:
                return "beauty_users";
            case SOURCE_BANNER:
                return "banner";
            case SOURCE_ADVERT:
                return "advert";
            case SOURCE_NEW_WINDOW:
                return "new_window";
            case SOURCE_CHAT_NO_MSGS:
                return "chat_no_msgs";
            case SOURCE_CHAT_READ:
                return "chat_read";
            case SOURCE_OTHER_PROFILE:
                return "other_profile";
            case SOURCE_SETTINGS:
                return "settings";
            case SOURCE_PROFILE:
                return "profile";
            case SOURCE_WWM:
                return "wwm";
            case SOURCE_CARD:
                return "card";
            case SOURCE_GUESTS:
                return "guests";
            case SOURCE_PRIVATE_PHOTO:
                return "private_photo";
            case SOURCE_NEWBIE_FEED:
                return "newbie_feed";
            case SOURCE_POPULAR_FEED:
                return "popular_feed";
            case SOURCE_BOOST_FEED:
                return "boost_feed";
            case SOURCE_BOOST_CONTACTS:
                return "boost_contacts";
            case SOURCE_BOOST_WWM:
                return "boost_wwm";
            case SOURCE_BOOST_RETRY:
                return "boost_retry";
            case SOURCE_UPLOAD_PHOTO:
                return "upload_photo";
            // This reported name does not follow the constant's name. Changing it would split the
            // statistics for this source between two names.
            case SOURCE_DISABLE_DIALOG:
                return "limit_first_messages";
            case SOURCE_BANNER_NEW:
                return "banner_new";
            case SOURCE_BANNER_POPULAR:
                return "banner_popular";
            case SOURCE_BANNER_PRIORITY_MESSAGES:
                return "banner_priority_messages";
            case SOURCE_ONBOARDING:
                return "onboarding";
            case SOURCE_LUCKY_WHEEL:
                return "lucky_wheel";
            // Covers SOURCE_UNKNOWN as well, since it has no case of its own.
            default:
                return "unknown";
        }
    }
}
