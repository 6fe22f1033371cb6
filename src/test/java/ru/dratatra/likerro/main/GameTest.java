/*
 * Drives the main activity's card stack under Robolectric against the stub backend and checks what
 * each game button, card tap and promo card leads to. Each test signs a user in, sets preference
 * flags that decide which dialogs appear, and then opens the activity through openGame, which
 * waits until the stack has drawn a card. The helpers read the top card from the layout manager's
 * top position and the adapter. press clicks a button and waits until the top user's name changes.
 * Results are checked through started intents, toasts and fragments, and by calling the backend's
 * methods directly.
 */
package ru.dratatra.likerro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.dratatra.likerro.core.AppStart.call;
import static ru.dratatra.likerro.core.AppStart.nextStarted;
import static ru.dratatra.likerro.core.AppStart.picture;
import static ru.dratatra.likerro.core.AppStart.register;
import static ru.dratatra.likerro.core.AppStart.signedIn;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.FilterActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.MutualActivity;
import ru.dratatra.likerro.activity.OfferwallActivity;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.activity.WannaTalkActivity;
import ru.dratatra.likerro.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.likerro.adapter.cards.ModernGamePagerAdapter;
import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.fragment.BaseGameFragment;
import ru.dratatra.likerro.fragment.GameEmptyFragment;
import ru.dratatra.likerro.fragment.GameHelperBoxUploadAvatarFragment;
import ru.dratatra.likerro.models.gamecard.GameCardUser;
import ru.dratatra.likerro.models.gamecard.GameCardVipBuyWm;
import ru.dratatra.likerro.models.gamecard.GameCardVipOfferWm;
import ru.dratatra.likerro.models.gamecard.GameCardVipTrialWm;
import ru.dratatra.likerro.models.gamecard.GameCardVipOfferNoWm;
import ru.dratatra.likerro.models.gamecard.GameCardWannaTalk;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.widget.ExtendedCardStackView;
import stubs.server.StubBackend;

