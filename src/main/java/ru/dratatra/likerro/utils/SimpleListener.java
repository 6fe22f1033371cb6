/*
 * Package-private callback whose onDone receives a long value named ping.
 */
package ru.dratatra.likerro.utils;

interface SimpleListener {
    void onDone(long ping);
}
