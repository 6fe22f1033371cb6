package ru.dratatra.likerro.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.utils.tests.TrustedOnlineTest;
import ru.dratatra.likerro.widget.TypingView;
import stubs.server.StubBackend;

/** The chat with a match (D3): history, sending from the input, replies over the meeting websocket. */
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
        backend.sendMessage(7, Long.parseLong(me), "Are you there?");

        ChatActivity chat = ChatTestSupport.openChat("7");
        AppStart.waitFor(() -> AppStart.texts(chat.getWindow().getDecorView()).contains("Are you there?"));

        EditText input = chat.findViewById(R.id.chat_entry_field_edit_text);
        input.setText("Hi Paul");
        chat.findViewById(R.id.chat_entry_field_send_view).performClick();
        AppStart.waitFor(() -> AppStart.texts(chat.getWindow().getDecorView()).contains("Hi there!"));
        assertTrue(AppStart.texts(chat.getWindow().getDecorView()).contains("Hi Paul"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void anEmptyMessageIsRefusedWithTheInputsError() throws Exception {
        AppStart.signedIn("Eve", 2);
        ChatActivity chat = ChatTestSupport.openChat("6");
        TextView name = chat.findViewById(R.id.toolbar_username);
        AppStart.waitFor(() -> name.getText().toString().startsWith("Max, "));

        EditText input = chat.findViewById(R.id.chat_entry_field_edit_text);
        input.setText("   ");
        chat.findViewById(R.id.chat_entry_field_send_view).performClick();
        assertEquals(chat.getString(R.string.send_message_dialog_empty_message_error_text), input.getError().toString());
        assertEquals(0, ((JsonObject) AppStart.call("messages.meetingGetHistory", 1, "uid", 6)).getAsJsonArray("list").size());
    }

    @Test
    public void aBlacklistedUsersChatShowsTheNoticeInsteadOfTheInput() throws Exception {
        AppStart.signedIn("Fay", 2);
        AppStart.call("messages.addToBlacklist", 1, "uid", 8);
        ChatActivity chat = ChatTestSupport.openChat("8");
        AppStart.waitFor(() -> chat.findViewById(R.id.layoutInputsBlacklist).isShown());
        assertEquals(View.GONE, chat.findViewById(R.id.layoutInputs).getVisibility());
        assertTrue(ChatActivity.sIsUserBlocked);
    }

    @Test
    public void withTrustedOnlineTheHeaderShowsTypingBeforeTheReply() throws Exception {
        JsonObject config = new JsonObject();
        config.addProperty("enabledStatusOnline", true);
        TrustedOnlineTest.Companion.parseState(config);
        AppStart.signedIn("Ned", 1);
        AppStart.connectWebsocket();
        ChatActivity chat = ChatTestSupport.openChat("3");
        TextView name = chat.findViewById(R.id.toolbar_username);
        AppStart.waitFor(() -> name.getText().toString().startsWith("Maria, "));

        ((EditText) chat.findViewById(R.id.chat_entry_field_edit_text)).setText("Hello Maria");
        chat.findViewById(R.id.chat_entry_field_send_view).performClick();
        TypingView typing = chat.findViewById(R.id.typing);
        AppStart.waitFor(() -> typing.isShown()
                && typing.getText().toString().startsWith(chat.getString(R.string.trusted_online_typing)));
    }
}
