package ru.dratatra.likerro.activity.profile;

import android.os.Bundle;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.profile.RemoveProfileConfirmationFragment;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

/**
 * Hosts the profile-removal confirmation fragment with the drawer indicator turned off, and logs
 * an on_start event each time the screen starts.
 */
public class RemovedProfileActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_remove_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mDrawerToggle comes from BaseActivity; its drawer indicator is turned off for this
        // screen.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // add is used only on first creation; after recreation the fragment manager has already
        // restored the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_frame, RemoveProfileConfirmationFragment.newInstance())
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "on_start");
    }
}
