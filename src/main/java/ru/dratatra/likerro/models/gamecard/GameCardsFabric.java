/*
 * Maps a card type to a new game card instance and hands each card its type and feed data. Most
 * types get their own card class, while POPULAR_GIFT and POPULAR_GIFT_ANIM build the same
 * popular-gift card. Types with no case in the switch yield null, so callers must check the result
 * before use.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;

public class GameCardsFabric {

    public GameCard createGameCard(IGameCardViewType.CardType cardType, JsonElement fsData) {
        // A null cardType makes the switch throw NullPointerException before any case is tried.
        switch (cardType) {
            case USER:
                return new GameCardUser(cardType, fsData);

            case VIP_TRIAL_WM:
                return new GameCardVipTrialWm(cardType, fsData);
            case VIP_TRIAL_NO_WM:
                return new GameCardVipTrialNoWm(cardType, fsData);
            case VIP_OFFER_WM:
                return new GameCardVipOfferWm(cardType, fsData);
            case VIP_OFFER_NO_WM:
                return new GameCardVipOfferNoWm(cardType, fsData);
            case VIP_BUY_WM:
                return new GameCardVipBuyWm(cardType, fsData);

            case MAXIMUM_ATTENTION:
                return new GameCardMaximumAttention(cardType, fsData);

            case GIFT_MUTUAL:
                return new GameCardGiftMutual(cardType, fsData);
            case GIFT_NO_MUTUAL:
                return new GameCardGiftNoMutual(cardType, fsData);
            case BLOCKED_CLICKS:
                return new GameCardBlockedClicks(cardType, fsData);

            case WANT_HERE:
                return new GameCardWantHere(cardType, fsData);
            case BOOST_ATTENTION:
                return new GameCardBoostAttention(cardType, fsData);
            case WANNA_TALK:
                return new GameCardWannaTalk(cardType, fsData);

            case BOMB:
                return new GameCardBomb(cardType, fsData);
            case POPULAR_GIFT:
            case POPULAR_GIFT_ANIM:
                // Both types reach this constructor with their own cardType value, so the
                // distinction is passed on rather than lost.
                return new GameCardPopularGift(cardType, fsData);

            case OFFER_COINS_X:
                return new GameCardOfferCoinsX(cardType, fsData);
            case CARD_MUTUAL:
                return new GameCardMutual(cardType, fsData);
            case TRIPLE_POPULARITY:
                return new GameCardTriplePopularity(cardType, fsData);

            case CARD_UNREAD_MESSAGE:
                return new GameCardUnreadMessage(cardType, fsData);

            // Advertisement

            case ADVERTISEMENT:
                // This card is built with no arguments, so neither the type nor the feed data
                // reaches it.
                return new GameCardAdvertisement();
            case UPLOAD_AVATAR:
                return new GameCardUploadPhoto(cardType, fsData);
            case SET_BIRTHDAY:
                return new GameCardAdvertisement();

            // Special

            case COINS_TUTOR:
                return new GameCardCoinsTutor(cardType, fsData);

            // Any enum value without a case above returns null instead of a card.
            default:
                return null;
        }
    }

}
