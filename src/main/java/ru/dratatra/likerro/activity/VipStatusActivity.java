package ru.dratatra.likerro.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.VipStatusFragment;
import ru.dratatra.likerro.fragment.VipTrialOnboardingStatusFragment;
import ru.dratatra.likerro.interfaces.IClosableActivity;
import ru.dratatra.likerro.utils.VipSourcesHelper;

/**
 * The VIP screen: the state of the user's subscription, or the products to buy. Opened from
 * onboarding (source VipSourcesHelper.SOURCE_ONBOARDING) it shows the trial paywall instead. The
 * screen closes when billing is unavailable.
 */
public class VipStatusActivity extends BaseActivity implements IClosableActivity {

    public static final String EXTRA_IS_BUY_TRIAL = "VipStatusActivity.EXTRA_IS_BUY_TRIAL";
    /** The place the screen was opened from, one of VipSourcesHelper's SOURCE_ values. */
    public static final String EXTRA_SOURCE = "VipStatusActivity.EXTRA_SOURCE";
    public static final String EXTRA_IS_REDIRECT = "VipStatusActivity.EXTRA_IS_REDIRECT";

    @Override
    public int getLayoutResource() {
        return R.layout.activity_vip_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            showFragment(getIntent().getBooleanExtra(EXTRA_IS_BUY_TRIAL, false));
        }
    }

    /**
     * Builds the screen anew, e.g. after a purchase, so that the subscription state is asked again.
     */
    public void reload() {
        showFragment(false);
    }

    private void showFragment(boolean buyTrial) {
        int source = getIntent().getIntExtra(EXTRA_SOURCE, VipSourcesHelper.SOURCE_UNKNOWN);
        boolean isRedirect = getIntent().getBooleanExtra(EXTRA_IS_REDIRECT, false);

        Fragment fragment = source == VipSourcesHelper.SOURCE_ONBOARDING
                ? VipTrialOnboardingStatusFragment.newInstance(buyTrial, source, isRedirect, null, false)
                : VipStatusFragment.newInstance(buyTrial, source, isRedirect);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void close() {
        finish();
    }
}
