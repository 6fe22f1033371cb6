package ru.dratatra.likerro.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static ru.dratatra.likerro.billing.BillingTestSupport.await;
import static ru.dratatra.likerro.billing.BillingTestSupport.nextStarted;
import static ru.dratatra.likerro.billing.BillingTestSupport.open;
import static ru.dratatra.likerro.billing.BillingTestSupport.signedIn;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.BuyWantHereActivity;
import ru.dratatra.likerro.activity.UploadPhotoActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    /** The coin shop lists the server's packs, but Play prices them: it is absent, so the shop says
     * billing is unavailable and nothing can be bought; the balance stays the new user's 20. */
    @Test
    public void coinShopStaysUnpaidWithoutBilling() throws Exception {
        signedIn("Coins");
        AddCoinsActivity shop = open(AddCoinsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCoinsActivity.class));

        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(shop.getString(R.string.vip_status_billing_services_unavailable),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("100 coins", ((TextView) shop.findViewById(R.id.title_1)).getText().toString());
        assertFalse(shop.findViewById(R.id.next).isEnabled());
        assertEquals(20, CurrentUserManager.getInstance().get().getCoins());
    }

    /** Want-here costs 20 coins, which a new user holds, but the server wants a photo first. */
    @Test
    public void wantHereWithoutPhotoAsksForOne() throws Exception {
        signedIn("Wants");
        BuyWantHereActivity screen = open(BuyWantHereActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyWantHereActivity.class));
        View buy = screen.findViewById(R.id.button_buy);
        await(buy::isShown);
        buy.performClick();

        assertEquals(UploadPhotoActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals(20, CurrentUserManager.getInstance().get().getCoins());
    }
}
