/*
 * Shows another user's profile: a photo pager that can end with a gift card page, the city and
 * distance, the like, message and gift buttons, and toolbar items for messaging and feed
 * subscription. Watching a rewarded video raises a static flag in onVideoCompleted, and the next
 * onResume consumes it by sending "meeting.addGift" and then opening GiftActivity. Gift groups
 * come from "meeting.getGifts" into a static list that all instances share, and that list is
 * handed to the pager adapter. Two PhotoManager streams, tied to the view's lifetime, switch the
 * upload-motivator page and show a moderation dialog when photos are rejected.
 */
package ru.dratatra.likerro.fragment.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.BaseGiftActivity;
import ru.dratatra.likerro.activity.GiftActivity;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.adapter.ProfilePhotoPagerAdapter;
import ru.dratatra.likerro.fragment.popup.PhotoModerationDialogFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.manager.ads.AdsBaseManager;
import ru.dratatra.likerro.manager.ads.AdsManager;
import ru.dratatra.likerro.models.Photo;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.models.gift.GiftGroupList;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SMLogger;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

import rx.functions.Action1;

import timber.log.Timber;

public class ProfileFragment extends BaseProfileFragment implements MultipickerWrapper.OnPhotoSelectedListener, AdsManager.Listener {

    /**
     * Bundle keys for the flags this class saves itself in onSaveInstanceState and reads back in
     * onViewCreated.
     */
    private static final String PARAM_IS_VIDEO_WATCHED = "ProfileFragment.PARAM_IS_VIDEO_WATCHED";
    private static final String PARAM_CARD_VISIBILITY = "ProfileFragment.PARAM_CARD_VISIBILITY";
    private static final String PARAM_CARD_PROGRESS_VISIBILITY = "ProfileFragment.PARAM_CARD_PROGRESS_VISIBILITY";
    private static final String PARAM_PHOTO_MOTIVATOR_VISIBILITY = "ProfileFragment.PARAM_PHOTO_MOTIVATOR_VISIBILITY";

    /**
     * Static, so every ProfileFragment instance shares it. Each successful gift response replaces
     * it with a new list.
     */
    private static GiftGroupList sGiftGroupList;
    // Видео досмотрено, но ещё не обработано в onResume
    private static boolean sIsVideoWatched;

    // Видео досмотрено
    private boolean mIsVideoWatched;

    /**
     * True from the moment a video completes until the "meeting.addGift" request answers, either
     * way.
     */
    private boolean mIsCardProgressVisible;
    /**
     * Whether the gift card page is present. It is saved from the adapter's current value, not
     * from this field.
     */
    private boolean mIsCardVisibility;
    /**
     * Whether the upload-motivator page is shown. setPageTitle reads it to skip the title on the
     * third page.
     */
    private boolean mIsPhotoMotivatorVisible;

