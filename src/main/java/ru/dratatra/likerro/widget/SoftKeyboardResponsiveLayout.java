/*
 * Contract for layouts that accept a soft-keyboard listener and report whether the keyboard is
 * shown.
 */
package ru.dratatra.likerro.widget;

import ru.dratatra.likerro.utils.SoftKeyboardLayoutManager;

public interface SoftKeyboardResponsiveLayout {

    public void setOnSoftKeyboardListener(SoftKeyboardLayoutManager.OnSoftKeyboardListener onSoftKeyboardListener);
    public boolean isSoftKeyboardShown();
}
