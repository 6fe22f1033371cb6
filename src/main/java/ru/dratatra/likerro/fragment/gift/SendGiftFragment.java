/*
 * Creates the send-gift screen with its user, gift group, gift and message in the arguments, and
 * sends the gift through the base fragment's shared routine with no extra step.
 */
package ru.dratatra.likerro.fragment.gift;

import android.os.Bundle;

import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.models.user.UserModel;

/**
 * Sends a gift the user already holds (the group's rest count is positive) with a message.
 */
public class SendGiftFragment extends BaseSendGiftFragment {

    /**
     * All four values go into the argument bundle, so they are restored with the fragment when it
     * is recreated.
     */
    public static SendGiftFragment newInstance(UserModel user, GiftGroup giftGroup, Gift gift, String text) {
        Bundle args = new Bundle();
        args.putParcelable(PARAM_USER, user);
        args.putParcelable(PARAM_GIFT_GROUP, giftGroup);
        args.putParcelable(PARAM_GIFT, gift);
        args.putString(PARAM_TEXT, text);
        SendGiftFragment fragment = new SendGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void sendGift() {
        sendGiftInner();
    }
}
