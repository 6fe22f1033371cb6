/*
 * Holds a user's own profile, including email, coins, ban, VIP and avatar-moderation state, built
 * from a server JSON object, copied from another instance or restored from a Parcel.
 * setData(JsonObject) fills most fields and converts second-based times where needed. It also
 * hands the avatar object to the PhotoManager singleton and stores the gender in SharedPrefs, so
 * loading JSON has effects outside this object. The coin setters pass old and new values to Coins
 * broadcasts. writeToParcel and the Parcel constructor must keep the same field order after the
 * superclass part.
 */
package ru.dratatra.likerro.models.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.google.gson.JsonObject;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.services.Coins;
import ru.dratatra.likerro.utils.DateTime;
import ru.dratatra.likerro.utils.SharedPrefs;

import timber.log.Timber;

public class UserModelCurrent extends UserModelBase
{
    protected static final String FIELD_FIRST_NAME = "first_name";
    protected static final String FIELD_LAST_NAME = "last_name";
    protected static final String FIELD_COUNTRY = "country";
    protected static final String FIELD_ABOUT_ME = "about_me";
    protected static final String FIELD_VIP_END = "vip_end";
    protected static final String FIELD_IS_HIDDEN = "is_hidden";
    protected static final String FIELD_MEETING_LAST_VISIT = "meeting_last_visit";
    protected static final String FIELD_MEETING_FIRST_VISIT = "meeting_first_visit";
    protected static final String FIELD_REGISTER_TIME = "register_time";
    protected static final String FIELD_IS_BANNED = "is_banned";
    protected static final String FIELD_EMAIL_APPROVED = "email_approved";
    protected static final String FIELD_EMAIL = "email";
    protected static final String FIELD_COMPLAINTED = "complainted";
    protected static final String FIELD_AVATAR_STATUS = "avatar_status";
    protected static final String FIELD_BIRTHDAY = "birthday";
    protected static final String FIELD_BAN_TILL_TIME = "ban_till_time";
    protected static final String FIELD_PAYABLE = "payable";
    protected static final String FIELD_CHANGE_AGE_GENDER = "can_change_age_gender";

    protected static final String FIELD_COINS = "coins";
    protected static final String FIELD_COINS_DAILY = "coins_daily";
    protected static final String FIELD_COINS_DAILY_PROGRESS_CURRENT = "coins_daily_progress_current";
    protected static final String FIELD_COINS_DAILY_PROGRESS_MAX = "coins_daily_progress_maximum";
    protected static final String FIELD_WANNA_TALK = "wanna_talk";
    protected static final String FIELD_OFFERS_ENABLED = "offers_enabled";
    protected static final String FIELD_VIDEO_ENABLED = "video_enabled";
    protected static final String FIELD_VIP_TRIAL_TTL = "vip_trial_ttl";
    protected static final String FIELD_ACTIONS = "actions";

    public static final String FIELD_IG_FETCH_USER_ID = "id";
    public static final String FIELD_IG_FETCH_USERNAME = "username";

    /**
     * Comma-separated field list with no spaces and no trailing comma; a field added in the middle
     * needs its own separating comma, or it merges with its neighbour into one unknown name.
     */
    public static final String REQUEST_FIELDS = "country,city,age,about_me," +
            "avatar,vip_end,gender,birthday,email_approved,complainted,avatar_status,is_hidden," +
            "meeting_last_visit,register_time,is_banned,ban_till_time,meeting_first_visit,"
            + UserModelCurrent.FIELD_PAYABLE + "," + UserModelCurrent.FIELD_CHANGE_AGE_GENDER +
            "," + UserModelCurrent.FIELD_OFFERS_ENABLED + "," + UserModelCurrent.FIELD_VIDEO_ENABLED +
            ",ig_user_id,ig_username," + UserModelCurrent.FIELD_VIP_TRIAL_TTL + "," +
            "preferences," +
            UserModelCurrent.FIELD_COINS + "," +
            UserModelCurrent.FIELD_COINS_DAILY + "," +
            UserModelCurrent.FIELD_COINS_DAILY_PROGRESS_CURRENT + "," +
            UserModelCurrent.FIELD_COINS_DAILY_PROGRESS_MAX + "," +
            UserModelCurrent.FIELD_WANNA_TALK + "," +
            UserModelCurrent.FIELD_ACTIONS  + "," +
            "cardExtension," +
            "audioGreeting,audioVisualization";

