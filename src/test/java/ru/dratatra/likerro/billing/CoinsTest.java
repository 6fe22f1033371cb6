package ru.dratatra.likerro.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.dratatra.likerro.core.AppStart.nextStarted;
import static ru.dratatra.likerro.core.AppStart.open;
import static ru.dratatra.likerro.core.AppStart.signedIn;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.BoostAttentionActivity;
import ru.dratatra.likerro.activity.BuyWantHereActivity;
import ru.dratatra.likerro.activity.UploadPhotoActivity;
import ru.dratatra.likerro.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    /** The coin shop lists the server's packs, but Play prices them: it is absent, so the shop says
     * billing is unavailable and nothing can be bought; the balance stays the new user's 20. */
    @Test
    public void coinShopStaysUnpaidWithoutBilling() throws Exception {
        signedIn("Coins", 1);
        AddCoinsActivity shop = open(AddCoinsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCoinsActivity.class));

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(shop.getString(R.string.vip_status_billing_services_unavailable),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("100 coins", ((TextView) shop.findViewById(R.id.title_1)).getText().toString());
        assertFalse(shop.findViewById(R.id.next).isEnabled());
        assertEquals(20, CurrentUserManager.getInstance().get().getCoins());
    }

    /** Want-here costs 20 coins, which a new user holds, but the server wants a photo first. */
    @Test
    public void wantHereWithoutPhotoAsksForOne() throws Exception {
        signedIn("Wants", 1);
        BuyWantHereActivity screen = open(BuyWantHereActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyWantHereActivity.class));
        View buy = screen.findViewById(R.id.button_buy);
        waitFor(buy::isShown);
        buy.performClick();

        assertEquals(UploadPhotoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(20, CurrentUserManager.getInstance().get().getCoins());
    }

    /** The boost costs 30 coins, a new user holds 20: its buy button opens the coin shop, nothing is spent. */
    @Test
    public void boostWithoutEnoughCoinsOpensCoinShop() throws Exception {
        signedIn("Booster", 1);
        BoostAttentionActivity boost = open(BoostAttentionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BoostAttentionActivity.class));
        View buy = boost.findViewById(R.id.boost_attention_action_bottom_container);
        waitFor(buy::isEnabled);
        assertEquals("30 coins", ((TextView) boost.findViewById(R.id.boost_attention_price_text_view)).getText().toString());
        buy.performClick();

        assertEquals(AddCoinsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(20, CurrentUserManager.getInstance().get().getCoins());
    }

    /** The triple-effect promo after a wanna-talk purchase: its button buys wanna-talk for the new
     * user's 20 coins, and the promo closes. */
    @Test
    public void tripleEffectPromoBuysWannaTalkForCoins() throws Exception {
        signedIn("Talker", 1);
        // as showPromo(activity, "conversations", WANNA_TALK) starts it
        TripleEffectPromoActivity promo = open(TripleEffectPromoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TripleEffectPromoActivity.class).putExtra(
                        TripleEffectPromoActivity.PARAM_TRIPLE_EFFECT_PROMO_TYPE, TripleEffectPromoActivity.PromoType.WANNA_TALK));
        promo.findViewById(R.id.triple_effect_promo_action_button).performClick();

        waitFor(promo::isFinishing);
        assertEquals(promo.getString(R.string.purchase_successful_for_coins), ShadowToast.getTextOfLatestToast());
        assertTrue(CurrentUserManager.getInstance().get().isWannaTalk());
        assertEquals(0, CurrentUserManager.getInstance().get().getCoins());
    }
}
