/*
 * Checks the main activity's navigation and overlays under Robolectric against the stub backend.
 * It covers bottom tabs and back handling, the navigate intent extra, the toolbar coin box, and
 * the drawer's coins offer, want-here panel and likes item. It also covers the kid redirect, the
 * forced update prompt, the older game screen and socket-driven banners. Each test signs in,
 * adjusts preferences or the current user model before building the activity, and then drives
 * clicks and reads fragments, toasts and started intents. Preferences that are read at creation
 * are set before setup and changed right after it, so only that launch sees the test value.
 */
package ru.dratatra.likerro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.dratatra.likerro.core.AppStart.call;
import static ru.dratatra.likerro.core.AppStart.connectWebsocket;
import static ru.dratatra.likerro.core.AppStart.nextStarted;
import static ru.dratatra.likerro.core.AppStart.picture;
import static ru.dratatra.likerro.core.AppStart.signedIn;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.GameActivity;
import ru.dratatra.likerro.activity.GameKidActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.LikesActivity;
import ru.dratatra.likerro.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.fragment.GameFragment;
import ru.dratatra.likerro.fragment.NavDrawerFragment;
import ru.dratatra.likerro.fragment.settings.SettingsFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.fragment.UpdateDialogFragment;
import ru.dratatra.likerro.fragment.WhoWannaMeetFragment;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.widget.notifications.WannaMeetNotificationView;
import stubs.server.StubBackend;

