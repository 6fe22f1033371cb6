/*
 * Gift card for a user without a mutual match. After the base class reads the user, it requests
 * the gift groups, takes the first inexpensive one and picks a random gift from it for display. A
 * yes answer sends that group and gift, redraws and clears the remaining count. Swiping left
 * selects left, and the card asks to stay visible.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.oapi.OapiRequest;

public class GameCardGiftNoMutual extends GameCardGift {

    /**
     * Static, so it is shared by every card of this class. It holds the selected group's remaining
     * count until a gift is sent.
     */
    private static int sRestCount = 0;
    private Gift mGift;
    private GiftGroup mGiftGroup;

    protected GameCardGiftNoMutual(IGameCardViewType.CardType cardType, JsonElement jsonObject) {
        super(cardType, jsonObject);
    }

    @Override
    protected void parseData(JsonElement jsonObject) {

        super.parseData(jsonObject);
        new OapiRequest("meeting.getGifts", new OapiRequest.Parameters(), 2).send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(JsonArray jsonArray) {

                GiftGroup giftGroup = null;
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

                    // The random index falls in 0..size-1: with 4 gifts, 0.99 × 4 = 3.96, which
                    // truncates to 3.
                    mGift = giftGroup.gifts.get((int) (Math.random() * giftGroup.gifts.size()));
                    if (activityListener != null) {
                        activityListener.notifyDataSetChanged();
                    }
                    // The group is stored after the redraw request, while the gift is stored
                    // before it.
                    mGiftGroup = giftGroup;
                }
            }

            @Override
            public void onError(OapiRequest.OapiError oapiError) {

            }
        });
    }

    public Gift getGift() {
        return mGift;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onYes() {
        incrementClickStats();

        if (activityListener != null) {
            // Before the response arrives, the group and the gift are still null.
            activityListener.sendGift(giftUser, mGiftGroup, mGift);
            activityListener.notifyDataSetChanged();
        }

        sRestCount = 0;
    }

    public void swipeLeft() {
        if (activityListener != null) {
            activityListener.selectLeft();
        }
    }

    @Override
    public boolean keepVisible() {
        return true;
    }

}
