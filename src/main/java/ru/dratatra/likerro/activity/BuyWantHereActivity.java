/*
 * Hosts the coin purchase screen for the placement inside the base activity's content frame, with
 * the drawer indicator turned off.
 */
package ru.dratatra.likerro.activity;

import android.os.Bundle;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.BuyWantHereFragment;

/**
 * Buys the "want here" placement for coins (BuyWantHereFragment), opened from the drawer's panel.
 */
public class BuyWantHereActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_buy_want_here;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar shows no drawer indicator on this screen.
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // The fragment is added only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, BuyWantHereFragment.newInstance())
                    .commit();
        }
    }
}
