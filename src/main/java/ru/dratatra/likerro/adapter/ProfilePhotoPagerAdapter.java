/*
 * Pages through a user's profile photos in a ViewPager, where mDataSet mixes photo URL strings
 * with two marker strings that select special pages. representData builds that list. With the
 * motivator flag on and more than one photo, it keeps only the first photo plus the upload
 * motivator page; otherwise it keeps all photos plus an optional present card at the end.
 * instantiateItem compares each entry with the markers to build a photo view, a motivator view or
 * a gift card. Because getItemPosition returns POSITION_NONE, every page is rebuilt on each
 * notifyDataSetChanged.
 */
package ru.dratatra.likerro.adapter;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.BaseGiftActivity;
import ru.dratatra.likerro.activity.GiftActivity;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.models.gift.GiftGroupList;
import ru.dratatra.likerro.models.gift.GiftList;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.referrer.ReferrerActivity;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.widget.motivators.PhotoUploadMotivatorView;

public class ProfilePhotoPagerAdapter extends PagerAdapter {

	public static final String PHOTO_MOTIVATOR = "PhotoUploadMotivator";
	public static final String PRESENT_CARD = "PresentCard";
	public static final int PHOTO_MOTIVATOR_POSITION = 3;
	private boolean mIsCardVisibility;
	/**
	 * Records whether the most recently instantiated page was the present card. The pager can
	 * instantiate neighbouring pages ahead of showing them, so this is not necessarily the page on
	 * screen.
	 */
	private boolean mIsPresentCardOnScreen;
	private boolean mIsVideoWatched;
	private boolean mIsPhotoMotivatorVisibility;
	private boolean mIsCardProgressVisibility;
	private UserModel mUser;
	private ReferrerActivity mActivity;
	/**
	 * Filled when the present card is built, then read by the card's button and by the getters.
	 */
	private GiftGroup mSelectedGiftGroup;
	private Gift mSelectedGift;
	private List<String> mDataSet;
	/**
	 * Starts empty, so the present card can render before gift groups arrive. In that case it
	 * shows no gift image, and its button opens GiftActivity without a preselected gift.
	 */
	private GiftGroupList mGiftGroupList = new GiftGroupList();
	private OnItemClickListener mOnItemClickListener;

	public Gift getSelectedGift() {
		return mSelectedGift;
	}

	public GiftGroup getSelectedGiftGroup() {
		return mSelectedGiftGroup;
	}

	public void setOnItemClickListener(ProfilePhotoPagerAdapter.OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClickListener(View v, int position);
	}

	/**
	 * The refresh rebuilds the card page with the new groups, because getItemPosition drops every
	 * page.
	 */
	public void setGiftGroupList(GiftGroupList giftGroupList) {
		mGiftGroupList = giftGroupList;
		notifyDataSetChanged();
	}

	public void setDataSet(String[] dataSet) {
		representData(dataSet);
		notifyDataSetChanged();
	}

	public boolean isVideoWatched() {
		return mIsVideoWatched;
	}

	/**
	 * Rebuilds from the user's photos rather than the last setDataSet array, so the new flag takes
	 * effect at once. It needs mUser, which only the public constructors set.
	 */
	public void setPhotoMotivatorVisibility(boolean photoMotivatorVisibility) {
		mIsPhotoMotivatorVisibility = photoMotivatorVisibility;
		representData(mUser.getPhotos());
		notifyDataSetChanged();
	}

	public void setVideoWatched(boolean videoWatched) {
		mIsVideoWatched = videoWatched;
	}

	public boolean isPresentCardVisibility() {
		return mIsCardVisibility;
	}

	public boolean isPresentCardOnScreen() {
		return mIsPresentCardOnScreen;
	}

	public void setCardProgressVisibility(boolean cardProgressVisibility) {
		mIsCardProgressVisibility = cardProgressVisibility;
	}

	/**
	 * Gives mDataSet an empty list, which the public constructors then replace through setDataSet.
	 */
	private ProfilePhotoPagerAdapter() {
		mDataSet = new ArrayList<>();
	}

	/**
	 * The flags and user must be stored before setDataSet, because representData reads
	 * mIsCardVisibility and mUser to decide whether to append the present card.
	 */
	public ProfilePhotoPagerAdapter(ReferrerActivity context, UserModel user, boolean isVideoWatched, boolean isCardVisibility) {
		this();
		mUser = user;
		mIsVideoWatched = isVideoWatched;
		mIsCardVisibility = isCardVisibility;
		mActivity = context;
		setDataSet(user.getPhotos());
	}

	public ProfilePhotoPagerAdapter(ReferrerActivity context, UserModel user) {
		this(context, user, false, false);
	}

