/*
 * Callbacks that onboarding screens call on their host for screen completion, a chosen or canceled
 * preference list and the start of a photo upload.
 */
package ru.dratatra.likerro.activity.onboarding;

import java.util.List;

public interface IModernOnboardingActions {
    void onScreenComplete();
    void onPreferChosen(List<String> prefers);
    void onStartPhotoUpload();
    void onPreferCanceled();

}
