/*
 * Tests the who-wants-to-meet list, both as the main screen's tab and as its standalone activity.
 * firstRow opens the tab with the navigate extra and returns the first row once that row's open
 * button exists. The tests then open a liker for coins, skip one, or follow the VIP offer, and
 * check the result on screen and by asking the server with call. The last test turns the
 * rewarded-ad setting on and turns it off again in finally, because SharedPrefs keeps its values
 * across tests.
 */
package ru.dratatra.likerro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.dratatra.likerro.core.AppStart.call;
import static ru.dratatra.likerro.core.AppStart.nextStarted;
import static ru.dratatra.likerro.core.AppStart.signedIn;
import static ru.dratatra.likerro.core.AppStart.texts;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.MutualActivity;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.activity.WhoWannaMeetActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.SharedPrefs;
import stubs.server.StubBackend;

/** Who wants to meet me, on the main screen's tab; the mutual-reward popup that a like on the socket asks for. */
@RunWith(RobolectricTestRunner.class)
public class WhoWannaMeetTest {

    @Before
    public void setUp() throws Exception {
        AppStart.backend();
    }

    /** Opens the tab the way the drawer and the banners do, and waits for the first liker's row. */
    private static View firstRow(LikerroMainActivity[] main) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikerroMainActivity.class).putExtra("navigate", "wwm");
        // The activity goes back through a one-element array so the caller can reach it, while the
        // return value carries the row.
        main[0] = Robolectric.buildActivity(LikerroMainActivity.class, intent).setup().get();
        ListView[] list = new ListView[1]; // the tab shows once billing.getCoinsPrice has answered
        // The assignment inside the condition reads wwm_list again on each poll, since the tab's
        // views appear late; the btn_open check makes sure the row is fully bound.
        waitFor(() -> (list[0] = main[0].findViewById(R.id.wwm_list)) != null
                && list[0].getChildCount() > 0 && list[0].getChildAt(0).findViewById(R.id.btn_open) != null);
        return list[0].getChildAt(0);
    }

    @Test
    public void openingALikerForCoinsShowsTheirProfileWhereALikeBackIsAMatch() throws Exception {
        signedIn("Boris", 1); // Anna and Lena like every new man
        LikerroMainActivity[] main = new LikerroMainActivity[1];
        View row = firstRow(main);
        assertEquals(main[0].getString(R.string.wwm_open_by_coins, 10), ((TextView) row.findViewById(R.id.cost_open_text)).getText().toString()); // product 13's price
        row.findViewById(R.id.btn_open).performClick();
        // btn_go shows once the paid open has gone through.
        waitFor(() -> row.findViewById(R.id.btn_go).isShown());

        row.findViewById(R.id.btn_go).performClick();
        Intent intent = nextStarted(ProfileActivity.class);
        assertEquals("Anna", intent.<UserModel>getParcelableExtra("ProfileActivity.PARAM_USER_MODEL").getName());
        // The open costs 10 coins, which leaves 10 on the account.
        assertEquals(10, ((com.google.gson.JsonObject) call("user.getMyInfo", 1)).get("coins").getAsInt());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        profile.findViewById(R.id.profile_like_action_button).performClick(); // a like back is a match
        assertEquals("Anna", nextStarted(MutualActivity.class).<UserModel>getParcelableExtra("MutualActivity.PARAM_USER").getName());
        waitFor(() -> call("messages.meetingGetContacts", 5, "offset", 0).toString().contains("\"Anna\"")); // the like reached the server
    }

    @Test
    public void withoutEnoughCoinsOpeningLeadsToTheCoinsShop() throws Exception {
        signedIn("Boris", 1);
        call("billing.coins", 1, "product", 7); // 20 coins less 15
        LikerroMainActivity[] main = new LikerroMainActivity[1];
        View row = firstRow(main);
        row.findViewById(R.id.btn_open).performClick();

        // With 5 coins, below the 10-coin price, the shop opens and the balance stays at 5.
        nextStarted(AddCoinsActivity.class);
        assertEquals(5, ((com.google.gson.JsonObject) call("user.getMyInfo", 1)).get("coins").getAsInt());
    }

    @Test
    public void theStandaloneScreenOpensALikerForCoinsToo() throws Exception {
        signedIn("Boris", 1); // the support bot's redirect and the legacy game's banner open this screen
        WhoWannaMeetActivity wwm = Robolectric.buildActivity(WhoWannaMeetActivity.class).setup().get();
        // The standalone screen gets no navigate extra, so its own wwm_list is found and waited
        // for directly.
        waitFor(() -> wwm.findViewById(R.id.wwm_list) != null && ((ListView) wwm.findViewById(R.id.wwm_list)).getChildCount() > 0);
        View row = ((ListView) wwm.findViewById(R.id.wwm_list)).getChildAt(0);
        row.findViewById(R.id.btn_open).performClick();

        waitFor(() -> row.findViewById(R.id.btn_go).isShown());
        // The same 10 coins are charged here as on the tab.
        assertEquals(10, ((com.google.gson.JsonObject) call("user.getMyInfo", 1)).get("coins").getAsInt());
    }

    @Test
    public void aNonVipIsOfferedVipToRevealEveryone() throws Exception {
        signedIn("Boris", 1);
        LikerroMainActivity[] main = new LikerroMainActivity[1];
        firstRow(main);
        // The non-VIP motivation block is visible once the list has rows.
        assertTrue(main[0].findViewById(R.id.motivation_for_non_vip).isShown());

        main[0].findViewById(R.id.reveal_all).performClick();
        // The VIP screen must receive source 1 for this entry; 0 is only the fallback used when
        // the extra is missing.
        assertEquals(1, nextStarted(VipStatusActivity.class).getIntExtra("VipStatusActivity.EXTRA_SOURCE", 0));
    }

    @Test
    public void skippingASelectedLikerTakesThemOffTheList() throws Exception {
        signedIn("Boris", 1);
        LikerroMainActivity[] main = new LikerroMainActivity[1];
        firstRow(main);
        ListView list = main[0].findViewById(R.id.wwm_list);
        list.setItemChecked(0, true); // what a long press does in the list's modal choice mode
        // Idling the main looper lets the checked row start the action mode, so its delete action
        // exists before the click.
        shadowOf(Looper.getMainLooper()).idle();

        main[0].findViewById(R.id.action_delete).performClick();
        // The list must still have rows, so an empty list during a reload does not satisfy the
        // check.
        waitFor(() -> !texts(list).isEmpty() && texts(list).stream().noneMatch(t -> t.startsWith("Anna")));
        // The server's list is checked as well, so the skip must be more than a local removal.
        waitFor(() -> !call("meeting.getWhoWannaMeet", 2, "offset", 0).toString().contains("\"Anna\""));
    }

    /** The rewarded unlock and the mutual-reward popup both wait for a loaded rewarded ad; none fills here. */
    @Test
    public void withTheRewardOnAndNoAdFilledNeitherTheUnlockNorThePopupOpens() throws Exception {
        // signedIn returns the user id as a string, which is parsed here into the long passed to
        // like.
        long me = Long.parseLong(signedIn("Boris", 1));
        SharedPrefs.getInstance().set("advert_settings_show_reward_in_wwn", true); // as the config's showRewardInWWM
        try {
            // The websocket is connected so that the like sent later reaches the app as a socket
            // event.
            AppStart.connectWebsocket();
            LikerroMainActivity[] main = new LikerroMainActivity[1];
            View row = firstRow(main);
            // The reward button shows but stays disabled while no rewarded ad is loaded.
            assertTrue(row.findViewById(R.id.btnOpenReward).isShown());
            assertFalse(row.findViewById(R.id.btnOpenReward).isEnabled());

            // Maria likes the signed-in user on the server, and the app hears of it over the
            // socket.
            StubBackend.running().like(StubBackend.running().userId("Maria"), me);
            waitFor(() -> SharedPrefs.getInstance().getLong("lastTimestampMutualPopupRewardInFeed", 0L) > 0); // asked for
            // Two seconds of main-looper time give a delayed popup the chance to be added before
            // the check that none was.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            // No fragment with the popup's tag exists, because no ad filled.
            assertNull(main[0].getSupportFragmentManager().findFragmentByTag("FeedMutualRewardPopupDialog"));
        } finally {
            SharedPrefs.getInstance().set("advert_settings_show_reward_in_wwn", false); // the prefs object outlives the test
        }
    }
}
