/*
 * Models a profile gallery block from JSON: a list of ids, a list of strings, and a locked state
 * with three texts shown when locked. Unlike most blocks it has setters and overrides equals and
 * hashCode.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class UserProfileItemGallery extends UserProfileItem {

    /**
     * ids has a getter but no setter, so only deserialization fills it.
     */
    @SerializedName("ids")
    private List<String> ids;

    @SerializedName("list")
    private List<String> list;

    /**
     * JSON key locked; absent, it reads false.
     */
    @SerializedName("locked")
    private boolean isLocked;

    @SerializedName("locked_photo_count_text")
    private String lockedPhotoCountText;

    @SerializedName("locked_text")
    private String lockedText;

    @SerializedName("locked_button_text")
    private String lockedButtonText;

    public boolean isLocked() {
        return isLocked;
    }

    /**
     * Setters change fields that equals and hashCode read, so altering an instance while it sits
     * in a hash-based set or as a map key loses it there.
     */
    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public String getLockedPhotoCountText() {
        return lockedPhotoCountText;
    }

    public void setLockedPhotoCountText(String lockedPhotoCountText) {
        this.lockedPhotoCountText = lockedPhotoCountText;
    }

    public String getLockedText() {
        return lockedText;
    }

    public void setLockedText(String lockedText) {
        this.lockedText = lockedText;
    }

    public String getLockedButtonText() {
        return lockedButtonText;
    }

    public void setLockedButtonText(String lockedButtonText) {
        this.lockedButtonText = lockedButtonText;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserProfileItemGallery that = (UserProfileItemGallery) o;
        // Compares only the lock fields and list. ids, type and weights are ignored. Lock texts
        // and list may be null on either side.
        return isLocked == that.isLocked &&
                Objects.equals(lockedPhotoCountText, that.lockedPhotoCountText) &&
                Objects.equals(lockedText, that.lockedText) &&
                Objects.equals(lockedButtonText, that.lockedButtonText) &&
                Objects.equals(list, that.list);
    }

    /**
     * Hashes the same five fields equals compares, so equal galleries hash alike; Objects.hash
     * accepts the null fields.
     */
    @Override
    public int hashCode() {

        return Objects.hash(isLocked, lockedPhotoCountText, lockedText, lockedButtonText, list);
    }

    public List<String> getIds() {
        return ids;
    }
}
