/*
 * Shows the debug settings under the shared settings layout and marks the debug drawer item as
 * current; the fragment is added only on a fresh start, because after recreation the fragment
 * manager restores the one already there and adding again would stack a second copy.
 */
package ru.dratatra.likerro.activity.settings;

import android.os.Bundle;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.base.BaseNavDrawerFragment;
import ru.dratatra.likerro.fragment.settings.DebugSettingsFragment;

/**
 * Host of DebugSettingsFragment, opened from the debug item of the navigation drawer.
 */
public class DebugSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, DebugSettingsFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_settings;
    }

    @Override
    public int getSelfNavDrawerItem() {
        return BaseNavDrawerFragment.MENU_ITEM_DEBUG;
    }
}
