package ru.dratatra.likerro.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.core.AppStart;

/** What the chat tests share beside core.AppStart: a chat screen and a shown text's view. */
final class ChatTestSupport {

    private ChatTestSupport() {
    }

    /** Opens the chat as the conversations list and the drawer do. */
    static ChatActivity openChat(String userId) {
        return chat(userId).setup().get();
    }

    /** Opens the chat and waits until its header shows the partner's name, i.e. the partner has loaded. */
    static ChatActivity openChat(String userId, String name) throws InterruptedException {
        ChatActivity chat = openChat(userId);
        TextView header = chat.findViewById(R.id.toolbar_username);
        AppStart.waitFor(() -> header.getText().toString().startsWith(name + ", "));
        return chat;
    }

    /** The chat screen's controller, not yet created. */
    static ActivityController<ChatActivity> chat(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("ChatFragment.PARAM_USER_ID", userId);
        return Robolectric.buildActivity(ChatActivity.class, intent);
    }

    /** The shown text view with this text, or null. */
    static View shownViewWithText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownViewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
