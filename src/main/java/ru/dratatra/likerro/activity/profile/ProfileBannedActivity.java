/*
 * Shows a ban or hidden-profile notice for the UserModelCurrent passed under EXTRA_KEY_USER. On
 * first creation it picks ProfileBannedFragment when the user is banned and ProfileHiddenFragment
 * otherwise. After recreation the fragment manager restores that fragment.
 */
package ru.dratatra.likerro.activity.profile;

import android.os.Bundle;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.fragment.profile.ProfileBannedFragment;
import ru.dratatra.likerro.fragment.profile.ProfileHiddenFragment;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.utils.Utils;

public class ProfileBannedActivity extends BaseActivity {

    public static final String EXTRA_KEY_USER = "ProfileBannedActivity.EXTRA_KEY_USER";

    @Override
    public int getLayoutResource() {
        return R.layout.activity_profile_banned;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On Lollipop and higher, the content frame is padded at the top by the status bar height.
        if (Utils.isLollipopAndHigher()) {
            findViewById(R.id.content_frame).setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
        }

        BaseFragment fragment;
        // A fragment is built only on first creation, so a recreated activity does not stack a
        // second one.
        if (savedInstanceState == null) {
            // The extra must be present, since isBanned is called on it without a null check.
            UserModelCurrent user = getIntent().getParcelableExtra(EXTRA_KEY_USER);

            if (user.isBanned()) {
                fragment =  ProfileBannedFragment.newInstance(user);
            } else {
                fragment =  ProfileHiddenFragment.newInstance(user);
            }

            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }
}
