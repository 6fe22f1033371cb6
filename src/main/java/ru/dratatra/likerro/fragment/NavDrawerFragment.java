/*
 * Drives the navigation drawer. It wires the menu items to the inherited click handling, shows
 * unread counters, offers a coin-purchase view, and manages a "want here" grid with a paid banner.
 * The grid data, price, last successful fetch time and banner counter are static, so they outlive
 * each fragment instance and a new view can show cached results at once. A fetch runs when the
 * view is created, from updateWantHereView and after a successful purchase, and it is throttled by
 * the time of the last success. A purchase goes through a billing request whose result code picks
 * the follow-up screen or message.
 */
package ru.dratatra.likerro.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.Call;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.UploadPhotoActivity;
import ru.dratatra.likerro.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.likerro.adapter.WantHereAdapter;
import ru.dratatra.likerro.fragment.base.BaseNavDrawerFragment;
import ru.dratatra.likerro.interfaces.WantHere;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.CountersData;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.widget.NavDrawerItem;
import ru.dratatra.likerro.widget.OfferCoinsXView;

import timber.log.Timber;

public class NavDrawerFragment extends BaseNavDrawerFragment implements OfferCoinsXView.OnActionListener,
        WantHere {

    @BindView(R.id.nav_drawer_offer_coins_x_view)
    OfferCoinsXView mOfferCoinsXView;

    @BindView(R.id.nav_drawer_game_item)
    NavDrawerItem mGameItem;

    @BindView(R.id.nav_drawer_messages_item)
    NavDrawerItem mMessagesItem;

    @BindView(R.id.nav_drawer_who_wanna_meet_item)
    NavDrawerItem mWannaMeetItem;

    @BindView(R.id.nav_drawer_likes_item)
    NavDrawerItem mLikesItem;

    @BindView(R.id.nav_drawer_activity_feed_item)
    NavDrawerItem mActivityFeedItem;

    @BindView(R.id.nav_drawer_settings_item)
    NavDrawerItem mSettingsItem;

    @BindView(R.id.nav_drawer_support_item)
    NavDrawerItem mSupportItem;

    @BindView(R.id.nav_drawer_debug_item)
    NavDrawerItem mDebugItem;

    @BindView(R.id.nav_drawer_want_here_view)
    View mWantHereView;

    @BindView(R.id.want_here_bottom_banner_1)
    View mWantHereBanner1;

    @BindView(R.id.want_here_bottom_banner_2)
    View mWantHereBanner2;

    @BindView(R.id.want_here_bottom_banner_btn_1)
    Button mWantHereBannerBtn1;

    @BindView(R.id.want_here_bottom_banner_btn_2)
    Button mWantHereBannerBtn2;

    private WantHereAdapter mWantHereAdapter;

    /**
     * Both are kept so that onDestroyView can detach the callback and cancel the network call that
     * is still in flight.
     */
    private OapiRequest mGetWantHereRequest;
    private Call mGetWantHereCall;

    /**
     * Time in milliseconds of the last successful fetch; 0 lets the next fetch run at once. It is
     * public and static, so other code, and setWantHereLastRequestTime, can reset it.
     */
    public static long sWantHereLastRequest;
    /**
     * Cached list shared by every instance; it stays null until the first successful fetch.
     */
    private static JsonArray sWantHereJsonArray;
    /**
     * Price checked against the user's balance; it stays 0 until a response carries "coins", so
     * before that any balance passes the check.
     */
    private static int sWantHereCoins;
    /**
     * Counts showWantHereBanner calls; its parity decides which banner is visible.
     */
    private static int sWantHereCounter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initNavDrawerItems();
        subscribeOnMenuItemNotifications();
        initOfferCoinsXView();

        // The want-here grid is only set up and fetched for an existing user who is not a kid;
        // otherwise its views keep their layout state.
        if (CurrentUserManager.getInstance().exists() && !CurrentUserManager.getInstance().get().isKid()) {
            initWantHereView(view);
            fetchWantHere();
        }
    }

    @Override
    public void onDestroyView() {
        // The callback is cleared first, so a response arriving during teardown is not delivered;
        // cancelling the call then stops the request itself.
        if (mGetWantHereRequest != null) {
            mGetWantHereRequest.resetCallback();

            if (mGetWantHereCall != null) {
                mGetWantHereCall.cancel();
            }
        }
        super.onDestroyView();
    }

    @Override
    protected void initNavDrawerItems() {
        mGameItem.setOnClickListener(this);
        mGameItem.setTag(MENU_ITEM_GAME);

        mMessagesItem.setOnClickListener(this);
        mMessagesItem.setTag(MENU_ITEM_MESSAGES);

        mWannaMeetItem.setOnClickListener(this);
        mWannaMeetItem.setTag(MENU_ITEM_WHO_WANNA_MEET);

        mLikesItem.setOnClickListener(this);
        mLikesItem.setTag(MENU_ITEM_LIKES);

        mActivityFeedItem.setOnClickListener(this);
        mActivityFeedItem.setTag(MENU_ITEM_ACTIVITY_FEED);

        mSettingsItem.setOnClickListener(this);
        mSettingsItem.setTag(MENU_ITEM_SETTINGS);

        mSupportItem.setOnClickListener(this);
        mSupportItem.setTag(MENU_ITEM_SUPPORT);

        mDebugItem.setOnClickListener(this);
        mDebugItem.setTag(MENU_ITEM_DEBUG);

        // Only these seven items go into the shared array; the debug item gets a listener and tag
        // but is left out of it.
        mNavDrawerItemArray = new NavDrawerItem[]{mGameItem, mMessagesItem, mWannaMeetItem,
                mLikesItem, mActivityFeedItem, mSettingsItem, mSupportItem};
    }

    @Override
    protected void onUpdateMenuItemNotifications(CountersData countersData) {
        // Each counter field maps to one item; the game, settings and support items get no
        // counter.
        mMessagesItem.update(countersData.messages);
        mWannaMeetItem.update(countersData.wwm);
        mActivityFeedItem.update(countersData.feed);
        mLikesItem.update(countersData.likes);
    }

    @Override
    protected void onUserAvatarClick() {
        // With a picture, tapping the avatar acts like tapping the name; without one it offers the
        // upload dialog and sends a statistic.
        if (mIsPictureExist) {
            onUserNameClick();
        } else {
            showUploadPhotoDialog(this);
            StatisticsManager.getInstance().send("MENU", "header_upload_photo");
        }
    }

    @Override
    protected void onUserNameClick() {
        // The listener is optional; with none set the click is ignored.
        if (mOnNavDrawerItemSelectedListener != null) {
            mOnNavDrawerItemSelectedListener.onNavDrawerItemSelected(777);
        }
    }

    @Override
    protected void onChangeAvatar(PhotoManager.Entry entry) {

    }

    @Override
    protected void onChangeUser(UserModelCurrent user) {

    }

    @Override
    public void onActionClick(View view) {
        // Called by the offer view's action button, and opens the coin purchase screen.
        Intent intent = new Intent(view.getContext(), AddCoinsActivity.class);
        startActivityWithReferrer(intent);
    }

    @Override
    public void onOfferCoinsXTimeExpired() {
        // Clearing the bindings nulls this field, so a timer that fires after that point does
        // nothing.
        if (mOfferCoinsXView != null) {
            mOfferCoinsXView.hide();
        }
    }

    private void initOfferCoinsXView() {
        // The view is shown only while the user's offer time is positive; with time 0 or no user,
        // no listener is set and the view keeps its layout visibility.
        if (CurrentUserManager.getInstance().exists()
                && CurrentUserManager.getInstance().get().getOfferCoinsXTime() > 0) {
            mOfferCoinsXView.setOnActionListener(this);
            mOfferCoinsXView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initWantHereView(View rootView) {
        // A new adapter is made for each view. Cached static data from an earlier instance is
        // shown at once, and an empty or missing cache hides the section until a fetch succeeds
        // and reveals it.
        GridView gridView = (GridView) rootView.findViewById(R.id.drawer_want_here_grid_view);

        mWantHereAdapter = new WantHereAdapter();
        gridView.setAdapter(mWantHereAdapter);

        initWantHereBanner();

        if (sWantHereJsonArray != null && sWantHereJsonArray.size() != 0) {
            mWantHereAdapter.setData(sWantHereJsonArray);
        } else {
            hideWantHereView();
        }
    }

    @Override
    public void initWantHereBanner() {
        // Both banners run the same click path: count the click, send a statistic, then try to
        // buy.
        mWantHereBannerBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_PROFILE_WANT_HERE_BUTTON);
                StatisticsManager.getInstance().send("MENU", "want_here_btn");
                wantWhereBannerButtonClick();
            }
        });

        mWantHereBannerBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_PROFILE_WANT_HERE_BUTTON);
                StatisticsManager.getInstance().send("MENU", "want_here_btn");
                wantWhereBannerButtonClick();
            }
        });

        // With no user the flag is false and the male string is used. For any given user, both
        // buttons end up with the same string.
        boolean isCurrentUserFemale = CurrentUserManager.getInstance().exists() && CurrentUserManager.getInstance().get().isFemale();
        mWantHereBannerBtn1.setText(isCurrentUserFemale ? R.string.want_here_banner_button_f : R.string.want_here_banner_button_m);
        mWantHereBannerBtn2.setText(!isCurrentUserFemale ? R.string.want_here_banner_button_m : R.string.want_here_banner_button_f);

        showWantHereBanner();
    }

    @Override
    public void showWantHereBanner() {
        // The counter is static, so the banners alternate across calls and across fragment
        // instances. The first call makes it 1 (odd) and shows banner 2; the next makes it 2 and
        // shows banner 1.
        sWantHereCounter++;
        mWantHereBanner2.setVisibility(sWantHereCounter % 2 == 1 ? View.VISIBLE : View.GONE);
        mWantHereBanner1.setVisibility(sWantHereCounter % 2 == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void wantWhereBannerButtonClick() {
        // This is a local check against the cached price: a balance below it opens the coin screen
        // without asking the server. While the price is still 0, any balance goes on to the
        // server.
        if (CurrentUserManager.getInstance().get().getCoins() >= sWantHereCoins) {

            OapiRequest.Parameters params = new OapiRequest.Parameters();
            params.put("product", 2);
            OapiRequest request = new OapiRequest("billing.coins", params);
            request.send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    // The fragment may be detached by the time the response arrives; in that case
                    // nothing is updated.
                    if (!isAdded()) {
                        return;
                    }

                    int coins = jsonObject.get("coins").getAsInt();
                    int code = jsonObject.get("code").getAsInt();

                    // The returned balance is stored before the code is examined, so every branch,
                    // including unknown codes, leaves the user with the server's balance.
                    UserModelCurrent user = CurrentUserManager.getInstance().get();
                    user.setCoins(coins);
                    CurrentUserManager.getInstance().set(user);

                    // Each known code leads to a different follow-up; any other code only updates
                    // the balance.
                    if (code == -5) {
                        if (getContext() != null) {
                            createAlertDialogWithError(getContext().getString(R.string.gallery_my_profile_on_moderation_text));
                        }
                    } else if (code == -4) {
                        Intent intent = new Intent(getContext(), UploadPhotoActivity.class);
                        startActivityWithReferrer(intent);
                    } else if (code == -1) {
                        Toast.makeText(getContext(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getContext(), AddCoinsActivity.class);
                        startActivityWithReferrer(intent);
                    } else if (code == 1) {
                        // сбрасываем старые данные таймера и будем искать новые
                        sWantHereLastRequest = 0;
                        fetchWantHere();

                        // The toast and promo appear straight away, without waiting for the new
                        // list.
                        Toast.makeText(getContext(), R.string.want_here_buy_toast, Toast.LENGTH_SHORT).show();
                        TripleEffectPromoActivity.showPromo(NavDrawerFragment.this, TripleEffectPromoActivity.PromoType.WANT_HERE);
                    }
                }

                @Override
                public void onError(OapiRequest.OapiError e) {
                    // A failure is only logged: the user sees nothing and the stored balance is
                    // unchanged.
                    Timber.e("error: " + e);
                }
            });
        } else {
            Intent i = new Intent(getContext(), AddCoinsActivity.class);
            startActivityWithReferrer(i);
            Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANTHERE_COINS);
        }
    }

    /**
     * The dialog uses the fragment's context, so callers check getContext() first, as the code -5
     * branch does.
     */
    private void createAlertDialogWithError(String text) {
        new AlertDialog.Builder(getContext(), R.style.RoundedAlertDialog)
                .setTitle(R.string.error)
                .setMessage(text)
                .setPositiveButton(R.string.btn_continue, null)
                .show();
    }

    @Override
    public void updateWantHereView() {
        // Returns early when there is no user; kids get neither the cached data nor a fetch.
        if (CurrentUserManager.getInstance().get() == null) {
            return;
        }

        if (!CurrentUserManager.getInstance().get().isKid()) {
            // Cached data is applied again first, so the grid is filled even when the throttle
            // skips the fetch below.
            if (sWantHereJsonArray != null && sWantHereJsonArray.size() > 0) {
                mWantHereAdapter.setData(sWantHereJsonArray);
            }

            fetchWantHere();
        }
    }

    @Override
    public void hideWantHereView() {
        if (mWantHereView != null) {
            mWantHereView.setVisibility(View.GONE);
        }
    }

    @Override
    public void fetchWantHere() {
        // Example: after a success at 100000 ms, a call at 105000 gives 5000 and is skipped, while
        // one at 110001 gives 10001 and runs; exactly 10000 is still skipped. Only a success
        // updates the time, so after an error the next call fetches again.
        if (System.currentTimeMillis() - sWantHereLastRequest > 10 * 1000) {
            // новый запрос не чаще чем раз в 10 секунд после успешного ответа
            // в течении этих 10 секунд виджет будет показывать данные прошлого запроса

            mGetWantHereRequest = new OapiRequest("meeting.getWantHere", 2);
            mGetWantHereCall = mGetWantHereRequest.send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    // The update is skipped once the fragment has left its activity.
                    if (getActivity() == null) {
                        return;
                    }

                    // "list" must be present; "coins" is optional and defaults to 0, which lets
                    // any balance pass the local price check.
                    sWantHereJsonArray = jsonObject.get("list").getAsJsonArray();
                    sWantHereCoins = jsonObject.has("coins") ? jsonObject.get("coins").getAsInt() : 0;

                    sWantHereLastRequest = System.currentTimeMillis();
                    mWantHereAdapter.setData(sWantHereJsonArray);
                    // Each success also flips the banner and reveals a section that was hidden by
                    // an empty cache or an earlier error.
                    showWantHereBanner();

                    if (mWantHereView != null) {
                        mWantHereView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(OapiRequest.OapiError e) {
                    if (getActivity() == null) {
                        return;
                    }

                    // On error the section is hidden, but the cached list and the timestamp are
                    // kept.
                    hideWantHereView();
                }
            });
        }
    }

    @Override
    public void setWantHereLastRequestTime(long time) {
        // Setting 0 makes the next fetchWantHere run regardless of the 10-second window.
        sWantHereLastRequest = time;
    }
}
