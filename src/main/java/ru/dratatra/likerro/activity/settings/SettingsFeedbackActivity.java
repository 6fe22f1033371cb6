/*
 * Hosts SettingsFeedbackFragment and passes it a boolean read from the launching intent. Like the
 * other settings hosts, it colours the status bar, disables the drawer indicator, logs an on_start
 * event and shows titles in its own toolbar view.
 */
package ru.dratatra.likerro.activity.settings;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.settings.SettingsFeedbackFragment;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class SettingsFeedbackActivity extends BaseActivity {

    /**
     * Intent extra key for that boolean; when the extra is missing, the value is false.
     */
    public static final String PARAMS_FROM_RATE = "SettingsFeedbackActivity.PARAMS_FROM_RATE";

    @BindView(R.id.settings_feedback_toolbar_title_text_view)
    TextView mTitleTextView;

    @Override
    protected void onStart() {
        super.onStart();
        StatisticsManager.getInstance().send("ACTIVITY_FEEDBACK", "on_start");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarElementColor(
                getWindow().getDecorView(),
                getResources().getBoolean(R.bool.window_light_status_bar)
        );

        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // This value is read on every creation but used only when a new fragment is made; a
        // restored fragment keeps the value it was first created with.
        boolean fromRate = getIntent().getBooleanExtra(PARAMS_FROM_RATE, false);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, SettingsFeedbackFragment.newInstance(fromRate))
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
        return R.layout.activity_settings_feedback;
    }
}
