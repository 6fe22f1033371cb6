/*
 * Builds a feed card with a title, a description and an action button whose texts and click
 * listener come from Builder. The builder writes straight into the view's fields. build then runs
 * init, which inflates the layout and copies those fields into its views, so setters called after
 * build no longer reach the views.
 */
package ru.dratatra.likerro.widget.motivators;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;

public class FeedNeedGameMotivator extends FrameLayout {
	
	private String mTitleText;
	private String mDescriptionText;
	private String mActionButtonTitleText;
	private OnClickListener mActionClickListener;
	
	private FeedNeedGameMotivator(Context context) {
		super(context);
	}
	
	private void init() {
		View view = LayoutInflater
				.from(getContext())
				.inflate(R.layout.feed_need_game_motivator, this, true);
		
		// The image is optional in the layout and, when present, gets the button's click listener,
		// so tapping either runs the same action.
		View imageView = view.findViewById(R.id.feed_need_game_motivator_image_view);
		if(imageView != null) {
			imageView.setOnClickListener(mActionClickListener);
		}
		
		// Unlike the image, the title, description and button are used without null checks, so the
		// layout must contain them.
		TextView titleTextView = (TextView) view
				.findViewById(R.id.feed_need_game_motivator_title_text_view);
		titleTextView.setText(mTitleText);
		
		TextView descriptionTextView = (TextView) view
				.findViewById(R.id.feed_need_game_motivator_description_text_view);
		descriptionTextView.setText(mDescriptionText);
		
		Button actionButton = (Button) view.findViewById(R.id.feed_need_game_motivator_action_button);
		actionButton.setText(mActionButtonTitleText);
		actionButton.setOnClickListener(mActionClickListener);
		
		Likerro.setRobotoMediumTypeface(actionButton);
	}
	
	/**
	 * The only way to get an instance, because the constructor is private; build must come after
	 * every setter.
	 */
	public static class Builder {
		private FeedNeedGameMotivator mMotivatorView;
		
		public Builder(Context context) {
			mMotivatorView = new FeedNeedGameMotivator(context);
		}
		
		public Builder setTitle(String title) {
			mMotivatorView.mTitleText = title;
			return this;
		}
		
		public Builder setDescription(String description) {
			mMotivatorView.mDescriptionText = description;
			return this;
		}
		
		public Builder setActionButtonTitle(String actionTitle) {
			mMotivatorView.mActionButtonTitleText = actionTitle;
			return this;
		}
		
		public Builder setActionClickListener(OnClickListener listener) {
			mMotivatorView.mActionClickListener = listener;
			return this;
		}
		
		public FeedNeedGameMotivator build() {
			mMotivatorView.init();
			return mMotivatorView;
		}
	}
}
