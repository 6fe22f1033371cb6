/*
 * Defines what every preference row type supplies to the preferences list adapter: it builds a
 * holder wired to the click and value-change callbacks, then fills that holder for one preference
 * and its current value.
 */
package ru.dratatra.likerro.utils.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;

public interface IViewHolderDelegate {

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener onValueChangeListener);
    void onBindViewHolder(Context ctx, RecyclerView.ViewHolder holder, int position, BaseUserPrefs prefs, String value, boolean isEditable);
}
