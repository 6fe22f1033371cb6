/*
 * A full user profile parsed from a server JSON object and passed between screens as a Parcelable.
 * setData overrides UserModelBase's version. It reads required keys directly and optional ones
 * only when present, turning the avatar object into an Avatar map and the photos array into
 * strings. writeToParcel and the Parcel constructor must list the fields in the same order after
 * UserModelBase's data, and the online status travels as a Gson JSON string. The relation code
 * drives the mutual checks, and a timeOut of 0 means online.
 */
package ru.dratatra.likerro.models.user;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import ru.dratatra.likerro.adapter.ConversationsType;
import ru.dratatra.likerro.adapter.IWantChatUserModel;
import ru.dratatra.likerro.utils.DateTime;

public class UserModel extends UserModelBase implements IWantChatUserModel {

    protected static final String FIELD_HID = "hId";
    protected static final String FIELD_NAME = "name";
    protected static final String FIELD_TIME_OUT = "timeOut";
    protected static final String FIELD_FEED_UNSUBSCRIBE = "feedUnSubscribe";
    protected static final String FIELD_FROM_PAYMENT = "fromPayment";
    protected static final String FIELD_RELATION = "relation";
    protected static final String FIELD_DISTANCE = "distance";
    protected static final String FIELD_IS_VIP = "isVip";
    protected static final String FIELD_PHOTOS = "photos";
    protected static final String FIELD_ABOUT = "about";

    public static final String FROM_PAYMENT_BOOST = "boost";
    public static final String FROM_PAYMENT_WANTHERE = "wanthere";
    /**
     * Codes stored in relation. A relation the JSON does not give as a number becomes
     * RELATION_NONE.
     */
    private static final int RELATION_NONE = 0;
    private static final int RELATION_I_AM_MUTUAL = 1;
    private static final int RELATION_MUTUAL = 2;
    private static final int RELATION_MUTUAL_CONFIRMED = 3;

    private String hId;
    private String name;
    private Avatar avatar;
    /**
     * A timeOut of 0 means online, and positive values are normalized by DateTime.
     */
    private long timeOut;
    private int relation;
    private boolean isVip;
    private String[] photos;
    private String about;
    private boolean feedUnsubscribe;
    private int distance;
    /**
     * Set only when the key exists, so a later setData without it keeps the old value.
     */
    private String mFromPayment;

    private String geo3_city_id;

    private String viewer_city_name;

    /**
     * Null unless the JSON has an online object; getOnlineStatusModel returns a default in that
     * case.
     */
    private UserOnlineStatusModel onlineStatusModel;

    public UserModel(JsonObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void setData(JsonObject jsonObject) {
        super.setData(jsonObject);
        // hId, name, timeOut, relation, isVip, about, avatar and photos are read without a
        // presence check. The JSON must contain them, or the call throws.
        hId = jsonObject.getAsJsonPrimitive(FIELD_HID).getAsString();

        // name may be JSON null, which is stored as an empty string.
        if (jsonObject.get(FIELD_NAME).isJsonNull()) {
            name = "";
        } else {
            name = jsonObject.getAsJsonPrimitive(FIELD_NAME).getAsString();
        }

        timeOut = jsonObject.getAsJsonPrimitive(FIELD_TIME_OUT).getAsLong();
        // 0 and negative values are kept as they are; only positive ones go through
        // DateTime.getNormalizedSeconds.
        if (timeOut > 0) {
            timeOut = DateTime.getNormalizedSeconds(timeOut);
        }

        // Reset first, so re-parsing without the key clears an earlier unsubscribe.
        feedUnsubscribe = false;
        if (jsonObject.has(FIELD_FEED_UNSUBSCRIBE)) {
            feedUnsubscribe = jsonObject.get(FIELD_FEED_UNSUBSCRIBE).getAsBoolean();
        }

        if (jsonObject.has(FIELD_FROM_PAYMENT)) {
            mFromPayment = jsonObject.get(FIELD_FROM_PAYMENT).getAsString();
        }

        // A string, a boolean, an object or JSON null becomes RELATION_NONE; a number is used as
        // is, so 2 maps to RELATION_MUTUAL.
        if (jsonObject.get(FIELD_RELATION).isJsonPrimitive()) {
            relation = jsonObject.getAsJsonPrimitive(FIELD_RELATION).isNumber() ? jsonObject.getAsJsonPrimitive(FIELD_RELATION).getAsInt() : RELATION_NONE;
        } else {
            relation = RELATION_NONE;
        }
        isVip = jsonObject.getAsJsonPrimitive(FIELD_IS_VIP).getAsBoolean();
        about = jsonObject.getAsJsonPrimitive(FIELD_ABOUT).getAsString();

        // -1 marks a missing distance.
        if (jsonObject.has(FIELD_DISTANCE)) {
            distance = jsonObject.getAsJsonPrimitive(FIELD_DISTANCE).getAsInt();
        } else {
            distance = -1;
        }

        // Only an object replaces the online status; a missing or non-object value keeps the
        // current one.
        if (jsonObject.has("online")) {
            if (jsonObject.get("online").isJsonObject()) {
                onlineStatusModel = new UserOnlineStatusModel(jsonObject.get("online").getAsJsonObject());
            }
        }
        if(jsonObject.has("geo3_city_id")) {
            geo3_city_id = jsonObject.get("geo3_city_id").getAsString();
        }
        if(jsonObject.has("viewer_city_name")) {
            viewer_city_name = jsonObject.get("viewer_city_name").getAsString();
        }

        // Copies every size key of the avatar object (for example xs, m, l) as strings. Each value
        // must be a JSON primitive.
        Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.getAsJsonObject("avatar").entrySet();
        avatar = new Avatar(entrySet.size());
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            avatar.getAvatarMap().put(entry.getKey(), entry.getValue().getAsJsonPrimitive().getAsString());
        }

        JsonArray photosElement = jsonObject.getAsJsonArray(FIELD_PHOTOS);
        // The array is sized to the JSON array, so an empty photos array gives length 0 rather
        // than null.
        photos = new String[photosElement.size()];
        for (int i = 0; i < photosElement.size(); i++) {
            photos[i] = photosElement.get(i).getAsJsonPrimitive().getAsString();
        }

    }

