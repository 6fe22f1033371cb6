/*
 * Holds a profile header block from JSON: avatar presence and URL, a progress number, texts, and
 * VIP, photo-onboarding and verification flags.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

public class MyProfileItemHeader extends UserProfileItem {
    @SerializedName("has_avatar")
    private boolean hasAvatar;

    @SerializedName("url")
    private String url;

    /**
     * Plain int taken as sent; absent, it reads 0, and no range is enforced here.
     */
    @SerializedName("progress")
    private int progress;

    @SerializedName("text")
    private String text;

    @SerializedName("text_buble")
    private String text_buble;

    @SerializedName("is_vip")
    private boolean isVip;

    /**
     * JSON key enablePhotoOnboarding is held as isEnablePhoto and read through isEnablePhoto().
     */
    @SerializedName("enablePhotoOnboarding")
    private boolean isEnablePhoto;

    @SerializedName("isVerified")
    private boolean isVerified;

    public boolean isHasAvatar() {
        return hasAvatar;
    }

    public String getUrl() {
        return url;
    }

    public int getProgress() {
        return progress;
    }

    public String getText() {
        return text;
    }

    public String getText_buble() {
        return text_buble;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isEnablePhoto() {
        return isEnablePhoto;
    }

    public boolean isVerified() {
        return isVerified;
    }
}
