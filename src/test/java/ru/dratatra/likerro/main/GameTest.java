package ru.dratatra.likerro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.dratatra.likerro.main.MainTestSupport.call;
import static ru.dratatra.likerro.main.MainTestSupport.signUp;
import static ru.dratatra.likerro.main.MainTestSupport.started;
import static ru.dratatra.likerro.main.MainTestSupport.waitFor;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.FilterActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.MutualActivity;
import ru.dratatra.likerro.activity.WannaTalkActivity;
import ru.dratatra.likerro.adapter.cards.ModernGamePagerAdapter;
import ru.dratatra.likerro.fragment.BaseGameFragment;
import ru.dratatra.likerro.fragment.GameEmptyFragment;
import ru.dratatra.likerro.models.gamecard.GameCardUser;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.widget.ExtendedCardStackView;

/** The card game on the main screen's feed tab (B1, B3, B4, B5, B10). */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private LikerroMainActivity main;
    private ExtendedCardStackView cards;

    @Before
    public void setUp() throws Exception {
        MainTestSupport.backend();
    }

    /** Opens the main screen as WelcomeActivity does and waits for the first cards. */
    private ActivityController<LikerroMainActivity> openGame() throws Exception {
        ActivityController<LikerroMainActivity> controller = Robolectric.buildActivity(LikerroMainActivity.class).setup();
        main = controller.get();
        cards = main.findViewById(R.id.photos);
        waitFor(() -> cards.getChildCount() > 0);
        return controller;
    }

    private String topUser() {
        int top = ((CardStackLayoutManager) cards.getLayoutManager()).getTopPosition();
        ModernGamePagerAdapter adapter = (ModernGamePagerAdapter) cards.getAdapter();
        return top < adapter.getCount() ? ((GameCardUser) adapter.getItem(top)).getUser().getName() : null;
    }

    /** Presses a game button and waits until the top card has gone. */
    private String press(int button) throws Exception {
        String top = topUser();
        main.findViewById(button).performClick();
        waitFor(() -> !top.equals(topUser()));
        return top;
    }

    @Test
    public void likeButtonSendsTheTopCardsUserAsALike() throws Exception {
        signUp("Boris", 1);
        SharedPrefs.getInstance().set("shownOnLikeDialogInFeed", true);
        ActivityController<LikerroMainActivity> controller = openGame();

        String liked = press(R.id.game_answer_yes_button);
        controller.pause();

        JsonObject likes = (JsonObject) call("meeting.getMyLikes", 1, "offset", 0, "limit", 10);
        assertTrue(likes.toString(), likes.toString().contains("\"name\":\"" + liked + "\""));
    }

    @Test
    public void undoBringsBackASkippedCard() throws Exception {
        for (int i = 0; i < 10; i++) {
            MainTestSupport.register("Eva" + i, 2); // more women than one pool, so the game never runs dry here
        }
        signUp("Boris", 1);
        openGame();

        String skipped = press(R.id.game_answer_no_button);
        main.findViewById(R.id.game_undo_action_view).performClick();
        waitFor(() -> skipped.equals(topUser()));
        assertFalse("one step back only", main.findViewById(R.id.game_undo_action_view).isEnabled());
    }

    @Test
    public void likingSomeoneWhoLikedMeOpensTheMatchScreen() throws Exception {
        signUp("Boris", 1);
        SharedPrefs.getInstance().set("shownOnLikeDialogInFeed", true);
        BaseGameFragment.setCustomUserShow("2"); // Anna likes every new user; the push opener shows a user this way
        openGame();
        assertEquals("Anna", topUser());

        main.findViewById(R.id.game_answer_yes_button).performClick();
        Intent mutual = started(main, MutualActivity.class);
        assertEquals("Anna", mutual.<UserModel>getParcelableExtra(MutualActivity.PARAM_USER).getName());
    }

    @Test
    public void firstLikeOffersAMessageThatReachesTheUser() throws Exception {
        signUp("Boris", 1);
        SharedPrefs.getInstance().set("shownOnLikeDialogInFeed", false);
        openGame();
        String liked = press(R.id.game_answer_yes_button);

        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SendOnLikeDialogFullScreen");
        ((EditText) dialog.getDialog().findViewById(R.id.dialog_on_like_message_field)).setText("Hi " + liked);
        dialog.getDialog().findViewById(R.id.dialog_on_like_send_btn).performClick();

        long id = stubs.server.StubBackend.running().userId(liked);
        waitFor(() -> {
            try {
                return call("messages.meetingGetHistory", 1, "uid", id, "offset", 0, "limit", 20).toString().contains("Hi " + liked);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void emptyPoolShowsTheEmptyScreenLeadingToTheFilter() throws Exception {
        signUp("Boris", 1);
        call("meeting.setSettings", 1, "ageFrom", 90, "ageTo", 99);
        main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof GameEmptyFragment);

        main.findViewById(R.id.game_empty_action_filter_button).performClick();
        started(main, FilterActivity.class);
    }

    @Test
    public void wannaTalkScreenLeadsToTheChatWithThatUser() throws Exception {
        signUp("Boris", 1);
        SharedPrefs.getInstance().set("DebugSettingsFragment.KEY_DEBUG_ALWAYS_WANNA_TALK", true);
        openGame();
        String liked = press(R.id.game_answer_yes_button);
        SharedPrefs.getInstance().set("DebugSettingsFragment.KEY_DEBUG_ALWAYS_WANNA_TALK", false);

        WannaTalkActivity wannaTalk = Robolectric.buildActivity(WannaTalkActivity.class, started(main, WannaTalkActivity.class)).setup().get();
        wannaTalk.findViewById(R.id.button_write_msg).performClick();
        Intent chat = started(wannaTalk, LikerroMainActivity.class);
        assertEquals("chat", chat.getStringExtra("navigate"));
        assertEquals(String.valueOf(stubs.server.StubBackend.running().userId(liked)), chat.getStringExtra("ChatFragment.PARAM_USER_ID"));
    }
}
