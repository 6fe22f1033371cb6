package ru.dratatra.likerro.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ru.dratatra.likerro.BaseApp;
import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.websocket.WebSocketMeeting;
import stubs.server.StubBackend;

/** The app's API client and websocket against the backend stand-in: sign-up and login, matches, chat push. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Before
    public void pointAppAtBackend() throws Exception {
        StubBackend backend = StubBackend.start(0);
        SharedPrefs.getInstance().set("stage_enable", true);
        SharedPrefs.getInstance().set("stage_domain", backend.domain());
        SharedPrefs.getPersistInstance().lock("international_set_from_query");
    }

    @After
    public void leaveNoSession() {
        WebSocketMeeting.getInstance().removeListener("test");
        WebSocketMeeting.getInstance().close();
        OapiSession.getInstance().clearToken();
    }

    /** Sends through OapiRequest and runs the main looper until its callback: the result, or the OapiError. */
    private static Object call(String method, int version, Object... params) throws InterruptedException {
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
        for (int i = 0; i < 2000 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(method + " got no answer", answer[0]);
        return answer[0];
    }

    /** Signs up as SignUpActivity does and keeps the session; returns the new user's id. */
    private static String signUp(String name, int gender) throws InterruptedException {
        JsonObject result = (JsonObject) call("auth.authorize", 1, "type", 2, "username", name, "gender", gender,
                "user_birthday_day", "01", "user_birthday_month", "01", "user_birthday_year", 1995, "genderFilterType", 1);
        OapiSession.getInstance().setToken(result.get("token").getAsString());
        return result.get("user_id").getAsString();
    }

    private static JsonArray clickLike(String userId) {
        JsonArray clicks = new JsonArray();
        JsonObject click = new JsonObject();
        click.addProperty("uid", Integer.parseInt(userId));
        click.addProperty("answer", 3);
        clicks.add(click);
        return clicks;
    }

    private static JsonArray contacts() throws InterruptedException {
        return ((JsonObject) call("messages.meetingGetContacts", 5, "offset", 0)).getAsJsonArray("list");
    }

    @Test
    public void signUpThenLogInWithTheSameEmailRefusesAWrongPassword() throws Exception {
        String id = signUp("Bob", 1);
        String email = "bob" + id + "@example.org";
        assertTrue(((JsonObject) call("user.changeUnconfirmedEmail", 1, "email", email, "v", 3)).get("status").getAsBoolean());
        JsonObject credentials = (JsonObject) call("meeting.generateCredentials", 1);
        assertEquals(email, credentials.get("email").getAsString());
        String password = credentials.get("password").getAsString();

        Object wrong = call("auth.authorize", 1, "type", 1, "email", email, "password", password + "x");
        assertEquals(OapiRequest.CODE_CANT_AUTHORIZE_USER, ((OapiRequest.OapiError) wrong).getCode());

        JsonObject login = (JsonObject) call("auth.authorize", 1, "type", 1, "email", email, "password", password);
        assertEquals("OK", login.get("status").getAsString());
        assertEquals(id, login.get("user_id").getAsString());
    }

    @Test
    public void likesFromBothSidesMakeAMutualInContacts() throws Exception {
        String ann = signUp("Ann", 2);
        String annToken = OapiSession.getInstance().getToken();
        String ben = signUp("Ben", 1);

        call("meeting.mclick", 2, "clicks", clickLike(ann));
        assertEquals(0, contacts().size());

        OapiSession.getInstance().setToken(annToken);
        call("meeting.mclick", 2, "clicks", clickLike(ben));
        JsonArray contacts = contacts();
        assertEquals(1, contacts.size());
        UserModel match = new UserModel(contacts.get(0).getAsJsonObject().getAsJsonObject("uInfo"));
        assertEquals(ben, match.getId());
        assertTrue(match.isMutualConfirmed());
    }

    @Test
    public void aMessageReachesTheOtherSideOverTheWebsocket() throws Exception {
        String ada = signUp("Ada", 2);
        String adaToken = OapiSession.getInstance().getToken();
        String bert = signUp("Bert", 1);

        // As WelcomeActivity and BaseApp do: the socket URL from getConfig, then connect with Bert's session.
        JsonObject config = (JsonObject) call("meeting.getConfig", 1);
        WebSocketMeeting.getInstance().setUrl(config.getAsJsonObject("websocket").get("url").getAsString());
        SharedPrefs.getPersistInstance().lock("international_frozen");
        BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
        WebSocketMeeting.getInstance().addListener("test", frames::add);
        BaseApp.connectWebsockets(Likerro.getAppContext());
        for (int i = 0; i < 500 && WebSocketMeeting.getInstance().isOpeningConnection(); i++) {
            Thread.sleep(10);
        }
        assertTrue(WebSocketMeeting.getInstance().isOpen());

        OapiSession.getInstance().setToken(adaToken);
        call("messages.sendMessage", 2, "uid", bert, "text", "Hello Bert");
        JsonObject frame;
        do {
            frame = frames.poll(10, TimeUnit.SECONDS);
            assertNotNull("no chat_message frame", frame);
        } while (!"chat_message".equals(frame.get("type").getAsString()));
        JsonObject message = frame.getAsJsonObject("data").getAsJsonObject("messages");
        assertEquals(ada, message.get("author_id").getAsString());
        assertEquals("Hello Bert", message.get("text").getAsString());
    }
}
