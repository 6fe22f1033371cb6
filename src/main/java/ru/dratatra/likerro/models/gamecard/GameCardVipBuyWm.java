/*
 * A VIP card that inherits face parsing, product loading and click handling from GameCardVipWm. On
 * yes it counts the click and opens the VIP purchase screen, passing false to openBuyVip.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;

public class GameCardVipBuyWm extends GameCardVipWm {
    protected GameCardVipBuyWm(IGameCardViewType.CardType type, JsonElement data) {
        super(type, data);
    }

    @Override
    protected void onYes() {
        incrementClickStats();

        if (activityListener != null) {
            activityListener.openBuyVip(false);
        }
    }

    @Override
    public CardType getViewType() {
        return CardType.VIP_BUY_WM;
    }
}
