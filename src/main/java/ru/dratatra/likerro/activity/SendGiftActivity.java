/*
 * Shows the gift-sending fragment, built from the user, gift group, gift and text passed as intent
 * extras, with a coins box in the toolbar. Both fragments are added only on first creation. On
 * devices whose portrait_only resource is false, turning to landscape copies the chosen gift and
 * group into GiftActivity's static fields and closes this screen.
 */
package ru.dratatra.likerro.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.likerro.fragment.gift.SendGiftFragment;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.models.user.UserModel;

public class SendGiftActivity extends BaseActivity {

    public static final String PARAM_USER = "SendGiftActivity.PARAM_USER";
    public static final String PARAM_GIFT_GROUP = "SendGiftActivity.PARAM_GIFT_GROUP";
    public static final String PARAM_GIFT = "SendGiftActivity.PARAM_GIFT";
    public static final String PARAM_TEXT = "SendGiftActivity.PARAM_TEXT";
    public static final String PARAM_REDIRECT_PLACE = "SendGiftActivity.PARAM_REDIRECT_PLACE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mDrawerToggle comes from BaseActivity; turning off its drawer indicator leaves the
        // toolbar without the drawer icon on this screen.
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        UserModel user = getIntent().getParcelableExtra(PARAM_USER);
        GiftGroup giftGroup = getIntent().getParcelableExtra(PARAM_GIFT_GROUP);
        Gift gift = getIntent().getParcelableExtra(PARAM_GIFT);
        String text = getIntent().getStringExtra(PARAM_TEXT);

        // On recreation the fragment manager restores both fragments, so adding them again would
        // duplicate the coins box and reset the gift form.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, SendGiftFragment.newInstance(user, giftGroup, gift, text))
                    .commit();

            showBoxCoins();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_send_gift;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean isPortraitOnly = getResources().getBoolean(R.bool.portrait_only);
        // When portrait_only is true, orientation changes are ignored here and the screen stays
        // open.
        if (!isPortraitOnly) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The cast relies on onCreate having put a SendGiftFragment into content_frame.
                SendGiftFragment sendGiftFragment = (SendGiftFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
                // The selection is saved to static fields before finish so it outlives this
                // activity.
                GiftActivity.sGift = sendGiftFragment.getGift();
                GiftActivity.sGiftGroup = sendGiftFragment.getGiftGroup();
                finish();
            }
        }
    }

    public void onGiftPresented(UserModel user) {
        BaseGiftActivity.RedirectPlace redirectPlace = (BaseGiftActivity.RedirectPlace) getIntent().getSerializableExtra(PARAM_REDIRECT_PLACE);

        finish();
    }

    private void showBoxCoins() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.coins_box_in_toolbar_holder, BoxCoinsInToolbarFragment.newInstance(true, false))
                .commit();
    }
}
