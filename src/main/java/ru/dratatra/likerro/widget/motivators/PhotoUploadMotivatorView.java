/*
 * Shows a prompt to add photos. For a user with more than one photo it fades in two blurred,
 * pixelated drawables chosen by the user's gender, plus a counter of further photos. It wires the
 * avatar area and the add button to the same optional click listener. The public constructor
 * stores the user and runs init at once, so the user model and its photo array must be non-null.
 * The listener field is read at click time, so the listener may be set after construction.
 */
package ru.dratatra.likerro.widget.motivators;

import android.content.Context;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.BluringAndPixelationPostprocessor;

public class PhotoUploadMotivatorView extends FrameLayout{

	private UserModel mUser;
	
	private OnPhotoUploadClickListener mOnPhotoUploadClickListener;
	
	/**
	 * Leaves mUser null and skips init, so a view made this way shows no content.
	 */
	private PhotoUploadMotivatorView(Context context) {
		super(context);
	}
	
	public PhotoUploadMotivatorView(Context context, UserModel userModel) {
		super(context);
		
		mUser = userModel;
		
		init();
	}
	
	public void setOnPhotoUploadClickListener(OnPhotoUploadClickListener listener) {
		mOnPhotoUploadClickListener = listener;
	}
	
	private void init() {
		View container = LayoutInflater.from(getContext()).inflate(R.layout.upload_photo_motivator, this, true);

		final int userPhotoCount = mUser.getPhotos().length;
		List<Integer> avatarIds = new ArrayList<>();
		// With one photo or none the id list stays empty, so the loop below draws no avatars and
		// the counter keeps the layout's text.
		if (userPhotoCount > 1) {
			TextView textViewCounter = (TextView) container.findViewById(R.id.photo_motivator_counter_text_view);
			// Counts photos beyond the two avatars: 5 photos give "+3", 2 give "+0".
			textViewCounter.setText("+" + String.valueOf(userPhotoCount - 2));
			
			avatarIds.add(R.id.photo_motivator_avatar_and_counter_first_avatar_image_view);
			avatarIds.add(R.id.photo_motivator_avatar_and_counter_second_avatar_image_view);
		}

		int[] fakes;
		if (mUser.isFemale()) {
			// Two drawables, matching the two avatar ids, so fakes[i] stays in range.
			fakes = new int[]{R.drawable.fake_w_2, R.drawable.fake_w_3};
		} else {
			fakes = new int[]{R.drawable.fake_m_2, R.drawable.fake_m_3};
		}

		for (int i = 0; i < avatarIds.size(); ++i) {
			SimpleDraweeView iconDraweeView = (SimpleDraweeView) container.findViewById(avatarIds.get(i));
			// Each avatar is made visible at alpha 0 and then faded to full opacity over 200 ms
			// once its controller is set.
			iconDraweeView.setVisibility(View.VISIBLE);
			iconDraweeView.setAlpha(0f);

			ImageRequest request = ImageRequestBuilder
					.newBuilderWithResourceId(fakes[i])
					.setPostprocessor(new BluringAndPixelationPostprocessor("PhotoUploadMotivatorProcessor", 5, 0.09f))
					.build();
			PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
					.setImageRequest(request)
					.setOldController(iconDraweeView.getController())
					.build();
			
			iconDraweeView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
			iconDraweeView.setController(controller);
			iconDraweeView.animate().setDuration(200).alpha(1f).start();
		}
		
		View counterAndAvatarContainer = container
				.findViewById(R.id.photo_motivator_avatars_and_counter_container);
		// The container is shown and faded in whatever the photo count.
		counterAndAvatarContainer.setVisibility(View.VISIBLE);
		counterAndAvatarContainer.setAlpha(0f);
		counterAndAvatarContainer.animate().setDuration(200).alpha(1f);

		// Both click handlers check for a listener when tapped, so taps before
		// setOnPhotoUploadClickListener do nothing.
		counterAndAvatarContainer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnPhotoUploadClickListener != null) {
					mOnPhotoUploadClickListener.onPhotoUploadClick(v);
				}
			}
		});
		
		container.findViewById(R.id.photo_motivator_add_photo_button)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(mOnPhotoUploadClickListener != null) {
							mOnPhotoUploadClickListener.onPhotoUploadClick(v);
						}
					}});

		Likerro.setRobotoMediumTypeface((TextView) container.findViewById(R.id.photo_motivator_add_photo_button));
	}
	
	/**
	 * Called for taps on the avatar area or the add button, with the tapped view passed on.
	 */
	public interface OnPhotoUploadClickListener {
		void onPhotoUploadClick(View v);
	}
}
