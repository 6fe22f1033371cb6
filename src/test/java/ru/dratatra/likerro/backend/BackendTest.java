package ru.dratatra.likerro.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.dratatra.likerro.core.AppStart.backend;
import static ru.dratatra.likerro.core.AppStart.call;
import static ru.dratatra.likerro.core.AppStart.connectWebsocket;
import static ru.dratatra.likerro.core.AppStart.signUp;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.websocket.WebSocketMeeting;

/** The app's API client and websocket against the backend stand-in: sign-up and login, matches, chat push. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Before
    public void pointAppAtBackend() throws Exception {
        backend();
    }

    @After
    public void leaveNoSession() {
        WebSocketMeeting.getInstance().removeListener("test");
        WebSocketMeeting.getInstance().close();
        OapiSession.getInstance().clearToken();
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

        connectWebsocket(); // with Bert's session
        BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
        WebSocketMeeting.getInstance().addListener("test", frames::add);

        OapiSession.getInstance().setToken(adaToken);
        call("messages.sendMessage", 2, "uid", bert, "text", "Hello Bert");
        JsonObject[] frame = new JsonObject[1];
        waitFor(() -> (frame[0] = frames.poll()) != null && "chat_message".equals(frame[0].get("type").getAsString()));
        JsonObject message = frame[0].getAsJsonObject("data").getAsJsonObject("messages");
        assertEquals(ada, message.get("author_id").getAsString());
        assertEquals("Hello Bert", message.get("text").getAsString());
    }
}
