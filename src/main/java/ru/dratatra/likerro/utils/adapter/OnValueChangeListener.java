/*
 * Callbacks that holders use to report edited values, keyed by row position and preference id.
 */
package ru.dratatra.likerro.utils.adapter;

public interface OnValueChangeListener {
    void onChange(int position, String id, String value, boolean editing);
    void onChange(int position, String id, String[] value, boolean isBlocked);
    void onNavigateToSupportChat();
}
