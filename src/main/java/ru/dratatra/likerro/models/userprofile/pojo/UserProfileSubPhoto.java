package ru.dratatra.likerro.models.userprofile.pojo;

/**
 * One photo in the profile photo list. It reports view type PHOTO and starts unlocked.
 */
public class UserProfileSubPhoto implements ISubUserProfileViewType {
    private final String url;
    private boolean isLocked;

    public UserProfileSubPhoto(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLocked() {
        return isLocked;
    }

    @Override
    public TYPE getViewType() {
        return TYPE.PHOTO;
    }
}
