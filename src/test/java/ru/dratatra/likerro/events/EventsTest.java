/*
 * Drives the events feed and its counters through Robolectric activities against the stub backend.
 * Each test signs a user in with signedIn, and checks both the screen and the server's state
 * through call. Most tests open LikerroMainActivity with the navigate extra set to events and wait
 * with waitFor until the feed's RecyclerView has rows. They then act on a row and check which
 * activity is started next with nextStarted. The last test changes the events version and resets
 * it in a finally block, so a failure does not leave version 2 set.
 */
package ru.dratatra.likerro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.dratatra.likerro.core.AppStart.call;
import static ru.dratatra.likerro.core.AppStart.nextStarted;
import static ru.dratatra.likerro.core.AppStart.signedIn;
import static ru.dratatra.likerro.core.AppStart.texts;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.BoostAttentionActivity;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.ModernEventsActivity;
import ru.dratatra.likerro.activity.PushOpenerActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.adapter.activityfeed.ActivityFeedAdapter;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.fcm.FcmListener;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.manager.FeedManager;
import ru.dratatra.likerro.models.activityfeed.MutualPhotosItem;
import ru.dratatra.likerro.models.activityfeed.base.FeedItem;
import ru.dratatra.likerro.providers.EventsConfigProvider;
import ru.dratatra.likerro.utils.Notify;
import ru.dratatra.likerro.utils.SharedPrefs;
import stubs.server.StubBackend;

