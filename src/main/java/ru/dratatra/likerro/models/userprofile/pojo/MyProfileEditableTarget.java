/*
 * Carries the editable target block read from JSON: display texts, the age bounds min and max, and
 * the chosen range selectedMin to selectedMax. Type and ordering weights come from
 * UserProfileItem.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

public class MyProfileEditableTarget extends UserProfileItem {
    @SerializedName("title")
    private String title;

    @SerializedName("target_text")
    private String targetText;

    @SerializedName("target_age_mask")
    private String targetAgeMask;

    @SerializedName("age_subtitle")
    private String ageSubtitle;

    @SerializedName("min")
    private int min;

    @SerializedName("max")
    private int max;

    /**
     * Stored exactly as read from the JSON; a missing key leaves 0, as with min and max.
     */
    @SerializedName("selected_min")
    private int selectedMin;

    @SerializedName("selected_max")
    private int selectedMax;


    public String getTitle() {
        return title;
    }


    public String getTargetText() {
        return targetText;
    }

    public String getTargetAgeMask() {
        return targetAgeMask;
    }

    public String getAgeSubtitle() {
        return ageSubtitle;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getSelectedMin() {
        return selectedMin;
    }

    public int getSelectedMax() {
        return selectedMax;
    }

}
