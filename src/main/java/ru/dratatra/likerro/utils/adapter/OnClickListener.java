/*
 * Callback with no arguments that row holders get for custom taps.
 */
package ru.dratatra.likerro.utils.adapter;

public interface OnClickListener {
    void onClick();
}
