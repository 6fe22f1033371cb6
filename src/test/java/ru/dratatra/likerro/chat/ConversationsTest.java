/*
 * Drives the messages tab of LikerroMainActivity and the support chat against StubBackend, at the
 * fixed screen size set by @Config. Tests seed conversations by having stub users send messages,
 * open the main activity with the navigate extra set to chat, and wait for row texts to appear.
 * Rows are found by climbing from a shown text view to the ListView's direct child, then clicked
 * or long-pressed through the list. The listed helper reads one filter's page through two nested
 * fragment managers.
 */
package ru.dratatra.likerro.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.BaseConversationsActivity;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.fragment.BaseConversationsListFragment;
import ru.dratatra.likerro.fragment.ConversationsFragment;
import ru.dratatra.likerro.utils.SharedPrefs;
import stubs.server.StubBackend;

/** The messages tab (list, tabs, search, want-to-chat, delete), its banners and the support chat reached from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ConversationsTest {

    @Test
    public void messagesTabListsTheChatAndATapOpensIt() throws Exception {
        // The websocket is connected before the first message so that the later message can update
        // the open list live.
        String me = AppStart.signedIn("Carl", 1);
        AppStart.connectWebsocket();
        StubBackend.running().sendMessage(3, Long.parseLong(me), "Hello Carl");

        Intent tab = new Intent(RuntimeEnvironment.getApplication(), LikerroMainActivity.class).putExtra("navigate", "chat");
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class, tab).setup().get();
        AppStart.waitFor(() -> AppStart.texts(main.getWindow().getDecorView()).contains("Hello Carl"));
        // a new message over the meeting websocket updates the row in place
        StubBackend.running().sendMessage(3, Long.parseLong(me), "Still there?");
        AppStart.waitFor(() -> AppStart.texts(main.getWindow().getDecorView()).contains("Still there?"));

        // shownViewWithText finds the text view, and the loop climbs to its ancestor that is a
        // direct child of the ListView, which is the row that performItemClick and
        // getPositionForView need.
        View row = ChatTestSupport.shownViewWithText(main.getWindow().getDecorView(), "Still there?");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        // performItemClick goes through the list's item listener, using the row's own position.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent chat = AppStart.nextStarted(ChatActivity.class);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The user id extra is the sender's id as a string.
        assertEquals("3", chat.getStringExtra("ChatFragment.PARAM_USER_ID"));
    }

    @Test
    public void drawerSupportItemOpensTheSupportChat() throws Exception {
        AppStart.signedIn("Dina", 2);
        // WelcomeActivity keeps the support id of getConfig.
        JsonObject config = (JsonObject) AppStart.call("meeting.getConfig", 1);
        // The id is stored before the home screen is built, so the drawer item can find it.
        SharedPrefs.getInstance().set("supportID", config.get("supportId").getAsString());
        LikerroMainActivity home = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        home.findViewById(R.id.nav_drawer_support_item).performClick();
        // The drawer item starts LikerroMainActivity again with an intent; building a second
        // instance from that intent is what starts the support chat.
        Intent support = AppStart.nextStarted(LikerroMainActivity.class);
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class, support).setup().get();
        Intent started = AppStart.nextStarted(ChatActivity.class);
        // The support chat must open with the id that the stub's getConfig returned, 1.
        assertEquals("1", started.getStringExtra("ChatFragment.PARAM_USER_ID"));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        // The support partner's name shows once the chat has loaded it.
        AppStart.waitFor(() -> AppStart.texts(chat.getWindow().getDecorView()).contains("Support"));
        assertNotNull(chat.findViewById(R.id.chat_entry_field_edit_text));
    }

    @Test
    public void aConversationDeletedFromTheListIsGoneOnTheServerToo() throws Exception {
        String me = AppStart.signedIn("Olga", 2);
        StubBackend.running().sendMessage(6, Long.parseLong(me), "Hello Olga");
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), LikerroMainActivity.class).putExtra("navigate", "chat");
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class, tab).setup().get();
        AppStart.waitFor(() -> AppStart.texts(main.getWindow().getDecorView()).contains("Hello Olga"));

        View row = ChatTestSupport.shownViewWithText(main.getWindow().getDecorView(), "Hello Olga");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        // The long press goes through the list's own listener, so the row is selected before
        // action_delete is tapped.
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getPositionForView(row), 0);
        main.findViewById(R.id.action_delete).performClick();
        // The row is gone at once, while the server-side delete is polled for on the next line.
        assertTrue(!AppStart.texts(main.getWindow().getDecorView()).contains("Hello Olga"));
        // The contacts call must then return an empty list.
        AppStart.waitFor(() -> ((JsonObject) AppStart.call("messages.meetingGetContacts", 5, "offset", 0)).getAsJsonArray("list").size() == 0);
    }

    /** The rows a filter's page of the messages tab shows. */
    private static List<String> listed(LikerroMainActivity main, ConversationsFragment.Filter filter) {
        // The fragment in the activity's content_frame holds a child fragment in its own
        // content_frame, whose children are the tab's pages; each page is cast to
        // BaseConversationsListFragment and matched by getFilter.
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager()
                .findFragmentById(R.id.content_frame).getChildFragmentManager().getFragments()) {
            if (((BaseConversationsListFragment) f).getFilter() == filter) return AppStart.texts(f.requireView().findViewById(R.id.list));
        }
        // An empty list when no page has this filter yet, so callers inside waitFor keep polling.
        return List.of();
    }

    @Test
    public void theOnlineTabAndTheSearchNarrowTheListAndAWantToChatAvatarOpensItsChat() throws Exception {
        String me = AppStart.signedIn("Ugo", 1);
        StubBackend.running().sendMessage(2, Long.parseLong(me), "Hello from Anna"); // online
        StubBackend.running().sendMessage(3, Long.parseLong(me), "Hello from Maria"); // offline
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), LikerroMainActivity.class).putExtra("navigate", "chat");
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class, tab).setup().get();
        AppStart.waitFor(() -> listed(main, ConversationsFragment.Filter.ALL).containsAll(List.of("Anna", "Maria")));

        ((ViewPager) main.findViewById(R.id.messages_lists)).setCurrentItem(1);
        AppStart.waitFor(() -> listed(main, ConversationsFragment.Filter.ONLINE).contains("Anna"));
        assertFalse(listed(main, ConversationsFragment.Filter.ONLINE).contains("Maria"));

        MenuItem search = shadowOf(main).getOptionsMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Mar", true);
        // The query narrows the ALL page: Maria matches Mar, Anna does not.
        AppStart.waitFor(() -> listed(main, ConversationsFragment.Filter.ALL).contains("Maria")
                && !listed(main, ConversationsFragment.Filter.ALL).contains("Anna"));

        RecyclerView wantChat = main.findViewById(R.id.want_chat_rv);
        // The want-to-chat strip fills on its own; its first card's avatar is expected to open
        // user 4's chat.
        AppStart.waitFor(() -> AppStart.texts(wantChat).contains("Julia"));
        wantChat.getChildAt(0).findViewById(R.id.avatar).performClick();
        assertEquals("4", AppStart.nextStarted(ChatActivity.class).getStringExtra("ChatFragment.PARAM_USER_ID"));
    }

    @Test
    public void theListsVipBannerLeadsToTheVipScreen() throws Exception {
        String me = AppStart.signedIn("Pia", 2);
        StubBackend.running().sendMessage(7, Long.parseLong(me), "Hello Pia");
        // The tab rotates its banners on each open; on the first ever open it shows the VIP one.
        SharedPrefs.getInstance().set("ConversationsListFragment.KEY_CURRENT_BANNER_ITEM", -1);
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), LikerroMainActivity.class).putExtra("navigate", "chat");
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class, tab).setup().get();
        View[] banner = new View[1];
        // The assignment inside the lambda keeps the found banner view for the click after the
        // wait.
        AppStart.waitFor(() -> (banner[0] = ChatTestSupport.shownViewWithText(main.getWindow().getDecorView(),
                main.getString(R.string.banner_buy_vip_popular_m))) != null);

        ((View) banner[0].getParent()).performClick();
        assertNotNull(AppStart.nextStarted(VipStatusActivity.class));
    }
}
