/*
 * Supplies the advertisement card kind. onCreateViewHolder inflates game_card_advertisement into a
 * plain holder, and binding does nothing, so the card shows only what the layout itself contains.
 */
package ru.dratatra.likerro.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.R;

public class ViewHolderAdvertisementDelegate implements IGameCardViewHolderDelegate {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflating with attachToRoot false leaves it to RecyclerView to add the view to the list.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.game_card_advertisement, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolderObject, Object gameCard) {
    }

    /**
     * Keeps no view references, because nothing is ever bound into it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View parent) {
            super(parent);
        }
    }
}
