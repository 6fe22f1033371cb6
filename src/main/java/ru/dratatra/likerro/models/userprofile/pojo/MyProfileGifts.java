/*
 * Deserializes the gifts block from JSON: a title and a list of GiftItem entries read from the
 * keys url, user_id, avatar and name.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyProfileGifts extends UserProfileItem {
    @SerializedName("title")
    private String title;

    @SerializedName("list")
    private List<GiftItem> list;

    public String getTitle() {
        return title;
    }

    public List<GiftItem> getList() {
        return list;
    }

    /**
     * Same four fields as MyProfileGift, but filled only by Gson and without a view kind; as a
     * non-static inner class it is tied to its enclosing block.
     */
    public class GiftItem {
        @SerializedName("url")
        private String url;

        @SerializedName("user_id")
        private String userId;

        @SerializedName("avatar")
        private String avatar;

        @SerializedName("name")
        private String name;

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
}
