/*
 * Checks the likes screen, built directly as LikesActivity after signing in. After one like sent
 * to Julia through meeting.mclick, its list shows her row and the row opens her profile. With no
 * likes it shows the empty block, whose button leads to the game. Both tests wait with waitFor
 * because the screen fills its list from the server after setup.
 */
package ru.dratatra.likerro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.dratatra.likerro.core.AppStart.call;
import static ru.dratatra.likerro.core.AppStart.nextStarted;
import static ru.dratatra.likerro.core.AppStart.signedIn;
import static ru.dratatra.likerro.core.AppStart.texts;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.LikesActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.models.user.UserModel;
import stubs.server.StubBackend;

/** The users I liked, from the drawer's likes item. */
@RunWith(RobolectricTestRunner.class)
public class LikesTest {

    @Before
    public void setUp() throws Exception {
        AppStart.backend();
    }

    @Test
    public void likedUsersAreListedAndOpenTheirProfile() throws Exception {
        signedIn("Boris", 1);
        JsonObject like = new JsonObject();
        like.addProperty("uid", StubBackend.running().userId("Julia"));
        like.addProperty("answer", 3);
        JsonArray clicks = new JsonArray();
        clicks.add(like);
        call("meeting.mclick", 2, "clicks", clicks, "enabledMask", 0, "currentPool", ""); // a swipe in the game

        LikesActivity likes = Robolectric.buildActivity(LikesActivity.class).setup().get();
        ListView list = likes.findViewById(R.id.likes_list);
        // The list loads after the activity is set up, so the test waits until a first row exists
        // and starts with Julia.
        waitFor(() -> list.getChildCount() > 0 && texts(list).get(0).startsWith("Julia"));
        list.getChildAt(0).findViewById(R.id.item_wrapper).performClick();
        // The profile is opened with Julia's UserModel as its parcelable extra.
        assertEquals("Julia", nextStarted(ProfileActivity.class).<UserModel>getParcelableExtra("ProfileActivity.PARAM_USER_MODEL").getName());
    }

    @Test
    public void withNoLikesTheScreenSendsToTheGame() throws Exception {
        signedIn("Boris", 1);
        LikesActivity likes = Robolectric.buildActivity(LikesActivity.class).setup().get();
        // With no likes sent, the empty block shows; its text must be the _m string expected for
        // this user.
        waitFor(() -> likes.findViewById(R.id.likes_list_empty).isShown());
        assertTrue(texts(likes.findViewById(R.id.likes_list_empty)).contains(likes.getString(R.string.likes_empty_list_m)));

        likes.findViewById(R.id.likes_btn_game).performClick();
        // The button sends the user to the main screen with navigate set to cards.
        Intent game = nextStarted(LikerroMainActivity.class);
        assertEquals("cards", game.getStringExtra("navigate"));
    }
}
