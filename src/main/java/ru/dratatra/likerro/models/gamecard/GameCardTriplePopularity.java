/*
 * Card selling a triple popularity boost. It reads an optional product id and coin price from its
 * JSON, and a yes answer asks the listener to buy at that price with the unlimited flag off.
 * Callers can also call buyTriplePopularity directly with their own flag.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;

public class GameCardTriplePopularity extends GameCard {

    /**
     * Missing keys leave mCoins at 0 and mProductId at null.
     */
    private int mCoins;
    private String mProductId;

    protected GameCardTriplePopularity(IGameCardViewType.CardType cardType, JsonElement jsonObject) {
        super(cardType, jsonObject);
    }

    @Override
    protected void onDestroy() {

    }

    public int getCoins() {
        return mCoins;
    }

    public String getProductId() {
        return mProductId;
    }

    @Override
    protected void parseData(JsonElement jsonObject) {

        if (jsonObject.getAsJsonObject().has("productId"))
            mProductId = jsonObject.getAsJsonObject().get("productId").getAsString();

        if (jsonObject.getAsJsonObject().has("coins")) {
            mCoins = jsonObject.getAsJsonObject().get("coins").getAsInt();
        }
    }

    @Override
    protected void onYes() {
        buyTriplePopularity(false);
    }

    @Override
    protected void onNo() {

    }

    @Override
    protected void onClick() {

    }

    /**
     * Does nothing when no listener is attached.
     */
    public void buyTriplePopularity(boolean isUnlimited) {
        if (activityListener != null) {
            activityListener.buyTriplePopularity(mCoins, isUnlimited);
        }
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.TRIPLE_POPULARITY;
    }

}