    public String getHashedId() {
        return hId;
    }

    @Override
    public String getName() {
        // A null name, which can come back from a Parcel, is replaced by "" and stored.
        if (name == null) name = "";
        // Decoded twice, so double-escaped text ends as plain text; e.g. "&amp;amp;" becomes
        // "&amp;" and then "&".
        return Html.fromHtml(Html.fromHtml(capitalize(name)).toString()).toString();
    }

    @Override
    public Avatar getAvatar() {
        return avatar;
    }

    /**
     * True only once setData or setOnline has set timeOut to 0.
     */
    public boolean isOnline() {
        return timeOut == 0;
    }

    public long getTimeOut() {
        return timeOut;
    }

    /**
     * Never returns null. Without a parsed status it returns a new default with state "online",
     * which is not stored in the field.
     */
    public UserOnlineStatusModel getOnlineStatusModel() {
        if (onlineStatusModel == null) {
            return new UserOnlineStatusModel("online", Long.valueOf(1231));
        } else {
            return onlineStatusModel;
        }
    }

    public void setOnlineStatusModel(UserOnlineStatusModel onlineStatusModel) {
        this.onlineStatusModel = onlineStatusModel;
    }

    /**
     * Unlike getOnlineStatusModel, this returns null when no status was parsed.
     */
    public String getOnlineState() {
        return onlineStatusModel == null ? null : onlineStatusModel.getState();
    }

    public void setOnline() {
        timeOut = 0;
    }

    public String getTimeOutString() {
        return DateTime.formatOfflineSeconds(this);
    }

    public int getRelation() {
        return relation;
    }

    /**
     * Changes relation only locally; other relation values come only from setData or a Parcel.
     */
    public void setMutualConfirmed() {
        relation = RELATION_MUTUAL_CONFIRMED;
    }

    public boolean isVip() {
        return isVip;
    }

    public String[] getPhotos() {
        return photos;
    }

    public int getPhotosCount() {
        return photos.length;
    }

    public String getGeo3CityId() {
        return geo3_city_id;
    }

    public String getViewerCityName() {
        return viewer_city_name;
    }

    public String getAbout() {
        // Decodes HTML on each call, while the stored about text stays raw.
        return Html.fromHtml(about).toString();
    }

    public boolean isIamMutual() {
        return relation == RELATION_I_AM_MUTUAL;
    }

    public boolean isMutual() {
        return relation == RELATION_MUTUAL;
    }

    public boolean isMutualConfirmed() {
        return relation == RELATION_MUTUAL_CONFIRMED;
    }

    public ConversationsType getConversationType() {
        return ConversationsType.USER;
    }

