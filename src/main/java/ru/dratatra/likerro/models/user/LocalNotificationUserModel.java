/*
 * A small user record for notifications, built from JSON or from a Parcel: id, display name,
 * avatar URL, gender byte and VIP flag. The JSON constructor turns HTML in the name into plain
 * text. It takes the avatar from the "avatar" object's "xs" entry, then falls back to
 * "small_image", then to an empty string. writeToParcel and the Parcel constructor keep the same
 * field order.
 */
package ru.dratatra.likerro.models.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.google.gson.JsonObject;

public class LocalNotificationUserModel implements Parcelable {
    private String mId;
    private String mName;
    private String mAvatarUrl;
    private byte mGender;
    private boolean mIsVip;

    public LocalNotificationUserModel(JsonObject jsonObject) {
        // id is optional and stays null when absent, while "name" is a required key.
        if (jsonObject.get("id") != null) {
            mId = jsonObject.get("id").getAsString();
        }
        mName = jsonObject.get("name").getAsString();
        // Converts HTML entities and tags in the name to plain text; for example "&amp;" becomes
        // "&".
        if (mName != null) {
            mName = Html.fromHtml(mName, Html.FROM_HTML_MODE_COMPACT).toString();
        }
        // isFemale compares this byte with the code of 'w'. A message's author comes without one.
        if (jsonObject.has("gender")) {
            mGender = jsonObject.get("gender").getAsByte();
        }

        String avatarUrl = (jsonObject.get("small_image") != null) ? "https:" + jsonObject.get("small_image").getAsString() : "";
        // When both keys are present, the avatar object wins over small_image.
        mAvatarUrl = (jsonObject.get("avatar") != null) ? jsonObject.get("avatar").getAsJsonObject().get("xs").getAsString() : avatarUrl;
        if (jsonObject.get("isVip") != null) {
            // Only the value 1 marks VIP; any other number leaves the flag false.
            mIsVip = (jsonObject.get("isVip").getAsByte() == 1) ? true : false;
        }
    }

    public String getId() {
        return mId;
    }

    /**
     * The only setter, so callers can fill in an id that the JSON did not carry.
     */
    public void setId(String mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    /**
     * Without a gender key mGender stays 0, so this returns false.
     */
    public boolean isFemale() {
        return mGender == 'w';
    }

    public boolean isVip() {
        return mIsVip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mAvatarUrl);
        dest.writeByte(mGender);
        dest.writeByte((byte) (mIsVip ? 1 : 0));
    }

    public static final Creator<LocalNotificationUserModel> CREATOR = new Creator<LocalNotificationUserModel>() {
        @Override
        public LocalNotificationUserModel createFromParcel(Parcel in) {
            return new LocalNotificationUserModel(in);
        }

        @Override
        public LocalNotificationUserModel[] newArray(int size) {
            return new LocalNotificationUserModel[size];
        }
    };

    /**
     * Reads id, name, avatar url, gender and VIP flag in the same order writeToParcel writes them.
     */
    public LocalNotificationUserModel(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mAvatarUrl = in.readString();
        mGender = in.readByte();
        mIsVip = in.readByte() != 0;
    }
}
