/*
 * Carries a title and subtitle from JSON for a preview block; type and weights come from
 * UserProfileItem.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

public class MyProfilePreview extends UserProfileItem {

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
