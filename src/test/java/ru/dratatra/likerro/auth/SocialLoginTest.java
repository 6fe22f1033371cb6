/*
 * Robolectric tests of two social sign-in starts that each end at Social.SocialAuthActivity, which
 * closes when no sign-in service answers. The promo test checks that its connect button is
 * disabled on click and enabled again after the failure, with the connect error toast. The landing
 * test hands the auth screen a cancelled result and checks that the landing neither closes nor
 * starts anything.
 */
package ru.dratatra.likerro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AuthMainActivity;
import ru.dratatra.likerro.activity.popup.InstagramPromoPopupActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.social.Social;

/** Instagram connect, and Facebook login from the auth landing, go through the social auth screen; with no sign-in service each ends as a cancelled login. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    @Test
    public void instagramConnectEndsCancelledAndCanBeRetried() throws Exception {
        InstagramPromoPopupActivity promo = AppStart.open(InstagramPromoPopupActivity.class, new Intent());
        View connect = promo.findViewById(R.id.instagram_promo_connect);
        AppStart.click(connect);
        // The button is disabled at the click, before the auth screen opens.
        assertTrue(!connect.isEnabled());

        Intent next = AppStart.nextStarted();
        assertEquals(Social.SocialAuthActivity.class.getName(), next.getComponent().getClassName());
        Social.SocialAuthActivity auth = AppStart.open(Social.SocialAuthActivity.class, next);

        // Opening the auth screen is enough for it to finish on its own, and that failure
        // re-enables the promo's button and shows the error toast.
        assertTrue(auth.isFinishing());
        assertTrue(connect.isEnabled());
        assertEquals(promo.getString(R.string.instagram_connect_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookLoginFromTheLandingEndsCancelledAndTheLandingStays() throws Exception {
        // Only this test needs a backend, as it goes through start(), while the promo test opens
        // its screen directly.
        AppStart.backend();
        AuthMainActivity landing = AppStart.open(AuthMainActivity.class, AppStart.start());
        AppStart.click(landing.findViewById(R.id.btn_login_fb)); // shown: the config's socialButtons names it

        Social.SocialAuthActivity auth = AppStart.open(Social.SocialAuthActivity.class, AppStart.nextStarted());
        // The activity the auth screen started gets a cancelled result, as when the user backs out
        // of sign-in.
        shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        assertTrue(auth.isFinishing());
        // After the cancellation the landing starts nothing and stays open.
        assertNull(shadowOf(landing).getNextStartedActivity());
        assertFalse(landing.isFinishing());
    }
}
