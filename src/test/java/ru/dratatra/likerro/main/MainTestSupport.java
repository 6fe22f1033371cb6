package ru.dratatra.likerro.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import ru.dratatra.likerro.BaseApp;
import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.websocket.WebSocketMeeting;
import stubs.server.StubBackend;

/** The app pointed at the backend stand-in, with a signed-in user, as the app's start leaves it. */
public final class MainTestSupport {

    private MainTestSupport() {
    }

    public static StubBackend backend() throws Exception {
        StubBackend backend = StubBackend.start(0);
        SharedPrefs.getInstance().set("stage_enable", true);
        SharedPrefs.getInstance().set("stage_domain", backend.domain());
        SharedPrefs.getPersistInstance().lock("international_set_from_query");
        // Android creates the manifest's providers before the Application; Robolectric only when asked.
        Robolectric.setupContentProvider(PicassoProvider.class, "ru.dratatra.likerro.com.squareup.picasso");
        return backend;
    }

    /** Sends through OapiRequest and runs the main looper until its callback: the result, or the OapiError. */
    public static Object call(String method, int version, Object... params) throws InterruptedException {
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
    public static long signUp(String name, int gender) throws InterruptedException {
        JsonObject result = register(name, gender);
        OapiSession.getInstance().setToken(result.get("token").getAsString());
        CurrentUserManager.getInstance().set(new UserModelCurrent((JsonObject) call("user.getMyInfo", 1)));
        return result.get("user_id").getAsLong();
    }

    /** Registers another user of the app (e.g. to fill the game's pool); keeps no session. */
    public static JsonObject register(String name, int gender) throws InterruptedException {
        return (JsonObject) call("auth.authorize", 1, "type", 2, "username", name, "gender", gender,
                "user_birthday_day", "01", "user_birthday_month", "01", "user_birthday_year", 1995, "genderFilterType", 1);
    }

    /** As WelcomeActivity and BaseApp do: the socket URL from getConfig, then connect with the session. */
    public static void connectWebsocket() throws InterruptedException {
        WebSocketMeeting.getInstance().close();
        JsonObject config = (JsonObject) call("meeting.getConfig", 1);
        WebSocketMeeting.getInstance().setUrl(config.getAsJsonObject("websocket").get("url").getAsString());
        SharedPrefs.getPersistInstance().lock("international_frozen");
        waitFor(() -> !WebSocketMeeting.getInstance().isOpen());
        BaseApp.connectWebsockets(Likerro.getAppContext());
        waitFor(() -> WebSocketMeeting.getInstance().isOpen() && !WebSocketMeeting.getInstance().isOpeningConnection());
    }

    /** Runs the main looper, its clock keeping pace with real time, until the condition holds (15 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for the activity to start a screen of the given type (skipping others it starts); returns its intent. */
    public static Intent started(Activity from, Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown()) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
