/*
 * Pairs an avatar image id with its URL as a profile sub-item whose view kind is always AVATAR,
 * whatever its fields hold.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

public class MyProfileAvatar implements ISubUserProfileViewType {
    private String id;
    private String url;

    public MyProfileAvatar(String id, String url) {
        this.id = id;
        this.url = url;
    }

    @Override
    public TYPE getViewType() {
        return TYPE.AVATAR;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

}
