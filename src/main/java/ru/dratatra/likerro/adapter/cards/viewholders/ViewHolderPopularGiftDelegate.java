/*
 * Shows the popular gift game card. The delegate inflates new_game_card_popular_gift and gives
 * each ViewHolder the listener the delegate was built with. Binding casts the item to
 * GameCardPopularGift, and a tap anywhere on the card then reports that card to the listener.
 */
package ru.dratatra.likerro.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.cards.OnGameCardItemListener;
import ru.dratatra.likerro.models.gamecard.GameCardPopularGift;

public class ViewHolderPopularGiftDelegate implements IGameCardViewHolderDelegate {

    /**
     * Every holder this delegate creates shares this listener; when it is null, item clicks are
     * not set.
     */
    private OnGameCardItemListener gameCardItemListener;

    public ViewHolderPopularGiftDelegate( OnGameCardItemListener gameCardItemListener ) {
        this.gameCardItemListener = gameCardItemListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View createdView = inflater.inflate(R.layout.new_game_card_popular_gift, parent, false);
        return new ViewHolder(createdView, gameCardItemListener);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object jsonObject) {
        // This expects a GameCardPopularGift; any other item type here fails the cast with
        // ClassCastException.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bind( (GameCardPopularGift) jsonObject);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        OnGameCardItemListener listener;

        public ViewHolder(View itemView, OnGameCardItemListener listener) {
            super(itemView);
            this.listener = listener;
        }

        public void bind(final GameCardPopularGift gameCard) {
            if (listener != null) {
                // The handler is replaced on each bind, so a recycled holder reports the card it
                // now shows, not an earlier one.
                itemView.setOnClickListener(v -> {listener.onItemClicked(gameCard);});
            }
        }
    }
}
