/*
 * Holds one answer's id and selected flag as Gson fills them from the keys id and selected; an
 * absent key leaves null or false.
 */
package ru.dratatra.likerro.adapter.onboarding.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer of an OnboardingItem, filled by Gson.
 */
public class OnboardingAnswerItem {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("selected")
    private boolean selected;

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }
}
