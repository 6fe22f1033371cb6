/*
 * Carries a list of texts and one button label from JSON; the texts list is null when the key is
 * absent.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyProfileItemVipOffer extends UserProfileItem {
    @SerializedName("texts")
    private List<String> texts;

    @SerializedName("button_text")
    private String buttonText;

    public List<String> getTexts() {
        return texts;
    }

    public String getButtonText() {
        return buttonText;
    }
}
