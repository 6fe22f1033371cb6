package ru.dratatra.likerro.auth;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.activity.WelcomeActivityExtended;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.utils.SharedPrefs;
import stubs.server.StubBackend;

/** What the auth and settings tests share: the app pointed at the backend stand-in, and waiting for its answers. */
public final class Flows {

    private Flows() {
    }

    /** Starts (once) the backend stand-in and points the app's domain setting at it. */
    public static StubBackend backend() throws Exception {
        StubBackend backend = StubBackend.start(0);
        SharedPrefs.getInstance().set("stage_enable", true);
        SharedPrefs.getInstance().set("stage_domain", backend.domain());
        SharedPrefs.getPersistInstance().lock("international_set_from_query");
        return backend;
    }

    /** Runs the main looper in real time until the condition holds (or 20 s pass); returns it. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        boolean holds;
        while (!(holds = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return holds;
    }

    /**
     * Clicks a view and runs what the click posted. ButterKnife's @OnClick ignores every click
     * until a runnable it posts has run, and Robolectric drops what is left queued at a test's end.
     */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app starts (waiting for it), or null. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the activity an intent names, as Android would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Sends through the app's OapiRequest and waits for the callback: the result, or the OapiError. */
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
        await(() -> answer[0] != null);
        assertNotNull(method + " got no answer", answer[0]);
        return answer[0];
    }

    /**
     * Starts the app with the signed-in session as Android would (the launcher activity), which
     * stores the config and loads the current user; returns the screen it routes to.
     */
    public static Intent start() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(WelcomeActivityExtended.class, launcher).setup();
        Intent next = nextStarted();
        assertNotNull("the start routed nowhere", next);
        return next;
    }

    /** Signs up a new user as the sign-up screens do and keeps its session; returns the answer. */
    public static JsonObject signUp(String name) throws InterruptedException {
        JsonObject result = (JsonObject) call("auth.authorize", 1, "type", 2, "username", name, "gender", 1,
                "user_birthday_day", "01", "user_birthday_month", "01", "user_birthday_year", 1995, "genderFilterType", 1);
        OapiSession.getInstance().setToken(result.get("token").getAsString());
        SharedPrefs.getInstance().set("refresh_secret", result.get("refresh_secret").getAsLong());
        return result;
    }
}
