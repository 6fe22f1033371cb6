/*
 * Runs the card-swiping meeting screen on top of BaseGameFragment and adds one floating action
 * button, either a message button or a gift button, chosen by the "conversationOpened" preference.
 * That button is enabled only while the top card of mGamePagerAdapter is a GameCardUser, and the
 * card-change, undo and pool-loading hooks re-evaluate it. It also sells several coin products by
 * sending "billing.coins" requests with a product number. Each response writes the returned coin
 * balance into CurrentUserManager, then branches on the returned code. The shared
 * mPurchasingDialog is shown before most of these requests and dismissed in their callbacks or in
 * onStop.
 */
package ru.dratatra.likerro.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.BoostAttentionActivity;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.UploadPhotoActivity;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.activity.WannaTalkActivity;
import ru.dratatra.likerro.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.fragment.popup.BlockedClicksBottomSheetDialog;
import ru.dratatra.likerro.interfaces.WantHere;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.likerro.models.gamecard.GameCard;
import ru.dratatra.likerro.models.gamecard.GameCardBlockedClicks;
import ru.dratatra.likerro.models.gamecard.GameCardUser;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * Implements BlockedClicksBottomSheetDialog.OnActionListener so the blocked-clicks bottom sheet
 * can report its three actions back here; showBlockedClicksDialog registers this fragment as the
 * sheet's target.
 */
public class GameFragment extends BaseGameFragment implements BlockedClicksBottomSheetDialog.OnActionListener {

    /**
     * initMainActionViews assigns only one of these two buttons, based on the "conversationOpened"
     * preference, and the other stays null, which is why every later use checks for null first.
     */
    private FloatingActionButton mMessageButton;
    private FloatingActionButton mPresentGiftButton;

    /**
     * Holds the purchase progress dialog only while it is visible. hidePurchasingProgressDialog
     * dismisses it and resets it to null, so a second hide does nothing.
     */
    private ProgressDialog mPurchasingDialog;


    /**
     * Takes no arguments and sets no Bundle, so the fragment needs no state from its caller.
     */
    public static GameFragment newInstance() {
        GameFragment fragment = new GameFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super so the base class has finished its view setup before avatar changes can
        // start calling into the activity.
        subscribeOnChangeAvatar();
    }

    @Override
    public void onStop() {
        // Dismisses any pending purchase dialog before stopping. A purchase callback that arrives
        // later then finds mPurchasingDialog already null, and its hide call has no effect.
        hidePurchasingProgressDialog();
        super.onStop();
    }

