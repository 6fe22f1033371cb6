/*
 * Covers ChatActivity against StubBackend under Robolectric: history and sending, the
 * empty-message check, blocking from the profile, the trusted-online header and typing indicator,
 * read marks, and a send refused by the partner's blacklist. A @Before method points the app at
 * the stub server and keeps it in backend, which the first test uses to push a message. Tests that
 * need live frames connect the websocket after sign-in and before the chat opens. Two private
 * helpers share the trusted-online setup and the send-then-see-typing check.
 */
package ru.dratatra.likerro.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.utils.tests.TrustedOnlineTest;
import ru.dratatra.likerro.widget.TypingView;
import stubs.server.StubBackend;

/** The chat with a match: history, sending from the input, replies, typing and read marks (VIP, else an offer of it) over the meeting websocket; blocking from its profile. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private StubBackend backend;

    @Before
    public void pointAppAtBackend() throws Exception {
        backend = AppStart.backend();
    }

    @Test
    public void chatShowsHistorySendsAndGetsTheReplyOverTheWebsocket() throws Exception {
        String me = AppStart.signedIn("Ben", 1);
        AppStart.connectWebsocket();
        // User 7 sends this message before the chat is opened, so the screen has to show it from
        // what it loads.
        backend.sendMessage(7, Long.parseLong(me), "Are you there?");

        ChatActivity chat = ChatTestSupport.openChat("7");
        AppStart.waitFor(() -> AppStart.texts(chat.getWindow().getDecorView()).contains("Are you there?"));

        EditText input = chat.findViewById(R.id.chat_entry_field_edit_text);
        input.setText("Hi Paul");
        chat.findViewById(R.id.chat_entry_field_send_view).performClick();
        // Hi there! is the stub's answer to a sent message and arrives over the websocket; seeing
        // it shows that the send went through.
        AppStart.waitFor(() -> AppStart.texts(chat.getWindow().getDecorView()).contains("Hi there!"));
        assertTrue(AppStart.texts(chat.getWindow().getDecorView()).contains("Hi Paul"));
        // A successful send clears the input.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void anEmptyMessageIsRefusedWithTheInputsError() throws Exception {
        AppStart.signedIn("Eve", 2);
        ChatActivity chat = ChatTestSupport.openChat("6", "Max");

        EditText input = chat.findViewById(R.id.chat_entry_field_edit_text);
        // The text is only spaces, and the check treats that as empty: the input gets an error and
        // nothing is sent.
        input.setText("   ");
        chat.findViewById(R.id.chat_entry_field_send_view).performClick();
        assertEquals(chat.getString(R.string.send_message_dialog_empty_message_error_text), input.getError().toString());
        // An empty history on the server confirms that no message reached user 6.
        assertEquals(0, ((JsonObject) AppStart.call("messages.meetingGetHistory", 1, "uid", 6)).getAsJsonArray("list").size());
    }

    @Test
    public void blockedFromTheProfileTheChatShowsTheBlacklistNoticeInsteadOfTheInput() throws Exception {
        AppStart.signedIn("Fay", 2);
        // The controller is kept so that the return from the profile can later be replayed on this
        // same chat instance.
        ActivityController<ChatActivity> controller = ChatTestSupport.chat("8").setup();
        ChatActivity chat = controller.get();
        View avatar = chat.findViewById(R.id.toolbar_avatar);
        // The avatar has no click listener until the partner has loaded, so the click waits for
        // one.
        AppStart.waitFor(avatar::hasOnClickListeners);
        avatar.performClick();
        ProfileActivity profile = AppStart.open(ProfileActivity.class, AppStart.nextStarted(ProfileActivity.class));
        // clickMenuItem returns true only when the menu item was handled.
        assertTrue(shadowOf(profile).clickMenuItem(R.id.action_blacklist));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(profile::isFinishing);
        assertEquals(profile.getString(R.string.chat_blacklisted), ShadowToast.getTextOfLatestToast());

        controller.pause().stop().restart().resume(); // back from the profile
        // The blacklist layout appears some time after resume, so it is polled for.
        AppStart.waitFor(() -> chat.findViewById(R.id.layoutInputsBlacklist).isShown());
        assertEquals(View.GONE, chat.findViewById(R.id.layoutInputs).getVisibility());
        // sIsUserBlocked is a static field on ChatActivity, checked alongside the views.
        assertTrue(ChatActivity.sIsUserBlocked);
    }

    @Test
    public void withTrustedOnlineTheHeaderShowsOnlineThenTypingBeforeTheReply() throws Exception {
        signedInWithTrustedOnline("Ned");
        ChatActivity chat = ChatTestSupport.openChat("2", "Anna");
        // With enabledStatusOnline set, the header shows the online string as soon as the partner
        // has loaded.
        assertEquals(chat.getString(R.string.trusted_online_online), ((TextView) chat.findViewById(R.id.status_text)).getText().toString());

        sendAndSeeTyping(chat, "Hello Anna");
    }

    @Test
    public void withTrustedOnlineARecreatedChatStillShowsTyping() throws Exception {
        signedInWithTrustedOnline("Ole");
        // recreate() replaces the first instance; the wait below checks that the new instance
        // loads the partner again.
        ChatActivity chat = ChatTestSupport.chat("2").setup().recreate().get(); // e.g. after a locale change
        TextView header = chat.findViewById(R.id.toolbar_username);
        AppStart.waitFor(() -> header.getText().toString().startsWith("Anna, "));

        sendAndSeeTyping(chat, "Hello again");
    }

    /**
     * The config is parsed before sign-in and the websocket is connected after it, so typing
     * frames can reach the chat opened next.
     */
    private static void signedInWithTrustedOnline(String name) throws Exception {
        JsonObject config = new JsonObject();
        config.addProperty("enabledStatusOnline", true);
        TrustedOnlineTest.Companion.parseState(config);
        AppStart.signedIn(name, 1);
        AppStart.connectWebsocket();
    }

    /** Sends a message; the partner's typing frame must then show in the header. */
    private static void sendAndSeeTyping(ChatActivity chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.chat_entry_field_edit_text)).setText(text);
        // Only the typing indicator is awaited here; the partner's reply is not.
        chat.findViewById(R.id.chat_entry_field_send_view).performClick();
        TypingView typing = chat.findViewById(R.id.typing);
        // The view must be shown and its text must begin with the typing string; a suffix after
        // that string is allowed.
        AppStart.waitFor(() -> typing.isShown()
                && typing.getText().toString().startsWith(chat.getString(R.string.trusted_online_typing)));
    }

    @Test
    public void whenThePartnerReadsTheChatANonVipIsOfferedVipAndAVipSeesTheReadMark() throws Exception {
        // Bea is registered first, so her account can act through callAs while Cal is the
        // signed-in user.
        JsonObject bea = AppStart.register("Bea", 2);
        String me = AppStart.signedIn("Cal", 1);
        AppStart.connectWebsocket();
        ChatActivity chat = ChatTestSupport.openChat(bea.get("user_id").getAsString(), "Bea");
        ((EditText) chat.findViewById(R.id.chat_entry_field_edit_text)).setText("Hi Bea");
        chat.findViewById(R.id.chat_entry_field_send_view).performClick();
        ListView list = chat.findViewById(R.id.listChat);
        AppStart.waitFor(() -> AppStart.texts(list).contains("Hi Bea"));
        // The newest row is the message just sent, still marked unread.
        assertTrue(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.message_not_read).isShown());
        AppStart.callAs(bea, "messages.meetingGetHistory", 1, "uid", me); // Bea opens the chat
        View offer = chat.findViewById(R.id.is_read_message_block);
        // The read frame gives this non-VIP user the VIP offer block instead of a read mark.
        AppStart.waitFor(offer::isShown);
        assertEquals(chat.getString(R.string.chat_vip_motivator_f), ((TextView) offer.findViewById(R.id.motivator_text)).getText().toString());
        offer.performClick();
        // nextStarted takes the intent that the offer click queued; its source extra must be 2.
        assertEquals(2, AppStart.nextStarted(VipStatusActivity.class).getIntExtra("VipStatusActivity.EXTRA_SOURCE", 0));

        UserModelCurrent vip = CurrentUserManager.getInstance().get(); // made VIP by the test itself
        // The VIP end is one hour ahead in epoch seconds, for example now 1000000 gives 1003600,
        // cast to int for setVipEnd.
        vip.setVipEnd((int) (System.currentTimeMillis() / 1000) + 3600);
        CurrentUserManager.getInstance().set(vip);
        AppStart.callAs(bea, "messages.meetingGetHistory", 1, "uid", me); // and again
        // After the second read, the newest row's read mark must show for the user who is now VIP.
        AppStart.waitFor(() -> list.getChildAt(list.getChildCount() - 1).findViewById(R.id.message_read).isShown());
    }

    @Test
    public void aMessageToSomeoneWhoBlockedMeToastsTheServersReason() throws Exception {
        JsonObject bea = AppStart.register("Bea", 2);
        String me = AppStart.signedIn("Dan", 1);
        // Bea blacklists the signed-in user before the chat opens, so the server refuses the send.
        AppStart.callAs(bea, "messages.addToBlacklist", 1, "uid", me);

        ChatActivity chat = ChatTestSupport.openChat(bea.get("user_id").getAsString(), "Bea");
        EditText input = chat.findViewById(R.id.chat_entry_field_edit_text);
        input.setText("Hi Bea");
        chat.findViewById(R.id.chat_entry_field_send_view).performClick();
        // The toast must carry the server's reason word for word; String.valueOf avoids a null
        // dereference while no toast has appeared yet.
        AppStart.waitFor(() -> "This user does not accept your messages".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused send leaves the text in the input.
        assertEquals("Hi Bea", input.getText().toString());
    }
}
