/*
 * Models a card that offers to send a paid message chosen from a list supplied by the server.
 * parseData fires two independent requests: one fills the message list from meeting.checkBomb and
 * triggers a redraw, and the other stores the coin price for product 8. The view steps through
 * messages with nextMessage and prevMessage and reads the text through getCurrentMessage. A yes
 * answer passes the selected message key and the price to the listener.
 */
package ru.dratatra.likerro.models.gamecard;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.models.response.CheckBombResponse;
import ru.dratatra.likerro.oapi.OapiRequest;

import timber.log.Timber;

public class GameCardBomb extends GameCard {

    /**
     * Price in coins. It stays 0 until the billing response arrives, so a purchase made before
     * then passes 0.
     */
    public int coins;
    public CheckBombResponse checkBombResponse;

    /**
     * Index into mMessagesList, shared by the navigation, display and purchase methods. It is
     * reset to 0 when messages load.
     */
    private int mCurrentMessageIndex = 0;

    /**
     * Each pair holds a message key in first, which is sent on purchase, and its text in second,
     * which is shown.
     */
    private List<Pair<String, String>> mMessagesList = new ArrayList<>();

    protected GameCardBomb(IGameCardViewType.CardType cardType, JsonElement jsonObject) {
        super(cardType, jsonObject);
    }

    @Override
    protected void parseData(JsonElement jsonObject) {

        // The two requests are not chained, so either response may arrive first.
        new OapiRequest("meeting.checkBomb").send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {

                checkBombResponse = new Gson().fromJson(response, CheckBombResponse.class);

                for (Map.Entry<String, String> entry : checkBombResponse.messages.entrySet()) {
                    mMessagesList.add(Pair.create(entry.getKey(), entry.getValue()));
                }

                mCurrentMessageIndex = 0;

                if (activityListener != null) {
                    activityListener.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(OapiRequest.OapiError oapiError) {

            }
        });

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("product", 8);

        // The price lookup asks for product 8 and reads the integer coins field of the response.
        new OapiRequest("billing.getCoinsPrice", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
                coins = response.get("coins").getAsInt();
            }

            @Override
            public void onError(OapiRequest.OapiError oapiError) {
                Timber.e("error: " + oapiError);
            }
        });
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    protected void onYes() {
        buySendBomb(false);
    }

    /**
     * Needs at least one message. With an empty list, nothing is sent.
     */
    public void buySendBomb(boolean isUnlimited) {
        if (activityListener != null && !mMessagesList.isEmpty()) {
            activityListener.buySendBomb(mMessagesList.get(mCurrentMessageIndex).first, coins, isUnlimited);
        }
    }

    @Override
    protected void onNo() {

    }

    @Override
    protected void onClick() {

    }

    public String getCurrentMessage() {
        return mMessagesList.isEmpty() ? "" : mMessagesList.get(mCurrentMessageIndex).second;
    }

    /**
     * Wraps forward: with 3 messages, index 2 goes back to 0.
     */
    public void nextMessage() {
        if (mCurrentMessageIndex + 1 < mMessagesList.size())
            mCurrentMessageIndex++;
        else
            mCurrentMessageIndex = 0;
    }

    /**
     * Wraps backward: with 3 messages, index 0 moves to 2.
     */
    public void prevMessage() {
        if (mCurrentMessageIndex - 1 >= 0)
            mCurrentMessageIndex--;
        else
            mCurrentMessageIndex = mMessagesList.size() - 1;
    }

    public void notifyDataSetChanged() {
        if (activityListener != null) {
            activityListener.notifyDataSetChanged();
        }
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.BOMB;
    }

}
