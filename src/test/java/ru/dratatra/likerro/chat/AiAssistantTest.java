/*
 * Exercises the AI reply assistant end to end against StubBackend under Robolectric. The first
 * test builds the state step by step: it uploads a photo, refreshes the current user, and gives
 * AIAssistantTest a config with the banner on and the assistant off. It then connects the
 * websocket and has user 5 send a message, enables the assistant from its popup, and uses the
 * suggested reply in chat 5. The second test spends the free suggestion with a direct server call
 * before it opens chat 2, so its Generate tap finds no rewarded ad.
 */
package ru.dratatra.likerro.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AIAssistantActivity;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.utils.tests.AIAssistantTest;
import stubs.server.StubBackend;

/** The AI assistant: enabled from its popup on the messages tab, it suggests a reply in the chat; later suggestions want a rewarded ad. */
@RunWith(RobolectricTestRunner.class)
public class AiAssistantTest {

    @Test
    public void theEnabledAssistantPutsTheServersReplyIntoTheInput() throws Exception {
        // backend() is called before signUp so that every call after it goes to the stub server.
        AppStart.backend();
        String me = AppStart.signUp("Gus", 1);
        AppStart.call("photo.upload", 1, "photo", AppStart.picture("gus.jpg", Color.YELLOW)); // the banner is for users with a photo
        // The one-element array lets the subscribe lambda hand the refreshed id out; waitFor polls
        // it so the refresh has delivered before the test goes on.
        String[] loaded = {null};
        CurrentUserManager.getInstance().refresh().subscribe(user -> loaded[0] = user.getId());
        AppStart.waitFor(() -> loaded[0] != null);
        JsonObject config = new JsonObject(); // as WelcomeActivity keeps getConfig's AI test
        config.addProperty("showAiAssistantBanner", true);
        config.addProperty("aiAssistantEnabled", false);
        // With aiAssistantEnabled false the state starts off, so the assertion after the popup
        // closes shows that enabling turned it on.
        AIAssistantTest.Companion.parseState(config);
        AppStart.connectWebsocket();
        // The websocket is connected before this message is sent, so the message from user 5
        // reaches the app as a live frame.
        StubBackend.running().sendMessage(5, Long.parseLong(me), "Do you like hiking?");

        Intent tab = new Intent(RuntimeEnvironment.getApplication(), LikerroMainActivity.class).putExtra("navigate", "chat");
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class, tab).setup().get();
        View banner = main.findViewById(R.id.ai_assistant_view);
        AppStart.waitFor(banner::isShown);
        banner.performClick();
        // The banner click only queues an intent; nextStarted takes it and open builds the popup
        // from it, because Robolectric does not launch started activities by itself.
        AIAssistantActivity popup = AppStart.open(AIAssistantActivity.class, AppStart.nextStarted(AIAssistantActivity.class));
        popup.findViewById(R.id.btnEnable).performClick();
        AppStart.waitFor(popup::isFinishing);
        assertTrue(AIAssistantTest.Companion.getState()); // kept once the server took AiAssistant.SetEnabled

        ChatActivity chat = ChatTestSupport.openChat("5");
        View assistantButton = chat.findViewById(R.id.ai_assistant_in_chat_button);
        AppStart.waitFor(assistantButton::isShown);
        assistantButton.performClick();
        // The in-chat button opens the assistant's panel; btnGenerate is inside it.
        chat.findViewById(R.id.btnGenerate).performClick();

        TextView suggestion = chat.findViewById(R.id.tvSuggestedText);
        AppStart.waitFor(suggestion::isShown);
        // The expected string is the stub backend's fixed generated reply.
        assertEquals("Good question, Lena! Let me think... and what about you?", suggestion.getText().toString());
        chat.findViewById(R.id.btnUseReply).performClick();
        // btnUseReply copies the suggestion into the chat input unchanged.
        assertEquals(suggestion.getText().toString(), ((EditText) chat.findViewById(R.id.chat_entry_field_edit_text)).getText().toString());
    }

    @Test
    public void afterTheFreeSuggestionTheNextWantsARewardedAdAndNoneIsReady() throws Exception {
        AppStart.signedIn("Ivo", 1);
        // The direct generateReply call for user 5 uses up the free suggestion on the server, so
        // the first tap in chat 2 already needs an ad.
        AppStart.call("messages.generateReply", 1, "uid", 5); // the free one, in another chat

        ChatActivity chat = ChatTestSupport.openChat("2");
        View assistantButton = chat.findViewById(R.id.ai_assistant_in_chat_button);
        AppStart.waitFor(assistantButton::isShown);
        assistantButton.performClick();
        // The generate icon is checked first, so the panel is open when btnGenerate is clicked.
        assertTrue(chat.findViewById(R.id.ivGenerate).isShown());
        chat.findViewById(R.id.btnGenerate).performClick();
        // No rewarded ad is loaded in this environment, so the tap ends in the ad_not_ready toast.
        assertEquals(chat.getString(R.string.ad_not_ready), ShadowToast.getTextOfLatestToast());
        // tvGenerating stays hidden, which shows that no generation started.
        assertFalse(chat.findViewById(R.id.tvGenerating).isShown());
    }
}
