/*
 * Inflates new_game_card_maximum_attention and wraps it in a view holder for the maximum-attention
 * game card. The holder stores only the root view handed to its superclass.
 */
package ru.dratatra.likerro.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.R;

public class ViewHolderMaximumAttentionDelegate implements IGameCardViewHolderDelegate {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // RecyclerView attaches item views itself, so the view is inflated against parent for its
        // layout params but not attached.
        View createdView = inflater.inflate(R.layout.new_game_card_maximum_attention, parent, false);

        return new ViewHolder(createdView);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object jsonObject) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
