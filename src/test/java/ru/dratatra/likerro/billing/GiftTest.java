/*
 * Robolectric tests of gifts between a new user and the backend's user 2. They cover sending a
 * held gift, trying to buy one costing more than the balance, and opening a received gift whose
 * sender is unknown or whose screen is recreated while loading. recipient() loads user 2 through
 * meeting.getUser into a UserModel, which GiftActivity takes as its PARAM_USER extra. The gift
 * list is a RecyclerView holding group headers and gifts, so the tests click by child position.
 * Results are read from the backend's gift counts, the next started screen, toasts and visible
 * views.
 */
package ru.dratatra.likerro.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static ru.dratatra.likerro.core.AppStart.call;
import static ru.dratatra.likerro.core.AppStart.nextStarted;
import static ru.dratatra.likerro.core.AppStart.open;
import static ru.dratatra.likerro.core.AppStart.signedIn;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.BuyGiftActivity;
import ru.dratatra.likerro.activity.GiftActivity;
import ru.dratatra.likerro.activity.GiftViewActivity;
import ru.dratatra.likerro.activity.SendGiftActivity;
import ru.dratatra.likerro.models.user.UserModel;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /**
     * Called after signedIn, so the call runs in the new user's session; user_id is passed as a
     * string.
     */
    private static UserModel recipient() throws InterruptedException {
        return new UserModel((JsonObject) call("meeting.getUser", 1, "user_id", "2"));
    }

    /** Pick a gift the new user holds (the cheap group's free one) and send it with a message. */
    @Test
    public void pickHeldGiftAndSendItWithMessage() throws Exception {
        signedIn("Giver", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class);
        intent.putExtra(GiftActivity.PARAM_USER, recipient());
        GiftActivity gifts = open(GiftActivity.class, intent);
        // The list is read only after the preloader is GONE.
        waitFor(() -> gifts.findViewById(R.id.preloader).getVisibility() == View.GONE);

        RecyclerView list = gifts.findViewById(R.id.gift_groups);
        // Position 0 is the cheap group's header, so at least two children must be bound before
        // position 1 can be clicked.
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick(); // the first gift under the cheap group's header

        Intent next = nextStarted();
        assertEquals(SendGiftActivity.class.getName(), next.getComponent().getClassName());
        SendGiftActivity send = open(SendGiftActivity.class, next);
        ((EditText) send.findViewById(R.id.message)).setText("For you");
        send.findViewById(R.id.gift_send_btn).performClick();

        // Waiting for the send screen to close puts the send before the count is read.
        waitFor(send::isFinishing);
        JsonArray groups = (JsonArray) call("meeting.getGifts", 2);
        // The held gift is used up: the first group's rest_count reads 0 after one send.
        assertEquals(0, groups.get(0).getAsJsonObject().get("rest_count").getAsInt());
    }

    /** An expensive gift costs 25 coins, a new user holds 20: buying it ends in the coin shop. */
    @Test
    public void buyingGiftWithoutEnoughCoinsOpensCoinShop() throws Exception {
        signedIn("Buyer", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class);
        intent.putExtra(GiftActivity.PARAM_USER, recipient());
        GiftActivity gifts = open(GiftActivity.class, intent);
        RecyclerView list = gifts.findViewById(R.id.gift_groups);
        // More than five children must be bound before position 5 exists.
        waitFor(() -> list.getChildCount() > 5);
        list.getChildAt(5).performClick(); // the first gift under the expensive group's header

        Intent next = nextStarted();
        assertEquals(BuyGiftActivity.class.getName(), next.getComponent().getClassName());
        BuyGiftActivity buy = open(BuyGiftActivity.class, next);
        View action = buy.findViewById(R.id.button_action);
        // The click waits for the button to enable; with a price of 25 and a balance of 20 the
        // user is 5 short, so it opens the coin shop with the not-enough-coins toast.
        waitFor(action::isEnabled);
        action.performClick();

        assertEquals(AddCoinsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(buy.getString(R.string.not_enough_coins), ShadowToast.getTextOfLatestToast());
    }

    /** A received gift whose sender the server no longer knows: the gift screen shows the code's
     * connection message and its retry block, and a retry asks again. */
    @Test
    public void giftOfUnknownSenderEndsInErrorWithRetry() throws Exception {
        signedIn("Orphan", 1);
        // 999999 is a user id the backend has no user for, so loading the sender fails.
        GiftViewActivity gift = open(GiftViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), GiftViewActivity.class)
                .putExtra(GiftViewActivity.EXTRA_USER_ID, "999999").putExtra(GiftViewActivity.EXTRA_GIFT_ID, 1)
                .putExtra(GiftViewActivity.EXTRA_GIFT_TIME, System.currentTimeMillis()));
        View error = gift.findViewById(R.id.request_error);
        waitFor(error::isShown);
        assertEquals(gift.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast());
        // While the error block shows, the gift content container is hidden.
        assertFalse(gift.findViewById(R.id.gift_view_root_container).isShown());

        gift.findViewById(R.id.button_retry).performClick();
        // Retry hides the error block at once, before the new request answers.
        assertFalse(error.isShown());
        // A toast count of 2 shows that the retry failed again, rather than the first toast still
        // being read.
        waitFor(() -> error.isShown() && ShadowToast.shownToastCount() == 2);
    }

    /** The gift screen turned (recreated) before its data came in loads it again and shows the sender. */
    @Test
    public void giftScreenTurnedWhileLoadingShowsTheSender() throws Exception {
        signedIn("Turner", 1);
        // setup() runs the activity to resumed and recreate() rebuilds it at once, before the
        // sender request answers; get() returns the rebuilt instance, whose views are checked.
        GiftViewActivity gift = Robolectric.buildActivity(GiftViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), GiftViewActivity.class)
                .putExtra(GiftViewActivity.EXTRA_USER_ID, "2").putExtra(GiftViewActivity.EXTRA_GIFT_ID, 1)
                .putExtra(GiftViewActivity.EXTRA_GIFT_TIME, System.currentTimeMillis())).setup().recreate().get();
        TextView sender = gift.findViewById(R.id.gift_view_user_name_text_view);
        // The expected text is the name the stub backend gives user 2.
        waitFor(() -> "Anna".contentEquals(sender.getText()));
    }
}
