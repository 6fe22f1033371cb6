/*
 * Defines the contract for one card kind: create a RecyclerView holder for it, then bind a card
 * object to that holder.
 */
package ru.dratatra.likerro.adapter.cards.viewholders;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface IGameCardViewHolderDelegate {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position);
    /**
     * The card arrives as Object, so an implementation needs a cast before it can read any of its
     * fields.
     */
    void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolderObject, Object gameCard);
}