    /**
     * Keeps the main activity's motivator in step with the avatar stream. A DISPLAY entry whose
     * photo ID is above 0 hides it, and an EMPTY entry shows it. Other statuses, and DISPLAY with
     * an ID of 0 or less, leave it as it was. The subscription is handed to the base class's
     * unsubscribeOnDestroyView instead of being kept in a field.
     */
    protected void subscribeOnChangeAvatar() {
        unsubscribeOnDestroyView(
                PhotoManager.getInstance().avatarObs().subscribe(new Action1<PhotoManager.Entry>() {
                    @Override
                    public void call(PhotoManager.Entry entry) {
                        switch (entry.status) {
                            case DISPLAY:
                                // For example, a DISPLAY entry whose photo ID is 0 falls through
                                // to the break and does not hide the motivator.
                                if (entry.photo.getID() > 0) {
                                    // getBaseActivity can return null once the fragment is
                                    // detached, so both branches check it before touching the
                                    // activity.
                                    LikerroMainActivity activity = getBaseActivity();
                                    if (activity != null) {
                                        activity.hideMotivator();
                                    }
                                }
                                break;
                            case EMPTY:
                                LikerroMainActivity activity = getBaseActivity();
                                if (activity != null) {
                                    activity.showMotivator();
                                }
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
        );
    }

    @Override
    protected void initMainActionViews(View view) {
        super.initMainActionViews(view);

        // The preference defaults to true, so a user with no stored value gets the message button
        // and not the gift button.
        boolean isConversationOpened = SharedPrefs.getInstance().getBoolean("conversationOpened", true);
        if (isConversationOpened) {
            // The button is shown explicitly because the FAB's visibility is not assumed from the
            // layout.
            mMessageButton = (FloatingActionButton) view.findViewById(R.id.game_send_message_action_view);
            mMessageButton.show();
            mMessageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is counted in both statistics systems before any card check, so it
                    // is recorded even when no chat is opened.
                    Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_ICON_MESSAGE);
                    StatisticsManager.getInstance().send("ACTIVITY_MEETING", "click_icon_message");

                    // Only the top card at index 0 is considered. An empty adapter, or a top card
                    // that is not a GameCardUser, makes the click do nothing beyond the
                    // statistics.
                    if (mGamePagerAdapter.getCount() > 0) {
                        GameCard item = mGamePagerAdapter.getItem(0);
                        if (item instanceof GameCardUser) {
                            UserModel userModel = ((GameCardUser) item).getUser();
                            LikerroMainActivity activity = getBaseActivity();
                            if (activity != null) {
                                // The chat screen receives both the user id and the full UserModel
                                // under the ChatFragment keys, together with a "navigate" value of
                                // "chat".
                                Intent intent = new Intent(activity, ChatActivity.class);
                                intent.putExtra("navigate", "chat");
                                intent.putExtra("ChatFragment.PARAM_USER_ID", userModel.getId());
                                intent.putExtra("ChatFragment.PARAM_USER_MODEL", userModel);

                                // The helper gets three callbacks: one that opens the chat, one
                                // that shows a progress overlay with the ad preloader text, and
                                // one that hides it. Each lambda returns null because the helper's
                                // callback type needs a return value from Java.
                                ShowOnStartChatFullscreenAdvertHelper.Companion.tryShowFull(
                                        getBaseActivity(),
                                        () -> {
                                            startActivityWithReferrer(intent);
                                            return null;
                                        },
                                        () -> {
                                            // Each callback fetches the activity again and checks
                                            // it for null, because it may run after an ad, when
                                            // the fragment may already be detached.
                                            LikerroMainActivity act = getBaseActivity();
                                            if (act != null) {
                                                act.showProgress(getResources().getString(R.string.ad_preloader_text));
                                            }
                                            return null;
                                        },
                                        () -> {
                                            LikerroMainActivity act = getBaseActivity();
                                            if (act != null) {
                                                act.hideProgress();
                                            }
                                            return null;
                                        }
                                );
                            }
                        }
                    }
                }
            });
        } else {
            // Gift variant, used when "conversationOpened" is false. It sends the top
            // GameCardUser's user to startGiftActivity, using the clicked view's context.
            mPresentGiftButton = (FloatingActionButton) view.findViewById(R.id.game_present_gift_action_view);
            mPresentGiftButton.show();
            mPresentGiftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGamePagerAdapter.getCount() > 0) {
                        GameCard item = mGamePagerAdapter.getItem(0);
                        if (item instanceof GameCardUser) {
                            UserModel userModel = ((GameCardUser) item).getUser();
                            startGiftActivity(v.getContext(), userModel);
                        }
                    }
                }
            });
        }
        // Whichever button was set up starts disabled. It is only enabled once a card pool arrives
        // or the current card changes to a GameCardUser.
        updatePresentGiftButtonState(false);
    }

    @Override
    protected void updateActionButtonsStateForCurrentCard(GameCard gameCard) {
        super.updateActionButtonsStateForCurrentCard(gameCard);

        // A null card leaves the button state as it was. Any non-null card that is not a
        // GameCardUser disables it.
        if (gameCard != null) {
            updatePresentGiftButtonState((gameCard instanceof GameCardUser));
        }
    }

    @Override
    protected void undoSwipedCard() {
        super.undoSwipedCard();
        // When there is no last card, the undo left nothing to re-evaluate, so the button keeps
        // its current state.
        if (mLastGameCard == null) {
            return;
        }
        // After the undo, the restored card sits at index 0, and the button follows whether that
        // card is a user card.
        boolean isAllowedForNextSwipe = mGamePagerAdapter.getItem(0) instanceof GameCardUser;
        updatePresentGiftButtonState(isAllowedForNextSwipe);
    }

    @Override
    protected void setGameCardsPoolToAdapter(List<IGameCardViewType> poolOfGameCards) {
        super.setGameCardsPoolToAdapter(poolOfGameCards);
        // Skips the button update when the fragment is no longer attached, because the button
        // logic reads preferences and views tied to a live screen.
        if (!isAdded()) return;

        boolean isAllowedForNextSwipe = (mGamePagerAdapter.getItem(0) instanceof GameCardUser);
        updatePresentGiftButtonState(isAllowedForNextSwipe);
    }

    @Override
    public void openBuyVip(boolean isTrial) {
        // Opens the VIP screen with the trial flag and source value 7, going through the base
        // activity's goToActivity and not a plain startActivity.
        Intent intent = new Intent(getActivity(), VipStatusActivity.class);
        intent.putExtra("VipStatusActivity.EXTRA_IS_BUY_TRIAL", isTrial);
        intent.putExtra("VipStatusActivity.EXTRA_SOURCE", 7);
        getBaseActivity().goToActivity(intent);
    }

    @Override
    public void openBuyCoins() {
        // Coin top-up uses the same referrer-aware start as the purchase flows below.
        startAddCoinsActivity(getActivity());
    }

    @Override
    protected void onUsersDownloadSuccess(List<IGameCardViewType> initialCards) {
        // If Users are Gained successfully
    }

    @Override
    protected void onUsersDownloadError() {
        // If error occured while getting user on Game mode
    }

    @Override
    public void showWannaTalk(final UserModel userModel) {
        // The meeting click is sent, with a null second argument, before the pager animation
        // starts.
        sendMeetingClick(userModel, null);

        // The WannaTalk screen opens only from the Runnable, so it starts after
        // animatePagerForModalShowing has run its pager animation.
        animatePagerForModalShowing(new Runnable() {
            @Override
            public void run() {
                startWannaTalkActivity(getActivity(), userModel);
            }
        });
    }

    @Override
    public void onLeftCardExit(Object tag) {
        // Both swipe directions shake the activity's helper box after the base class has handled
        // the exit.
        super.onLeftCardExit(tag);
        LikerroMainActivity activity = getBaseActivity();
        if (activity != null) {
            activity.shakeHelperBox();
        }
    }

    /**
     * Intentionally left empty, so a blocked swipe gives no feedback from this class.
     */
    @Override
    public void onCannotSwipe() {

    }

    @Override
    public void onRightCardExit(Object tag) {
        super.onRightCardExit(tag);
        LikerroMainActivity activity = getBaseActivity();
        if (activity != null) {
            activity.shakeHelperBox();
        }
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        super.onAdapterAboutToEmpty(itemsInAdapter);
    }

    /**
     * Only the message button is disabled here, at the same 0.2 alpha used by
     * updatePresentGiftButtonState. The gift button is left untouched.
     */
    @Override
    protected void setDisableMessageBtn() {
        if (mMessageButton != null) {
            mMessageButton.setEnabled(false);
            mMessageButton.setAlpha(0.2f);
        }
    }

    /**
     * Despite its name, this method handles whichever button the preference selects. It reads
     * "conversationOpened" again on each call, so it matches the button built in
     * initMainActionViews as long as the preference has not changed. Enabled means alpha 1 and
     * clickable. Disabled means alpha 0.2 and not clickable, and the gift button also swaps
     * between its green and pink icons.
     */
    private void updatePresentGiftButtonState(boolean isAllowedAction) {
        boolean isConversationOpened = SharedPrefs.getInstance().getBoolean("conversationOpened", true);
        if (isConversationOpened) {
            if (mMessageButton != null) {
                if (isAllowedAction) {
                    mMessageButton.setAlpha(1.f);
                    mMessageButton.setEnabled(true);
                } else {
                    mMessageButton.setAlpha(0.2f);
                    mMessageButton.setEnabled(false);
                }
            }
        } else {
            if (mPresentGiftButton != null) {
                if (isAllowedAction) {
                    mPresentGiftButton.setEnabled(true);
                    mPresentGiftButton.setImageResource(R.drawable.ic_game_present_gift_green);
                    mPresentGiftButton.setAlpha(1.f);
                } else {
                    mPresentGiftButton.setEnabled(false);
                    mPresentGiftButton.setImageResource(R.drawable.ic_game_present_gift_pink);
                    mPresentGiftButton.setAlpha(0.2f);
                }
            }
        }
    }

    /**
     * The source value is passed through as the "VipStatusActivity.EXTRA_SOURCE" extra. Here it is
     * used by onActionClick with 8.
     */
    private void startVipStatusActivity(Context packageContext, int sourceType) {
        Intent startIntent = new Intent(packageContext, VipStatusActivity.class);
        startIntent.putExtra("VipStatusActivity.EXTRA_SOURCE", sourceType);
        getBaseActivity().goToActivity(startIntent);
    }

    /**
     * The request code 12917 comes back with the result to this fragment's activity-result
     * handling. overridePendingTransition(0, 0) removes the activity transition animation, leaving
     * the pager animation as the only visual change.
     */
    private void startWannaTalkActivity(Context packageContext, UserModel userModel) {
        Intent startIntent = new Intent(packageContext, WannaTalkActivity.class);
        startIntent.putExtra("WannaTalkActivity.PARAM_USER", userModel);

        startActivityForResultWithReferrer(startIntent, 12917);
        getBaseActivity().overridePendingTransition(0, 0);
    }

    private void startAddCoinsActivity(Context packageContext) {
        Intent startIntent = new Intent(packageContext, AddCoinsActivity.class);

        startActivityWithReferrer(startIntent);
    }

    /**
     * ProgressDialog.show both builds and displays the dialog. The reference is kept so that
     * hidePurchasingProgressDialog or onStop can dismiss it.
     */
    private void showPurchasingProgressDialog() {
        mPurchasingDialog = ProgressDialog.show(
                getActivity(),
                getString(R.string.purchasing_dialog_title),
                getString(R.string.purchasing_dialog_message)
        );
    }

    private void hidePurchasingProgressDialog() {
        if (mPurchasingDialog != null) {
            mPurchasingDialog.dismiss();
            mPurchasingDialog = null;
        }
    }

    @Override
    public void buyWantHere(final int price) {
        // The click is counted before the balance check, so attempts the user cannot afford are
        // counted too.
        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANTHERE_CLICK);
        // The price is used only for this local check and is not sent to the server. With 50 coins
        // and a price of 30, 50 - 30 = 20 is at least 0, so the request goes out. With 20 coins
        // and a price of 30, the result is -10, and the coin top-up screen opens instead.
        if (CurrentUserManager.getInstance().get().getCoins() - price >= 0) {
            // The callbacks reach the fragment through this weak reference and stop early when it
            // has been collected or its activity is gone or finishing.
            final WeakReference<GameFragment> weakFragment = new WeakReference<GameFragment>(this);
            final OapiRequest.Parameters parameters = new OapiRequest.Parameters();
            parameters.put("product", 2);
            OapiRequest request = new OapiRequest("billing.coins", parameters);
            request.send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    GameFragment fragment = weakFragment.get();
                    if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                        return;
                    }
                    // The response must carry integer "coins" and "code" fields. Both are read
                    // before any branch.
                    int coins = jsonObject.get("coins").getAsInt();
                    int code = jsonObject.get("code").getAsInt();

                    // The server's balance is written into the current user for every code, so the
                    // local balance follows the server even when the purchase fails.
                    UserModelCurrent userModel = CurrentUserManager.getInstance().get();
                    userModel.setCoins(coins);
                    CurrentUserManager.getInstance().set(userModel);

                    // Code -5 shows an error dialog with the moderation text, -4 opens photo
                    // upload, -1 reports too few coins and opens the top-up screen, and 1 is
                    // success. Any other code only updates the balance.
                    if (code == -5) {
                        if (getContext() != null) {
                            createAlertDialogWithError(getContext().getString(R.string.gallery_my_profile_on_moderation_text));
                        }
                    } else if (code == -4) {
                        startActivityWithReferrer(new Intent(getContext(), UploadPhotoActivity.class));
                    } else if (code == -1) {
                        Toast.makeText(getContext(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                        fragment.startAddCoinsActivity(getActivity());
                    } else if (code == 1) {

                        // On success, the top card is swiped left over 800 ms with a FastOutSlowIn
                        // curve. The setting is installed on the layout manager before swipe() so
                        // that the swipe uses it.
                        SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                                .setDirection(Direction.Left)
                                .setDuration(800)
                                .setInterpolator(new FastOutSlowInInterpolator())
                                .build();
                        mCardStackLayoutManager.setSwipeAnimationSetting(setting);
                        mGamePager.swipe();

                        // The drawer's want-here request time is reset to 0 only when the drawer
                        // fragment exists and is a WantHere. The drawer is then opened.
                        if (getBaseActivity().getNavDrawerFragment() != null && getBaseActivity().getNavDrawerFragment() instanceof WantHere) {
                            getBaseActivity().getNavDrawerFragment().setWantHereLastRequestTime(0L);
                        }
                        fragment.getBaseActivity().openDrawer();

                        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANTHERE);
                        TripleEffectPromoActivity.showPromo(fragment, TripleEffectPromoActivity.PromoType.WANT_HERE);
                        Toast.makeText(getContext(), R.string.want_here_card_purchase_successful, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onError(OapiRequest.OapiError oapiError) {
                    // This flow never shows the progress dialog, so the error path only logs.
                    Timber.e("error: " + oapiError);
                }
            });
        } else {
            // The local balance check failed, so no request is sent. The top-up screen opens and a
            // separate counter records the shortfall.
            startAddCoinsActivity(getActivity());
            Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANTHERE_COINS);
        }
    }

    /**
     * The positive button has a null listener, so pressing it just dismisses the dialog through
     * AlertDialog's default behaviour.
     */
    private void createAlertDialogWithError(String message) {
        new AlertDialog.Builder(getContext(), R.style.RoundedAlertDialog)
                .setTitle(R.string.error)
                .setMessage(message)
                .setPositiveButton(R.string.btn_continue, null)
                .show();
    }

    @Override
    public void buyBoostAttention(final int price) {
        // Same balance check as buyWantHere, for product 1. The progress dialog appears only after
        // the check passes, so the top-up path shows none.
        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_BOOST_CLICK);
        if (CurrentUserManager.getInstance().get().getCoins() - price >= 0) {
            showPurchasingProgressDialog();
            final WeakReference<GameFragment> weakFragment = new WeakReference<>(this);
            OapiRequest.Parameters parameters = new OapiRequest.Parameters();
            parameters.put("product", 1);
            OapiRequest request = new OapiRequest("billing.coins", parameters);
            request.send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    GameFragment fragment = weakFragment.get();
                    if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                        // If the guard returns here, the dialog is not hidden by this callback,
                        // and onStop is what dismisses it.
                        return;
                    }
                    int coins = jsonObject.get("coins").getAsInt();
                    int code = jsonObject.get("code").getAsInt();

                    UserModelCurrent userModel = CurrentUserManager.getInstance().get();
                    userModel.setCoins(coins);
                    CurrentUserManager.getInstance().set(userModel);

                    // The dialog is hidden before branching, so it closes for every code.
                    fragment.hidePurchasingProgressDialog();

                    if (code == -1) {
                        Toast.makeText(getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                        fragment.startAddCoinsActivity(getActivity());
                    } else if (code == 1) {

                        SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                                .setDirection(Direction.Left)
                                .setDuration(800)
                                .setInterpolator(new FastOutSlowInInterpolator())
                                .build();
                        mCardStackLayoutManager.setSwipeAnimationSetting(setting);
                        mGamePager.swipe();

                        Toast.makeText(getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                        // A successful boost stores "hasBoostAttention", which
                        // tryShowBoostAttentionPromoActivity reads to skip its promo.
                        SharedPrefs.getInstance().edit().putBoolean("hasBoostAttention", true).apply();

                        TripleEffectPromoActivity.showPromo(fragment, TripleEffectPromoActivity.PromoType.BOOST);
                    }
                }

                @Override
                public void onError(OapiRequest.OapiError oapiError) {
                    Timber.e("error: " + oapiError);
                    GameFragment fragment = weakFragment.get();
                    if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                        return;
                    }
                    fragment.hidePurchasingProgressDialog();
                    Toast.makeText(getActivity(), R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            startAddCoinsActivity(getActivity());
            Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_BOOST_COINS);
        }
    }

    /**
     * Shows the boost promo at most once. It needs no prior boost purchase, no earlier showing, a
     * current user, and more than 3 registered days: 4 days qualifies, 3 does not. The
     * "boostAttentionShowed" flag is written before the activity starts, so it is set even if the
     * promo is never seen.
     */
    private void tryShowBoostAttentionPromoActivity() {
        boolean hasBoostAttention = SharedPrefs.getInstance().getBoolean("hasBoostAttention");
        if (!hasBoostAttention && !SharedPrefs.getInstance().getBoolean("boostAttentionShowed") && CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().getDaysRegistered() > 3) {
            SharedPrefs.getInstance().edit().putBoolean("boostAttentionShowed", true).apply();

            Intent startIntent = new Intent(getActivity(), BoostAttentionActivity.class);
            startActivityWithReferrer(startIntent);
        }
    }

    @Override
    public void buyWannaTalk(final int price, final boolean isManual) {
        Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANNA_TALK_CLICK);
        showPurchasingProgressDialog();
        final WeakReference<GameFragment> weakFragment = new WeakReference<>(this);
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("product", 7);
        OapiRequest request = new OapiRequest("billing.coins", parameters);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                GameFragment fragment = weakFragment.get();
                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }
                int coins = jsonObject.get("coins").getAsInt();
                int code = jsonObject.get("code").getAsInt();

                UserModelCurrent userModel = CurrentUserManager.getInstance().get();
                userModel.setCoins(coins);
                CurrentUserManager.getInstance().set(userModel);

                fragment.hidePurchasingProgressDialog();

                // Every code other than -1, including codes not listed here, takes the success
                // branch. That branch moves the pager left when isManual is true, marks the
                // current user as wannaTalk, and starts the promo.
                if (code == -1) {
                    Toast.makeText(fragment.getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                    Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANNA_TALK_COINS);
                    fragment.startActivityWithReferrer(new Intent(fragment.getActivity(), AddCoinsActivity.class));
                } else {

                    if (isManual) {
                        fragment.selectLeft();
                    }

                    // The current user is fetched again after the coin update above, then stored
                    // again with the wannaTalk flag.
                    final UserModelCurrent userModel1 = CurrentUserManager.getInstance().get();
                    userModel1.setWannaTalk(true);
                    CurrentUserManager.getInstance().set(userModel1);

                    Toast.makeText(fragment.getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();

                    TripleEffectPromoActivity.showPromo(fragment, TripleEffectPromoActivity.PromoType.WANNA_TALK);
                }
            }

            @Override
            public void onError(OapiRequest.OapiError oapiError) {
                Timber.e("error: " + oapiError);
                GameFragment fragment = weakFragment.get();
                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }

                fragment.hidePurchasingProgressDialog();
                Toast.makeText(getActivity(), R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void buySendBomb(final String photoId, final int price, final boolean isManual) {
        showPurchasingProgressDialog();
        final WeakReference<GameFragment> weakFragment = new WeakReference<>(this);
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("param", photoId);
        parameters.put("product", 8);
        OapiRequest request = new OapiRequest("billing.coins", parameters);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                GameFragment fragment = weakFragment.get();
                if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                    return;
                }
                int coins = jsonObject.get("coins").getAsInt();
                int code = jsonObject.get("code").getAsInt();

                UserModelCurrent userModel = CurrentUserManager.getInstance().get();
                userModel.setCoins(coins);
                CurrentUserManager.getInstance().set(userModel);

                fragment.hidePurchasingProgressDialog();

                if (code == -1) {
                    Toast.makeText(fragment.getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                    Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANNA_TALK_COINS);
                    fragment.startActivityWithReferrer(new Intent(fragment.getActivity(), AddCoinsActivity.class));
                } else {

                    // Here too, any code except -1 counts as handled. selectLeft runs for every
                    // such code when isManual is true, but the success toast appears only for code
                    // 1.
                    if (isManual) {
                        fragment.selectLeft();
                    }

                    if (code == 1) {
                        Toast.makeText(fragment.getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onError(OapiRequest.OapiError oapiError) {
                Timber.e("error: " + oapiError);
                GameFragment fragment = weakFragment.get();
                if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                    return;
                }

                fragment.hidePurchasingProgressDialog();
                Toast.makeText(getActivity(), R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void buyTriplePopularity(final int price, final boolean isManual) {
        if (CurrentUserManager.getInstance().get().getCoins() - price >= 0) {
            showPurchasingProgressDialog();
            final WeakReference<GameFragment> weakFragment = new WeakReference<>(this);
            OapiRequest.Parameters parameters = new OapiRequest.Parameters();
            parameters.put("product", 9);
            OapiRequest request = new OapiRequest("billing.coins", parameters);
            request.send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    GameFragment fragment = weakFragment.get();
                    if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                        return;
                    }
                    int coins = jsonObject.get("coins").getAsInt();
                    int code = jsonObject.get("code").getAsInt();

                    final UserModelCurrent userModel = CurrentUserManager.getInstance().get();
                    userModel.setCoins(coins);
                    CurrentUserManager.getInstance().set(userModel);

                    fragment.hidePurchasingProgressDialog();
                    if (code == -1) {
                        // GameFragment.this is the same instance the weak reference points to, so
                        // this reads the activity of the fragment the guard just checked.
                        Toast.makeText(GameFragment.this.getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                        fragment.startAddCoinsActivity(GameFragment.this.getActivity());
                    } else if (code == 1) {
                        if (isManual) {
                            fragment.selectLeft();
                        }
                        Toast.makeText(GameFragment.this.getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onError(OapiRequest.OapiError oapiError) {
                    Timber.e("error: " + oapiError);
                    GameFragment fragment = weakFragment.get();
                    if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                        return;
                    }

                    fragment.hidePurchasingProgressDialog();
                    Toast.makeText(GameFragment.this.getActivity(), R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            startAddCoinsActivity(GameFragment.this.getActivity());
        }
    }

    /**
     * Returns early if the activity's fragment manager already holds a
     * BlockedClicksBottomSheetDialog, so this method never stacks a second one. It refreshes the
     * cards, then shows the sheet with this fragment as its target under request code 89898.
     */
    private void showBlockedClicksDialog() {
        if (getActivity().getSupportFragmentManager().getFragments() != null) {
            for (Fragment f : getActivity().getSupportFragmentManager().getFragments()) {
                if (f instanceof BlockedClicksBottomSheetDialog) {
                    return;
                }
            }
        }
        notifyDataSetChanged();
        BlockedClicksBottomSheetDialog bottomSheet = BlockedClicksBottomSheetDialog.newInstance();
        bottomSheet.setTargetFragment(this, 89898);
        bottomSheet.show(getActivity().getSupportFragmentManager(), BlockedClicksBottomSheetDialog.TAG);
    }

    @Override
    public void onActionClick(BottomSheetDialogFragment dialog) {
        // The sheet can report back after this fragment is detached. Without the isAdded guard,
        // starting the VIP screen would use a missing activity.
        if (!isAdded()) {
            return;
        }

        dialog.dismiss();
        // Source value 8 is passed to the VIP screen through startVipStatusActivity.
        startVipStatusActivity(getActivity(), 8);
    }

    @Override
    public void onDismiss(BottomSheetDialogFragment dialog) {
    }

    @Override
    public void onAllowClicks(BottomSheetDialogFragment dialog) {
        // Removes only the first GameCardBlockedClicks in the adapter's list and hands the changed
        // list back through setData. The loop breaks right after removing, so the index shift
        // never affects it.
        final List<IGameCardViewType> pool = mGamePagerAdapter.getItems();

        for (int i = 0; i < pool.size(); i++) {
            if (pool.get(i) instanceof GameCardBlockedClicks) {

                final int finalI = i;

                pool.remove(finalI);
                mGamePagerAdapter.setData(pool);
                break;
            }
        }

        // The refresh and the dismiss run even when no blocked card was found, so the sheet always
        // closes.
        notifyDataSetChanged();
        dialog.dismiss();
    }
}
