/*
 * Builds the navigation drawer header shared by the app's screens: an avatar, a "name, age" line
 * and a city line, plus an optional audio-greeting prompt shown only in GameActivity.
 * onViewCreated inflates the header, wires its clicks and subscribes to PhotoManager's avatar
 * stream and CurrentUserManager's user stream, so these views refresh whenever either stream
 * emits. Photos picked through the multipicker are previewed at once and uploaded, and the spinner
 * is hidden when each upload ends. Subclasses supply the menu items and react to name, avatar,
 * user and counter changes. setCheckedItem iterates mNavDrawerItemArray, so that array must be set
 * before onStart checks the item.
 */
package ru.dratatra.likerro.fragment.base;

import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.GameActivity;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.CountersData;
import ru.dratatra.likerro.models.Photo;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SMLogger;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.widget.NavDrawerHeaderLayout;
import ru.dratatra.likerro.widget.NavDrawerItem;

import rx.functions.Action1;

public abstract class BaseNavDrawerFragment extends BaseFragment implements
		View.OnClickListener, DrawerLayout.DrawerListener, MultipickerWrapper.OnPhotoSelectedListener
{
	/**
	 * Menu ids are compared with each item's view tag in setCheckedItem and passed to the listener
	 * from onClick. MENU_ITEM_INVALID means the activity has no item of its own, so onStart checks
	 * nothing.
	 */
	public static final int							MENU_ITEM_INVALID		= 0;
	public static final int							MENU_ITEM_GAME			= 1;
	public static final int							MENU_ITEM_MESSAGES		= 2;
	public static final int							MENU_ITEM_WHO_WANNA_MEET	= 3;
	public static final int							MENU_ITEM_ACTIVITY_FEED	= 4;
	public static final int							MENU_ITEM_SETTINGS		= 5;
	public static final int							MENU_ITEM_SUPPORT		= 6;
	public static final int							MENU_ITEM_LIKES			= 7;
	public static final int							MENU_ITEM_DEBUG			= 8;
	/**
	 * Set as the tag of the header container, so a tap on the header reports this id to the
	 * listener.
	 */
	public final static int							MENU_ITEM_MY_PROFILE	= 777;

	public static final int							REQUEST_CODE_CHANGE_AVATAR	= 12127;

	protected NavDrawerHeaderLayout					mNavDrawerHeaderLayout;
	protected LinearLayout							mNavDrawerHeaderUser;
	protected SimpleDraweeView						mAvatarImageView;
	protected ProgressBar							mAvatarProgressBar;
	/**
	 * True while a local preview or a loaded remote avatar is shown. False after a failed load or
	 * when there is no avatar.
	 */
	protected boolean								mIsPictureExist			= false;
	protected ImageView								mUploadUserPhotoButton;
	protected TextView								mUsernameView;
	protected TextView								mUserCityView;

	/**
	 * Each item's tag must be an Integer menu id, because setCheckedItem unboxes it.
	 */
	protected NavDrawerItem[]						mNavDrawerItemArray;

	/**
	 * Receives the Integer tag of the clicked view. While this is null, clicks are ignored.
	 */
	protected OnNavDrawerItemSelectedListener		mOnNavDrawerItemSelectedListener;

	public interface OnNavDrawerItemSelectedListener
	{
		void onNavDrawerItemSelected(int menuItemId);
	}

	public void setOnNavDrawerItemSelectedListener(OnNavDrawerItemSelectedListener listener)
	{
		mOnNavDrawerItemSelectedListener = listener;
	}

	@Override
	public int getLayoutResource()
	{
		return R.layout.fragment_nav_drawer;
	}

	/**
	 * Looked up only when the "audioGreetings" preference is on. Otherwise it stays null, which is
	 * why the drawer-state code checks it for null.
	 */
	private TextView audioAccent;
	private boolean isAudioGreetingsEnable = false;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Starts at 9:16 of the drawer width. With a non-null activity it becomes 112dp plus the
		// status bar height, e.g. 336px + 72px = 408px at density 3 with a 72px status bar.
		int headerHeight = Utils.calculateNavDrawerWidth(getActivity()) * 9 / 16;
		FragmentActivity activity = getActivity();
		if (activity != null)
		{
			headerHeight = Utils.dpToPx(activity, 112) + Utils.getStatusBarHeight(activity);
		}

		mNavDrawerHeaderLayout = new NavDrawerHeaderLayout(getActivity(), headerHeight);
		mNavDrawerHeaderLayout.setClickable(true);

		LayoutInflater.from(getActivity())
						.inflate(R.layout.nav_drawer_header, mNavDrawerHeaderLayout);
		mNavDrawerHeaderUser = (LinearLayout) mNavDrawerHeaderLayout
						.findViewById(R.id.nav_drawer_header_user);
		mAvatarImageView = (SimpleDraweeView) mNavDrawerHeaderLayout
						.findViewById(R.id.nav_drawer_header_avatar_image_view);
		mAvatarProgressBar = (ProgressBar) mNavDrawerHeaderLayout
						.findViewById(R.id.nav_drawer_header_avatar_progress_view);

		mUploadUserPhotoButton = (ImageView) mNavDrawerHeaderLayout
						.findViewById(R.id.nav_drawer_header_avatar_change_photo);
		// The change-photo button may be absent from the layout. When present, it passes this
		// fragment, which implements the multipicker's photo-selected callback, to
		// showUploadPhotoDialog.
		if (mUploadUserPhotoButton != null)
		{
			mUploadUserPhotoButton.setOnClickListener(v -> {
				showUploadPhotoDialog(this);
			});
		}
		// The top padding includes the status bar height, so the user block starts below the
		// status bar, matching the header height computed above.
		mNavDrawerHeaderUser.setPadding(Utils.dpToPx(activity, 24),
						Utils.dpToPx(activity, 24) + Utils.getStatusBarHeight(activity), 0, 0);

		// Called only after the avatar and spinner views are found, because an immediate emission
		// updates them straight away.
		subscribeOnChangeAvatar();
		mAvatarImageView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				onUserAvatarClick();
			}
		});

		mUsernameView = (TextView) mNavDrawerHeaderLayout
						.findViewById(R.id.nav_drawer_header_username_text_view);
		mUserCityView = (TextView) mNavDrawerHeaderLayout
						.findViewById(R.id.nav_drawer_header_profile_user_city);

		// Called only after the name and city views are found, since the first emission writes
		// into them.
		subscribeOnChangeUser();
		mUsernameView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				onUserNameClick();
			}
		});

		mUserCityView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				onUserNameClick();
			}
		});

		// Taps on the header container go to onClick with MENU_ITEM_MY_PROFILE as the reported id.
		ViewGroup headerViewGroup = (ViewGroup) view.findViewById(R.id.nav_drawer_header_view);
		headerViewGroup.addView(mNavDrawerHeaderLayout);
		headerViewGroup.setTag(MENU_ITEM_MY_PROFILE);
		headerViewGroup.setOnClickListener(this);
		isAudioGreetingsEnable = SharedPrefs.getInstance()
						.getBoolean("audioGreetings", false);

		// With the preference off, the method returns early, and onDrawerStateChanged also returns
		// at once.
		if (isAudioGreetingsEnable == false)
		{
			return;
		}

		audioAccent = view.findViewById(R.id.nav_drawer_audio_item);
		UserModelCurrent userModelCurrent = CurrentUserManager.getInstance().get();

		// The accent is shown only in GameActivity, and only when a current user exists who has no
		// audio greeting yet.
		if (getActivity() instanceof GameActivity && userModelCurrent != null &&
						userModelCurrent.hasAudioGreeting() == false)
		{
			audioAccent.setVisibility(View.VISIBLE);
			audioAccent.setOnClickListener(v -> onAudioAccentClick());
		}
	}

	/**
	 * Opens the voice-greeting popup when hosted by GameActivity, then closes the drawer for any
	 * base activity.
	 */
	private void onAudioAccentClick()
	{
		if (getBaseActivity() == null)
		{
			return;
		}

		if (getActivity() instanceof GameActivity)
		{
			((GameActivity) getActivity()).initVoiceGreetingMotivatorPopup(
							"<b>Выделите свою анкету - запишите голосовое приветствие!</b>");
		}

		getBaseActivity().tryToCloseDrawer();
	}

	@Override
	public void onStart()
	{
		super.onStart();

		if (getBaseActivity().getSelfNavDrawerItem() != MENU_ITEM_INVALID)
		{
			setCheckedItem(getBaseActivity().getSelfNavDrawerItem());
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Registered in onResume and removed in onPause. Drawer callbacks therefore arrive only
		// while the fragment is resumed, and repeated resume cycles never add the listener twice.
		if (getBaseActivity().getDrawerLayout() != null)
		{
			getBaseActivity().getDrawerLayout().addDrawerListener(this);
		}
	}

	@Override
	public void onPause()
	{
		if (getBaseActivity().getDrawerLayout() != null)
		{
			getBaseActivity().getDrawerLayout().removeDrawerListener(this);
		}

		super.onPause();
	}

	@Override
	public void onClick(View view)
	{
		if (mOnNavDrawerItemSelectedListener != null)
		{
			// The tag is cast to Integer, so every view routed here needs an Integer tag.
			mOnNavDrawerItemSelectedListener.onNavDrawerItemSelected((Integer) view.getTag());
		}
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset)
	{

	}

	@Override
	public void onDrawerOpened(View drawerView)
	{
		// Each opening counts once in Statistic and sends a MENU/open event.
		Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_OPEN);
		StatisticsManager.getInstance().send("MENU", "open");
	}

	@Override
	public void onDrawerClosed(View drawerView)
	{

	}

	@Override
	public void onDrawerStateChanged(int newState)
	{
		if (isAudioGreetingsEnable == false)
		{
			return;
		}

		// Drawer-state handling is skipped whenever Likerro.isInternational() returns true.
		if (Likerro.isInternational() == true)
		{
			return;
		}

		// Visibility is recomputed each time the drawer starts settling, so the accent hides once
		// the user has recorded a greeting. It also hides outside GameActivity or when there is no
		// current user.
		if (newState == DrawerLayout.STATE_SETTLING)
		{
			if (getActivity() instanceof GameActivity)
			{
				UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
				if (audioAccent != null && currentUser != null
								&& currentUser.hasAudioGreeting() == false)
				{
					audioAccent.setVisibility(View.VISIBLE);
				}
				else if (audioAccent != null)
				{
					audioAccent.setVisibility(View.GONE);
				}
			}
			else
			{
				if (audioAccent != null)
				{
					audioAccent.setVisibility(View.GONE);
				}
			}
		}

	}

	protected abstract void onUserNameClick();

	protected abstract void onUserAvatarClick();

	@Override
	public void onPhotosSelected(List<Uri> selectedPhotosUriList)
	{
		SMLogger.getInstance()
						.sendLog("smPhotoUpload",
										"BaseNavDrawerFragment#onFileSelected|enter");

		if (selectedPhotosUriList == null)
		{
			return;
		}

		// Only index 0 is previewed and uploaded with the true flag. For [null, uriB], no preview
		// is shown and uriB is uploaded with false.
		for (int i = 0; i < selectedPhotosUriList.size(); i++)
		{
			Uri selectedPhotoUri = selectedPhotosUriList.get(i);

			if (selectedPhotoUri == null)
			{
				continue;
			}

			final int finalIndex = i;
			if (i == 0)
			{
				updateAvatar(selectedPhotoUri);
			}

			// Subscriptions are disposed on fragment destroy. Success hides the spinner. An error
			// hides it too, and for the first photo it also restores the placeholder avatar.
			unsubscribeOnDestroy(PhotoManager
							.getInstance()
							.uploadPhoto(selectedPhotoUri, i == 0)
							.subscribe(new Action1<Photo>()
							{

								@Override
								public void call(Photo photo)
								{
									mAvatarProgressBar.setVisibility(View.INVISIBLE);
								}
							}, new Action1<Throwable>()
							{

								@Override
								public void call(Throwable e)
								{
									mAvatarProgressBar.setVisibility(View.INVISIBLE);
									if (finalIndex == 0)
									{
										resetAvatarViews();
									}
								}
							}));
		}
	}

	/**
	 * Checks exactly the items whose tag equals menuItemId and unchecks the rest. An id that
	 * matches no item leaves all of them unchecked.
	 */
	public void setCheckedItem(int menuItemId)
	{
		for (NavDrawerItem navDrawerItem : mNavDrawerItemArray)
		{
			boolean isChecked = (menuItemId == (Integer) navDrawerItem.getTag());
			navDrawerItem.setChecked(isChecked);
		}
	}

	protected abstract void initNavDrawerItems();

	/**
	 * A null or empty URL shows the placeholder. Otherwise Fresco loads the URL: success marks the
	 * picture as present and hides the spinner, while failure resets to the placeholder. The focus
	 * point (0.5, 0) keeps the top centre when the image is cropped.
	 */
	private void updateAvatar(String avatarUrl)
	{
		if (avatarUrl != null && avatarUrl.length() != 0)
		{
			BaseControllerListener controllerListener = new BaseControllerListener()
			{
				@Override
				public void onFinalImageSet(String id, Object imageInfo,
								Animatable animatable)
				{
					mIsPictureExist = true;
					mAvatarProgressBar.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onFailure(String id, Throwable throwable)
				{
					mIsPictureExist = false;
					resetAvatarViews();
				}
			};

			AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
							.setControllerListener(controllerListener)
							.setUri(Uri.parse(avatarUrl))
							.build();
			mAvatarImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));

			mAvatarImageView.setController(controller);
		}
		else
		{
			mIsPictureExist = false;
			resetAvatarViews();
		}
	}

	/**
	 * Shows the spinner with the local preview. The spinner stays until an upload callback in
	 * onPhotosSelected hides it.
	 */
	private void updateAvatar(Uri avatarUri)
	{
		mIsPictureExist = true;
		mAvatarProgressBar.setVisibility(View.VISIBLE);
		mAvatarImageView.setImageURI(avatarUri);
	}

	/**
	 * Loads the placeholder drawable through its resource request URI and hides the spinner. It
	 * leaves mIsPictureExist unchanged, so callers set that flag themselves.
	 */
	private void resetAvatarViews()
	{
		mAvatarProgressBar.setVisibility(View.INVISIBLE);

		ImageRequest imageReq = ImageRequestBuilder
						.newBuilderWithResourceId(R.drawable.ic_upload_avatar_nav_drawer).build();

		mAvatarImageView.setImageURI(imageReq.getSourceUri());
	}

	protected void subscribeOnChangeAvatar()
	{
		// Disposed with the view. DISPLAY with a positive photo id loads its URL, while a
		// non-positive id or EMPTY shows the placeholder. The uploading states show the local URI,
		// or the placeholder when there is none. onChangeAvatar runs after every emission.
		unsubscribeOnDestroyView(PhotoManager.getInstance().avatarObs()
						.subscribe(new Action1<PhotoManager.Entry>()
						{
							@Override
							public void call(final PhotoManager.Entry entry)
							{
								switch (entry.status)
								{
								case DISPLAY:
									if (entry.photo.getID() > 0)
									{
										updateAvatar(entry.photo.getUrl());
									}
									else
									{
										updateAvatar((String) null);
									}
									break;
								case EMPTY:
									updateAvatar((String) null);
									break;
								case UPLOADING:
								case UPLOADING_AVATAR:
									if (entry.uri != null)
									{
										updateAvatar(entry.uri);
									}
									else
									{
										updateAvatar((String) null);
									}
									break;
								}

								onChangeAvatar(entry);
							}
						}));
	}

	protected abstract void onChangeAvatar(PhotoManager.Entry entry);

	protected void subscribeOnChangeUser()
	{
		// Disposed on fragment destroy rather than on view destroy, unlike the avatar
		// subscription.
		unsubscribeOnDestroy(CurrentUserManager.getInstance().userObs()
						.subscribe(new Action1<UserModelCurrent>()
						{

							@Override
							public void call(UserModelCurrent userModel)
							{
								// The name line is shown as name, comma, then age, e.g. "Name,
								// 25".
								mUsernameView.setText(userModel.getName() + ", " + userModel.getAge());
								mUserCityView.setText(userModel.getCity());

								onChangeUser(userModel);
							}
						}));
	}

	protected abstract void onChangeUser(UserModelCurrent userModel);

	/**
	 * Nothing in this class calls this method, so a subclass calls it to receive counters. Each
	 * CountersData is forwarded to onUpdateMenuItemNotifications until the fragment is destroyed.
	 */
	protected void subscribeOnMenuItemNotifications()
	{
		unsubscribeOnDestroy(CountersManager.getInstance().countersDataObs()
						.subscribe(new Action1<CountersData>()
						{

							@Override
							public void call(CountersData countersData)
							{
								onUpdateMenuItemNotifications(countersData);
							}
						}));
	}

	protected abstract void onUpdateMenuItemNotifications(
					CountersData countersData);
}
