/*
 * Shows a card that prompts for a profile photo and fades and slides it in. Taps on the card or
 * its upload button count statistics and open the upload-photo dialog of a LikerroMainActivity
 * host. The close icon is hidden when a stored flag is set; otherwise it reports to the host
 * through Listener, which onAttach takes from the context. The host then calls removeFragment,
 * which fades the card out and removes the fragment in a transaction. startShakeAnim lets the host
 * draw attention to the card. The bound views are optional, so most uses check them for null
 * first.
 */
package ru.dratatra.likerro.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

import timber.log.Timber;

public class GameHelperBoxUploadAvatarFragment extends BaseFragment {

	/**
	 * Set in onAttach; a host context that does not implement Listener fails there with a
	 * ClassCastException.
	 */
	Listener listener;

	public interface Listener {
		void onCloseHelperBoxUploadAvatar();
	}

	@BindView(R.id.helper_container_parent)
	ConstraintLayout mHelperWrapper;

	@BindView(R.id.button_upload)
	Button mButtonUpload;

	@BindView(R.id.closer)
	ImageView mCloser;

	@Override
	public int getLayoutResource() {
		return R.layout.fragment_game_helper_upload_avatar_new;
	}
											
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		listener = (Listener) context;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (mHelperWrapper != null) {
			// The card starts transparent and 20 px lower, then animates over 500 ms to full
			// opacity and its laid-out position.
			mHelperWrapper.setAlpha(0f);
			mHelperWrapper.setTranslationY(20f);
			mHelperWrapper.animate().setDuration(500).alpha(1f).translationY(0);
		}

		if (mCloser != null) {
			// When the flag is set, the close icon leaves the layout and never gets a listener, so
			// the card offers no close control of its own.
			if (SharedPrefs.getInstance().getBoolean("hideCloserInHelperUploadBox")) {
				mCloser.setVisibility(View.GONE);
			} else {
				mCloser.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only notifies the host; this fragment does not remove itself here.
						listener.onCloseHelperBoxUploadAvatar();
						StatisticsManager.getInstance().send("ACTIVITY_MEETING", "helper_upload_photo_box_close");
					}
				});
			}
		}

		if (mHelperWrapper != null) {
			mHelperWrapper.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					uploadPhotoCall();
				}
			});
		}

		if (mButtonUpload != null) {
			mButtonUpload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					uploadPhotoCall();
				}
			});
		}

		// On tablets the card is centred horizontally. It is full width in portrait. In landscape
		// it is 55% of the screen width rounded up, so a 1920 px screen gives ceil(1056.0) = 1056
		// px.
		if (getBaseActivity().isTablet()) {
			int width;
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				width = ConstraintLayout.LayoutParams.MATCH_PARENT;
			} else {
				// System display metrics describe the whole screen rather than the host window.
				DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
				int widthPx = displayMetrics.widthPixels;
				width = (int) Math.ceil(widthPx * 0.55);
			}

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;

			mHelperWrapper.setLayoutParams(params);
		}
	}

	/**
	 * Both the card and the upload button land here. The counters are bumped even when the host is
	 * not a LikerroMainActivity and no dialog opens.
	 */
	private void uploadPhotoCall() {
		Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_PROFILE_UPLOAD_PHOTO_BLOCK);
		StatisticsManager.getInstance().send("ACTIVITY_MEETING", "helper_upload_photo_box_open_dialog");

		if (getActivity() instanceof LikerroMainActivity) {
			showUploadPhotoDialog((LikerroMainActivity) getActivity());
		}
	}

	public void removeFragment() {
		try {
			if (mHelperWrapper != null) {
				// Reverses the entrance animation over 400 ms, then removes the fragment. The
				// isAdded check skips removal if the fragment was detached during the animation.
				// Transaction errors, such as a commit after state was saved, are only logged.
				// Without the card view nothing happens and the fragment stays.
				mHelperWrapper.animate().setDuration(400).alpha(0f).translationY(20f).withEndAction(new Runnable() {
					@Override
					public void run() {
						if (!GameHelperBoxUploadAvatarFragment.this.isAdded()) {
							return;
						}

						try {
							getBaseActivity()
									.getSupportFragmentManager()
									.beginTransaction()
									.remove(GameHelperBoxUploadAvatarFragment.this)
									.commit();
						} catch (Exception e) {
							Timber.i(e.getMessage());
						}

					}
				}).start();
			}
		} catch (Exception e) { }
	}

	public void startShakeAnim() {
		if (mHelperWrapper != null) {
			// Plays the shake view animation from resources on the card; without the card view it
			// does nothing.
			Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake_up_n_down);
			mHelperWrapper.startAnimation(shake);
		}
	}
}