	@Override
	public int getCount() {
		return mDataSet.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is keyed by its own view, which instantiateItem returns as the page object.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final View item;
		// Sets the focus at the horizontal centre and top edge, so a cropped image keeps its upper
		// part.
		PointF focusWorkaround = new PointF(0.5f, 0);

			// Marker entries become special pages; any other entry is treated as a photo URL.
			if (getItem(position).equals(PRESENT_CARD) || getItem(position).equals(PHOTO_MOTIVATOR)) {
				if (getItem(position).equals(PHOTO_MOTIVATOR)) {
					mIsPresentCardOnScreen = false;
					PhotoUploadMotivatorView photoUploadMotivatorView = new PhotoUploadMotivatorView(container.getContext(), mUser);
					item = photoUploadMotivatorView;
					item.setTag(PHOTO_MOTIVATOR);
					photoUploadMotivatorView.setOnPhotoUploadClickListener(new PhotoUploadMotivatorView.OnPhotoUploadClickListener() {
						@Override
						public void onPhotoUploadClick(View v) {
							if (mOnItemClickListener != null) {
								// Reports the motivator page itself, with its pager position, to
								// the listener.
								mOnItemClickListener.onItemClickListener(item, position);
							}
						}
					});
					container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				} else {
					Gift selectedGift = null;
					GiftGroup selectedGroup = null;
					mIsPresentCardOnScreen = true;
					item = LayoutInflater.from(container.getContext()).inflate(R.layout.profile_present_card, container, false);
					item.setTag(PRESENT_CARD);
					container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					SimpleDraweeView giftImageView = (SimpleDraweeView) item.findViewById(R.id.present_card_gift_image_view);
					TextView description = (TextView) item.findViewById(R.id.present_card_gift_title_view);
					if (description != null) {
						// The card text depends on whether the profile owner is male.
						description.setText(mUser.isMale() ? Likerro.getAppContext().getString(R.string.send_gif_motivator_his_text) : Likerro.getAppContext().getString(R.string.send_gif_motivator_her_text));
					}
					Button button = (Button) item.findViewById(R.id.present_card_sent_gift_button);
					Likerro.setRobotoMediumTypeface(button);
					// Only the first gift group is used, and one of its gifts is picked at random.
					// The choice is kept in the fields so that the button sends the same gift the
					// card shows.
					if (!mGiftGroupList.isEmpty()) {
						Random random = new Random();
						selectedGroup = mGiftGroupList.get(0);
						mSelectedGiftGroup = selectedGroup;
						GiftList selectedGiftList = selectedGroup.gifts;
					    if (selectedGiftList.size() == 1) {
							selectedGift = selectedGiftList.get(0);
						} else {
							selectedGift = selectedGiftList.get(random.nextInt(selectedGiftList.size() - 1));
						}
						mSelectedGift = selectedGift;
						giftImageView.getHierarchy().setActualImageFocusPoint(focusWorkaround);
						giftImageView.setImageURI(Uri.parse(selectedGift.getUrl()));
						giftImageView.requestLayout();
					}
					button.setText(R.string.present_card_sent_gift_button_text);
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_send_gift_from_slider");
							// When a gift was chosen, the gift and its group reach GiftActivity
							// through its static fields rather than the intent, and the activity
							// is launched with the referrer. Otherwise GiftActivity opens with
							// only the redirect place and the user.
							if (mSelectedGiftGroup != null && mSelectedGift != null) {
								Intent intentGift = new Intent(mActivity, GiftActivity.class);
								intentGift.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", BaseGiftActivity.RedirectPlace.PROFILE);
								intentGift.putExtra("GiftActivity.PARAM_USER", mUser);
								GiftActivity.sGift = mSelectedGift;
								GiftActivity.sGiftGroup = mSelectedGiftGroup;
								mActivity.startActivityWithReferrer(intentGift);
							} else {
								Intent intentGiftList = new Intent(mActivity, GiftActivity.class);
								intentGiftList.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", BaseGiftActivity.RedirectPlace.PROFILE);
								intentGiftList.putExtra("GiftActivity.PARAM_USER", mUser);
								((BaseActivity) mActivity).goToActivity(intentGiftList);
							}
						}
					});
				}
			} else {
				mIsPresentCardOnScreen = false;
				item = LayoutInflater.from(container.getContext()).inflate(R.layout.profile_photos_item, container, false);

				container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				SimpleDraweeView photoDraweeView = (SimpleDraweeView) item.findViewById(R.id.photo);
				photoDraweeView.getHierarchy().setActualImageFocusPoint(focusWorkaround);

				String photo = mDataSet.get(position);
				photoDraweeView.setTag(photo);
				photoDraweeView.setImageURI(Uri.parse(photo));

				// If no listener is set when the page is built, the photo gets no click handler. A
				// listener set later applies only to pages rebuilt after that.
				if (mOnItemClickListener != null) {
					item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mOnItemClickListener.onItemClickListener(item, position);
						}
					});
				}
			}
		return item;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager destroy and re-instantiate every page on each
		// notifyDataSetChanged, so changes to markers and photos always show.
		return POSITION_NONE;
	}

	public String getItem(int position) {
		return mDataSet.get(position);
	}

	private void representData(String[] photos) {
		// Example: three photos with the motivator on give [photo0, PhotoUploadMotivator]. With
		// the motivator off and card visibility on, for a user for whom neither isSupportUser nor
		// isSweety holds, they give [p0, p1, p2, PresentCard]. An empty array gives an empty list
		// with no card.
		if (photos.length > 1 && mIsPhotoMotivatorVisibility) {
			mDataSet = new ArrayList<>();
			mDataSet.add(photos[0]);
			mDataSet.add(PHOTO_MOTIVATOR);
		} else {
			mDataSet = new ArrayList<>(Arrays.asList(photos));
			if (mIsCardVisibility && photos.length > 0 && (!Likerro.isSupportUser(mUser) && !Likerro.isSweety(mUser))) {
				mDataSet.add(PRESENT_CARD);
			}
		}
	}
}
