/*
 * Reports how a save ended; in saveData only onError is called.
 */
package ru.dratatra.likerro.fragment.onboarding;

public interface OnSaveComplitionListener {

    void onSuccess();
    void onError();
}
