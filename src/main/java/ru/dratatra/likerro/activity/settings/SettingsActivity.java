/*
 * Hosts the top-level settings screen: on first creation it puts a SettingsFragment into
 * content_frame, on every start it sends an on_start statistics event, and it routes setTitle
 * calls to a toolbar text view. The layout and the highlighted drawer item reach BaseActivity
 * through overrides.
 */
package ru.dratatra.likerro.activity.settings;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.base.BaseNavDrawerFragment;
import ru.dratatra.likerro.fragment.settings.SettingsFragment;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

/**
 * Вспомогательная Activity, для отображения "дочерних" фрагментов
 *
 * @see ru.dratatra.likerro.fragment.settings.SettingsFragment
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.settings_toolbar_title_text_view)
    TextView mTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means a fresh start; after recreation the fragment manager restores the
        // existing fragment, and replacing it would discard that fragment's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, SettingsFragment.newInstance())
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatisticsManager.getInstance().send("ACTIVITY_SETTINGS", "on_start");
    }

    /**
     * Both setTitle overloads write to the bound toolbar view, not to the window title.
     */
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
        return R.layout.activity_settings;
    }

    @Override
    public int getSelfNavDrawerItem() {
        return BaseNavDrawerFragment.MENU_ITEM_SETTINGS;
    }
}
