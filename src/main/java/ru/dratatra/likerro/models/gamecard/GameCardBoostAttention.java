/*
 * Models a card whose yes answer asks the listener to buy a boost for a coin amount. The amount is
 * not read from JSON; it comes only from setCoins, and if that was never called, 0 is passed.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;

public class GameCardBoostAttention extends GameCard {

    private int mCoins;

    protected GameCardBoostAttention(IGameCardViewType.CardType cardType, JsonElement jsonObject) {
        super(cardType, jsonObject);
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    protected void parseData(JsonElement jsonObject) {

    }

    /**
     * Call this before the card is answered, because onYes reads the value at that moment.
     */
    public void setCoins(int coins) {
        mCoins = coins;
    }

    @Override
    protected void onYes() {
        buyBoostAttention(mCoins);
    }

    @Override
    protected void onNo() {

    }

    @Override
    protected void onClick() {

    }

    private void buyBoostAttention(int coins) {
        if (activityListener != null) {
            activityListener.buyBoostAttention(coins);
        }
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.BOOST_ATTENTION;
    }

}
