/*
 * Game card of the WANNA_TALK type that keeps the faceUrls array from its feed data and requests a
 * coin price from billing.getCoinsPrice while parsing. A successful reply stores the price in
 * coins and asks the activity listener to redraw. Accepting the card then passes that price to the
 * listener's buyWannaTalk. Until a reply arrives, coins keeps its default of 0.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.oapi.OapiRequest;

import timber.log.Timber;

public class GameCardWannaTalk extends GameCard {

    public JsonArray faceUrls;
    public int coins;

    protected GameCardWannaTalk(IGameCardViewType.CardType cardType, JsonElement fsData) {
        super(cardType, fsData);
    }

    @Override
    protected void parseData(JsonElement fsData) {

        // The data must be a JSON object holding a faceUrls array; if the key is missing, get
        // returns null and the chained call fails.
        faceUrls = fsData.getAsJsonObject().get("faceUrls").getAsJsonArray();

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("product", 7);
        (new OapiRequest("billing.getCoinsPrice", params)).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
                coins = response.get("coins").getAsInt();
                if (activityListener != null) {
                    activityListener.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                // A failed price request is only logged, so coins keeps whatever value it had
                // before.
                Timber.e("error: " + error);
            }
        });
    }

    @Override
    protected void onYes() {
        buyWannaTalk(false);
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
        return CardType.WANNA_TALK;
    }

    /**
     * viaDrop is passed through unchanged, and onYes always sends false.
     */
    public void buyWannaTalk(boolean viaDrop) {
        if (activityListener!=null) {
            activityListener.buyWannaTalk(coins, viaDrop);
        }
    }
}
