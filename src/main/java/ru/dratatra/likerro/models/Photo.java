/*
 * Gson-mapped photo record holding an id, a URL, a main flag and a moderation flag. Equality and
 * hashing use all four fields, and the ordering puts the main photo first. Objects built by hand
 * start as not main and on moderation, and the copy constructor duplicates all four fields through
 * the getters.
 */
package ru.dratatra.likerro.models;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class Photo implements Comparable<Photo> {
    @SerializedName("id")
    private long mID;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("is_main")
    private boolean mIsMain;

    @SerializedName("on_moderation")
    private boolean mIsOnModeration;

    /**
     * Used when Gson fills the fields from JSON, in which case any missing key leaves that field
     * at its Java default.
     */
    public Photo() {}

    public Photo(long id, String url) {
        mID = id;
        mUrl = url;
        mIsMain = false;
        mIsOnModeration = true;
    }

    public Photo(Photo photo) {
        mID = photo.getID();
        mUrl = photo.getUrl();
        mIsMain = photo.isMain();
        mIsOnModeration = photo.isOnModeration();
    }

    public long getID() {
        return mID;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isMain() {
        return mIsMain;
    }

    public boolean isOnModeration() {
        return mIsOnModeration;
    }

    public void setIsMain(boolean isMain) {
        mIsMain = isMain;
    }

    public void setIsOnModeration(boolean isOnModeration) {
        mIsOnModeration = isOnModeration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Photo photo = (Photo) o;

        if (mID != photo.mID) return false;
        if (mIsMain != photo.mIsMain) return false;
        if (mIsOnModeration != photo.mIsOnModeration) return false;
        // URLs are equal when both are null or when equals matches; a null URL never equals a
        // non-null one.
        return !(mUrl != null ? !mUrl.equals(photo.mUrl) : photo.mUrl != null);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. For example, id 5
        // gives 5, then each further field is mixed in with a multiplier of 31.
        int result = (int) (mID ^ (mID >>> 32));
        result = 31 * result + (mUrl != null ? mUrl.hashCode() : 0);
        result = 31 * result + (mIsMain ? 1 : 0);
        result = 31 * result + (mIsOnModeration ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Photo{" +
                "mID=" + mID +
                ", mUrl='" + mUrl + '\'' +
                ", mIsMain=" + mIsMain +
                ", mIsOnModeration=" + mIsOnModeration +
                "}\n";
    }

    @Override
    public int compareTo(Photo o) {
        // A main photo sorts before any other, and two non-main photos compare as equal, so a
        // stable sort keeps their relative order.
        if (mIsMain) {
            return -1;
        } else if (o.mIsMain) {
            return 1;
        }
        return 0;
    }
}