    //avatar's photo statuses
    private static final int MAIN_PHOTO_ACCEPTED = 0;
    //this status is set, when a user uploaded a new avatar and the avatar is yet to be accepted
    private static final int MAIN_PHOTO_MODERATION = 1;
    /**
     * Second moderation state, for an avatar awaiting approval after a change;
     * isAvatarOnModeration counts it along with MAIN_PHOTO_MODERATION.
     */
    private static final int MAIN_PHOTO_ONCHANGE_MODERATION = 2;
    /**
     * With this status setData clears the PhotoManager avatar instead of reading the "avatar"
     * object, and hasAvatar reports false.
     */
    private static final int MAIN_PHOTO_IS_PICTURE = 3;
    //this status means that no avatar for that profile is loaded
    private static final int MAIN_PHOTO_NONE = -1;

    private String firstName;
    private String lastName;
    private String country;
    private String countryId;
    private String cityId;
    private String aboutMe;
    /**
     * Unix seconds, not milliseconds: isVip and getFullVipEndDateString both treat it as seconds.
     */
    private int vipEnd;
    private Date birthday;
    private String email;
    private boolean emailApproved;
    private boolean complainted;
    private int avatarStatus;
    private boolean isHidden;
    private long meetingLastVisit;
    private long meetingFirstVisit;
    private long registerTime;
    private boolean isBanned;
    /**
     * Set by setData only when the user is banned and the key exists; otherwise it keeps whatever
     * value it held before.
     */
    private Date banTillTime;
    private boolean payable;
    private boolean canChangeAgeGender;
    private boolean offersEnabled;
    private boolean showsVideoEnabled;
    /**
     * Epoch milliseconds, or 0 when the JSON had no trial TTL; isVipTrialActive treats 0 as no
     * trial.
     */
    private long vipTrialEndTime;

    private int coins;
    private int coinsDaily;
    private int coinsDailyProgressCurrent;
    private int coinsDailyProgressMax;
    private boolean wannaTalk;
    /**
     * Epoch milliseconds, computed in setData as the current time plus the "x2" action value taken
     * as seconds; 0 until set.
     */
    private long offerCoinsXTime;


    public UserModelCurrent()
    {

    }

    /**
     * Copies through setData(UserModelCurrent), which does not touch PhotoManager or SharedPrefs.
     */
    public UserModelCurrent(UserModelCurrent user)
    {
        setData(user);
    }

    public UserModelCurrent(JsonObject json)
    {
        setData(json);
    }

