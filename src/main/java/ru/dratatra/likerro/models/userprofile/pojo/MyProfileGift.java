/*
 * Holds one gift for display as a GIFT sub-item: the gift image URL and a user's id, avatar and
 * name, all fixed at construction with no setters.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

public class MyProfileGift implements ISubUserProfileViewType {
    private String url;
    private String userId;
    private String avatar;
    private String name;

    public MyProfileGift(String url, String userId, String avatar, String name) {
        this.url = url;
        this.userId = userId;
        this.avatar = avatar;
        this.name = name;
    }

    @Override
    public TYPE getViewType() {
        return TYPE.GIFT;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
