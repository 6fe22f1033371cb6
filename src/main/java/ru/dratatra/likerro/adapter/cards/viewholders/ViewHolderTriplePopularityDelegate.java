/*
 * Inflates game_card_triple_popularity into a RecyclerView holder for the triple-popularity game
 * card. Its ViewHolder keeps only the inflated root view and finds no child views.
 */
package ru.dratatra.likerro.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.R;

public class ViewHolderTriplePopularityDelegate implements IGameCardViewHolderDelegate {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Not attaching here lets RecyclerView attach the view; passing parent still gives the
        // root the right layout params.
        View createdView = inflater.inflate(R.layout.game_card_triple_popularity, parent, false);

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