    /**
     * Required keys are read with getAsJsonPrimitive, which returns null for a missing key, so the
     * chained getter then throws NullPointerException. Optional keys are guarded with has() and
     * fall back to "", false or the previous value.
     */
    @Override
    public void setData(JsonObject json)
    {
        super.setData(json);

        this.firstName = json.getAsJsonPrimitive(FIELD_FIRST_NAME).getAsString();
        this.lastName = json.getAsJsonPrimitive(FIELD_LAST_NAME).getAsString();
        this.country = json.getAsJsonPrimitive(FIELD_COUNTRY).getAsString();
        this.aboutMe = json.has(FIELD_ABOUT_ME) ? json.getAsJsonPrimitive(FIELD_ABOUT_ME).getAsString() : "";
        this.vipEnd = json.getAsJsonPrimitive(FIELD_VIP_END).getAsInt();
        this.emailApproved = json.getAsJsonPrimitive(FIELD_EMAIL_APPROVED).getAsBoolean();
        this.complainted = json.getAsJsonPrimitive(FIELD_COMPLAINTED).getAsBoolean();
        this.avatarStatus = json.getAsJsonPrimitive(FIELD_AVATAR_STATUS).getAsInt();
        this.isHidden = json.getAsJsonPrimitive(FIELD_IS_HIDDEN).getAsBoolean();
        // When a visit key is absent the field is not reset, so refreshing an existing instance
        // keeps its earlier visit time.
        if (json.has(FIELD_MEETING_LAST_VISIT))
            this.meetingLastVisit = DateTime.getNormalizedSeconds(json.getAsJsonPrimitive(FIELD_MEETING_LAST_VISIT).getAsLong());
        if (json.has(FIELD_MEETING_FIRST_VISIT))
            this.meetingFirstVisit = DateTime.getNormalizedSeconds(json.getAsJsonPrimitive(FIELD_MEETING_FIRST_VISIT).getAsLong());
        this.registerTime = DateTime.getNormalizedSeconds(json.getAsJsonPrimitive(FIELD_REGISTER_TIME).getAsLong());
        this.isBanned = json.getAsJsonPrimitive(FIELD_IS_BANNED).getAsBoolean();
        this.payable = json.has(FIELD_PAYABLE) && json.getAsJsonPrimitive(FIELD_PAYABLE).getAsBoolean();
        this.canChangeAgeGender = json.getAsJsonPrimitive(FIELD_CHANGE_AGE_GENDER).getAsBoolean();
        this.offersEnabled = json.has(FIELD_OFFERS_ENABLED) && json.getAsJsonPrimitive(FIELD_OFFERS_ENABLED).getAsBoolean();
        this.showsVideoEnabled = json.has(FIELD_VIDEO_ENABLED) && json.getAsJsonPrimitive(FIELD_VIDEO_ENABLED).getAsBoolean();
        // The 1000L keeps the multiplication in long; an int product would overflow for a TTL
        // above about 2,147,483 seconds. For example, a TTL of 3600 read at 1,000,000 ms gives
        // 4,600,000 ms.
        this.vipTrialEndTime = json.has(FIELD_VIP_TRIAL_TTL) ?
                System.currentTimeMillis() + (json.getAsJsonPrimitive(FIELD_VIP_TRIAL_TTL).getAsInt() * 1000L) : 0;
        this.coins = json.getAsJsonPrimitive(FIELD_COINS).getAsInt();
        this.coinsDaily = json.getAsJsonPrimitive(FIELD_COINS_DAILY).getAsInt();
        this.coinsDailyProgressMax = json.getAsJsonPrimitive(FIELD_COINS_DAILY_PROGRESS_MAX).getAsInt();
        this.coinsDailyProgressCurrent = json.getAsJsonPrimitive(FIELD_COINS_DAILY_PROGRESS_CURRENT).getAsInt();
        this.wannaTalk = json.has(FIELD_WANNA_TALK) && json.getAsJsonPrimitive(FIELD_WANNA_TALK).getAsBoolean();
        // The instanceof check skips an "actions" value that is an array, primitive or JSON null.
        // A value of 600 under "x2" gives the current time plus 600,000 ms; with no such value,
        // offerCoinsXTime keeps its previous value.
        if (json.has(FIELD_ACTIONS) && json.get(FIELD_ACTIONS) instanceof JsonObject &&
                json.get(FIELD_ACTIONS).getAsJsonObject().has("x2")) {
            long stamp = json.get(FIELD_ACTIONS).getAsJsonObject().get("x2").getAsLong() * 1000;
            Timestamp ts = new Timestamp(System.currentTimeMillis() + stamp);
            offerCoinsXTime = ts.getTime();
        }
        // The avatar is not stored on this object: it goes to the PhotoManager singleton, and
        // getAvatar here throws.
        if (this.avatarStatus == MAIN_PHOTO_IS_PICTURE)
            PhotoManager.getInstance().setAvatar(null);
        else
            PhotoManager.getInstance().setAvatar(json.getAsJsonObject("avatar"));
        String stringDate = null;

        if (json.has(FIELD_BIRTHDAY))
        {
            stringDate = json.getAsJsonPrimitive(FIELD_BIRTHDAY).getAsString();
        }

        // A missing birthday key or an unparsable string leaves the birthday null; a parse failure
        // is only logged. "1990-05-17" parses to local midnight of that day.
        Date parsedDate = null;

        try
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            parsedDate = stringDate != null ? format.parse(stringDate) : null;
        }
        catch (ParseException e)
        {
            Timber.e(e);
        }

        this.birthday = parsedDate;

