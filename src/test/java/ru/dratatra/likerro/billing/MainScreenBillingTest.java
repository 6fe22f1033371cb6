package ru.dratatra.likerro.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.dratatra.likerro.core.AppStart.backend;
import static ru.dratatra.likerro.core.AppStart.call;
import static ru.dratatra.likerro.core.AppStart.nextStarted;
import static ru.dratatra.likerro.core.AppStart.picture;
import static ru.dratatra.likerro.core.AppStart.open;
import static ru.dratatra.likerro.core.AppStart.signedIn;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.popup.ResultsPopupActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import stubs.server.StubBackend;

/** What the main screen shows of the user's purchases at its start: subscription state, promotion results, coins. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenBillingTest {

    private static LikerroMainActivity openMain() {
        return Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
    }

    private static DialogFragment holdPopup(LikerroMainActivity main) throws InterruptedException {
        DialogFragment[] popup = new DialogFragment[1];
        waitFor(() -> (popup[0] = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("VipStateHoldPopupDialog")) != null && popup[0].getDialog() != null);
        return popup[0];
    }

    /** Play holds the VIP subscription (renewal unpaid): the main screen warns, the warning's button
     * opens Play's subscription page for that product, and the next start warns no more. No VIP. */
    @Test
    public void heldSubscriptionWarnsAndOpensPlaySubscriptions() throws Exception {
        StubBackend backend = backend();
        backend.holdSubscription(Long.parseLong(signedIn("Held", 1)));
        LikerroMainActivity main = openMain();
        holdPopup(main).getDialog().findViewById(R.id.vip_status_btn).performClick();
        Intent[] play = {null};
        waitFor(() -> {
            for (Intent next; play[0] == null && (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                play[0] = Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
            }
            return play[0] != null;
        });
        assertEquals("/store/account/subscriptions", play[0].getData().getPath());
        assertEquals("vip_month", play[0].getData().getQueryParameter("sku"));
        assertFalse(CurrentUserManager.getInstance().get().isVip());

        LikerroMainActivity again = openMain(); // warned once: the next start shows no warning
        ViewGroup cards = again.findViewById(R.id.photos);
        waitFor(() -> cards.getChildCount() > 0);
        long settled = System.currentTimeMillis() + 2000; // the state would have come with the cards; two seconds more
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("VipStateHoldPopupDialog"));
    }

    /** Want-here bought with the new user's 20 coins, then one woman likes him; the next main screen
     * shows the promotion's results, and rebuying it, with no coins left, ends in the coin shop. */
    @Test
    public void promotionResultsShowAndRebuyNeedsCoins() throws Exception {
        StubBackend backend = backend();
        long me = Long.parseLong(signedIn("Promoted", 1));
        boolean[] uploaded = {false};
        PhotoManager.getInstance().uploadPhoto(picture("me.jpg", Color.BLUE), true).subscribe(p -> uploaded[0] = true, e -> { });
        waitFor(() -> uploaded[0]);
        assertEquals(1, ((JsonObject) call("billing.coins", 1, "product", 2)).get("code").getAsInt());
        backend.like(backend.userId("Maria"), me);

        openMain();
        ResultsPopupActivity results = open(ResultsPopupActivity.class, nextStarted(ResultsPopupActivity.class));
        assertEquals(results.getString(R.string.results_popup_top_title),
                ((TextView) results.findViewById(R.id.results_title)).getText().toString());
        assertEquals(results.getString(R.string.results_popup_top_desc, 1, CurrentUserManager.getInstance().get().getCity()),
                ((TextView) results.findViewById(R.id.results_description)).getText().toString());
        TextView price = results.findViewById(R.id.coins_price);
        waitFor(() -> results.getString(R.string.send_bomb_action_price, "20").contentEquals(price.getText()));

        results.findViewById(R.id.button).performClick();
        nextStarted(AddCoinsActivity.class);
        assertEquals(results.getString(R.string.not_enough_coins), ShadowToast.getTextOfLatestToast());
        assertEquals(0, CurrentUserManager.getInstance().get().getCoins());
    }

    /** The toolbar's coin box shows the balance and the day's progress; each card swiped away is one
     * step of the progress. */
    @Test
    public void coinBoxShowsBalanceAndDailyProgressOfSwipes() throws Exception {
        signedIn("Swiper", 1);
        LikerroMainActivity main = openMain();
        ViewGroup cards = main.findViewById(R.id.photos);
        waitFor(() -> cards.getChildCount() > 0);
        View box = main.findViewById(R.id.coins_box_in_toolbar_holder);
        TextView coins = box.findViewById(R.id.coins_box_counter);
        ProgressBar progress = box.findViewById(R.id.progress);
        assertEquals("20", coins.getText().toString());
        assertEquals(0, progress.getProgress());

        main.findViewById(R.id.game_answer_no_button).performClick();
        waitFor(() -> progress.getProgress() == 10);
        assertEquals(100, progress.getMax());
    }
}
