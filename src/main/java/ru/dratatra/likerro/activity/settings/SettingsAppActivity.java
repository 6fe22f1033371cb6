/*
 * Hosts SettingsAppFragment on a screen without the drawer indicator: it sets the status bar
 * element colour from a resource flag, disables the inherited toggle's indicator, adds the
 * fragment on first creation and logs an on_start statistics event. Title changes go to its own
 * toolbar text view.
 */
package ru.dratatra.likerro.activity.settings;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.settings.SettingsAppFragment;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

/**
 * Вспомогательная активити для отображения дочернего фрагмента.
 */
public class SettingsAppActivity extends BaseActivity {

    @BindView(R.id.settings_app_toolbar_title_text_view)
    TextView mTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is read from a bool resource, so its value may differ by device configuration.
        Utils.setStatusBarElementColor(
                getWindow().getDecorView(),
                getResources().getBoolean(R.bool.window_light_status_bar)
        );

        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // The fragment is created with false only on a fresh start; on recreation the restored
        // fragment is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, SettingsAppFragment.newInstance(false))
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "on_start");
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
        return R.layout.activity_settings_app;
    }
}