/** The main screen: tabs, back and the navigate extra, the drawer with its coins offer and want-here panel, the coin box, the forced update, banners, kid and legacy screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        AppStart.backend();
        SharedPrefs.getInstance().set(SharedPrefs.KEY_LOCAL_NOTIFICATION_LAST_SHOW_TIME, 0L); // no banner gap left by another test
    }

    private static Fragment content(LikerroMainActivity main) {
        // The fragment currently in the content frame. Tests poll it because the swap happens
        // after the click returns.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void tabsSwapTheContentAndBackWalksThemThenAsksTwiceBeforeExit() throws Exception {
        signedIn("Boris", 1);
        // Read at creation: true makes the bottom tabs visible on this launch, and the flag goes
        // back to false after setup.
        SharedPrefs.getInstance().set("showBottomNavigationMenu", true);
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        SharedPrefs.getInstance().set("showBottomNavigationMenu", false);
        BottomNavigationView tabs = main.findViewById(R.id.game_bottombarmenu);
        assertTrue(tabs.isShown());

        // Selecting an item in code behaves the same as tapping it, so the tab listener runs.
        tabs.setSelectedItemId(R.id.action_who_wanna_meet);
        waitFor(() -> content(main) instanceof WhoWannaMeetFragment);
        // From another tab, back returns to the feed and reselects its item instead of leaving.
        main.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> content(main) instanceof GameFragment);
        assertEquals(R.id.action_feed, tabs.getSelectedItemId());

        // On the feed, the first back press only shows a toast and the second one finishes the
        // activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void navigateExtraOpensItsTab() throws Exception {
        signedIn("Boris", 1);
        // A navigate value of settings opens the settings tab directly, and the selected tab item
        // follows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikerroMainActivity.class).putExtra("navigate", "settings");
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class, intent).setup().get();
        waitFor(() -> content(main) instanceof SettingsFragment);
        assertEquals(R.id.action_settings, ((BottomNavigationView) main.findViewById(R.id.game_bottombarmenu)).getSelectedItemId());
    }

    @Test
    public void toolbarCoinBoxOpensTheCoinShop() throws Exception { // its balance and progress: billing/MainScreenBillingTest
        signedIn("Boris", 1);
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        // The coin box is looked up only after it exists, because findViewById returns null before
        // then.
        waitFor(() -> main.findViewById(R.id.coins_box_wrapper) != null);
        main.findViewById(R.id.coins_box_wrapper).performClick();
        nextStarted(AddCoinsActivity.class);
    }

    @Test
    public void drawerCoinsOfferCountsDownOpensTheCoinShopAndGoesAtItsEnd() throws Exception {
        signedIn("Boris", 1);
        // Takes the user's info from the server and adds an actions object carrying the offer's
        // remaining seconds. It then stores this as the current user before the activity reads it.
        JsonObject me = (JsonObject) call("user.getMyInfo", 1);
        JsonObject actions = new JsonObject();
        actions.addProperty("x2", 3600); // the server's "x2 coins" offer, open for an hour
        me.add("actions", actions);
        CurrentUserManager.getInstance().set(new UserModelCurrent(me));
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();

        View offer = main.findViewById(R.id.nav_drawer_offer_coins_x_view);
        assertEquals(View.VISIBLE, offer.getVisibility());
        // Only hours and minutes are checked, because the seconds depend on how far the countdown
        // has already ticked.
        assertTrue(((TextView) offer.findViewById(R.id.offer_coins_x_timer_text_view)).getText().toString().startsWith("00:59:"));
        offer.performClick();
        nextStarted(AddCoinsActivity.class);

        // An hour of looper time runs the countdown past zero, which hides the view and resets the
        // user's offer time to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1)); // the countdown ticks on the main looper
        assertEquals(View.GONE, offer.getVisibility());
        assertEquals(0, CurrentUserManager.getInstance().get().getOfferCoinsXTime());
    }

    @Test
    public void drawerWantHereBannerBuysAPlaceOnceThenTheCoinsRunShort() throws Exception {
        signedIn("Boris", 1);
        boolean[] uploaded = {false}; // the server sells want-here only with a photo
        // subscribe sets the flag once the upload emits, and the wait blocks until then.
        PhotoManager.getInstance().uploadPhoto(picture("boris.jpg", Color.BLUE), true).subscribe(p -> uploaded[0] = true);
        waitFor(() -> uploaded[0]);
        // The field is static, so it would carry a value over from an earlier test in the same
        // process. It is reset to 0 here.
        NavDrawerFragment.sWantHereLastRequest = 0;
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        View panel = main.findViewById(R.id.nav_drawer_want_here_view);
        ViewGroup cards = main.findViewById(R.id.photos); // the game's pool answer also carries the balance
        waitFor(() -> panel.getVisibility() == View.VISIBLE && cards.getChildCount() > 0);
        View button1 = main.findViewById(R.id.want_here_bottom_banner_btn_1);
        // Either of two buttons may be the visible one, and the test clicks whichever is shown.
        View buy = button1.isShown() ? button1 : main.findViewById(R.id.want_here_bottom_banner_btn_2);

        buy.performClick();
        nextStarted(TripleEffectPromoActivity.class);
        assertEquals(main.getString(R.string.want_here_buy_toast), ShadowToast.getTextOfLatestToast());
        GridView grid = main.findViewById(R.id.drawer_want_here_grid_view);
        waitFor(() -> grid.getAdapter().getCount() == 2); // the "add me" cell, then me
        // After the purchase the toolbar reads 0, which is what makes the next click go to the
        // coin shop.
        assertEquals("0", ((TextView) main.findViewById(R.id.coins_box_counter)).getText().toString());

        buy.performClick(); // 0 coins, the price is 20: the drawer sends to the coin shop without asking the server
        nextStarted(AddCoinsActivity.class);
    }

    @Test
    public void aKidAccountGetsTheKidScreenInsteadOfTheGame() throws Exception {
        signedIn("Boris", 1);
        JsonObject me = (JsonObject) call("user.getMyInfo", 1);
        // An age of 16 in the current user model makes the main activity start the kid screen and
        // finish itself.
        me.addProperty("age", 16);
        CurrentUserManager.getInstance().set(new UserModelCurrent(me));
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        nextStarted(GameKidActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void legacyGameScreenStillDealsCards() throws Exception {
        signedIn("Boris", 1);
        StubBackend.running().countClickForAdvert(0); // its ad code takes the host for LikerroMainActivity
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ViewGroup cards = game.findViewById(R.id.photos);
        // Passes once the older screen's stack has drawn at least one card.
        waitFor(() -> cards.getChildCount() > 0);
    }

    @Test
    public void drawerLikesItemOpensTheLikesScreen() throws Exception {
        signedIn("Boris", 1);
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        main.findViewById(R.id.nav_drawer_likes_item).performClick();
        nextStarted(LikesActivity.class);
    }

    @Test
    public void configAskingForAnUpdateShowsAPromptThatCantBeDismissed() throws Exception {
        signedIn("Boris", 1);
        // Read at creation: true makes this launch show the update prompt, and the flag is cleared
        // after setup.
        SharedPrefs.getInstance().set("need_update", true);
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        SharedPrefs.getInstance().set("need_update", false);

        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("updateDialog");
        assertTrue(prompt instanceof UpdateDialogFragment && prompt.getDialog().isShowing());
        assertFalse(prompt.isCancelable());
        // button1 is the dialog's positive button. It starts an intent whose data is the app's
        // store page for its package.
        prompt.getDialog().findViewById(android.R.id.button1).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=ru.dratatra.likerro", store.getDataString());
    }

    @Test
    public void aLikeArrivingOnTheSocketShowsABannerThatOpensWhoWantsToMeet() throws Exception {
        long me = Long.parseLong(signedIn("Boris", 1));
        // The socket is connected before the activity is created, so the activity is already in
        // place when the like below is pushed.
        AppStart.connectWebsocket();
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();

        // The backend records a like from an existing user to the signed-in user. The banner
        // arrives later through the socket, hence the wait.
        StubBackend.running().like(StubBackend.running().userId("Maria"), me);
        ViewGroup banners = main.findViewById(R.id.game_notification_container);
        waitFor(() -> banners.getChildCount() > 0);
        assertTrue(banners.getChildAt(0) instanceof WannaMeetNotificationView);
        // texts gathers the banner's visible texts, and one of them must name the sender.
        assertTrue(AppStart.texts(banners).contains("Maria wants to meet you"));

        banners.findViewById(R.id.notification_wanna_meet_redirect_view).performClick();
        // wwm is the navigate value that the banner uses to reopen the main activity on the
        // who-wants-to-meet tab.
        assertEquals("wwm", nextStarted(LikerroMainActivity.class).getStringExtra("navigate"));
    }

    @Test
    public void aMessageArrivingOnTheSocketShowsABannerThatOpensTheChat() throws Exception {
        long me = Long.parseLong(signedIn("Boris", 1));
        AppStart.connectWebsocket();
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();

        long maria = StubBackend.running().userId("Maria");
        StubBackend.running().sendMessage(maria, me, "Hello Boris");
        ViewGroup banners = main.findViewById(R.id.game_notification_container);
        waitFor(() -> banners.getChildCount() > 0);
        assertTrue(AppStart.texts(banners).contains("Hello Boris"));

        banners.findViewById(R.id.notification_new_message_redirect_view).performClick();
        // The message banner restarts the main activity with the sender's id as a string extra for
        // the chat.
        assertEquals(String.valueOf(maria), nextStarted(LikerroMainActivity.class).getStringExtra("ChatFragment.PARAM_USER_ID"));
    }
}
