package ru.dratatra.likerro.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AIAssistantActivity;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.core.AppStart;
import stubs.server.StubBackend;

/** The AI assistant (D4): enabled from its popup, it suggests a reply in the chat. */
@RunWith(RobolectricTestRunner.class)
public class AiAssistantTest {

    @Test
    public void theEnabledAssistantPutsTheServersReplyIntoTheInput() throws Exception {
        String me = AppStart.signedIn("Gus", 1);
        AppStart.connectWebsocket();
        StubBackend.running().sendMessage(5, Long.parseLong(me), "Do you like hiking?");

        AIAssistantActivity popup = Robolectric.buildActivity(AIAssistantActivity.class).setup().get();
        popup.findViewById(R.id.btnEnable).performClick();
        AppStart.waitFor(popup::isFinishing);

        ChatActivity chat = ChatTestSupport.openChat("5");
        View assistantButton = chat.findViewById(R.id.ai_assistant_in_chat_button);
        AppStart.waitFor(assistantButton::isShown);
        assistantButton.performClick();
        chat.findViewById(R.id.btnGenerate).performClick();

        TextView suggestion = chat.findViewById(R.id.tvSuggestedText);
        AppStart.waitFor(suggestion::isShown);
        assertEquals("Good question, Lena! Let me think... and what about you?", suggestion.getText().toString());
        chat.findViewById(R.id.btnUseReply).performClick();
        assertEquals(suggestion.getText().toString(), ((EditText) chat.findViewById(R.id.chat_entry_field_edit_text)).getText().toString());
    }
}
