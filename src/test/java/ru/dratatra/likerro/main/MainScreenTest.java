package ru.dratatra.likerro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.dratatra.likerro.main.MainTestSupport.signUp;
import static ru.dratatra.likerro.main.MainTestSupport.started;
import static ru.dratatra.likerro.main.MainTestSupport.waitFor;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.LikesActivity;
import ru.dratatra.likerro.fragment.GameFragment;
import ru.dratatra.likerro.fragment.UpdateDialogFragment;
import ru.dratatra.likerro.fragment.WhoWannaMeetFragment;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.widget.notifications.WannaMeetNotificationView;
import stubs.server.StubBackend;

/** The main screen: bottom tabs and back, the drawer, the forced update and the in-app banners. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        MainTestSupport.backend();
    }

    private static Fragment content(LikerroMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void tabsSwapTheContentAndBackWalksThemThenAsksTwiceBeforeExit() throws Exception {
        signUp("Boris", 1);
        SharedPrefs.getInstance().set("showBottomNavigationMenu", true);
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        SharedPrefs.getInstance().set("showBottomNavigationMenu", false);
        BottomNavigationView tabs = main.findViewById(R.id.game_bottombarmenu);
        assertTrue(tabs.isShown());

        tabs.setSelectedItemId(R.id.action_who_wanna_meet);
        waitFor(() -> content(main) instanceof WhoWannaMeetFragment);
        main.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> content(main) instanceof GameFragment);
        assertEquals(R.id.action_feed, tabs.getSelectedItemId());

        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerLikesItemOpensTheLikesScreen() throws Exception {
        signUp("Boris", 1);
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        main.findViewById(R.id.nav_drawer_likes_item).performClick();
        started(main, LikesActivity.class);
    }

    @Test
    public void configAskingForAnUpdateShowsAPromptThatCantBeDismissed() throws Exception {
        signUp("Boris", 1);
        SharedPrefs.getInstance().set("need_update", true);
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        SharedPrefs.getInstance().set("need_update", false);

        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("updateDialog");
        assertTrue(prompt instanceof UpdateDialogFragment && prompt.getDialog().isShowing());
        assertFalse(prompt.isCancelable());
        prompt.getDialog().findViewById(android.R.id.button1).performClick();
        Intent store = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=ru.dratatra.likerro", store.getDataString());
    }

    @Test
    public void aLikeArrivingOnTheSocketShowsABannerThatOpensWhoWantsToMeet() throws Exception {
        long me = signUp("Boris", 1);
        MainTestSupport.connectWebsocket();
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();

        StubBackend.running().like(StubBackend.running().userId("Maria"), me);
        ViewGroup banners = main.findViewById(R.id.game_notification_container);
        waitFor(() -> banners.getChildCount() > 0);
        assertTrue(banners.getChildAt(0) instanceof WannaMeetNotificationView);

        banners.findViewById(R.id.notification_wanna_meet_redirect_view).performClick();
        assertEquals("wwm", started(main, LikerroMainActivity.class).getStringExtra("navigate"));
    }
}
