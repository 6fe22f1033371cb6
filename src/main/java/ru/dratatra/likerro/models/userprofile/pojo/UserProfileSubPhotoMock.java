/*
 * Profile sub-item that holds a colour string and a locked flag, which is false until setLocked is
 * called; getViewType returns TYPE.MOCK for every instance.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

public class UserProfileSubPhotoMock implements ISubUserProfileViewType {
    private boolean isLocked;
    private String color;

    public UserProfileSubPhotoMock(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public TYPE getViewType() {
        return TYPE.MOCK;
    }

}
