/*
 * Holds one onboarding question as Gson reads it from JSON: title, subtitle, icon name, type
 * string, skip flag and answer options. When Gson is set to require @Expose, only annotated fields
 * take part, and inputHint carries no @Expose. getSelectedItemsIds walks the answers to collect
 * the ids of those marked selected. getEnumType turns the free-form type string into the nested
 * TYPE enum so callers can switch on it.
 */
package ru.dratatra.likerro.adapter.onboarding.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OnboardingItem {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("subtitle")
    private String desc;

    @Expose
    @SerializedName("title_ic")
    private String titleIconName;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("skip")
    private boolean skipEnabled;

    @Expose
    @SerializedName("answers")
    private List<OnboardingAnswerItem> answers;

    @SerializedName("input_hint")
    private String inputHint;

    /**
     * inputHint is not a parameter here, so it stays null until setInputHint is called or Gson
     * fills it.
     */
    public OnboardingItem(String title, String desc, String icon, String type, boolean skipEnabled, List<OnboardingAnswerItem> answers) {
        this.title = title;
        this.desc = desc;
        this.titleIconName = icon;
        this.type = type;
        this.skipEnabled = skipEnabled;
        this.answers = answers;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitleIconName() {
        return titleIconName;
    }

    public void setTitleIconName(String icon) {
        this.titleIconName = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    /**
     * Writes the same field as setSkipEnabled, so the two setters are interchangeable.
     */
    public void setSkip(boolean skipEnabled) {
        this.skipEnabled = skipEnabled;
    }

    public List<OnboardingAnswerItem> getAnswers() {
        return answers;
    }

    public void setAnswers(List<OnboardingAnswerItem> answerItems) {
        this.answers = answerItems;
    }

    public void setSkipEnabled(boolean skipEnabled) {
        this.skipEnabled = skipEnabled;
    }

    public String getInputHint() {
        return inputHint;
    }

    public void setInputHint(String inputHint) {
        this.inputHint = inputHint;
    }

    /**
     * Keeps the order of answers: for a (selected), b, c (selected) the result is [a's id, c's
     * id]. It returns an empty list when none are selected, and a null answers list makes the loop
     * throw NullPointerException.
     */
    public List<String> getSelectedItemsIds() {

        List<String> selectedItems = new ArrayList<>();

        for (OnboardingAnswerItem answerItem : answers) {
            if (answerItem.isSelected()) {
                selectedItems.add(answerItem.getId());
            }
        }

        return selectedItems;

    }

    public OnboardingItem.TYPE getEnumType() {

        // Lower-cases first, so "Selector" and "SELECTOR" both give TYPE.SELECTOR. An unrecognised
        // string gives UNKNOWN, while a null type throws NullPointerException here.
        switch (this.getType().toLowerCase()) {
            case "selector":
                return TYPE.SELECTOR;
            case "input":
                return TYPE.INPUT;
            case "string_input":
                return TYPE.STRING_INPUT;
            case "selector_editable":
                return TYPE.SELECTOR_EDITABLE;
            case "checkbox":
                return TYPE.CHECKBOX;
            case "tags":
                return TYPE.TAGS;
            case "input_selector":
                return TYPE.INPUT_SELECTOR;
            case "photo_upload":
                return TYPE.PHOTO_UPLOAD;
            default:
                return TYPE.UNKNOWN;
        }

    }

    /**
     * Leaves out desc and inputHint.
     */
    @Override
    public String toString() {
        return "OnboardingItem{" +
                "title='" + title + '\'' +
                ", titleIconName='" + titleIconName + '\'' +
                ", type='" + type + '\'' +
                ", skipEnabled=" + skipEnabled +
                ", answers=" + answers +
                '}';
    }

    /**
     * Has one constant for each string getEnumType recognises, plus UNKNOWN for anything else.
     */
    public enum TYPE {
        SELECTOR,
        STRING_INPUT,
        INPUT,
        SELECTOR_EDITABLE,
        CHECKBOX,
        TAGS,
        INPUT_SELECTOR,
        PHOTO_UPLOAD,
        UNKNOWN
    }
}
