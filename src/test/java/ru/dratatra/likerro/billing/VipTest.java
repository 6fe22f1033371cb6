/*
 * Drives VipStatusActivity under Robolectric for a signed-in user without a subscription, once for
 * each of two source extras, and checks that each run ends unpaid. Each test signs in through
 * AppStart, opens the screen from an explicit intent, and waits for the dialog that the billing
 * attempt raises. It then dismisses the dialog and waits for the activity to finish. The closing
 * isVip check reads the user from CurrentUserManager, so it runs only after the dismissal and the
 * finish.
 */
package ru.dratatra.likerro.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.dratatra.likerro.core.AppStart.open;
import static ru.dratatra.likerro.core.AppStart.signedIn;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.fragment.VipTrialOnboardingStatusFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /** Settings' VIP entry: no subscription, so products are priced by Play, which is absent: the
     * screen says billing is unavailable and closes; the user is not VIP. */
    @Test
    public void vipScreenEndsUnpaidWhenBillingIsUnavailable() throws Exception {
        // Sign-in comes before the screen opens; the final isVip check reads the user that sign-in
        // left in CurrentUserManager.
        signedIn("Vip", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipStatusActivity.class);
        // The source is keyed by this literal string, which has to match the key VipStatusActivity
        // reads, or the source is not seen.
        intent.putExtra("VipStatusActivity.EXTRA_SOURCE", 4);
        VipStatusActivity vip = open(VipStatusActivity.class, intent);

        // The billing result arrives asynchronously, so the test polls for a dialog that exists
        // and is showing instead of asserting right after open.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(vip.getString(R.string.vip_status_billing_services_unavailable),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The product list is still shown behind the dialog at this point.
        assertTrue(vip.findViewById(R.id.vip_status_buy_vip_recycler_view).isShown());

        // Dismissing the dialog is the step the test expects to close the screen; waitFor then
        // polls isFinishing.
        dialog.dismiss();
        waitFor(vip::isFinishing);
        assertFalse(CurrentUserManager.getInstance().get().isVip());
    }

    /** The end of onboarding opens the VIP screen with the onboarding source: the trial paywall, which
     * ends unpaid the same way. */
    @Test
    public void onboardingTrialPaywallEndsUnpaid() throws Exception {
        signedIn("Trial", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipStatusActivity.class);
        intent.putExtra("VipStatusActivity.EXTRA_SOURCE", 33);
        VipStatusActivity vip = open(VipStatusActivity.class, intent);

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The fragment check runs only after the dialog wait, once the screen has put its content
        // into content_frame.
        assertTrue(vip.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof VipTrialOnboardingStatusFragment);
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(vip::isFinishing);
        assertFalse(CurrentUserManager.getInstance().get().isVip());
    }
}
