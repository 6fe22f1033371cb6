/*
 * Wraps a photo id and URL as a profile sub-item whose view kind is always PHOTO, fixed at
 * construction.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

public class MyProfilePhoto implements ISubUserProfileViewType {
    private String id;
    private String url;

    public MyProfilePhoto(String id, String url) {
        this.id = id;
        this.url = url;
    }

    @Override
    public TYPE getViewType() {
        return TYPE.PHOTO;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
