/*
 * Card offering to buy coins. Both answers select left on the activity listener, and yes then
 * opens the coin purchase screen. The card has no JSON data.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;

public class GameCardOfferCoinsX extends GameCard {


    public GameCardOfferCoinsX(IGameCardViewType.CardType cardType, JsonElement jsonObject) {
        super(cardType, jsonObject);

    }

    @Override
    protected void onDestroy() {

    }

    @Override
    protected void parseData(JsonElement jsonObject) {

    }

    /**
     * Left is selected before the purchase screen opens. Both steps need a listener and are
     * skipped without one.
     */
    @Override
    protected void onYes() {
        if (activityListener != null) {
            activityListener.selectLeft();
        }

        buyOfferCoins();
    }

    @Override
    protected void onNo() {
        if (activityListener != null) {
            activityListener.selectLeft();
        }
    }

    @Override
    protected void onClick() {

    }

    private void buyOfferCoins() {
        if (activityListener != null) {
            activityListener.openBuyCoins();
        }
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.OFFER_COINS_X;
    }

}
