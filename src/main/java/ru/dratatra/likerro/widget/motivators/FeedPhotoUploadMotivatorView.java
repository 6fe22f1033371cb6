/*
 * Builds a feed card asking the user to upload a photo, with title, description and action button
 * texts and a click listener supplied through Builder. Setters write straight into the view's
 * fields. build runs init, which inflates the layout and copies them into the views, so values set
 * after build are not shown.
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

public class FeedPhotoUploadMotivatorView extends FrameLayout{

	private String mTitleText;
	private String mDescriptionText;
	private String mActionButtonTitleText;
	private OnClickListener mActionClickListener;
	
	private FeedPhotoUploadMotivatorView(Context context) {
		super(context);
	}
	
	private void init() {
		View view = LayoutInflater
				.from(getContext())
				.inflate(R.layout.feed_photo_upload_motivator, this, true);
		
		// All three views are used without null checks, so the layout must provide each of them.
		TextView titleTextView = (TextView) view.findViewById(R.id.feed_photo_upload_motivator_title_text_view);
		titleTextView.setText(mTitleText);
		
		TextView descriptionTextView = (TextView) view
				.findViewById(R.id.feed_photo_upload_motivator_description_text_view);
		descriptionTextView.setText(mDescriptionText);
		
		Button actionButton = (Button) view.findViewById(R.id.feed_photo_upload_motivator_action_button);
		actionButton.setText(mActionButtonTitleText);
		// A null listener leaves the button with no click action.
		actionButton.setOnClickListener(mActionClickListener);
		
		Likerro.setRobotoMediumTypeface(actionButton);
	}
	
	/**
	 * The constructor is private, so instances come only from here, and build must follow every
	 * setter.
	 */
	public static class Builder {
		private FeedPhotoUploadMotivatorView mMotivatorView;
		
		public Builder(Context context) {
			mMotivatorView = new FeedPhotoUploadMotivatorView(context);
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
		
		public FeedPhotoUploadMotivatorView build() {
			mMotivatorView.init();
			return mMotivatorView;
		}
	}
}
