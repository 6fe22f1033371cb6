/*
 * Exercises the guess-who screen for a like from Anna. openAndMissOnce asks the server for the
 * same guess list the screen will show, records the faces' ids in order, opens the screen and
 * spends the free first try on a wrong face. Each test then taps Anna's face. One checks the match
 * screen and the coins charged; the other spends most coins first and expects the coins shop. The
 * guess, faces and shown fields are only filled by openAndMissOnce, so it must run before a test
 * reads them.
 */
package ru.dratatra.likerro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.dratatra.likerro.core.AppStart.call;
import static ru.dratatra.likerro.core.AppStart.nextStarted;
import static ru.dratatra.likerro.core.AppStart.signedIn;
import static ru.dratatra.likerro.core.AppStart.texts;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.GuessWhoActivity;
import ru.dratatra.likerro.activity.GuessWhoSuccessActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.models.guess.GuessModel;
import ru.dratatra.likerro.models.guess.GuessWhoModel;
import ru.dratatra.likerro.models.user.UserModel;
import stubs.server.StubBackend;

/** Guess who liked me; the first try is free, the next ones cost coins (not enough: the coins screen). */
@RunWith(RobolectricTestRunner.class)
public class GuessWhoTest {

    @Before
    public void setUp() throws Exception {
        AppStart.backend();
    }

    /**
     * Set by openAndMissOnce; null until it runs.
     */
    private GuessWhoActivity guess;
    private RecyclerView faces;
    private final List<String> shown = new ArrayList<>(); // the faces' user ids, in the order the screen shows them

    /** Opens the screen for a like of Anna (she likes every new man) and makes the free first try on someone else. */
    private String openAndMissOnce() throws Exception {
        String anna = String.valueOf(StubBackend.running().userId("Anna"));
        // The list is taken from the server directly so the test knows Anna's position without
        // reading the screen; this assumes the screen shows the faces in the same order.
        for (GuessModel face : new GuessWhoModel((JsonObject) call("meeting.LikesMeGuessList", 1, "uid", anna)).getGuessUsers()) {
            shown.add(face.getmUser().getId());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuessWhoActivity.class).putExtra("uid", anna);
        guess = Robolectric.buildActivity(GuessWhoActivity.class, intent).setup().get();
        faces = guess.findViewById(R.id.guess_who_rv);
        // All faces must be bound before one is clicked by its adapter position.
        waitFor(() -> faces.getChildCount() == shown.size());

        // The miss goes to position 0 unless Anna is there: with shown = [anna, x, y], position 1
        // is tapped instead.
        int miss = shown.indexOf(anna) == 0 ? 1 : 0;
        faces.findViewHolderForAdapterPosition(miss).itemView.findViewById(R.id.guess_item_avatar).performClick();
        // The check mark on the missed face shows that the free try was answered.
        waitFor(() -> faces.findViewHolderForAdapterPosition(miss).itemView.findViewById(R.id.guess_item_check).isShown());
        return anna;
    }

    @Test
    public void aMissThenAPaidHitOpensTheMatchWithTheLikerAndAChat() throws Exception {
        signedIn("Boris", 1);
        String anna = openAndMissOnce();
        faces.findViewHolderForAdapterPosition(shown.indexOf(anna)).itemView.findViewById(R.id.guess_item_avatar).performClick();

        Intent success = nextStarted(GuessWhoSuccessActivity.class);
        assertEquals("Anna", success.<UserModel>getParcelableExtra(GuessWhoSuccessActivity.PARAM_USER_MODEL).getName());
        // The paid second try leaves 15 coins on the account.
        assertEquals(15, ((JsonObject) call("user.getMyInfo", 1)).get("coins").getAsInt());

        GuessWhoSuccessActivity match = Robolectric.buildActivity(GuessWhoSuccessActivity.class, success).setup().get();
        assertTrue(texts(match.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Anna, ")));
        match.findViewById(R.id.guess_success_send_message).performClick();
        // Sending a message goes through the main activity with navigate set to chat and Anna's
        // id, not straight to a chat screen.
        Intent chat = nextStarted(LikerroMainActivity.class);
        assertEquals("chat", chat.getStringExtra("navigate"));
        assertEquals(anna, chat.getStringExtra("ChatFragment.PARAM_USER_ID"));
    }

    @Test
    public void aPaidTryWithoutEnoughCoinsLeadsToTheCoinsShop() throws Exception {
        signedIn("Boris", 1);
        call("billing.coins", 1, "product", 11); // 20 coins less 20
        String anna = openAndMissOnce();
        faces.findViewHolderForAdapterPosition(shown.indexOf(anna)).itemView.findViewById(R.id.guess_item_avatar).performClick();

        // The shop opens instead of a result, and Anna's face stays unchecked because the try
        // never went through.
        nextStarted(AddCoinsActivity.class);
        assertFalse(faces.findViewHolderForAdapterPosition(shown.indexOf(anna)).itemView.findViewById(R.id.guess_item_check).isShown());
    }
}