    /**
     * Returns itself as the IWantChatUserModel view, and getConversationType reports USER.
     */
    public UserModel getUserModel() {
        return this;
    }

    public boolean isUnsubscribed() {
        return feedUnsubscribe;
    }

    public void setFeedUnsubscribe(boolean state) {
        feedUnsubscribe = state;
    }

    public String getFromPaymentFlag() {
        return this.mFromPayment;
    }

    public int getDistance() {
        return distance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // After super, the order must match the Parcel constructor field by field, so a new field
        // goes at the same spot in both.
        super.writeToParcel(dest, flags);
        dest.writeString(this.hId);
        dest.writeString(this.name);
        dest.writeParcelable(this.avatar, flags);
        dest.writeLong(this.timeOut);
        dest.writeInt(this.relation);
        dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
        dest.writeStringArray(this.photos);
        dest.writeString(this.about);
        dest.writeInt(this.distance);
        dest.writeByte(this.feedUnsubscribe ? (byte) 1 : (byte) 0);
        dest.writeString(this.mFromPayment);

        // The status model is written as Gson JSON. A null model becomes the string "null", which
        // fromJson reads back as null.
        dest.writeString(new Gson().toJson(onlineStatusModel));
        dest.writeString(this.geo3_city_id);
        dest.writeString(this.viewer_city_name);
    }

    protected UserModel(Parcel in) {
        super(in);
        this.hId = in.readString();
        this.name = in.readString();
        // Avatar's class loader is passed so its CREATOR can be found.
        this.avatar = (Avatar) in.readParcelable(Avatar.class.getClassLoader());
        this.timeOut = in.readLong();
        this.relation = in.readInt();
        this.isVip = in.readByte() != 0;
        this.photos = in.createStringArray();
        this.about = in.readString();
        this.distance = in.readInt();
        this.feedUnsubscribe = in.readByte() != 0;
        this.mFromPayment = in.readString();
        this.onlineStatusModel = new Gson().fromJson(in.readString(), UserOnlineStatusModel.class);
        this.geo3_city_id = in.readString();
        this.viewer_city_name = in.readString();
    }

    public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };


    /**
     * Maps a size key (xs, m, l) to an image URL and is parcelled as a Bundle of strings.
     */
    public static class Avatar implements UserModelBase.Avatar, Parcelable {
        public static final String SIZE_M = "m";
        public static final String SIZE_L = "l";
        public static final String SIZE_XS = "xs";

        /**
         * Each constructor replaces this initial map with its own.
         */
        private HashMap<String, String> mAvatarMap = new HashMap<>();

        public Avatar() {
            mAvatarMap = new HashMap<>();
        }

        public Avatar(int capacity) {
            mAvatarMap = new HashMap<>(capacity);
        }

        public Avatar(int capacity, float loadFactor) {
            mAvatarMap = new HashMap<>(capacity, loadFactor);
        }

        protected Avatar(Parcel in) {
            // Rebuilds the map from the Bundle's keys, reading each value back as a string.
            Bundle bundle = in.readBundle(getClass().getClassLoader());
            HashMap<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                map.put(key, bundle.getString(key));
            }
            mAvatarMap = new HashMap<>(map);
        }

        public Avatar(Map<? extends String, ? extends String> m) {
            this.mAvatarMap = new HashMap<String, String>(m);
        }

        /**
         * Returns the live map, so setData fills it in place and callers can change it.
         */
        public HashMap<String, String> getAvatarMap() {
            return mAvatarMap;
        }

        public String getSmall() {
            return mAvatarMap.get(SIZE_XS);
        }

        public String getMedium() {
            return mAvatarMap.get(SIZE_M);
        }

        /**
         * Falls back to the medium URL when there is no large one; the result can still be null.
         */
        public String getLarge() {
            return (mAvatarMap.get(SIZE_L) != null) ? mAvatarMap.get(SIZE_L) : getMedium();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Bundle bundle = new Bundle();

            // Each entry becomes a Bundle string, which the Parcel constructor reads back.
            for (String key : mAvatarMap.keySet()) {
                bundle.putString(key, mAvatarMap.get(key));
            }
            dest.writeBundle(bundle);
        }

        public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
            @Override
            public Avatar createFromParcel(Parcel in) {
                return new Avatar(in);
            }

            @Override
            public Avatar[] newArray(int size) {
                return new Avatar[size];
            }
        };
    }
}
