/*
 * User card that, when its type is POPULAR_GIFT, also loads a random gift from the first
 * inexpensive gift group. Its yes answer depends on which of its two layouts is visible. Without
 * the bottom part it acts as an ordinary answer, and with it the card sends a gift to its user.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.oapi.OapiRequest;

public class GameCardPopularGift extends GameCardUser {

    /**
     * Static, so it is shared by every card of this class. It is set from the chosen group and
     * cleared after a gift is sent.
     */
    private static int sRestCount = 0;
    public Gift gift;
    public GiftGroup giftGroup;

    public GameCardPopularGift(IGameCardViewType.CardType cardType, JsonElement jsonObject) {
        super(cardType, jsonObject);
    }

    @Override
    protected void parseData(JsonElement jsonObject) {
        super.parseData(jsonObject);

        // Other card types reuse the user parsing but skip the gift request, leaving gift and
        // giftGroup null.
        if (getCardType() == IGameCardViewType.CardType.POPULAR_GIFT) {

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

                        // The index falls in 0..size-1: with 5 gifts, 0.5 × 5 = 2.5 gives index 2.
                        Gift gift = giftGroup.gifts.get((int) (Math.random() * giftGroup.gifts.size()));
                        if (gift != null) {
                            // The qualified names assign the card's fields, not the local
                            // giftGroup declared above.
                            GameCardPopularGift.this.giftGroup = giftGroup;
                            GameCardPopularGift.this.gift = gift;

                            if (activityListener != null)
                                activityListener.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(OapiRequest.OapiError oapiError) {

                }
            });
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onYes() {
        if (!isBottomVisible()) {

            // A mutual user opens the mutual screen with this card. Otherwise the answer is saved
            // under the user's hashed id with code 3.
            if (mUser.isMutual()) {
                if (activityListener != null) {
                    activityListener.showMutual(mUser, this);
                }

            } else if (activityListener != null) {
                activityListener.saveAnswer(mUser.getHashedId(), "3");
            }

        } else {
            // Bottom layout: the card is removed before the gift is sent, and the gift is sent
            // with a null group and a null gift.
            incrementClickStats();
            if (activityListener != null) {
                activityListener.removeFirstItem();
            }

            if (activityListener != null) {
                activityListener.sendGift(getUser(), null, null);
                activityListener.notifyDataSetChanged();
            }

            sRestCount = 0;
        }
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.POPULAR_GIFT;
    }

    @Override
    public boolean hasTwoLayouts() {
        return true;
    }

}
