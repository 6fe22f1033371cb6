/*
 * Binds an advertisement game card to the game_card_advertisement layout. setData adds nothing to
 * the base ViewHolder's handling, so any per-card work for this row is done by the base class.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.models.gamecard.GameCardAdvertisement;

public class ViewHolderAdvertisement extends ViewHolder<GameCardAdvertisement> {

    @Override
    public void setData(GameCardAdvertisement gameCardAdvertisement, int position) {
        super.setData(gameCardAdvertisement, position);
    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_advertisement;
    }
}
