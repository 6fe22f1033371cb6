/*
 * Game card of the WANT_HERE type that reads a coin price and two small avatar URLs from its feed
 * data and exposes them through getters. Accepting the card passes the parsed price to the
 * activity listener's buyWantHere; the other card events do nothing.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;

public class GameCardWantHere extends GameCard {

    private int mCoins;
    private String mSmallFirstAvatarUrl;
    private String mSmallSecondAvatarUrl;


    protected GameCardWantHere(IGameCardViewType.CardType cardType, JsonElement fsData) {
        super(cardType, fsData);
    }

    public int getCoins() {
        return mCoins;
    }

    public String getSmallFirstAvatarUrl() {
        return mSmallFirstAvatarUrl;
    }

    public String getSmallSecondAvatarUrl() {
        return mSmallSecondAvatarUrl;
    }

    @Override
    protected void parseData(JsonElement fsData) {
        // Both keys are optional: without coins the price stays 0, and without faceUrls both URLs
        // stay null.
        if (fsData.getAsJsonObject().has("coins")) {
            mCoins = fsData.getAsJsonObject().get("coins").getAsInt();
        }

        if (fsData.getAsJsonObject().has("faceUrls")) {
            // When faceUrls is present it must hold at least two string entries; only the first
            // two are read.
            mSmallFirstAvatarUrl = fsData.getAsJsonObject().get("faceUrls").getAsJsonArray().get(0).getAsString();
            mSmallSecondAvatarUrl = fsData.getAsJsonObject().get("faceUrls").getAsJsonArray().get(1).getAsString();
        }
    }

    @Override
    protected void onYes() {
        buyWantHere(mCoins);
    }

    private void buyWantHere(int coins) {
        // Without an attached listener the purchase request is dropped silently.
        if(activityListener != null) {
            activityListener.buyWantHere(coins);
        }
    }

    @Override
    protected void onNo() {

    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public CardType getViewType() {
        return CardType.WANT_HERE;
    }

}
