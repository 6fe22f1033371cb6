/*
 * Callback for a dialog's positive and negative button presses.
 */
package ru.dratatra.likerro.fragment.dialog;

public interface IDialogActionListener {
    void onPositiveClick();
    void onNegativeClick();
}
