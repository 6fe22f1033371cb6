/*
 * Callback that receives the clicked game card object.
 */
package ru.dratatra.likerro.adapter.cards;

public interface OnGameCardItemListener {
    void onItemClicked(Object item);
}
