/*
 * Callback with no arguments, invoked once a location has been received.
 */
package ru.dratatra.likerro.utils;

public interface OnLocationCallback {

    void onLocationReceived();
}
