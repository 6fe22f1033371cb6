package ru.dratatra.likerro.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.BaseApp;
import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.activity.WelcomeActivityExtended;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.websocket.WebSocketMeeting;
import stubs.server.StubBackend;

/**
 * Starts the app the way Android does (the Application is already created by Robolectric from the
 * manifest; then the launcher activity), points it at the backend stand-in, and waits for what its
 * network answers bring, running the main looper: what every test shares.
 */
public final class AppStart {

    /** How long a wait may take: generous, the machine may be shared by several builds. */
    private static final long WAIT_MILLIS = 60_000;

    private AppStart() {
    }

    /** Starts (once) the backend stand-in and points the app's domain setting at it, past the getConfig gate. */
    public static StubBackend backend() throws Exception {
        StubBackend backend = StubBackend.start(0);
        SharedPrefs.getInstance().set("stage_enable", true);
        SharedPrefs.getInstance().set("stage_domain", backend.domain());
        SharedPrefs.getPersistInstance().lock("international_set_from_query");
        // Android creates the manifest's providers before the Application; Robolectric only when asked.
        Robolectric.setupContentProvider(PicassoProvider.class, "ru.dratatra.likerro.com.squareup.picasso");
        return backend;
    }

    /** Sends through the app's OapiRequest and waits for its callback: the result, or the OapiError. */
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

    /** As call, sent with the session of a user from register, as that user's own app would; the test's session stays. */
    public static Object callAs(JsonObject user, String method, int version, Object... params) throws InterruptedException {
        String own = OapiSession.getInstance().getToken();
        OapiSession.getInstance().setToken(user.get("token").getAsString());
        try {
            return call(method, version, params);
        } finally {
            OapiSession.getInstance().setToken(own);
        }
    }

    /** Registers a user of the app (e.g. one the test's user meets); keeps no session. */
    public static JsonObject register(String name, int gender) throws InterruptedException {
        return (JsonObject) call("auth.authorize", 1, "type", 2, "username", name, "gender", gender,
                "user_birthday_day", "01", "user_birthday_month", "01", "user_birthday_year", 1995, "genderFilterType", 1);
    }

    /** Signs up as the sign-up screens do and keeps the session (token, refresh secret, user id); returns the id. */
    public static String signUp(String name, int gender) throws InterruptedException {
        JsonObject result = register(name, gender);
        OapiSession.getInstance().setToken(result.get("token").getAsString());
        SharedPrefs.getInstance().set("refresh_secret", result.get("refresh_secret").getAsLong());
        SharedPrefs.getInstance().set("user_id", result.get("user_id").getAsString());
        return result.get("user_id").getAsString();
    }

    /** The app as its start leaves it: the backend, a new user's session and that user loaded; returns the id. */
    public static String signedIn(String name, int gender) throws Exception {
        backend();
        String id = signUp(name, gender);
        boolean[] loaded = {false};
        CurrentUserManager.getInstance().refresh().subscribe(user -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        return id;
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

    /** What a wait checks; it may ask the server itself (call). */
    public interface Condition {
        boolean holds() throws InterruptedException;
    }

    /**
     * Runs the main looper until the condition holds, its clock keeping pace with real time however
     * slow the machine is, while answers arrive on their own threads; fails after a minute.
     */
    public static void waitFor(Condition condition) throws InterruptedException {
        long start = System.nanoTime();
        long last = start;
        while (!condition.holds()) {
            long now = System.nanoTime();
            assertTrue("still not so after " + WAIT_MILLIS / 1000 + " s", now - start < WAIT_MILLIS * 1_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(Math.max(now - last, 10_000_000)));
            last = now;
            Thread.sleep(10);
        }
    }

    /** A small solid-colour JPEG in the app's cache, as the photo picker hands one back. */
    public static Uri picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Clicks a view and runs what the click posted. ButterKnife's @OnClick ignores every click
     * until a runnable it posts has run, and Robolectric drops what is left queued at a test's end.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity an intent names, as Android would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app starts, waiting for it. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next activity of the given type the app starts (skipping others it starts before), waiting for it. */
    public static Intent nextStarted(Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The launcher activity, started as Android starts it. */
    public static Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(WelcomeActivityExtended.class, launcher).setup().get();
    }

    /**
     * Starts the app with the session it has, as Android would (the launcher activity), which stores
     * the config and loads the current user; returns the screen it routes to.
     */
    public static Intent start() throws InterruptedException {
        launch();
        return nextStarted();
    }

    /**
     * Runs the main looper in real time, opening each activity the app starts, until done holds for
     * the current screen, or no screen has been started for quietMillis, or maxMillis pass.
     */
    public static Activity follow(Activity current, Predicate<Activity> done, long quietMillis, long maxMillis) throws Exception {
        long start = System.currentTimeMillis();
        long lastChange = start;
        while (System.currentTimeMillis() - start < maxMillis && !done.test(current)
                && System.currentTimeMillis() - lastChange < quietMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
                lastChange = System.currentTimeMillis();
            }
        }
        return current;
    }

    /** The texts of the shown text views (buttons too), in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
