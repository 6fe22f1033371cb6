/*
 * Hosts GameKidFragment in the content frame, with a double-press-to-exit back handler and an up
 * button in the toolbar.
 */
package ru.dratatra.likerro.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.GameKidFragment;
import ru.dratatra.likerro.fragment.base.BaseNavDrawerFragment;
import ru.dratatra.likerro.utils.Utils;

public class GameKidActivity extends BaseActivity {

    /**
     * Time of the last back press that showed the exit hint; 0 means no press has been seen yet.
     */
    private long mBackPressedTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // An open navigation drawer takes the back press first, and closing it neither
                // exits nor resets the timer.
                if (tryToCloseDrawer()) return;
                // A second press within 1500 ms exits. For example, presses at t=0 and t=1200 ms
                // finish the activity, while a second press at t=2000 ms only shows the hint again
                // and restarts the window.
                if (System.currentTimeMillis() - mBackPressedTime < 1500) {
                    finish();
                } else {
                    mBackPressedTime = System.currentTimeMillis();
                    Toast.makeText(GameKidActivity.this, GameKidActivity.this.getResources().getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        Utils.setStatusBarElementColor(getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // On recreation the fragment manager restores the fragment itself, so the fragment is
        // added only on a fresh start, which avoids a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, GameKidFragment.newInstance()).commit();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_game_kid;
    }

    @Override
    public int getSelfNavDrawerItem() {
        return BaseNavDrawerFragment.MENU_ITEM_GAME;
    }
}
