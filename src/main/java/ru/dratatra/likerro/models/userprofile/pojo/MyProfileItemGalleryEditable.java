/*
 * Models the editable photo gallery block from JSON: a title, a photo counter text, an add-button
 * label and a list of GalleryItem photos. Only the selection flag of each photo can change after
 * deserialization.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyProfileItemGalleryEditable extends UserProfileItem implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("list")
    private List<GalleryItem> list;

    @SerializedName("photo_counter_text")
    private String photoCounterText;

    @SerializedName("button_add_text")
    private String buttonAddText;

    public String getTitle() {
        return title;
    }

    public String getPhotoCounterText() {
        return photoCounterText;
    }

    public String getButtonAddText() {
        return buttonAddText;
    }

    public List<GalleryItem> getList() {
        return list;
    }

    public class GalleryItem implements Serializable {

        @SerializedName("id")
        private String id;

        @SerializedName("url")
        private String url;

        /**
         * JSON key is_avatar marks this photo as the avatar; absent, it reads false.
         */
        @SerializedName("is_avatar")
        private boolean isAvatar;

        /**
         * Has no SerializedName, yet Gson still maps it under the key isSelected; otherwise it
         * starts false and changes only through setSelected.
         */
        private boolean isSelected;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public boolean isAvatar() {
            return isAvatar;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
