/*
 * Wraps a photo id, URL and placeholder as a profile sub-item whose view kind is always MORE; all
 * three values are fixed at construction.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

public class MyProfileMorePhoto implements ISubUserProfileViewType {
    private String id;
    private String url;
    private String placeholder;

    public MyProfileMorePhoto(String id, String url, String placeholder) {
        this.id = id;
        this.url = url;
        this.placeholder = placeholder;
    }

    @Override
    public TYPE getViewType() {
        return TYPE.MORE;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPlaceholder() {
        return placeholder;
    }

}
