/*
 * Hosts SettingPushFragment: it colours the status bar elements from a bool resource, disables the
 * drawer indicator, adds the fragment only on a fresh start and shows titles in its own toolbar
 * text view. Unlike the other settings hosts here, it does not override onStart and sends no
 * statistics event.
 */
package ru.dratatra.likerro.activity.settings;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.settings.SettingPushFragment;
import ru.dratatra.likerro.utils.Utils;

public class SettingsPushActivity extends BaseActivity {

    @BindView(R.id.settings_push_toolbar_title_text_view)
    TextView mTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarElementColor(
                getWindow().getDecorView(),
                getResources().getBoolean(R.bool.window_light_status_bar)
        );

        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // After recreation the restored fragment is kept instead of being replaced.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, SettingPushFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        mTitleTextView.setText(titleId);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_settings_push;
    }
}
