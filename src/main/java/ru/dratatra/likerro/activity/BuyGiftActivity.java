/*
 * Hosts the gift purchase screen. A fresh create reads a user, a gift group and a gift from the
 * launching intent, puts a BuyGiftFragment in the content frame and a coin box in the toolbar.
 * onGiftAdded then either starts SendGiftActivity with the gift or just returns the chosen group
 * and gift to the caller. On a device that may rotate, turning to landscape instead stores the
 * fragment's selection in GiftActivity's static fields and closes.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.fragment.gift.BuyGiftFragment;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.models.user.UserModel;

import timber.log.Timber;

public class BuyGiftActivity extends BaseActivity {

    /**
     * Intent extra keys. PARAM_GIFT_GROUP and PARAM_GIFT are also the keys of the result intent.
     * PARAM_REDIRECT_PLACE is read as a Serializable and passed on unchanged.
     */
    public static final String PARAM_USER = "BuyGiftActivity.PARAM_USER";
    public static final String PARAM_GIFT_GROUP = "BuyGiftActivity.PARAM_GIFT_GROUP";
    public static final String PARAM_GIFT = "BuyGiftActivity.PARAM_GIFT";
    public static final String PARAM_REDIRECT_PLACE = "BuyGiftActivity.PARAM_REDIRECT_PLACE";

    public static final int REQUEST_CODE = 12986;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every create, including a restore, so the drawer toggle never shows on this
        // screen.
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // On a restore the fragment manager brings both fragments back itself. Running the replace
        // again would discard the restored fragments and their state.
        if (savedInstanceState == null) {
            // A missing extra arrives as null and is handed to the fragment unchanged.
            final UserModel user = getIntent().getParcelableExtra(PARAM_USER);
            final GiftGroup giftGroup = getIntent().getParcelableExtra(PARAM_GIFT_GROUP);
            final Gift gift = getIntent().getParcelableExtra(PARAM_GIFT);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, BuyGiftFragment.newInstance(user, giftGroup, gift))
                    .commit();

            showBoxCoins();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded only to a BuyGiftFragment. The cast to BaseFragment assumes
        // whatever sits in the content frame is one.
        final BaseFragment contentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (contentFragment instanceof BuyGiftFragment) contentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // This callback runs only for changes the activity is declared to handle itself.
        // Portrait-only devices and portrait turns are ignored. A landscape turn copies the
        // fragment's current gift and group into GiftActivity's static fields before closing.
        if (!getResources().getBoolean(R.bool.portrait_only)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                final BuyGiftFragment fragment = (BuyGiftFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
                GiftActivity.sGift = fragment.getGift();
                GiftActivity.sGiftGroup = fragment.getGiftGroup();
                finish();
            }
        }
    }

    public void onGiftAdded(UserModel user, GiftGroup giftGroup, Gift gift, String message) {
        // With no recipient nothing is sent, but the caller still gets RESULT_OK with the group
        // and gift. The error toast is shown after finish(), which only takes effect once this
        // method returns.
        if (user == null) {
            final Intent resultIntent = new Intent();
            resultIntent.putExtra(PARAM_GIFT_GROUP, giftGroup);
            resultIntent.putExtra(PARAM_GIFT, gift);
            setResult(RESULT_OK, resultIntent);
            finish();

            Toast.makeText(this, R.string.gift_send_error, Toast.LENGTH_SHORT).show();

        } else {
            Timber.d("BuyGiftActivity#onGiftAdded(user = %s, gift = %d, text = %s)", user.getId(), gift.getId(), message);

            // sending gift to user
            final Intent sendGiftIntent = new Intent(this, SendGiftActivity.class);
            // SendGiftActivity's extra keys are written here as literal strings rather than
            // constants.
            sendGiftIntent.putExtra("SendGiftActivity.PARAM_USER", user);
            sendGiftIntent.putExtra("SendGiftActivity.PARAM_GIFT_GROUP", giftGroup);
            sendGiftIntent.putExtra("SendGiftActivity.PARAM_GIFT", gift);
            sendGiftIntent.putExtra("SendGiftActivity.PARAM_TEXT", message);
            sendGiftIntent.putExtra("SendGiftActivity.PARAM_REDIRECT_PLACE", getIntent().getSerializableExtra(PARAM_REDIRECT_PLACE));
            // SendGiftActivity is started before this activity finishes, so it opens on top of the
            // caller.
            startActivityWithReferrer(sendGiftIntent);

            // This is the same result as the no-recipient branch, so the caller sees RESULT_OK
            // with the group and gift in both cases.
            final Intent resultIntent = new Intent();
            resultIntent.putExtra(PARAM_GIFT_GROUP, giftGroup);
            resultIntent.putExtra(PARAM_GIFT, gift);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Replaces whatever is already in the toolbar holder, so calling it again still leaves a
     * single coin box.
     */
    private void showBoxCoins() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.coins_box_in_toolbar_holder,
                        BoxCoinsInToolbarFragment.newInstance(true, false))
                .commit();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_buy_gift;
    }
}
