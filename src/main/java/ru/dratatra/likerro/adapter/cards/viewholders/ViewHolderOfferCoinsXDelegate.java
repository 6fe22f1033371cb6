/*
 * Creates view holders for the coins offer game card from the game_card_offer_coins_x layout. The
 * nested ViewHolder holds only the inflated root and looks up no child views.
 */
package ru.dratatra.likerro.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.R;

public class ViewHolderOfferCoinsXDelegate implements IGameCardViewHolderDelegate {
    private static final int TIMER_PERIOD_UPDATE_IN_MS = 1000;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot stays false because RecyclerView must attach item views itself; parent is
        // passed only so the root gets its layout params.
        View createdView = inflater.inflate(R.layout.game_card_offer_coins_x, parent, false);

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
