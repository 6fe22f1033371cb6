/*
 * Contract for one row type: the adapter asks it to inflate a holder for a view type, then to fill
 * that holder with an item.
 */
package ru.dratatra.likerro.adapter.events;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.models.events.IEventsItemViewType;

public interface IEventsItemViewHolderDelegate {

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    void onBindViewHolder(RecyclerView.ViewHolder holder, IEventsItemViewType item, int i);
}
