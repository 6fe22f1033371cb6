package ru.dratatra.likerro.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.dratatra.likerro.billing.BillingTestSupport.await;
import static ru.dratatra.likerro.billing.BillingTestSupport.call;
import static ru.dratatra.likerro.billing.BillingTestSupport.nextStarted;
import static ru.dratatra.likerro.billing.BillingTestSupport.open;
import static ru.dratatra.likerro.billing.BillingTestSupport.signedIn;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.BuyGiftActivity;
import ru.dratatra.likerro.activity.GiftActivity;
import ru.dratatra.likerro.activity.SendGiftActivity;
import ru.dratatra.likerro.models.user.UserModel;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    private static UserModel recipient() throws InterruptedException {
        return new UserModel((JsonObject) call("meeting.getUser", 1, "user_id", "2"));
    }

    /** Pick a gift the new user holds (the cheap group's free one) and send it with a message. */
    @Test
    public void pickHeldGiftAndSendItWithMessage() throws Exception {
        signedIn("Giver");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class);
        intent.putExtra(GiftActivity.PARAM_USER, recipient());
        GiftActivity gifts = open(GiftActivity.class, intent);
        await(() -> gifts.findViewById(R.id.preloader).getVisibility() == View.GONE);

        RecyclerView list = gifts.findViewById(R.id.gift_groups);
        await(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick(); // the first gift under the cheap group's header

        Intent next = nextStarted(gifts);
        assertEquals(SendGiftActivity.class.getName(), next.getComponent().getClassName());
        SendGiftActivity send = open(SendGiftActivity.class, next);
        ((EditText) send.findViewById(R.id.message)).setText("For you");
        send.findViewById(R.id.gift_send_btn).performClick();

        await(send::isFinishing);
        JsonArray groups = (JsonArray) call("meeting.getGifts", 2);
        assertEquals(0, groups.get(0).getAsJsonObject().get("rest_count").getAsInt());
    }

    /** An expensive gift costs 25 coins, a new user holds 20: buying it ends in the coin shop. */
    @Test
    public void buyingGiftWithoutEnoughCoinsOpensCoinShop() throws Exception {
        signedIn("Buyer");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class);
        intent.putExtra(GiftActivity.PARAM_USER, recipient());
        GiftActivity gifts = open(GiftActivity.class, intent);
        RecyclerView list = gifts.findViewById(R.id.gift_groups);
        await(() -> list.getChildCount() > 5);
        list.getChildAt(5).performClick(); // the first gift under the expensive group's header

        Intent next = nextStarted(gifts);
        assertEquals(BuyGiftActivity.class.getName(), next.getComponent().getClassName());
        BuyGiftActivity buy = open(BuyGiftActivity.class, next);
        View action = buy.findViewById(R.id.button_action);
        await(action::isEnabled);
        action.performClick();

        assertEquals(AddCoinsActivity.class.getName(), nextStarted(buy).getComponent().getClassName());
        assertEquals(buy.getString(R.string.not_enough_coins), ShadowToast.getTextOfLatestToast());
    }
}
