/*
 * Callback the full-screen dialog fires from its change-mind button.
 */
package ru.dratatra.likerro.fragment.dialog;

public interface OnMutualFullScreenDialogListener {
    void onChangeDecition();
}