/** The events feeds, unsubscribing from a user's events, and the counters with the drawer badge. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Runs before each test; the tests rely on call and StubBackend.running() reaching the backend
     * this sets up.
     */
    @Before
    public void setUp() throws Exception {
        AppStart.backend();
    }

    @Test
    public void drawerBadgesCountVisitsAndLikersAndTheEventsTabClearsItsOwn() throws Exception {
        signedIn("Boris", 1); // Max and others visit every new user
        // The counters are refreshed before the main activity is built, so the drawer badges have
        // values to show.
        CountersManager.getInstance().refresh(); // as WelcomeActivity does
        // The bottom menu pref is on only while the activity is built and is turned off right
        // after; the events tab below is selected from that bottom bar.
        SharedPrefs.getInstance().set("showBottomNavigationMenu", true);
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        SharedPrefs.getInstance().set("showBottomNavigationMenu", false);
        TextView badge = main.findViewById(R.id.nav_drawer_activity_feed_item).findViewById(R.id.notifications);
        // The expected badge texts come from the server's own counters: a feed count of 3, for
        // example, must show as "+3".
        JsonObject counters = (JsonObject) call("meeting.getCounters", 1);
        String visits = "+" + counters.get("feed").getAsInt();
        waitFor(() -> badge.getVisibility() == View.VISIBLE && visits.contentEquals(badge.getText()));
        TextView likers = main.findViewById(R.id.nav_drawer_who_wanna_meet_item).findViewById(R.id.notifications);
        waitFor(() -> likers.getVisibility() == View.VISIBLE && ("+" + counters.get("wwm").getAsInt()).contentEquals(likers.getText()));

        ((BottomNavigationView) main.findViewById(R.id.game_bottombarmenu)).setSelectedItemId(R.id.action_events);
        // Max's guests title shows the events tab has rendered its feed; only after that is the
        // feed badge expected to go away.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains(main.getString(R.string.activity_feed_guests_title_1_m, "Max")));
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void wantMoreHeaderOffersABoost() throws Exception {
        signedIn("Boris", 1);
        Intent events = new Intent(RuntimeEnvironment.getApplication(), LikerroMainActivity.class).putExtra("navigate", "events");
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class, events).setup().get();
        RecyclerView feed = main.findViewById(R.id.list);
        // Position 0 is the want-more header, so more than one child means the header and at least
        // one feed row are laid out.
        waitFor(() -> feed.getChildCount() > 1);

        View header = feed.findViewHolderForAdapterPosition(0).itemView;
        // A non-zero height shows the header is really laid out, not only bound.
        assertTrue(header.getHeight() > 0 && texts(header).contains(main.getString(R.string.activity_feed_want_more)));
        header.performClick();
        // The click on the header is expected to start BoostAttentionActivity.
        nextStarted(BoostAttentionActivity.class);
    }

    @Test
    public void aNewVisitorShowsUnderTheWantMoreHeader() throws Exception {
        String me = signedIn("Boris", 1);
        Intent events = new Intent(RuntimeEnvironment.getApplication(), LikerroMainActivity.class).putExtra("navigate", "events");
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class, events).setup().get();
        RecyclerView feed = main.findViewById(R.id.list);
        waitFor(() -> feed.getChildCount() > 1);

        // Vera visits as herself, passing the uId that signedIn returned, so the server records
        // her as a guest of the signed-in user.
        AppStart.callAs(AppStart.register("Vera", 2), "meeting.visit", 1, "uId", me);
        // The feed manager is told directly because this test connects no websocket.
        FeedManager.getInstance().gotNewItem(); // as the meeting websocket does on the visit's feed event
        String title = main.getString(R.string.activity_feed_guests_title_1_f, "Vera");
        // Position 1, just below the header, must show her guest title in the feminine form.
        waitFor(() -> feed.findViewHolderForAdapterPosition(1) != null
                && texts(feed.findViewHolderForAdapterPosition(1).itemView).contains(title));
        RecyclerView.ViewHolder top = feed.findViewHolderForAdapterPosition(0); // the header stays in view above it
        assertTrue(top != null && texts(top.itemView).contains(main.getString(R.string.activity_feed_want_more)));
    }

    @Test
    public void aGuestsProfileFromTheFeedUnsubscribesFromTheirEvents() throws Exception {
        signedIn("Boris", 1);
        Intent events = new Intent(RuntimeEnvironment.getApplication(), LikerroMainActivity.class).putExtra("navigate", "events");
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class, events).setup().get();
        // The guests strip is a RecyclerView nested inside a feed row, so it may not exist until
        // that row is bound; the null check comes first.
        waitFor(() -> main.findViewById(R.id.guests_inner_list) != null
                && ((RecyclerView) main.findViewById(R.id.guests_inner_list)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(R.id.guests_inner_list)).getChildAt(0).performClick();

        Intent intent = nextStarted(ProfileActivity.class);
        // The guest comes in as a parcelable UserModel; its id is kept so the server can be asked
        // about it afterwards.
        UserModel guest = intent.getParcelableExtra("ProfileActivity.PARAM_USER_MODEL");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // The Robolectric shadow clicks the options menu item directly and returns true only if
        // the click was handled.
        assertTrue(shadowOf(profile).clickMenuItem(R.id.action_subscribe));
        // The unsubscribe reaches the server asynchronously, so the test polls meeting.getUser
        // until feedUnSubscribe is true for that guest.
        waitFor(() -> ((JsonObject) call("meeting.getUser", 1, "user_id", guest.getId())).get("feedUnSubscribe").getAsBoolean());
    }

    @Test
    public void tappingAGuestNotificationOpensTheEventsTab() throws Exception {
        signedIn("Boris", 1);
        // The guest push type and the GCM flag are what the opener reads; it must then start the
        // main screen with navigate set to events.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), PushOpenerActivity.class) // as Notify builds it for a push
                .putExtra(Notify.INTENT_EXTRA_TYPE, FcmListener.TYPE_GUEST).putExtra(Notify.INTENT_EXTRA_GCM, true);
        AppStart.open(PushOpenerActivity.class, tap);
        assertEquals("events", nextStarted(LikerroMainActivity.class).getStringExtra("navigate"));
    }

    /** Picks an item of the "more" menu on the feed's new-photos item of the given match. */
    private static void pickOnPhotosOf(RecyclerView feed, String name, int menuItem) throws Exception {
        ActivityFeedAdapter adapter = (ActivityFeedAdapter) feed.getAdapter();
        // A one-element array lets the waitFor lambda record the position it found, because a
        // lambda can only capture effectively final locals.
        int[] at = {-1};
        waitFor(() -> {
            // The at[0] < 0 condition stops the loop at the first match, so a later item of the
            // same user is never picked.
            for (int i = 0; i < adapter.getItemCount() && at[0] < 0; i++) {
                // The want-more header has no feed item behind it, so getFeedItem is skipped for
                // that view type and the header counts as no match.
                FeedItem item = adapter.getItemViewType(i) == ActivityFeedAdapter.TYPE_WANT_MORE ? null : adapter.getFeedItem(i);
                if (item instanceof MutualPhotosItem && ((MutualPhotosItem) item).user.getName().equals(name)) at[0] = i;
            }
            return at[0] >= 0;
        });
        // The row may be off screen; scrolling first and waiting for its view holder makes sure it
        // is bound before its views are read.
        feed.scrollToPosition(at[0]);
        waitFor(() -> feed.findViewHolderForAdapterPosition(at[0]) != null);
        View row = feed.findViewHolderForAdapterPosition(at[0]).itemView;
        assertTrue(texts(row).stream().anyMatch(t -> t.startsWith(name + " added"))); // "Anna added 2 photos"
        row.findViewById(R.id.more).performClick();
        // ShadowPopupMenu returns the popup created last; its click listener is called directly
        // with the chosen item, as a tap on that entry would.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(menuItem));
    }

    @Test
    public void aMatchsNewPhotosAreDeletedFromTheFeedAndAnotherMatchUnsubscribedThenAPullToRefreshEnds() throws Exception {
        signedIn("Boris", 1);
        JsonArray clicks = new JsonArray();
        for (String name : new String[] {"Anna", "Maria"}) { // Anna likes every new man, Maria likes back: two matches
            JsonObject like = new JsonObject();
            like.addProperty("uid", StubBackend.running().userId(name));
            like.addProperty("answer", 3);
            clicks.add(like);
        }
        // Both likes go in one meeting.mclick batch, with mask 0 and an empty pool, the same call
        // a game swipe sends.
        call("meeting.mclick", 2, "clicks", clicks, "enabledMask", 0, "currentPool", "");
        Intent events = new Intent(RuntimeEnvironment.getApplication(), LikerroMainActivity.class).putExtra("navigate", "events");
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class, events).setup().get();
        RecyclerView feed = main.findViewById(R.id.list);

        // Anna's photos item is deleted and Maria is unsubscribed from; the server check below
        // tells the two results apart.
        pickOnPhotosOf(feed, "Anna", R.id.item_delete);
        pickOnPhotosOf(feed, "Maria", R.id.item_unsubscribe);
        waitFor(() -> {
            // The feed is read back from the server: no item with type 2 may remain and nothing of
            // Maria's, but Anna must still appear.
            String left = ((JsonObject) call("meeting.getFeed", 1, "offset", 0, "limit", 50)).get("feed").toString();
            return !left.contains("\"type\":2") && !left.contains("\"Maria\"") && left.contains("\"Anna\""); // her visit stays
        });

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_to_refresh);
        swipe.setRefreshing(true); // a pull; the widget calls its listener once its spinner animation, not run here, ends
        // The listener is a private field of SwipeRefreshLayout, so reflection fetches mListener
        // and onRefresh is called on it directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The spinner must be cleared once the refresh finishes, or the wait fails.
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void eventsVersionTwoOpensTheModernFeedFromTheDrawerAndAVisitorOpensTheChat() throws Exception {
        signedIn("Boris", 1);
        // Version 2 makes the drawer's events item open the modern screen; the finally block puts
        // it back to 1.
        EventsConfigProvider.getInstance().setVersion(2);
        try {
            LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
            // The drawer click only starts ModernEventsActivity, so the test builds that activity
            // from the intent that was started.
            main.findViewById(R.id.nav_drawer_activity_feed_item).performClick();
            ModernEventsActivity modern = Robolectric.buildActivity(ModernEventsActivity.class,
                    nextStarted(ModernEventsActivity.class)).setup().get();
            waitFor(() -> texts(modern.getWindow().getDecorView()).contains("Max"));

            ArrayList<View> names = new ArrayList<>(); // the visitors are grouped: Max's cell in the group
            modern.findViewById(R.id.list).findViewsWithText(names, "Max", View.FIND_VIEWS_WITH_TEXT);
            // findViewsWithText also finds views whose text merely contains "Max", ignoring case,
            // so exact equality picks the cell that shows only Max.
            View max = names.stream().filter(v -> ((TextView) v).getText().toString().equals("Max")).findFirst().get();
            ((View) max.getParent()).findViewById(R.id.event_user_one_avatar).performClick();
            // Tapping the visitor's avatar opens the chat with that user's server id, passed as a
            // string.
            Intent chat = nextStarted(ChatActivity.class);
            assertEquals(String.valueOf(StubBackend.running().userId("Max")), chat.getStringExtra("ChatFragment.PARAM_USER_ID"));
        } finally {
            EventsConfigProvider.getInstance().setVersion(1);
        }
    }
}
