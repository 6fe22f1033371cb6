/*
 * Hosts the gift picker: a list fragment in the main frame and, when the layout has a second
 * frame, a detail pane beside it, plus helpers that open separate buy and send screens for
 * subclasses to call. The list fragment reports load success or failure through the listener
 * callbacks, which switch the preloader and error block and choose which gift to show. The static
 * sGift and sGiftGroup carry a chosen gift across a reload of the list: onGiftAdded sets them, and
 * onGiftListLoaded or the chat path of onGiftPresented clears them. Sending ends on the
 * recipient's profile or in the chat, depending on the redirect place in the launching intent.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.fragment.gift.BuyGiftFragment;
import ru.dratatra.likerro.fragment.gift.SelectGiftFragment;
import ru.dratatra.likerro.fragment.gift.SendGiftFragment;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.models.gift.GiftGroupList;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.Statistic;

public abstract class BaseGiftActivity extends BaseActivity
        implements SelectGiftFragment.OnGiftListLoadListener {

    /**
     * Intent extra holding the recipient UserModel; getGiftRecipient reads it and forwards it to
     * the buy screen, the send screen and the send fragment.
     */
    public static final String PARAM_USER = "GiftActivity.PARAM_USER";

    /**
     * Intent extra holding a RedirectPlace; onGiftPresented reads it to choose where to go after
     * sending, and the buy and send launchers pass it on unchanged.
     */
    public static final String PARAM_REDIRECT_PLACE = "GiftActivity.PARAM_REDIRECT_PLACE";

    /**
     * Present only in the two-pane layout; the binding looks it up as optional, so isDualPane
     * tests whether it is null.
     */
    @BindView(R.id.second_frame)
    ViewGroup mSecondFrame;

    @BindView(R.id.request_error)
    View mRequestErrorBlock;

    @BindView(R.id.preloader)
    View mPreloaderView;

    /**
     * Also optional in the binding; when the layout lacks it, onCreate skips the coins box.
     */
    @BindView(R.id.coins_box_in_toolbar_holder)
    FrameLayout coinsBoxToolbarHolder;


    /**
     * Static, so it outlives this activity instance and is seen by the next one; only a pair with
     * both this and sGiftGroup non-null counts as a pending gift to reselect.
     */
    public static Gift sGift;
    public static GiftGroup sGiftGroup;

    /**
     * Where to go after a gift is sent; only PROFILE is tested by name, while CHAT, CONVERSATION
     * and a missing extra all take the chat path.
     */
    public enum RedirectPlace {
        CHAT, CONVERSATION, PROFILE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // On recreation the fragment manager restores the list fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, SelectGiftFragment.newInstance())
                    .commit();
        }

        // Stays visible until the list fragment calls onGiftListLoaded or onGiftListLoadError.
        mPreloaderView.setVisibility(View.VISIBLE);

        Statistic.getInstance().increment(Statistic.FIELD_GIFT_ROOM_DAU);

        if (coinsBoxToolbarHolder != null) {
            showBoxCoins();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_gift;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // In two panes the purchase runs in a BuyGiftFragment in the second frame, so the result
        // is forwarded there; any other fragment in that frame does not get it.
        if (isDualPane()) {
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.second_frame);
            if (fragment instanceof BuyGiftFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            // In one pane the purchase ran in BuyGiftActivity, started with this request code by
            // startBuyGiftActivity; a successful result carries the updated group and gift, which
            // refresh the list.
            if (requestCode == BuyGiftActivity.REQUEST_CODE) {
                if (resultCode == RESULT_OK && data != null) {
                    SelectGiftFragment fragment =
                            (SelectGiftFragment)getSupportFragmentManager()
                                    .findFragmentById(R.id.content_frame);

                    fragment.updateGiftGroup(
                            (GiftGroup) data.getParcelableExtra("BuyGiftActivity.PARAM_GIFT_GROUP"),
                            (Gift)data.getParcelableExtra("BuyGiftActivity.PARAM_GIFT"));
                }
            }
        }
    }

    @Override
    public boolean isDualPane() {
        return mSecondFrame != null;
    }

    protected abstract void onInitSecondFrame(GiftGroup selectedGiftGroup,
                                              Gift selectedGift);

    @Override
    public void onGiftListLoaded(GiftGroupList giftsGroupList) {
        mPreloaderView.setVisibility(View.GONE);
        mRequestErrorBlock.setVisibility(View.GONE);

        if (isDualPane()) {
            // An empty second frame means the first load in this layout, so an initial gift must
            // be chosen; otherwise the pane already shows something and only a pending selection
            // is replayed.
            if (getSupportFragmentManager().findFragmentById(R.id.second_frame) == null) {
                GiftGroup initialGiftGroup = null;
                Gift initialGift = null;

                // A pending gift from onGiftAdded wins and is consumed here, so it is not applied
                // again on the next load.
                if (sGift != null && sGiftGroup != null) {
                    initialGiftGroup = sGiftGroup;
                    initialGift = sGift;

                    sGiftGroup = null;
                    sGift = null;
                } else {
                    // Prefer the first group that still has gifts left, otherwise the first group
                    for (GiftGroup giftGroup: giftsGroupList) {
                        if (giftGroup.restCount > 0) {
                            initialGiftGroup = giftGroup;
                            initialGift = giftGroup.gifts.get(0);
                            break;
                        }
                    }

                    // Example: groups A (restCount 0) and B (restCount 3) give B and its first
                    // gift; if every restCount is 0, the loop leaves initialGift null and A with
                    // its first gift is used. An empty list, or a chosen group with no gifts,
                    // makes get(0) throw.
                    if (initialGift == null) {
                        initialGiftGroup = giftsGroupList.get(0);
                        initialGift = initialGiftGroup.gifts.get(0);
                    }
                }

                Gift finalInitialGift = initialGift;
                GiftGroup finalInitialGiftGroup = initialGiftGroup;

                // The list marks the selection first, then the subclass fills the second frame
                // with the same pair.
                setSelectedGift(initialGiftGroup, initialGift);
                onInitSecondFrame(finalInitialGiftGroup, finalInitialGift);
            } else {
                if (sGift != null && sGiftGroup != null) {
                    onGiftClick(sGiftGroup, sGift);
                    sGiftGroup = null;
                    sGift = null;
                }
            }
        } else {
            if (sGift != null && sGiftGroup != null) {
                onGiftClick(sGiftGroup, sGift);
                sGiftGroup = null;
                sGift = null;
            }
        }
    }

    /**
     * Empty hook that subclasses override to react to a chosen gift; onGiftListLoaded also calls
     * it to replay a pending selection.
     */
    public void onGiftClick(GiftGroup giftGroup, Gift selectedGift) {

    }

    @Override
    public void onGiftListLoadError() {
        mRequestErrorBlock.setVisibility(View.VISIBLE);
        mPreloaderView.setVisibility(View.GONE);
    }

    /**
     * Hides the error, shows the preloader and asks the list fragment to load again, which ends in
     * one of the two listener callbacks.
     */
    @OnClick(R.id.button_retry)
    public void retry() {
        mRequestErrorBlock.setVisibility(View.GONE);
        mPreloaderView.setVisibility(View.VISIBLE);

        SelectGiftFragment fragment =
                (SelectGiftFragment)getSupportFragmentManager().findFragmentById(R.id.content_frame);

        fragment.loadGifts();
    }

    public void setSelectedGift(GiftGroup selectedGiftGroup, Gift selectedGift) {
        SelectGiftFragment fragment =
                (SelectGiftFragment)getSupportFragmentManager().findFragmentById(R.id.content_frame);

        fragment.setSelectedGift(selectedGiftGroup, selectedGift);
    }

    /**
     * Keeps the pair in the statics so a later list load reselects it, then refreshes that group
     * in the list and shows the send form in the second frame.
     */
    public void onGiftAdded(UserModel User, GiftGroup giftGroup, Gift gift, String text) {
        sGiftGroup = giftGroup;
        sGift = gift;

        SelectGiftFragment fragment =
                (SelectGiftFragment)getSupportFragmentManager().findFragmentById(R.id.content_frame);

        fragment.updateGiftGroup(giftGroup, gift);

        // commitAllowingStateLoss lets the replace run even after state has been saved; in that
        // case the change is not kept if the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.second_frame, SendGiftFragment.newInstance(getGiftRecipient(),
                        giftGroup, gift, text))
                .commitAllowingStateLoss();
    }

    public void onGiftPresented(UserModel user) {
        RedirectPlace redirectPlace = (RedirectPlace) getIntent()
                .getSerializableExtra(PARAM_REDIRECT_PLACE);

        // The PROFILE path leaves sGift and sGiftGroup set, and the chat path clears them before
        // leaving; either way this activity finishes.
        if (redirectPlace == RedirectPlace.PROFILE) {
            startProfileActivityInNewTask(user);

            Toast.makeText(BaseGiftActivity.this, R.string.gift_sent_successfully, Toast.LENGTH_SHORT)
                    .show();
        } else {
            sGiftGroup = null;
            sGift = null;

            startConversationActivityInNewTask(user);
        }

        finish();
    }

    protected UserModel getGiftRecipient() {
        return getIntent().getParcelableExtra(PARAM_USER);
    }

    /**
     * Opens the recipient's profile tagged with source "gift_activity"; the extra keys are the
     * receiving screen's parameter names written as literals.
     */
    private void startProfileActivityInNewTask(UserModel user) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
        intent.putExtra("source", "gift_activity");
        createBackStack(intent);
    }

    /**
     * Opens the main screen on the chat with this user, passing both the model and its id plus the
     * "gift" source tag.
     */
    private void startConversationActivityInNewTask(UserModel user) {
        Intent intent = new Intent(this, LikerroMainActivity.class);
        intent.putExtra("navigate", "chat");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ChatFragment.PARAM_USER_MODEL", user);
        intent.putExtra("ChatFragment.PARAM_USER_ID", user.getId());
        intent.putExtra("ChatFragment.SOURCE", "gift");
        createBackStack(intent);
    }

    /**
     * Starts the standalone send screen with empty message text and the redirect place passed
     * through, so that screen can end the flow the same way.
     */
    protected void startSendGiftActivity(GiftGroup selectedGiftGroup, Gift selectedGift) {
        Intent intent = new Intent(this, SendGiftActivity.class);
        intent.putExtra("SendGiftActivity.PARAM_USER", getGiftRecipient());
        intent.putExtra("SendGiftActivity.PARAM_GIFT_GROUP", selectedGiftGroup);
        intent.putExtra("SendGiftActivity.PARAM_GIFT", selectedGift);
        intent.putExtra("SendGiftActivity.PARAM_TEXT", "");
        intent.putExtra("SendGiftActivity.PARAM_REDIRECT_PLACE", getIntent()
                .getSerializableExtra(PARAM_REDIRECT_PLACE));
        goToActivity(intent);
    }

    /**
     * Started for a result so the single-pane branch of onActivityResult can refresh the list
     * after a purchase.
     */
    protected void startBuyGiftActivity(GiftGroup selectedGiftGroup, Gift selectedGift) {
        Intent intent = new Intent(this, BuyGiftActivity.class);
        intent.putExtra("BuyGiftActivity.PARAM_USER", getGiftRecipient());
        intent.putExtra("BuyGiftActivity.PARAM_GIFT_GROUP", selectedGiftGroup);
        intent.putExtra("BuyGiftActivity.PARAM_GIFT", selectedGift);
        intent.putExtra("BuyGiftActivity.PARAM_REDIRECT_PLACE", getIntent()
                .getSerializableExtra(PARAM_REDIRECT_PLACE));
        goToActivity(intent, BuyGiftActivity.REQUEST_CODE);
    }

    private void showBoxCoins() {

        // Replace rather than add, so the holder never ends up with two coins boxes.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.coins_box_in_toolbar_holder,
                        BoxCoinsInToolbarFragment.newInstance(true, false))
                .commit();
    }
}
