package ru.dratatra.likerro.adapter.onboarding;

/**
 * One choice of an onboarding selector question, shown as a radio button by BasicInfoAdapter.
 */
public class BasicInfoDataItem {

    private final String id;
    private final String text;
    private boolean selected;

    public BasicInfoDataItem(String id, String text, boolean selected) {
        this.id = id;
        this.text = text;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
