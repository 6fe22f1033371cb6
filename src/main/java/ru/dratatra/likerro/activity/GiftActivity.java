/*
 * Routes a selected gift either to sending or to buying, depending on whether its group has any
 * items left. On a dual-pane layout the choice goes into the second frame, reusing the fragment
 * already there when it is the right type; on a single pane a separate screen is started.
 */
package ru.dratatra.likerro.activity;

import androidx.fragment.app.Fragment;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.gift.BuyGiftFragment;
import ru.dratatra.likerro.fragment.gift.SendGiftFragment;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftGroup;

public class GiftActivity extends BaseGiftActivity {

    @Override
    protected void onInitSecondFrame(GiftGroup selectedGiftGroup, Gift selectedGift) {
        // restCount above zero means the gift can be sent straight away; zero or less leads to the
        // purchase screen. commitAllowingStateLoss lets the commit go through even after the state
        // has been saved.
        if(selectedGiftGroup.restCount > 0) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.second_frame, SendGiftFragment.newInstance(getGiftRecipient(),
                            selectedGiftGroup, selectedGift, ""))
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.second_frame, BuyGiftFragment.newInstance(getGiftRecipient(),
                            selectedGiftGroup, selectedGift))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onGiftClick(GiftGroup group, Gift gift) {
        // Uses the same restCount rule as onInitSecondFrame to choose between the send path and
        // the buy path.
        if(group.restCount > 0) {
            if(isDualPane()) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.second_frame);
                // A matching fragment that is already shown is updated in place rather than
                // replaced, so its current state stays.
                if(fragment instanceof SendGiftFragment) {
                    ((SendGiftFragment) fragment).selectGift(gift, group);
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.second_frame, SendGiftFragment.newInstance(getGiftRecipient(), group, gift, ""))
                            .commit();
                }
            } else {
                startSendGiftActivity(group, gift);
            }
        } else {
            if(isDualPane()) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.second_frame);
                if(fragment instanceof BuyGiftFragment) {
                    ((BuyGiftFragment) fragment).selectGift(gift, group);
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.second_frame, BuyGiftFragment.newInstance(getGiftRecipient(), group, gift))
                            .commit();
                }
            } else {
                startBuyGiftActivity(group, gift);
            }
        }
    }
}
