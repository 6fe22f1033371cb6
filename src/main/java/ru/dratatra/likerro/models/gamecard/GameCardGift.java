/*
 * Base for gift cards: it reads an optional user from the card JSON and tracks whether a video was
 * watched. Subclasses supply onYes. A tap runs onYes first and then removes the card from the
 * front of the list, unless its type is GIFT_NO_MUTUAL, which stays shown.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.models.user.UserModel;

public abstract class GameCardGift extends GameCard {

    /**
     * Null when the JSON has no user key.
     */
    public UserModel giftUser;

    private boolean mIsVideoWatched;

    public boolean isVideoWatched() {
        return mIsVideoWatched;
    }

    public void setVideoWatched(boolean videoWatched) {
        mIsVideoWatched = videoWatched;
    }

    protected GameCardGift(IGameCardViewType.CardType cardType, JsonElement jsonObject) {
        super(cardType, jsonObject);
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    protected void parseData(JsonElement jsonObject) {
        JsonObject jsonObjectTmp = jsonObject.getAsJsonObject();
        giftUser = jsonObjectTmp.has("user") ? new UserModel(jsonObjectTmp.getAsJsonObject("user")) : null;
    }

    @Override
    protected void onYes() {

    }

    @Override
    protected void onNo() {

    }

    @Override
    protected void onClick() {
        onYes();

        // The order matters: the answer is sent before the card is removed.
        if (getCardType() != IGameCardViewType.CardType.GIFT_NO_MUTUAL) {
            if (activityListener != null) {
                activityListener.removeFirstItem();
            }
        }
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.POPULAR_GIFT_ANIM;
    }

}
