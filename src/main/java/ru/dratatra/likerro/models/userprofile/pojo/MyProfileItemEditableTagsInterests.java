/*
 * Models the editable tags-and-interests block read from JSON: labels, a show_limit count and a
 * map of Tag entries, each with id, icon, text and selected and popular flags. Type and weights
 * come from UserProfileItem.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class MyProfileItemEditableTagsInterests extends UserProfileItem implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("title_editing")
    private String titleEditing;

    @SerializedName("subtitle")
    private String subtitle;

    /**
     * Plain int, so an absent key leaves 0; the class itself does not apply it to the map.
     */
    @SerializedName("show_limit")
    private int show_limit;

    /**
     * Tags keyed by string; HashMap iteration order is undefined, so reading the values does not
     * follow the JSON order.
     */
    @SerializedName("list")
    private HashMap<String, Tag> list;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getShow_limit() {
        return show_limit;
    }

    public HashMap<String, Tag> getList() {
        return list;
    }

    public String getTitleEditing() {
        return titleEditing;
    }

    /**
     * Non-static inner class with getters only; every flag is set by deserialization.
     */
    public class Tag implements Serializable {

        @SerializedName("id")
        private String id;

        @SerializedName("icon")
        private String icon;

        @SerializedName("text")
        private String text;

        @SerializedName("selected")
        private boolean selected;

        @SerializedName("popular")
        private boolean popular;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isPopular() {
            return popular;
        }
    }

}
