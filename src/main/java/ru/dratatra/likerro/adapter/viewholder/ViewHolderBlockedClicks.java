/*
 * Shows a GameCardBlockedClicks card with the game_card_fake layout and registers itself as that
 * card's GameCardListener on every bind.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.models.gamecard.GameCard;
import ru.dratatra.likerro.models.gamecard.GameCardBlockedClicks;

public class ViewHolderBlockedClicks extends ViewHolder<GameCardBlockedClicks> implements GameCard.GameCardListener {

    public ViewHolderBlockedClicks() {
        super();
    }

    @Override
    public void setData(GameCardBlockedClicks data, int position) {
        super.setData(data, position);

        // Registering on each bind makes the card currently shown report to this holder. The
        // onDestroy callback below is empty, so a destroy notification from the card causes no
        // work here.
        data.setListener(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_fake;
    }
}
