/*
 * Callback for item clicks, long clicks and selection changes, each identified by position.
 */
package ru.dratatra.likerro.adapter;

public interface OnClickListener {

    void onClick(int position);

    void onLongClick(int position);

    void onSelect(int position, boolean isSelected);
}
