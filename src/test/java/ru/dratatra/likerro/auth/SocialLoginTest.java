package ru.dratatra.likerro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.popup.InstagramPromoPopupActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.social.Social;

/** A14: Instagram connect goes through the social auth screen; with no sign-in service it ends as a cancelled login. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    @Test
    public void instagramConnectEndsCancelledAndCanBeRetried() throws Exception {
        InstagramPromoPopupActivity promo = AppStart.open(InstagramPromoPopupActivity.class, new Intent());
        View connect = promo.findViewById(R.id.instagram_promo_connect);
        AppStart.click(connect);
        assertTrue(!connect.isEnabled());

        Intent next = AppStart.nextStarted();
        assertEquals(Social.SocialAuthActivity.class.getName(), next.getComponent().getClassName());
        Social.SocialAuthActivity auth = AppStart.open(Social.SocialAuthActivity.class, next);

        assertTrue(auth.isFinishing());
        assertTrue(connect.isEnabled());
        assertEquals(promo.getString(R.string.instagram_connect_error), ShadowToast.getTextOfLatestToast());
    }
}
