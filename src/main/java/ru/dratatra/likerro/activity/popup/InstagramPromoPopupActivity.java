/*
 * Hosts the Instagram promo popup: the activity sets the status bar style, swaps the up arrow for
 * a close icon and places InstagramPromoPopupFragment in the popup layout's content frame. The
 * static isNeedToShow lets callers decide beforehand whether to launch it.
 */
package ru.dratatra.likerro.activity.popup;

import android.os.Bundle;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.InstagramPromoPopupFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;

public class InstagramPromoPopupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarElementColor(getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close);

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and replacing it here would discard that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, InstagramPromoPopupFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_popup;
    }

    /**
     * True only when all three hold: this is not the first session, Instagram is not connected,
     * and isLock reports false for "instagram_trial_lock".
     */
    public static boolean isNeedToShow() {
        UserModelCurrent currentUser = CurrentUserManager.getInstance().get();

        return !Statistic.getInstance().isFirstSession() &&
                !currentUser.isInstagramConnected() &&
                !SharedPrefs.getPersistInstance().isLock("instagram_trial_lock");
    }
}