/** The card game on the main screen's feed tab. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Set by openGame and read by every helper, so a test must open the game before it calls
     * topCard, topUser or press.
     */
    private LikerroMainActivity main;
    /**
     * The card stack with id photos: its layout manager gives the top position and its adapter
     * gives the card models.
     */
    private ExtendedCardStackView cards;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of the sign-in that each test does first.
        AppStart.backend();
    }

    /** Opens the main screen as WelcomeActivity does and waits for the first cards. */
    private ActivityController<LikerroMainActivity> openGame() throws Exception {
        // setup() takes the activity through create, start and resume. The controller is returned
        // so that a test can pause the activity later.
        ActivityController<LikerroMainActivity> controller = Robolectric.buildActivity(LikerroMainActivity.class).setup();
        main = controller.get();
        cards = main.findViewById(R.id.photos);
        // The stack fills after setup returns, so the helpers can only be used once it has at
        // least one child view.
        waitFor(() -> cards.getChildCount() > 0);
        return controller;
    }

    private Object topCard() {
        // Once every card has been swiped, the top position can equal the adapter's count. The
        // bound check then returns null instead of reading past the end.
        int top = ((CardStackLayoutManager) cards.getLayoutManager()).getTopPosition();
        ModernGamePagerAdapter adapter = (ModernGamePagerAdapter) cards.getAdapter();
        return top < adapter.getCount() ? adapter.getItem(top) : null;
    }

    private String topUser() {
        // Promo cards are not GameCardUser, so for them this returns null. topCard is read twice,
        // and both reads give the same card as long as the stack doesn't move in between.
        return topCard() instanceof GameCardUser ? ((GameCardUser) topCard()).getUser().getName() : null;
    }

    /** Presses a game button and waits until the top card has gone. */
    private String press(int button) throws Exception {
        // The name is taken before the click because the wait below compares against it. Because
        // it calls equals on this name, press needs a user card on top.
        String top = topUser();
        main.findViewById(button).performClick();
        // The wait also ends when topUser turns null, whether the stack emptied or a promo card
        // rose. Pressing the last card therefore still returns.
        waitFor(() -> !top.equals(topUser()));
        // Returns the name on the card that was acted on, so the caller can look it up on the
        // server.
        return top;
    }

    @Test
    public void likeButtonSendsTheTopCardsUserAsALike() throws Exception {
        signedIn("Boris", 1);
        // Marks the first-like message dialog as already shown, so the like goes straight through
        // without the dialog that the tests below set to false.
        SharedPrefs.getInstance().set("shownOnLikeDialogInFeed", true);
        ActivityController<LikerroMainActivity> controller = openGame();

        String liked = press(R.id.game_answer_yes_button);
        controller.pause();

        JsonObject likes = (JsonObject) call("meeting.getMyLikes", 1, "offset", 0, "limit", 10);
        // The failure message is the whole response, so a failure shows what the server held. The
        // check looks for a JSON name field equal to the liked name.
        assertTrue(likes.toString(), likes.toString().contains("\"name\":\"" + liked + "\""));
    }

    /** Hands a picked photo back from the picker the activity opened (the host's chooser); waits until the server holds it as the main photo. */
    private void pickPhotoAndWaitForTheAvatar() throws Exception {
        // The activity may start several intents. The loop drains them all and keeps the last one
        // whose action is ACTION_CHOOSER, because that is the request the result must answer.
        Intent chooser = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            chooser = Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : chooser;
        }
        // Answers the chooser with RESULT_OK and a generated blue picture as data, the way a photo
        // picker would.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture("picked.jpg", Color.BLUE)));
        // Polls meeting.myPhotos until a photo there is flagged as main, which shows that the
        // upload reached the server.
        waitFor(() -> call("meeting.myPhotos", 1).toString().contains("\"is_main\":true"));
    }

    @Test
    public void tappingACardOpensTheProfileWhoseLikeSwipesTheCard() throws Exception {
        signedIn("Boris", 1);
        SharedPrefs.getInstance().set("shownOnLikeDialogInFeed", true);
        // With the new profile turned off, ProfileActivity is the screen that the tap is expected
        // to start.
        SharedPrefs.getInstance().set("enableNewUserProfile", false);
        openGame();
        String top = topUser();
        // Clicks the view the layout manager holds at the top position, which is the same as
        // tapping the card itself.
        cards.getLayoutManager().findViewByPosition(((CardStackLayoutManager) cards.getLayoutManager()).getTopPosition()).performClick();

        Intent open = nextStarted(ProfileActivity.class);
        // Robolectric records the started intent but does not launch it, so ProfileActivity is
        // built from that intent by hand.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, open).setup().get();
        assertEquals(top, ((UserModel) open.getParcelableExtra("ProfileActivity.PARAM_USER_MODEL")).getName());
        profile.findViewById(R.id.profile_like_action_button).performClick();
        // Passes the profile's result code and intent back to the main activity, as the framework
        // would on return. The card is swiped only after this.
        shadowOf(main).receiveResult(open, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        waitFor(() -> !top.equals(topUser()));
    }

    @Test
    public void helperBoxOfAUserWithoutPhotoUploadsTheAvatarAndGoes() throws Exception {
        signedIn("Boris", 1);
        openGame();
        // findViewById returns null until the helper box is attached, so the test waits for the
        // button before it clicks.
        waitFor(() -> main.findViewById(R.id.button_upload) != null);
        main.findViewById(R.id.button_upload).performClick();

        pickPhotoAndWaitForTheAvatar();
        // Finished once the helper container no longer holds the upload-avatar fragment, whether
        // that fragment was removed or replaced.
        waitFor(() -> !(main.getSupportFragmentManager().findFragmentById(R.id.game_helper_container) instanceof GameHelperBoxUploadAvatarFragment));
    }

    @Test
    public void requestPhotoPromptUploadsThePickedPhotoAndCloses() throws Exception {
        signedIn("Eva", 2);
        // The flag is read while the activity is created. False here makes the photo prompt appear
        // on this launch, and the flag is set back to true right after setup.
        SharedPrefs.getInstance().set("blockMainPhotoDisabled", false); // the config's feed.blockMainPhotoDisabled
        main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        SharedPrefs.getInstance().set("blockMainPhotoDisabled", true);
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RequestPhotoInFeedDialog");
        // The prompt can't be dismissed by back or by an outside touch. Only the upload closes it,
        // which the last wait checks.
        assertFalse(prompt.isCancelable());
        prompt.getDialog().findViewById(R.id.upload_photo_btn).performClick();

        pickPhotoAndWaitForTheAvatar();
        // isAdded turns false once the dialog fragment has been dismissed and removed.
        waitFor(() -> !prompt.isAdded());
    }

    @Test
    public void undoBringsBackASkippedCard() throws Exception {
        for (int i = 0; i < 10; i++) {
            AppStart.register("Eva" + i, 2); // more women than one pool, so the game never runs dry here
        }
        signedIn("Boris", 1);
        openGame();

        // A skip rather than a like, so that undo has a card to bring back.
        String skipped = press(R.id.game_answer_no_button);
        main.findViewById(R.id.game_undo_action_view).performClick();
        waitFor(() -> skipped.equals(topUser()));
        // After one undo the button is disabled, so a second step back is not possible.
        assertFalse("one step back only", main.findViewById(R.id.game_undo_action_view).isEnabled());
    }

    @Test
    public void likingSomeoneWhoLikedMeOpensTheMatchScreenLeadingToTheChat() throws Exception {
        signedIn("Boris", 1);
        SharedPrefs.getInstance().set("shownOnLikeDialogInFeed", true);
        BaseGameFragment.setCustomUserShow("2"); // Anna likes every new user; the push opener shows a user this way
        openGame();
        // The custom user set above is placed first on the stack.
        assertEquals("Anna", topUser());

        // A plain click instead of press, because the match screen is the result under test and
        // the card's departure doesn't need waiting for.
        main.findViewById(R.id.game_answer_yes_button).performClick();
        Intent mutual = nextStarted(MutualActivity.class);
        assertEquals("Anna", mutual.<UserModel>getParcelableExtra(MutualActivity.PARAM_USER).getName());

        // Built by hand from the recorded intent, since Robolectric does not launch it.
        MutualActivity match = Robolectric.buildActivity(MutualActivity.class, mutual).setup().get();
        match.findViewById(R.id.button_write_msg).performClick();
        // The chat is reached by restarting the main activity with a navigate extra of chat and
        // the mutual flag set, not through a separate chat activity.
        Intent chat = nextStarted(LikerroMainActivity.class);
        assertEquals("chat", chat.getStringExtra("navigate"));
        assertTrue(chat.getBooleanExtra("ChatFragment.PARAM_IS_MUTUAL", false));
    }

    @Test
    public void firstLikeOffersAMessageThatReachesTheUser() throws Exception {
        signedIn("Boris", 1);
        // False makes the first like open the full-screen message dialog, which is then found by
        // its tag.
        SharedPrefs.getInstance().set("shownOnLikeDialogInFeed", false);
        openGame();
        String liked = press(R.id.game_answer_yes_button);

        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SendOnLikeDialogFullScreen");
        dialog.getDialog().findViewById(R.id.dialog_on_like_send_btn).performClick(); // empty: nothing to send, it stays
        assertTrue(dialog.getDialog().isShowing());
        ((EditText) dialog.getDialog().findViewById(R.id.dialog_on_like_message_field)).setText("Hi " + liked);
        dialog.getDialog().findViewById(R.id.dialog_on_like_send_btn).performClick();

        // The backend maps the liked name to its id, which messages.meetingGetHistory needs as
        // uid.
        long id = stubs.server.StubBackend.running().userId(liked);
        waitFor(() -> call("messages.meetingGetHistory", 1, "uid", id, "offset", 0, "limit", 20).toString().contains("Hi " + liked));
    }

    @Test
    public void aFirstLikeMessageTheServerRefusesIsToldInAToast() throws Exception {
        signedIn("Boris", 1);
        SharedPrefs.getInstance().set("shownOnLikeDialogInFeed", false);
        openGame();
        press(R.id.game_answer_yes_button);

        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SendOnLikeDialogFullScreen");
        ((EditText) dialog.getDialog().findViewById(R.id.dialog_on_like_message_field)).setText("   "); // blank: the server refuses it
        dialog.getDialog().findViewById(R.id.dialog_on_like_send_btn).performClick();
        // The toast appears only after the server answers, so the test waits instead of checking
        // right after the click.
        waitFor(() -> main.getString(R.string.chat_send_message_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyPoolShowsTheEmptyScreenLeadingToTheFilter() throws Exception {
        signedIn("Boris", 1);
        openGame();
        // Skips until the adapter is empty. Each press waits for the top card to change, so the
        // loop never acts twice on the same card.
        while (((ModernGamePagerAdapter) cards.getAdapter()).getCount() > 0) {
            press(R.id.game_answer_no_button); // the last asks for more cards get none: the game stays while a card is left
        }
        // The content frame swaps the game for the empty fragment only after the last card has
        // gone.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof GameEmptyFragment);

        main.findViewById(R.id.game_empty_action_filter_button).performClick();
        nextStarted(FilterActivity.class);
    }

    @Test
    public void promoCardsShowAndTheWannaTalkOneIsBoughtByALikeWhileTheCoinsLast() throws Exception {
        // signedIn returns the user's id as a string, and offerCard takes it as a long.
        long me = Long.parseLong(signedIn("Boris", 1));
        SharedPrefs.getInstance().set("shownOnLikeDialogInFeed", true);
        StubBackend.running().offerCard(me, IGameCardViewType.CardType.VIP_OFFER_NO_WM.id);
        StubBackend.running().offerCard(me, IGameCardViewType.CardType.WANNA_TALK.id);
        StubBackend.running().offerCard(me, IGameCardViewType.CardType.WANNA_TALK.id);
        openGame();
        // The three queued cards come up in the order they were offered: the VIP offer first, then
        // the two wanna-talk cards.
        Object vipOffer = topCard();
        assertTrue(vipOffer instanceof GameCardVipOfferNoWm);
        // A plain click, because promo cards carry no user name for press to compare. The wait
        // compares card objects by identity instead.
        main.findViewById(R.id.game_answer_no_button).performClick();
        waitFor(() -> topCard() != vipOffer);
        Object first = topCard();
        assertTrue(first instanceof GameCardWannaTalk);

        main.findViewById(R.id.game_answer_yes_button).performClick(); // 15 of the new user's 20 coins
        nextStarted(TripleEffectPromoActivity.class);
        assertEquals(main.getString(R.string.purchase_successful_for_coins), ShadowToast.getTextOfLatestToast());
        JsonObject mine = (JsonObject) call("user.getMyInfo", 1);
        assertTrue(mine.get("wanna_talk").getAsBoolean());
        // 20 coins less the 15 spent leaves 5, which also shows the purchase was charged once.
        assertEquals(5, mine.get("coins").getAsInt());

        // Waits for the second wanna-talk card, which is a different object of the same class.
        waitFor(() -> topCard() != first && topCard() instanceof GameCardWannaTalk);
        main.findViewById(R.id.game_answer_yes_button).performClick();
        // With 5 coins left, below the price of 15, the like goes to the coin shop with a
        // not-enough-coins toast, and the balance stays at 5.
        nextStarted(AddCoinsActivity.class);
        assertEquals(main.getString(R.string.not_enough_coins), ShadowToast.getTextOfLatestToast());
        assertEquals(5, ((JsonObject) call("user.getMyInfo", 1)).get("coins").getAsInt());
    }

    @Test
    public void vipCardsLeadToTheTrialTheOfferwallAndTheVipPurchase() throws Exception {
        long me = Long.parseLong(signedIn("Boris", 1));
        // The cards are queued as trial, offer and buy, and the three clicks below meet them in
        // that order.
        for (IGameCardViewType.CardType type : new IGameCardViewType.CardType[]{IGameCardViewType.CardType.VIP_TRIAL_WM,
                IGameCardViewType.CardType.VIP_OFFER_WM, IGameCardViewType.CardType.VIP_BUY_WM}) {
            StubBackend.running().offerCard(me, type.id);
        }
        openGame();
        Object trial = topCard();
        assertTrue(trial instanceof GameCardVipTrialWm);
        main.findViewById(R.id.game_answer_yes_button).performClick();
        // The default of false makes a missing extra fail: the trial card must set the trial flag
        // to true.
        assertTrue(nextStarted(VipStatusActivity.class).getBooleanExtra(VipStatusActivity.EXTRA_IS_BUY_TRIAL, false));

        waitFor(() -> topCard() != trial && topCard() instanceof GameCardVipOfferWm);
        Object offer = topCard();
        main.findViewById(R.id.game_answer_yes_button).performClick();
        nextStarted(OfferwallActivity.class);

        waitFor(() -> topCard() != offer && topCard() instanceof GameCardVipBuyWm);
        main.findViewById(R.id.game_answer_yes_button).performClick();
        // Here the default is true, so only an extra that is present and false passes for the buy
        // card.
        assertFalse(nextStarted(VipStatusActivity.class).getBooleanExtra(VipStatusActivity.EXTRA_IS_BUY_TRIAL, true));
    }

    @Test
    public void likingSomeoneWhoWantsToTalkOpensTheWannaTalkScreenLeadingToTheChat() throws Exception {
        // register returns the new user's JSON, which is kept both to make calls as that user and
        // to read the user's id.
        JsonObject eva = AppStart.register("Eva", 2);
        AppStart.callAs(eva, "billing.coins", 1, "product", 7); // Eva pays to be shown as wanting to talk
        signedIn("Boris", 1);
        SharedPrefs.getInstance().set("shownOnLikeDialogInFeed", true);
        BaseGameFragment.setCustomUserShow(eva.get("user_id").getAsString());
        openGame();
        assertEquals("Eva", topUser());
        press(R.id.game_answer_yes_button);

        WannaTalkActivity wannaTalk = Robolectric.buildActivity(WannaTalkActivity.class, nextStarted(WannaTalkActivity.class)).setup().get();
        // The title is the formatted string with the user's name filled in, and the two are
        // compared as text.
        assertEquals(wannaTalk.getString(R.string.wanna_talk_chat_title, "Eva"),
                ((android.widget.TextView) wannaTalk.findViewById(R.id.wanna_talk_title)).getText().toString());
        wannaTalk.findViewById(R.id.button_write_msg).performClick();
        Intent chat = nextStarted(LikerroMainActivity.class);
        assertEquals("chat", chat.getStringExtra("navigate"));
        // The chat is opened by the main activity, with the user's id passed as a string extra.
        assertEquals(eva.get("user_id").getAsString(), chat.getStringExtra("ChatFragment.PARAM_USER_ID"));
    }
}
