/*
 * Callback interface with a single close notification.
 */
package ru.dratatra.likerro.fragment.dialog;

public interface OnRequestPhotoDialogListener {
    void close();
}