        // json.get returns null for an absent key. The value is in seconds, so 3600 becomes a Date
        // at 3,600,000 ms.
        if (this.isBanned && json.get(FIELD_BAN_TILL_TIME) != null)
        { // бан
            banTillTime = new Date(json.get(FIELD_BAN_TILL_TIME).getAsLong() * 1000L);
        }
        // Saves this.gender, which this method does not assign itself, in shared preferences under
        // "currentUserGender".
        SharedPrefs.getInstance().set("currentUserGender", this.gender);
    }

    /**
     * Copies every field, including email, cityId and countryId, which only setters or this copy
     * fill. Date fields share the same objects as the source, so mutating one Date affects both
     * instances.
     */
    public void setData(UserModelCurrent user)
    {
        super.setData(user);

        this.firstName = user.firstName;
        this.lastName = user.lastName;
        this.country = user.country;
        this.cityId = user.cityId;
        this.countryId = user.countryId;
        this.aboutMe = user.aboutMe;
        this.vipEnd = user.vipEnd;
        this.email = user.email;
        this.emailApproved = user.emailApproved;
        this.complainted = user.complainted;
        this.avatarStatus = user.avatarStatus;
        this.isHidden = user.isHidden;
        this.meetingLastVisit = user.meetingLastVisit;
        this.meetingFirstVisit = user.meetingFirstVisit;
        this.registerTime = user.registerTime;
        this.isBanned = user.isBanned;
        this.payable = user.payable;
        this.canChangeAgeGender = user.canChangeAgeGender;
        this.offersEnabled = user.offersEnabled;
        this.showsVideoEnabled = user.showsVideoEnabled;
        this.vipTrialEndTime = user.vipTrialEndTime;

        this.birthday = user.birthday;
        banTillTime = user.banTillTime;
        coins = user.coins;
        coinsDaily = user.coinsDaily;
        coinsDailyProgressCurrent = user.coinsDailyProgressCurrent;
        coinsDailyProgressMax = user.coinsDailyProgressMax;
        wannaTalk = user.wannaTalk;
        offerCoinsXTime = user.offerCoinsXTime;
    }

    @Override
    public String getName()
    {
        // A null first name is replaced and stored as "", so getFirstName also returns ""
        // afterwards.
        if (this.firstName == null)
        {
            this.firstName = "";
        }

        // Decoded as HTML twice, so a name escaped twice, such as "&amp;amp;", comes out as "&".
        return Html.fromHtml(Html.fromHtml(this.firstName).toString()).toString();
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public void setGender(int gender)
    {
        this.gender = gender;
    }

    /**
     * Not supported for this type: setData passes the avatar to PhotoManager instead of keeping it
     * here.
     */
    @Override
    public Avatar getAvatar()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Both sides are in seconds: with vipEnd 1000 and a clock of 999,500 ms (999 s), the user
     * counts as VIP.
     */
    @Override
    public boolean isVip()
    {
        return vipEnd > System.currentTimeMillis() / 1000;
    }

    /**
     * Returns the fallback when the text is blank or equals the default resource text, and
     * otherwise the trimmed text.
     */
    public String getAbout(String emptyString)
    {
        return isAboutNotFilled() ? emptyString : aboutMe.trim();
    }

    @Override
    public String getAbout()
    {
        return getAbout("");
    }

    /**
     * aboutMe must be non-null here; setData stores "" when the key is missing, but setAbout
     * accepts null.
     */
    public boolean isDefaultAbout()
    {
        return aboutMe.trim().compareTo(defaultAbout) == 0;
    }

    public boolean isAboutNotFilled()
    {
        return (this.aboutMe.trim().length() == 0 || isDefaultAbout());
    }

    public void setAbout(String aboutMe)
    {
        this.aboutMe = aboutMe;
    }

    public int getVipEnd()
    {
        return vipEnd;
    }

    public void setVipEnd(int vipEnd)
    {
        this.vipEnd = vipEnd;
    }

    public String getShortVipEndDateString()
    {
        return DateTime.formatTimeSeconds(getVipEnd());
    }

    /**
     * The Calendar round trip returns vipEnd unchanged, and the 1000 factor turns seconds into
     * milliseconds: 86400 becomes 86,400,000 ms. Month names follow the default locale.
     */
    public String getFullVipEndDateString()
    {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getVipEnd());
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy");
        return format.format(new Date(c.getTime().getTime() * 1000));
    }

    public String getCountry()
    {
        return country;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public Date getBirthday()
    {
        return birthday;
    }

    /**
     * Also recomputes the inherited age from the new date, which direct field assignment in
     * setData does not do; a null date is passed straight to DateTime.getDiffYears.
     */
    public void setBirthday(Date date)
    {
        this.birthday = date;
        this.age = DateTime.getDiffYears(date, new Date());
    }

    /**
     * Returns "" rather than null when no birthday is known.
     */
    public String getBirthdayString()
    {
        return birthday == null ? "" : DateTime.getFormattedDate(birthday);
    }

    public Date getBanTillTime()
    {
        return banTillTime;
    }

    public void setBanTillTime(Date banTillTime)
    {
        this.banTillTime = banTillTime;
    }

    public String getEmail()
    {
        return email;
    }

    /**
     * A null email compares unequal and gives false.
     */
    public boolean isDefaultEmail()
    {
        return "default@mail.example".equals(getEmail());
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public boolean isEmailApproved()
    {
        return emailApproved;
    }

    public void setEmailApproved(boolean emailApproved)
    {
        this.emailApproved = emailApproved;
    }

    public boolean isComplainted()
    {
        return complainted;
    }

    public int getAvatarStatus()
    {
        return avatarStatus;
    }

    /**
     * True for both moderation statuses (1 and 2); the accepted, none and picture statuses all
     * give false.
     */
    public boolean isAvatarOnModeration()
    {
        return avatarStatus == MAIN_PHOTO_MODERATION || avatarStatus == MAIN_PHOTO_ONCHANGE_MODERATION;
    }

    public boolean isAvatarAccepted()
    {
        return getAvatarStatus() == MAIN_PHOTO_ACCEPTED;
    }

    public void setAvatarAccepted()
    {
        avatarStatus = MAIN_PHOTO_ACCEPTED;
    }

    public void setAvatarOnModeration()
    {
        avatarStatus = MAIN_PHOTO_MODERATION;
    }

    public boolean isHidden()
    {
        return isHidden;
    }

    public long getMeetingLastVisit()
    {
        return meetingLastVisit;
    }

    public long getRegisterTime()
    {
        return registerTime;
    }

    /**
     * Integer division drops partial days: registered at 740,800 s with a clock of 1,000,000 s
     * gives 259,200 / 86,400 = 3.
     */
    public int getDaysRegistered()
    {
        int DAY_SEC = 60 * 60 * 24;
        return (int) (((System.currentTimeMillis() / 1000) - getRegisterTime())) / DAY_SEC;
    }

    public boolean isBanned()
    {
        return isBanned;
    }

    public long getMeetingFirstVisit()
    {
        return meetingFirstVisit;
    }

    public String getCityId()
    {
        return cityId;
    }

    public void setCityId(String cityId)
    {
        this.cityId = cityId;
    }

    public int getCoins()
    {
        return coins;
    }

    /**
     * The old count is captured before the overwrite so the broadcast gets both values, for
     * example 10 then 15.
     */
    public void setCoins(int coins) {
        int prevCoins = this.coins;
        this.coins = coins;
        Coins.sendCoinsCountChangesToBroadcast(prevCoins, coins);
    }

    public int getCoinsDaily()
    {
        return coinsDaily;
    }

    public void setCoinsDaily(int coinsDaily)
    {
        this.coinsDaily = coinsDaily;
    }

    public int getDailyCoinsProgressCurrent()
    {
        return coinsDailyProgressCurrent;
    }

    /**
     * Same pattern as setCoins: the previous progress is read first so both values reach the
     * broadcast.
     */
    public void setDailyCoinsProgressCurrent(int coinsDailyProgressCurrent)
    {
        int prevDailyProgressCurrent = this.coinsDailyProgressCurrent;
        this.coinsDailyProgressCurrent = coinsDailyProgressCurrent;
        Coins.sendCoinsProgressChangesToBroadcast(prevDailyProgressCurrent, coinsDailyProgressCurrent);
    }

    public int getDailyCoinsProgressMax()
    {
        return coinsDailyProgressMax;
    }

    public String getCountryId()
    {
        return countryId;
    }

    public void setCountryId(String countryId)
    {
        this.countryId = countryId;
    }

    public boolean canChangeAgeGender()
    {
        return canChangeAgeGender;
    }

    /**
     * Only clears the flag; nothing here sets it back to true except reloading through setData or
     * a Parcel.
     */
    public void setAgeGenderChanged()
    {
        canChangeAgeGender = false;
    }

    public boolean isPayable()
    {
        return payable;
    }

    /**
     * Checks the integer as a key of the inherited preferences map; the values are not looked at.
     */
    public boolean hasPreference(int preference)
    {
        return preferences.containsKey(preference);
    }

    public boolean isWannaTalk()
    {
        return wannaTalk;
    }

    public void setWannaTalk(boolean wannaTalk)
    {
        this.wannaTalk = wannaTalk;
    }

    public long getOfferCoinsXTime()
    {
        return offerCoinsXTime;
    }

    public void setOfferCoinsXTime(long offerCoinsXTime)
    {
        this.offerCoinsXTime = offerCoinsXTime;
    }

    public boolean isShowsVideoEnabled()
    {
        return showsVideoEnabled;
    }

    public boolean isOffersVipAvailable()
    {
        return this.offersEnabled;
    }

    /**
     * The 0 check keeps "no trial" false even though 0 is always below the current time.
     */
    public boolean isVipTrialActive()
    {
        return vipTrialEndTime > 0 && System.currentTimeMillis() < vipTrialEndTime;
    }

    public void setVipTrialEndTime(long timestamp)
    {
        vipTrialEndTime = timestamp;
    }

    /**
     * True for every status except -1 and 3, so an avatar still under moderation counts as
     * present.
     */
    public boolean hasAvatar()
    {
        return avatarStatus != MAIN_PHOTO_NONE && avatarStatus != MAIN_PHOTO_IS_PICTURE;
    }

    /**
     * Joins the preference keys with commas and cuts the final comma: keys 2 and 7 give "2,7,",
     * then "2,7". The order is the key-set iteration order of the map.
     */
    public String getPrefsString()
    {
        if (preferences.size() < 1)
            return "";
        String prefsString = "";
        for (Integer key : preferences.keySet())
        {
            prefsString += key + ",";
        }
        return prefsString.substring(0, prefsString.length() - 1);
    }

    @Override
    public String toString()
    {
        return igUserId + " : " + igUsername;
    }

    /**
     * Dates are written as milliseconds, with -1 marking null; the Parcel constructor reads every
     * value back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.country);
        dest.writeString(this.cityId);
        dest.writeString(this.countryId);
        dest.writeString(this.aboutMe);
        dest.writeString(this.email);
        dest.writeInt(this.vipEnd);
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
        dest.writeLong(this.banTillTime != null ? this.banTillTime.getTime() : -1);
        dest.writeByte(this.emailApproved ? (byte) 1 : (byte) 0);
        dest.writeByte(this.complainted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.avatarStatus);
        dest.writeByte(this.isHidden ? (byte) 1 : (byte) 0);
        dest.writeLong(this.meetingLastVisit);
        dest.writeLong(this.registerTime);
        dest.writeByte(this.isBanned ? (byte) 1 : (byte) 0);
        dest.writeLong(this.meetingFirstVisit);
        dest.writeByte(this.payable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canChangeAgeGender ? (byte) 1 : (byte) 0);
        dest.writeByte(this.offersEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showsVideoEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.vipTrialEndTime);
        dest.writeInt(this.coins);
        dest.writeInt(this.coinsDaily);
        dest.writeInt(this.coinsDailyProgressCurrent);
        dest.writeInt(this.coinsDailyProgressMax);
        dest.writeByte(this.wannaTalk ? (byte) 1 : (byte) 0);
        dest.writeLong(this.offerCoinsXTime);
    }

    /**
     * Must read in the same order writeToParcel writes; a stored -1 restores a null Date, and a
     * nonzero byte restores true.
     */
    protected UserModelCurrent(Parcel in)
    {
        super(in);
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.country = in.readString();
        this.cityId = in.readString();
        this.countryId = in.readString();
        this.aboutMe = in.readString();
        this.email = in.readString();
        this.vipEnd = in.readInt();
        long tmpBirthday = in.readLong();
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        long tmpBanTillTime = in.readLong();
        this.banTillTime = tmpBanTillTime == -1 ? null : new Date(tmpBanTillTime);
        this.emailApproved = in.readByte() != 0;
        this.complainted = in.readByte() != 0;
        this.avatarStatus = in.readInt();
        this.isHidden = in.readByte() != 0;
        this.meetingLastVisit = in.readLong();
        this.registerTime = in.readLong();
        this.isBanned = in.readByte() != 0;
        this.meetingFirstVisit = in.readLong();
        this.payable = in.readByte() != 0;
        this.canChangeAgeGender = in.readByte() != 0;
        this.offersEnabled = in.readByte() != 0;
        this.showsVideoEnabled = in.readByte() != 0;
        this.vipTrialEndTime = in.readLong();
        this.coins = in.readInt();
        this.coinsDaily = in.readInt();
        this.coinsDailyProgressCurrent = in.readInt();
        this.coinsDailyProgressMax = in.readInt();
        this.wannaTalk = in.readByte() != 0;
        this.offerCoinsXTime = in.readLong();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<UserModelCurrent> CREATOR = new Parcelable.Creator<UserModelCurrent>()
    {
        @Override
        public UserModelCurrent createFromParcel(Parcel source)
        {
            return new UserModelCurrent(source);
        }

        @Override
        public UserModelCurrent[] newArray(int size)
        {
            return new UserModelCurrent[size];
        }
    };

    /**
     * Loaded once, when the class is initialised, from the app context, so that context must exist
     * before this class is first used.
     */
    private static String defaultAbout = Likerro.getAppContext().getResources().getString(R.string.profile_default_about);
}
