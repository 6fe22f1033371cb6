/*
 * Carries a block text and a button label from JSON for a profile block whose type and weights
 * come from UserProfileItem.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

public class MyProfileItemNextRelation extends UserProfileItem {
    @SerializedName("button_text")
    private String buttonText;

    @SerializedName("block_text")
    private String blockText;

    public String getBlockText() {
        return blockText;
    }

    public String getButtonText() {
        return buttonText;
    }
}
