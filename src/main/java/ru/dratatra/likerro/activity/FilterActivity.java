/*
 * Screen that hosts the filter fragment under a toolbar whose title is a bound text view. onCreate
 * sets the status bar element colour from a resource flag and swaps the up arrow for a close icon.
 * It adds the fragment only on a fresh start, because on recreation the fragment manager restores
 * the existing fragment. Both setTitle overloads write to that text view instead of the default
 * title.
 */
package ru.dratatra.likerro.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.FilterFragment;
import ru.dratatra.likerro.utils.Utils;

public class FilterActivity extends BaseActivity {
    public static final int REQUEST_CODE = 12478;

    @BindView(R.id.filter_toolbar_title_text_view)
    TextView mTitleTextView;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarElementColor(getWindow().getDecorView(),
                getResources().getBoolean(R.bool.window_light_status_bar));

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_navigation_close);

        // Adding on every create would put a second FilterFragment into content_frame after
        // recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, FilterFragment.newInstance()).commit();
        }
    }

    /**
     * Does not call super, so only the bound toolbar text shows the title.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitle(int stringResId) {
        mTitleTextView.setText(stringResId);
    }
}
