/*
 * Callbacks an onboarding screen uses to save one named field value, optionally with extra JSON
 * parameters and a completion listener, and to report whether a photo upload starts or is skipped.
 */
package ru.dratatra.likerro.adapter.onboarding;

import com.google.gson.JsonObject;

import ru.dratatra.likerro.fragment.onboarding.OnSaveComplitionListener;

public interface OnboardingItemScreenListener
{
    void onSave(final String fieldname, final String fieldvalue);
    void onSave(final String fieldname, final String fieldvalue, final JsonObject extParams, final OnSaveComplitionListener listener);
    void onSave(final String fieldname, final String fieldvalue, final OnSaveComplitionListener listener);
    void onPhotoUploadAction(UPLOAD_STATE state);

    enum UPLOAD_STATE {
        SKIP,
        START
    }
}
