package ru.dratatra.likerro.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.BaseApp;
import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.websocket.WebSocketMeeting;
import stubs.server.StubBackend;

/** The app pointed at the backend stand-in with a signed-in user, as the start leaves it. */
final class ProfileTestSupport {

    private ProfileTestSupport() {
    }

    /** Starts (once) the backend stand-in, points the domain setting at it, signs up a man and loads him. */
    static StubBackend signedIn(String name) throws InterruptedException {
        StubBackend backend;
        try {
            backend = StubBackend.start(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        pointAt(backend);
        JsonObject auth = (JsonObject) call("auth.authorize", 1, "type", 2, "username", name, "gender", 1,
                "user_birthday_day", "01", "user_birthday_month", "01", "user_birthday_year", 1995, "genderFilterType", 1);
        OapiSession.getInstance().setToken(auth.get("token").getAsString());
        SharedPrefs.getInstance().set("user_id", auth.get("user_id").getAsString());
        boolean[] loaded = {false};
        CurrentUserManager.getInstance().refresh().subscribe(user -> loaded[0] = true);
        await(() -> loaded[0]);
        return backend;
    }

    /** The app's domain setting, as the start sets it (a log-out clears it). */
    static void pointAt(StubBackend backend) {
        SharedPrefs.getInstance().set("stage_enable", true);
        SharedPrefs.getInstance().set("stage_domain", backend.domain());
        SharedPrefs.getPersistInstance().lock("international_set_from_query");
    }

    /** As the start does: the socket URL from getConfig, then the meeting websocket with the session. */
    static void connectWebsocket() throws InterruptedException {
        JsonObject config = (JsonObject) call("meeting.getConfig", 1);
        WebSocketMeeting.getInstance().close();
        WebSocketMeeting.getInstance().setUrl(config.getAsJsonObject("websocket").get("url").getAsString());
        SharedPrefs.getPersistInstance().lock("international_frozen");
        await(() -> !WebSocketMeeting.getInstance().isOpen());
        BaseApp.connectWebsockets(Likerro.getAppContext());
        await(() -> WebSocketMeeting.getInstance().isOpen() && !WebSocketMeeting.getInstance().isOpeningConnection());
    }

    /** A small solid-colour JPEG in the app's cache, as the photo picker hands one back. */
    static Uri picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Another user as ProfileActivity loads one (meeting.getUser). */
    static UserModel user(String id) throws InterruptedException {
        return new UserModel((JsonObject) call("meeting.getUser", 1, "user_id", id));
    }

    /** Sends through the app's OapiRequest and waits for its callback: the result, or the OapiError. */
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
        await(() -> answer[0] != null);
        return answer[0];
    }

    /** Runs the main looper with real time until the condition holds (15 s at most). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the screen starts, waiting for it. */
    static Intent nextStarted(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
