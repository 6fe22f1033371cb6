/*
 * Supplies the blocked-clicks card kind by inflating game_card_fake into a plain holder. Binding
 * leaves the view untouched, so every card of this kind looks the same.
 */
package ru.dratatra.likerro.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.R;

public class ViewHolderBlockedClicksDelegate implements IGameCardViewHolderDelegate {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Passing false leaves it to RecyclerView to attach the view, so it must not be added to
        // viewGroup here.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.game_card_fake, viewGroup, false);

        return new ViewHolder(v);
    }

    /**
     * The card object is ignored.
     */
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolderObject, Object gameCard) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View parent) {
            super(parent);
        }
    }
}
