/*
 * Callback whose onDone receives a String result when work completes.
 */
package ru.dratatra.likerro.utils;

public interface ThreadStatisticsCallback {

    void onDone(String result);
}
