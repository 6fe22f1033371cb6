/*
 * Shows the offerwall screen. It puts an OfferwallFragment in the content frame under a toolbar
 * with its own title TextView, and turns off the drawer indicator.
 */
package ru.dratatra.likerro.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.OfferwallFragment;
import ru.dratatra.likerro.utils.Utils;

public class OfferwallActivity extends BaseActivity {
	@BindView(R.id.offerwall_toolbar_title_text_view)
	TextView mTitleTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utils.setStatusBarElementColor(
				getWindow().getDecorView(),
				getResources().getBoolean(R.bool.window_light_status_bar)
		);

		applyToolbarPadding();
		mDrawerToggle.setDrawerIndicatorEnabled(false);

		// This runs only on first creation. After recreation the fragment manager restores the
		// existing fragment, and replacing it again would throw away that fragment's state.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, OfferwallFragment.newInstance())
					.commit();
		}
	}

	/**
	 * Both setTitle overloads write to the bound toolbar TextView and do not call the superclass.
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
		return R.layout.activity_offerwall;
	}
}
