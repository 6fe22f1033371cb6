/*
 * Gives each card kind a fixed integer id, converts an id back to its kind, and lets a card report
 * its kind through getViewType.
 */
package ru.dratatra.likerro.adapter.cards.viewholders;

public interface IGameCardViewType {

    enum CardType {

        UNKNOWN(0),
        USER(1),
        VIP_TRIAL_WM(2),
        VIP_OFFER_WM(3),
        VIP_BUY_WM(4),
        VIP_TRIAL_NO_WM(5),
        VIP_OFFER_NO_WM(6),
        MAXIMUM_ATTENTION(7),
        GIFT_MUTUAL(8),
        GIFT_NO_MUTUAL(9),

        POPULAR_GIFT(14),
        POPULAR_GIFT_ANIM(15),

        BLOCKED_CLICKS(16),
        WANNA_TALK(17),
        WANT_HERE(18),
        BOOST_ATTENTION(19),
        BOMB(20),

        OFFER_COINS_X(23),
        TRIPLE_POPULARITY(24),
        UPLOAD_AVATAR(25),
        SET_BIRTHDAY(26),

        COINS_TUTOR(27),

        CARD_MUTUAL(28),
        CARD_UNREAD_MESSAGE(29),

        CARD_ADVERT_MAX(30),
        CARD_ADVERT_ADMOB(31),

        ADVERTISEMENT(999);

        /**
         * The ids have gaps, such as 10 to 13 and 21 to 22, so ordinal() cannot be used in place
         * of id.
         */
        public final int id;

        CardType(int id) {
            this.id = id;
        }

        /**
         * Scans values() in order; an id that matches no constant, such as 12, yields UNKNOWN
         * rather than null or an exception.
         */
        public static CardType fromId(int id) {
            for (CardType type : CardType.values()) {
                if (type.id == id) {
                    return type;
                }
            }

            return CardType.UNKNOWN;
        }

    }

    CardType getViewType();

}