    /**
     * Puts the user and the entry point into the argument bundle under fixed keys, so they travel
     * with the fragment when it is recreated.
     */
    public static ProfileFragment newInstance(UserModel user, String from) {
        Bundle args = new Bundle();
        args.putParcelable("ProfileFragment.PARAM_USER", user);
        args.putString("ProfileFragment.PARAM_FROM", from);

        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Card visibility defaults to true when the key is missing, and the other flags default to
        // false.
        if (savedInstanceState != null) {
            mIsPhotoMotivatorVisible = savedInstanceState.getBoolean(PARAM_PHOTO_MOTIVATOR_VISIBILITY,
                    false);
            mIsVideoWatched = savedInstanceState.getBoolean(PARAM_IS_VIDEO_WATCHED, false);
            mIsCardVisibility = savedInstanceState.getBoolean(PARAM_CARD_VISIBILITY, true);
            mIsCardProgressVisible = savedInstanceState.getBoolean(PARAM_CARD_PROGRESS_VISIBILITY, false);

        } else {
            mIsCardVisibility = true;
        }

        // The flags are restored before super.onViewCreated, so any view setup that runs there
        // already sees them.
        super.onViewCreated(view, savedInstanceState);

        // Both streams are registered after the base setup and handed to unsubscribeOnDestroyView,
        // which ties their lifetime to this view.
        subscribeOnUserPhotoChanged();
        subscribeOnUserPhotoRejected();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu can be built while the fragment is detached, and every branch below reads the
        // activity's intent.
        if (getActivity() == null) {
            return;
        }

        if (canOptionsMenu()) {

            // Because && binds tighter than ||, this reads (extra present and equal to NONE) or
            // mutual. The message item is hidden when actions are disallowed or when the match is
            // mutual.
            if (getActivity().getIntent().hasExtra("ProfileActivity.PARAM_ALLOW_ACTION")
                    && getActivity().getIntent().getSerializableExtra("ProfileActivity.PARAM_ALLOW_ACTION") == BaseProfileActivity.AllowAction.NONE
                    || mUser.isMutualConfirmed()) {
                menu.findItem(R.id.profile_action_send_message).setVisible(false);
            }

            // The subscribe item exists only when the profile was opened from the activity feed.
            // Its title offers the opposite of the current state, so an unsubscribed user sees
            // "subscribe".
            boolean fromFeed = getActivity().getIntent().getBooleanExtra("ProfileActivity.PARAM_FROM_ACTIVITY_FEED", false);
            if (!fromFeed) {
                menu.findItem(R.id.action_subscribe).setVisible(false);
            } else {
                menu.findItem(R.id.action_subscribe).setTitle(mUser.isUnsubscribed() ? R.string.menu_subscribe : R.string.menu_unsubscribe);
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The API method is chosen from the current state, and the local flag is flipped right
            // after sending, without a callback. For example, with isUnsubscribed true,
            // "meeting.feedSubscribe" is sent, the flag becomes false, and the title switches to
            // the unsubscribe text.
            case R.id.action_subscribe: {
                OapiRequest.Parameters params = new OapiRequest.Parameters();
                params.put("uid", mUser.getId());
                OapiRequest request = new OapiRequest(mUser.isUnsubscribed() ? "meeting.feedSubscribe" : "meeting.feedUnsubscribe", params);
                request.send();
                mUser.setFeedUnsubscribe(!mUser.isUnsubscribed());
                item.setTitle(mUser.isUnsubscribed() ? R.string.menu_subscribe : R.string.menu_unsubscribe);
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_subscribe_from_toolbar");
                return true;
            }
            // The fragment assumes its host is a ProfileActivity; any other host throws
            // ClassCastException here.
            case R.id.profile_action_send_message:
                ((ProfileActivity) getActivity()).onSendMessageClick();
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_message_from_toolbar");
                return true;
        }
        // Other menu items go to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is cleared first so that a later resume does not repeat the gift
        // request. The adapter is then marked as watched and shows the card's progress state
        // before it is refreshed.
        if (sIsVideoWatched) {
            sIsVideoWatched = false;

            mIsVideoWatched = true;
            mPhotosPagerAdapter.setVideoWatched(true);

            mPhotosPagerAdapter.setCardProgressVisibility(true);

            mPhotosPagerAdapter.notifyDataSetChanged();

            // The gift is requested only when a user is present. The progress state set above then
            // stays until that request answers.
            if (mUser != null) {
                addGiftToCurrentUser();
            }
        } else if (Likerro.sIsGiftSentSuccessfully && mPhotosPagerAdapter.isVideoWatched()) {  //Если был произведен возврат с отправки подарка, перемещаемся на позицию карты
            // The last pager item is taken to be the card, so a successful gift send returns the
            // user to it.
            mViewPager.setCurrentItem(mPhotosPagerAdapter.getCount() - 1);
        } else if (!Likerro.sIsGiftSentSuccessfully && mPhotosPagerAdapter.isVideoWatched()) {  //Если был произведен возврат с отправки подарка, обновляем вьюпейджер
            // After an unsuccessful gift send, the pages are only rebuilt and the current position
            // is kept.
            mPhotosPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(PARAM_PHOTO_MOTIVATOR_VISIBILITY, mIsPhotoMotivatorVisible);
        // The card's visibility is read from the adapter at save time, because the adapter can
        // change it after setup.
        mIsCardVisibility = mPhotosPagerAdapter.isPresentCardVisibility();
        outState.putBoolean(PARAM_CARD_VISIBILITY, mIsCardVisibility);
        outState.putBoolean(PARAM_IS_VIDEO_WATCHED, mIsVideoWatched);
        outState.putBoolean(PARAM_CARD_PROGRESS_VISIBILITY, mIsCardProgressVisible);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        //подчищаем кэш Fresco
        if (mPhotosPagerAdapter != null && mPhotosPagerAdapter.getCount() > 0) {
            // Starts at index 1, so the first item's image stays in Fresco's cache. Every later
            // item's URL is parsed and evicted before the view is torn down.
            for (int i = 1; i < mPhotosPagerAdapter.getCount(); i++) {
                String url_remove = mPhotosPagerAdapter.getItem(i);
                Uri uri_remove = Uri.parse(url_remove);
                Fresco.getImagePipeline().evictFromCache(uri_remove);
            }
        }

        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Handles only the message and gift buttons here. Every other click, including like and
        // dislike, goes to the base class.
        switch (view.getId()) {
            case R.id.profile_send_message_action_button:
                ((ProfileActivity) getActivity()).onSendMessageClick();
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_message_icn");
                return;

            case R.id.profile_gift_action_button:
                ((ProfileActivity) getActivity()).onSendGiftClick();
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_gift_icn");
                return;

            default:
                super.onClick(view);
        }

    }

    @Override
    protected void initPhotoViews(View container, Bundle savedInstanceState) {
        // The card is allowed only when the user is neither a support account nor isSweety, and
        // the activity has not blocked the gift page. The same test gates loadGifts below.
        mIsCardVisibility = !Likerro.isSupportUser(mUser) && !Likerro.isSweety(mUser) && !getBaseActivity().isGiftPageBlocked();

        // The adapter is built even when the user has no photos, because onResume,
        // onSaveInstanceState, onDestroyView and the photo streams all use it.
        mPhotosPagerAdapter = new ProfilePhotoPagerAdapter(getBaseActivity(), mUser, mIsVideoWatched, mIsCardVisibility);

        // Pager setup happens only when there are photos. Otherwise the pager is hidden and a
        // default avatar is shown.
        if (mUser.getPhotos().length > 0) {

            mPhotosPagerAdapter.setOnItemClickListener(new ProfilePhotoPagerAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View view, int position) {
                    // A page tagged "PhotoUploadMotivator" opens the upload dialog. Untagged pages
                    // are photos and open the gallery at the tapped position. Pages with any other
                    // tag do nothing.
                    if (view.getTag() != null) {
                        if (((String) view.getTag()).equals("PhotoUploadMotivator")) {
                            showUploadPhotoDialog(ProfileFragment.this);
                            StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_on_upload_motivator");
                        }
                    } else {
                        showGalleryActivity(view.getContext(), mUser, position);
                        StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_on_photo");
                    }
                }
            });

            // The transformer must be set before the adapter so it applies to the first pages laid
            // out.
            mViewPager.setPageTransformer(false, new ProfilePageTransformer());
            mViewPager.setAdapter(mPhotosPagerAdapter);

            // Restores the page only when the saved bundle has that key. The title is then
            // computed for whichever page is current.
            if (savedInstanceState != null && savedInstanceState.containsKey("ProfileFragment.PARAM_PAGER_POSITION")) {
                mViewPager.setCurrentItem(savedInstanceState.getInt("ProfileFragment.PARAM_PAGER_POSITION"));
            }
            setPageTitle(mViewPager.getCurrentItem());

            //Запросить подарки
            if (!Likerro.isSupportUser(mUser) && !Likerro.isSweety(mUser) && !getBaseActivity().isGiftPageBlocked()) {
                loadGifts();
            }

            //показываем индикатор страниц
            if (mPhotosPagerAdapter.getCount() > 1) {
                UnderlinePageIndicator pageIndicator = container.findViewById(R.id.profile_photo_page_indicator);
                pageIndicator.setViewPager(mViewPager);
                pageIndicator.setFades(false);
                pageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        setPageTitle(position);
                    }
                });
            }

            // With photos the placeholder avatar is hidden; without them it is set to the female
            // or male default.
            container.<ImageView>findViewById(R.id.profile_empty_avatar).setVisibility(View.GONE);
        } else {
            container.<ImageView>findViewById(R.id.profile_empty_avatar).setImageResource(mUser.isFemale() ? R.drawable.avatar_default_big_f : R.drawable.avatar_default_big_m);
            mViewPager.setVisibility(View.GONE);
        }

        // Support and isSweety profiles keep the indicator's space but hide its text.
        if (Likerro.isSupportUser(mUser) || Likerro.isSweety(mUser)) {
            mPhotoIndicatorTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initLocationViews(View container) {
        ((TextView) container.findViewById(R.id.profile_user_city_text_view)).setText(mUser.getCity());

        TextView locationInfoTextView = container.findViewById(R.id.profile_location_info_text_view);
        // A distance of -1 or less hides the line. Below 1000 it is shown in metres; otherwise the
        // value divided by 1000 is shown in kilometres, so 2500 is passed as 2500 / 1000.
        if (mUser.getDistance() > -1) {
            if (mUser.getDistance() < 1000) {
                locationInfoTextView.setText(getActivity().getResources().getString(R.string.profile_user_distance_m, mUser.getDistance()));
            } else {
                locationInfoTextView.setText(getActivity().getResources().getString(R.string.profile_user_distance_km, mUser.getDistance() / 1000));
            }
        } else {
            locationInfoTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initMainActionButtons(View container) {
        // Tablets skip this setup entirely.
        if (getBaseActivity().isTablet()) {
            return;
        }

        View firstActionButtonsContainer = container.findViewById(R.id.profile_first_action_buttons_container);
        View secondActionButtonsContainer = container.findViewById(R.id.profile_second_action_buttons_container);
        View likeActionButton = container.findViewById(R.id.profile_like_action_button);
        View dislikeActionButton = container.findViewById(R.id.profile_dislike_action_button);
        View messageActionButton = container.findViewById(R.id.profile_send_message_action_button);
        View giftActionButton = container.findViewById(R.id.profile_gift_action_button);

        // The buttons are wired when there is no current user, when the genders differ, or when
        // the profile is a support or isSweety account. The else branch is reached only when a
        // current user exists with the same gender, so get() there has a user to return.
        if (!(CurrentUserManager.getInstance().exists()
                && CurrentUserManager.getInstance().get().getGender() == mUser.getGender())
                || Likerro.isSupportUser(mUser) || Likerro.isSweety(mUser)) {

            likeActionButton.setOnClickListener(this);
            dislikeActionButton.setOnClickListener(this);
            messageActionButton.setOnClickListener(this);
            giftActionButton.setOnClickListener(this);

            // When actions are disallowed, both containers become INVISIBLE, which keeps their
            // layout space.
            if (getActivity().getIntent().hasExtra("ProfileActivity.PARAM_ALLOW_ACTION")
                    && (BaseProfileActivity.AllowAction) getActivity().getIntent().getSerializableExtra("ProfileActivity.PARAM_ALLOW_ACTION") == BaseProfileActivity.AllowAction.NONE) {
                firstActionButtonsContainer.setVisibility(View.INVISIBLE);
                secondActionButtonsContainer.setVisibility(View.INVISIBLE);
            } else {
                // Without a mutual match, the first container is shown. With one, the second is
                // shown, and support and isSweety profiles lose the gift button.
                if (!mUser.isMutualConfirmed()) {
                    firstActionButtonsContainer.setVisibility(View.VISIBLE);
                    secondActionButtonsContainer.setVisibility(View.GONE);
                } else {
                    firstActionButtonsContainer.setVisibility(View.GONE);
                    secondActionButtonsContainer.setVisibility(View.VISIBLE);

                    if (Likerro.isSupportUser(mUser) || Likerro.isSweety(mUser)) {
                        giftActionButton.setVisibility(View.GONE);
                    }

                    // Counted whenever the second container is shown, including when its gift
                    // button was just hidden.
                    Statistic.getInstance().increment(Statistic.FIELD_GIFT_BUTTON_SHOWS);

                }
            }
        } else {
            firstActionButtonsContainer.setVisibility(View.INVISIBLE);
            // For a same-gender viewer, the second container stays visible only if the current
            // user is VIP.
            secondActionButtonsContainer.setVisibility(CurrentUserManager.getInstance().get().isVip() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // ========================
    // Название страницы
    // ========================
    private void setPageTitle(int position) {
        // Also called from pager callbacks, which can arrive after detach or before the indicator
        // view exists.
        if (!isAdded() || mPhotoIndicatorTextView == null) {
            return;
        }

        // When the card is present, it adds one page to the total.
        boolean isShowCard = mPhotosPagerAdapter.isPresentCardVisibility();

        // Photo pages show "position+1 of total". Any page past the photos, and the third page
        // while the motivator is on, fades the label out over 300 ms. For example, with 5 photos
        // and the card shown, position 1 passes 2 and 6, while position 5 (the card) fades the
        // label out.
        if (position <= mUser.getPhotos().length - 1 && (!mIsPhotoMotivatorVisible || (position + 1) != 3)) {
            mPhotoIndicatorTextView.setAlpha(1f);
            mPhotoIndicatorTextView.setText(getActivity().getString(R.string.profile_viewer_photo,
                    position + 1,
                    isShowCard ? mUser.getPhotos().length + 1 :
                            mUser.getPhotos().length));
        } else {
            mPhotoIndicatorTextView.animate().setDuration(300).alpha(0).start();
        }
    }

    @Override
    public void onVideoCompleted(AdsBaseManager.Provider provider, String placement) {
        // The static flag survives the pause and resume around the ad, so onResume can send the
        // gift request. The adapter is updated here but not refreshed; onResume calls
        // notifyDataSetChanged.
        sIsVideoWatched = true;
        mIsVideoWatched = true;

        mIsCardProgressVisible = true;

        mPhotosPagerAdapter.setVideoWatched(true);

        mPhotosPagerAdapter.setCardProgressVisibility(true);
    }

    private void loadGifts() {

        OapiRequest.Parameters params = new OapiRequest.Parameters();

        // The request takes no parameters.
        OapiRequest request = new OapiRequest("meeting.getGifts", params, 2);
        request.send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(JsonArray response) {
                // Responses that arrive after detach are dropped before the shared list or the
                // adapter is touched.
                if (!isAdded()) {
                    return;
                }
                // The response already is an array. Elements that are not JSON objects are
                // skipped, and every object becomes one GiftGroup.
                JsonArray giftsInfo = response.getAsJsonArray();
                ProfileFragment.sGiftGroupList = new GiftGroupList();
                for (JsonElement genericItem : giftsInfo) {
                    if (!genericItem.isJsonObject()) {
                        continue;
                    }
                    GiftGroup giftGroup = new GiftGroup(genericItem.getAsJsonObject());
                    ProfileFragment.sGiftGroupList.add(giftGroup);
                }

                // Only a successful response reaches the adapter. On error the adapter keeps
                // whatever gift list it had, if any.
                mPhotosPagerAdapter.setGiftGroupList(sGiftGroupList);
            }

            @Override
            public void onError(OapiRequest.OapiError ex) {
            }
        });
    }

    private void addGiftToCurrentUser() {
        // Sent only from onResume after a completed video.
        OapiRequest request = new OapiRequest("meeting.addGift");
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                if (!isAdded()) {
                    return;
                }
                // Progress is cleared before navigation whatever gift is selected.
                mIsCardProgressVisible = false;
                mPhotosPagerAdapter.setCardProgressVisibility(false);
                // With a gift and group selected in the card, GiftActivity's static fields are
                // filled and the group's restCount is set to 1 before the activity starts. Without
                // them, GiftActivity opens with only the redirect place and the user.
                if (mPhotosPagerAdapter.getSelectedGiftGroup() != null && mPhotosPagerAdapter.getSelectedGift() != null) {
                    Intent giftActivityIntent = new Intent(getActivity(), GiftActivity.class);
                    giftActivityIntent.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", BaseGiftActivity.RedirectPlace.PROFILE);
                    giftActivityIntent.putExtra("GiftActivity.PARAM_USER", mUser);
                    GiftActivity.sGift = mPhotosPagerAdapter.getSelectedGift();
                    mPhotosPagerAdapter.getSelectedGiftGroup().restCount = 1;
                    GiftActivity.sGiftGroup = mPhotosPagerAdapter.getSelectedGiftGroup();
                    getBaseActivity().goToActivity(giftActivityIntent);
                } else {
                    Intent giftActivityIntent = new Intent(getActivity(), GiftActivity.class);
                    giftActivityIntent.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", BaseGiftActivity.RedirectPlace.PROFILE);
                    giftActivityIntent.putExtra("GiftActivity.PARAM_USER", mUser);
                    getBaseActivity().goToActivity(giftActivityIntent);
                }
            }

            @Override
            public void onError(OapiRequest.OapiError ex) {
                // On failure, progress is cleared, the pages are rebuilt to drop the progress
                // state, and an error toast is shown.
                if (!isAdded()) {
                    return;
                }
                mIsCardProgressVisible = false;
                mPhotosPagerAdapter.setCardProgressVisibility(false);
                mPhotosPagerAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), R.string.gift_send_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onPhotosSelected(List<Uri> uriList) {
        // The log tag keeps the string "onFileSelected" even though this callback is
        // onPhotosSelected.
        SMLogger.getInstance().sendLog("smPhotoUpload", "ProfileFragment#onFileSelected|enter");
        uploadPhotos(uriList, new MultipickerWrapper.UploadImagesListener() {
        });
    }

    private void subscribeOnUserPhotoChanged() {
        unsubscribeOnDestroyView(PhotoManager.getInstance().photosObs()
                .subscribe(new Action1<List<PhotoManager.Entry>>() {
                    @Override
                    public void call(List<PhotoManager.Entry> entries) {
                        // The motivator is on when PhotoManager has fewer than two non-empty
                        // entries and the viewed user has more than three photos. For example, 1
                        // entry and 5 photos give true, while 2 entries give false.
                        mIsPhotoMotivatorVisible = ((PhotoManager.countNonEmpty(entries) < 2) && (mUser.getPhotosCount() > 3));
                        mPhotosPagerAdapter.setPhotoMotivatorVisibility(mIsPhotoMotivatorVisible);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable);
                    }
                })
        );
    }

    private void subscribeOnUserPhotoRejected() {
        unsubscribeOnDestroyView(PhotoManager.getInstance().getRejectedObs()
                .subscribe(new Action1<List<Photo>>() {
                    @Override
                    public void call(List<Photo> photoList) {
                        // Rejected photos are mapped to their URLs, in order, for the dialog.
                        List<String> urlList = new ArrayList<>(photoList.size());
                        for (int i = 0; i < photoList.size(); i++) {
                            urlList.add(photoList.get(i).getUrl());
                        }
                        PhotoModerationDialogFragment dialogFragment = PhotoModerationDialogFragment.newInstance(urlList);
                        dialogFragment.show(getActivity().getSupportFragmentManager(), PhotoModerationDialogFragment.TAG);
                        // The rejected list is cleared after the dialog is shown so the same
                        // rejections are not reported again. The motivator is then re-enabled from
                        // the photo count alone.
                        PhotoManager.getInstance().clearRejected();
                        mPhotosPagerAdapter.setPhotoMotivatorVisibility(mUser.getPhotosCount() > 3);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable);
                    }
                })
        );
    }

    /**
     * Scales the gift image only on the page tagged "PresentCard": 1 at position 0, 0.5 at ±0.5
     * and 0 at ±1. A NaN position falls back to full size.
     */
    private static class ProfilePageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (page.getTag() != null && (page.getTag() instanceof String) && ((String) page.getTag()).equals("PresentCard")) {
                View imageView = page.findViewById(R.id.present_card_gift_image_view);

                float result = Math.min(1.f, 1.f - Math.abs(position));
                if (Float.isNaN(result)) {
                    result = 1.f;
                }
                imageView.setScaleX(result);
                imageView.setScaleY(result);
            }
        }
    }

}
