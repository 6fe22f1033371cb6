/*
 * Takes a key and value to save, optionally with a listener told how the save ended.
 */
package ru.dratatra.likerro.fragment.onboarding;

public interface OnboardingScreenListener {
    void onSave(String dataKey, String dataValue);
    void onSave(String dataKey, String dataValue, OnSaveComplitionListener listener);
}
