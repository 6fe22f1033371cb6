package ru.dratatra.likerro.fragment.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.adapter.ProfilePhotoPagerAdapter;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

/**
 * Another user's profile in the new look (pref "enableNewUserProfile"): the photo pager, the
 * action buttons, and the profile rows that the base fragment fills.
 */
public class ProfileNewFragment extends BaseProfileNewFragment {

    public static ProfileNewFragment newInstance(UserModel user, String from) {
        Bundle args = new Bundle();
        args.putParcelable(PARAM_USER, user);
        args.putString(PARAM_FROM, from);

        ProfileNewFragment fragment = new ProfileNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPhotoViews(View rootView, @Nullable Bundle savedInstanceState) {
        ImageView emptyAvatar = rootView.findViewById(R.id.profile_empty_avatar);

        // With no photos the pager is hidden and a gender-based default avatar is shown.
        if (mUser.getPhotos().length == 0) {
            emptyAvatar.setImageResource(mUser.isFemale() ? R.drawable.avatar_default_big_f : R.drawable.avatar_default_big_m);
            mViewPager.setVisibility(View.GONE);
            mPhotoIndicatorTextView.setVisibility(View.INVISIBLE);
            return;
        }
        emptyAvatar.setVisibility(View.GONE);

        mPhotosPagerAdapter = new ProfilePhotoPagerAdapter(getBaseActivity(), mUser, false, false);
        mPhotosPagerAdapter.setOnItemClickListener((view, position) -> {
            showGalleryActivity(view.getContext(), mUser, position);
            StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_on_photo");
        });
        mViewPager.setAdapter(mPhotosPagerAdapter);
        if (savedInstanceState != null) {
            mViewPager.setCurrentItem(savedInstanceState.getInt(PARAM_PAGER_POSITION));
        }

        setPageTitle(mViewPager.getCurrentItem());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPageTitle(position);
            }
        });

        if (Likerro.isSupportUser(mUser) || Likerro.isSweety(mUser)) {
            mPhotoIndicatorTextView.setVisibility(View.INVISIBLE);
        }
    }

    private void setPageTitle(int position) {
        mPhotoIndicatorTextView.setText(getString(R.string.profile_viewer_photo, position + 1, mUser.getPhotos().length));
    }

    /**
     * The city shows as a row of the profile list (the "city" row holder), so there is no separate
     * location view to fill.
     */
    @Override
    protected void initLocationViews(View rootView) {
    }

    @Override
    protected void initMainActionButtons(View rootView) {
        // On tablets ProfileActivity wires its own action buttons.
        if (getBaseActivity().isTablet()) {
            return;
        }

        View likeButton = rootView.findViewById(R.id.profile_like_action_button);
        View messageButton = rootView.findViewById(R.id.profile_send_message_action_button);
        View giftButton = rootView.findViewById(R.id.profile_gift_action_button);

        likeButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        // The host handles the gift button.
        giftButton.setOnClickListener(getBaseActivity());

        boolean noActions = getActivity().getIntent().getSerializableExtra(BaseProfileActivity.PARAM_ALLOW_ACTION) == BaseProfileActivity.AllowAction.NONE;
        boolean special = Likerro.isSupportUser(mUser) || Likerro.isSweety(mUser);
        // A same-gender profile gets no like, and a message only from a VIP user.
        boolean sameGender = !special && CurrentUserManager.getInstance().exists()
                && CurrentUserManager.getInstance().get().getGender() == mUser.getGender();

        likeButton.setVisibility(noActions || sameGender || mUser.isMutualConfirmed() ? View.GONE : View.VISIBLE);
        messageButton.setVisibility(noActions || sameGender && !CurrentUserManager.getInstance().get().isVip() ? View.GONE : View.VISIBLE);
        giftButton.setVisibility(noActions || special || getBaseActivity().isGiftPageBlocked() ? View.GONE : View.VISIBLE);
    }
}
