/*
 * Gift card for a mutual match. On parsing it records when the match happened, using a seconds
 * offset, and requests the gift groups so it can remember the remaining count of the first
 * inexpensive group. A yes answer sends a gift to the user with no chosen group or gift, redraws,
 * and clears that count.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.oapi.OapiRequest;

public class GameCardGiftMutual extends GameCardGift {

    /**
     * Static, so it is shared by every card of this class. It is set from the server response and
     * cleared to 0 after a gift is sent.
     */
    private static int sRestCount = 0;
    public Date mutualDate;

    protected GameCardGiftMutual(IGameCardViewType.CardType cardType, JsonElement jsonObject) {
        super(cardType, jsonObject);
    }

    @Override
    protected void parseData(JsonElement jsonObject) {
        super.parseData(jsonObject);

        JsonObject jsObj = jsonObject.getAsJsonObject();
        // A missing secondsBack means a zero offset, so the date is the current time.
        int time = jsObj.has("secondsBack") ? jsObj.get("secondsBack").getAsInt() : 0;

        // The offset is subtracted, so 120 gives now minus 120,000 ms. Multiplying by 1000L is done in
        // long, so large values don't overflow int.
        mutualDate = new Date(new Date().getTime() - time * 1000L);

        new OapiRequest("meeting.getGifts", new OapiRequest.Parameters(), 2).send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(JsonArray jsonArray) {

                GiftGroup giftGroup = null;
                // Entries that are not objects are skipped. If no inexpensive group is found, the
                // count is left unchanged.
                for (JsonElement jsonElement : jsonArray.getAsJsonArray()) {
                    if (!jsonElement.isJsonObject()) {
                        continue;
                    }

                    GiftGroup candidate = new GiftGroup(jsonElement.getAsJsonObject());
                    if (!candidate.isExpensive) { // выберем первую недорогую группу
                        giftGroup = candidate;
                        break;
                    }
                }
                if (giftGroup != null) {
                    sRestCount = giftGroup.restCount;
                }
            }

            @Override
            public void onError(OapiRequest.OapiError oapiError) {

            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onYes() {
        incrementClickStats();

        if (activityListener != null) {
            activityListener.sendGift(giftUser, null, null);
            activityListener.notifyDataSetChanged();
        }

        sRestCount = 0;
    }

}
