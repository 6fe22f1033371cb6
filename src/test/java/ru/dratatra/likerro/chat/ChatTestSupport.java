package ru.dratatra.likerro.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.BaseApp;
import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.websocket.WebSocketMeeting;
import stubs.server.StubBackend;

/** A signed-in user, the meeting websocket and a chat screen, set up the way the app's start does. */
final class ChatTestSupport {

    private ChatTestSupport() {
    }

    /**
     * Points the app's domain setting at the backend stand-in, past the getConfig gate, and creates
     * Picasso's provider: Android creates the manifest's providers before the Application,
     * Robolectric only when asked, and Picasso takes its context from it.
     */
    static StubBackend pointAppAtBackend() throws IOException {
        StubBackend backend = StubBackend.start(0);
        SharedPrefs.getInstance().set("stage_enable", true);
        SharedPrefs.getInstance().set("stage_domain", backend.domain());
        SharedPrefs.getPersistInstance().lock("international_set_from_query");
        Robolectric.setupContentProvider(PicassoProvider.class, "ru.dratatra.likerro.com.squareup.picasso");
        return backend;
    }

    /** Sends through OapiRequest and runs the main looper until its callback: the result, or the OapiError. */
    static Object call(String method, int version, Object... params) throws InterruptedException {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        for (int i = 0; i < params.length; i += 2) {
            parameters.put((String) params[i], params[i + 1]);
        }
        Object[] answer = new Object[1];
        new OapiRequest(method, parameters, version).send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement data) {
                answer[0] = data;
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                answer[0] = error;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Signs up as SignUpActivity does, keeps the session and loads the user as WelcomeActivity does. */
    static String signUp(String name, int gender) throws InterruptedException {
        JsonObject result = (JsonObject) call("auth.authorize", 1, "type", 2, "username", name, "gender", gender,
                "user_birthday_day", "01", "user_birthday_month", "01", "user_birthday_year", 1995, "genderFilterType", 1);
        OapiSession.getInstance().setToken(result.get("token").getAsString());
        CurrentUserManager.getInstance().set(new UserModelCurrent((JsonObject) call("user.getMyInfo", 1)));
        return result.get("user_id").getAsString();
    }

    /** As WelcomeActivity and BaseApp do: the socket URL from getConfig, then connect with the session. */
    static void connectWebsocket() throws InterruptedException {
        WebSocketMeeting.getInstance().close();
        JsonObject config = (JsonObject) call("meeting.getConfig", 1);
        WebSocketMeeting.getInstance().setUrl(config.getAsJsonObject("websocket").get("url").getAsString());
        SharedPrefs.getPersistInstance().lock("international_frozen");
        waitFor(() -> !WebSocketMeeting.getInstance().isOpen());
        BaseApp.connectWebsockets(Likerro.getAppContext());
        waitFor(() -> WebSocketMeeting.getInstance().isOpen() && !WebSocketMeeting.getInstance().isOpeningConnection());
    }

    /** Opens the chat as the conversations list and the drawer do. */
    static ChatActivity openChat(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("ChatFragment.PARAM_USER_ID", userId);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** Runs the main looper, its clock keeping pace with real time, until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The activity started next of the given class, skipping others the screen started before it (10 s at most). */
    static Intent nextStarted(android.app.Activity from, Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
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

    /** The texts of the shown text views, in layout order. */
    static List<String> texts(android.app.Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
