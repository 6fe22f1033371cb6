/*
 * Shows another user's profile inside a ProfileActivity and leaves the like, dislike, photo and
 * location parts to subclasses through three abstract hooks. onViewCreated takes the user from
 * saved state or from the arguments, and finishes the activity if there is no user or no name.
 * Otherwise it runs the setup steps in a fixed order and then reports the visit to the server. The
 * options menu can blacklist the user, through a confirm dialog and a server request that finishes
 * the activity with a result, or open a complaint screen. The Instagram block loads photos
 * asynchronously, and each callback returns early once the fragment is detached.
 */
package ru.dratatra.likerro.fragment.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.lang.ref.WeakReference;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.ComplainProfileActivity;
import ru.dratatra.likerro.activity.ImageViewerActivity;
import ru.dratatra.likerro.activity.profile.GalleryProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.adapter.InstagrammPhotosAdapter;
import ru.dratatra.likerro.adapter.ProfilePhotoPagerAdapter;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.social.Social;
import ru.dratatra.likerro.social.SocialInstagram;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.widget.GameCardTabletRootLayout;

/**
 * Takes click callbacks from the Instagram photo adapter and from plain views, but never calls
 * setOnClickListener(this) itself. onClick only runs for views that a subclass or the layout wires
 * to this fragment.
 */
public abstract class BaseProfileFragment extends BaseFragment
        implements
        InstagrammPhotosAdapter.OnInstagramPhotoClickListener,
        View.OnClickListener
{
    /**
     * PARAM_USER is used both as an argument key and as a saved-state key. PARAM_FROM is read from
     * the arguments only. PARAM_PAGER_POSITION is written here from the main pager's current item.
     */
    protected static final String PARAM_USER = "ProfileFragment.PARAM_USER";
    protected static final String PARAM_FROM = "ProfileFragment.PARAM_FROM";
    protected static final String PARAM_PAGER_POSITION = "ProfileFragment.PARAM_PAGER_POSITION";

    /**
     * Photo count passed to every getUserPhotos call made by loadInstagramPhotos.
     */
    protected static final int IG_PHOTOS_COUNT_NEED = 25;

    /**
     * Main photo pager; onSaveInstanceState reads its current item, so it must be bound by then.
     */
    @BindView(R.id.profile_images)
    ViewPager mViewPager;
    @BindView(R.id.profile_pager_indicator_text_view)
    TextView mPhotoIndicatorTextView;

    /**
     * The whole Instagram section. It is hidden when loading fails or returns no photos.
     */
    @BindView(R.id.profile_instagram_root_container)
    ViewGroup mIgRootContainer;
    @BindView(R.id.profile_instagram_photo_container)
    ViewGroup mIgPhotoContainer;
    @BindView(R.id.profile_instagram_photo_preloader)
    View mIgPhotosPreloader;
    @BindView(R.id.profile_instagram_photo_view_pager)
    ViewPager mIgPhotosPager;
    @BindView(R.id.profile_instagram_photo_indicator)
    UnderlinePageIndicator mIgPhotosIndicator;
    @BindView(R.id.profile_instagram_connect_offer_container)
    View mIgConnectOfferView;
    @BindView(R.id.profile_instagram_connect_button)
    View mIgConnectButton;

    /**
     * Bound optionally, which is why initUserInfo checks it for null.
     */
    @BindView(R.id.profile_user_id)
    TextView mUserId;

    /**
     * Non-null after onViewCreated passes its check. Every init step, the menu handlers and the
     * request callbacks read it.
     */
    protected UserModel mUser;
    /**
     * Not assigned in this class; subclasses fill it.
     */
    protected ProfilePhotoPagerAdapter mPhotosPagerAdapter;
    private GameCardTabletRootLayout.OnViewParamsReadyListener mOnViewParamsReadyListener;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Enables the menu callbacks. Whether any items appear is still decided by canOptionsMenu.
        setHasOptionsMenu(true);

        // Saved state wins over the arguments, so a recreated fragment uses the user stored by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            mUser = savedInstanceState.getParcelable(PARAM_USER);
        } else {
            mUser = getArguments().getParcelable(PARAM_USER);
        }

        // Both a null user and a user with a null name abort. The return keeps the init steps
        // below from dereferencing mUser.
        if (mUser == null || mUser.getName() == null) {
            Toast.makeText(getActivity(), "Ошибка! Попробуйте позже", Toast.LENGTH_LONG).show();
            getActivity().finish();
            return;
        }

        // Fixed order: calculatePhotoContainerSize runs before initPhotoViews, so the photo
        // container already has its height when the subclass fills it.
        initToolbar();
        initMainActionButtons(view);
        calculatePhotoContainerSize(view);
        initPhotoViews(view, savedInstanceState);
        initInstagramViews(view);
        initUserInfo(view);
        initLocationViews(view);

        // The visit is reported once per onViewCreated, after setup, so a recreated view reports
        // it again.
        viewedProfile(mUser);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items are inflated only when the viewed user is neither Likerro.isSupportUser nor
        // Likerro.isSweety.
        if(canOptionsMenu()) {
            inflater.inflate(R.menu.menu_profile, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Nothing is sent to the server until the positive button is pressed; cancelling or
            // touching outside just closes the dialog.
            case R.id.action_blacklist: {
                AlertDialog alertDialog = Utils.getBuilder(getActivity()).create();
                alertDialog.setTitle(R.string.chat_dialog_blacklist_confirm_title);
                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                alertDialog.setMessage(getString(R.string.chat_dialog_blacklist_text));
                alertDialog.setCancelable(true);
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Weak references keep the pending request from holding the fragment or
                        // the dialog. Each use checks get() for null.
                        final WeakReference<BaseProfileFragment> weakFragment = new WeakReference<BaseProfileFragment>(BaseProfileFragment.this);
                        final WeakReference<DialogInterface> weakDialog = new WeakReference<DialogInterface>(dialog);

                        OapiRequest.Parameters params = new OapiRequest.Parameters();
                        // The server receives the viewed user's id under the key "uid".
                        params.put("uid", mUser.getId());

                        OapiRequest oapiRequest = new OapiRequest("messages.addToBlacklist", params);
                        oapiRequest.send(new OapiRequest.OapiCallback() {
                            @Override
                            public void onSuccess(JsonElement response) {
                                always();
                            }

                            @Override
                            public void onError(OapiRequest.OapiError error) {
                                // On error the dialog closes and the screen stays open. The toast
                                // uses the application context, so it works even if the fragment
                                // is gone.
                                if (weakDialog.get() != null) {
                                    weakDialog.get().dismiss();
                                }
                                Toast.makeText(Likerro.getAppContext(),
                                        "Ошибка! Попробуйте позже", Toast.LENGTH_LONG).show();
                            }

                            // Called on success only. The dialog is dismissed
                            // and, if the fragment is still attached, the activity finishes with
                            // RESULT_OK and answer "1". The toast shows in every case.
                            private void always() {
                                if (weakDialog.get() != null) {
                                    weakDialog.get().dismiss();
                                }
                                if (weakFragment.get() != null) {
                                    BaseProfileFragment fragment = weakFragment.get();
                                    if (fragment.isAdded()) {
                                        Intent data = new Intent();
                                        data.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
                                        data.putExtra("GameFragment.PARAM_ANSWER", "1");
                                        // isAdded was checked just above, so getActivity is
                                        // non-null here.
                                        fragment.getActivity().setResult(Activity.RESULT_OK, data);
                                        fragment.getActivity().finish();
                                    }
                                }
                                // The application context is used because the activity may already
                                // be finishing.
                                Toast.makeText(Likerro.getAppContext(),
                                        R.string.chat_blacklisted, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
                // The negative button only closes the dialog; no request is made.
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(android.R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
                return true;
            }
            // Opens ComplainProfileActivity with the user under
            // "ComplainProfileActivity.PARAM_USER", through the host's goToActivity.
            case R.id.action_complain: {
                Intent intent = new Intent(getActivity(), ComplainProfileActivity.class);
                intent.putExtra("ComplainProfileActivity.PARAM_USER", mUser);
                getBaseActivity().goToActivity(intent);
                return true;
            }
            default:{
                // Any other item, such as toolbar navigation, goes to the superclass.
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Saves the user and the main pager position before calling super. The position lets
        // initPhotoViews restore the page.
        outState.putParcelable(BaseProfileFragment.PARAM_USER, mUser);
        outState.putInt(BaseProfileFragment.PARAM_PAGER_POSITION, mViewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    /**
     * Here you have to init like and dislike user buttons
     */
    protected abstract void initMainActionButtons(View view);

    /**
     * Receives savedInstanceState, which holds PARAM_PAGER_POSITION when the fragment is
     * recreated.
     */
    protected abstract void initPhotoViews(View view, Bundle savedInstanceState);

    /**
     * Last setup hook, called just before the visit is reported.
     */
    protected abstract void initLocationViews(View view);

    /**
     * Narrows the host by a cast, so any host that is not a ProfileActivity throws
     * ClassCastException.
     */
    @Override
    protected ProfileActivity getBaseActivity() {
        return (ProfileActivity) super.getBaseActivity();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id to the matching ProfileActivity handler. Ids not listed are
        // ignored.
        switch (view.getId()) {
            case R.id.profile_like_action_button: {
                ((ProfileActivity) getActivity()).onLikeClick();
                break;
            }
            case R.id.profile_dislike_action_button: {
                ((ProfileActivity) getActivity()).onDislikeUserClick();
                break;
            }
            case R.id.profile_send_message_action_button: {
                getBaseActivity().onSendMessageClick();
                break;
            }
        }
    }

    protected void initToolbar() {
        // Inflated with no parent and attached to the activity toolbar at the end. Each call
        // appends another copy.
        View toolbarView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_toolbar_view, null);

        TextView nameView = toolbarView.findViewById(R.id.profile_toolbar_name_age_text_view);
        nameView.setText(getRepresentUserNameAgeString(mUser.getName(), mUser.getAge()));

        TextView lastOnlineView = toolbarView.findViewById(R.id.profile_toolbar_last_online_text_view);
        ImageView onlineView = toolbarView.findViewById(R.id.profile_toolbar_online_view);
        // Online users get the indicator and no last-seen text. Offline users get the text, and
        // the indicator is INVISIBLE rather than GONE, so it keeps its space.
        if (mUser.isOnline()) {
            lastOnlineView.setVisibility(View.GONE);
            onlineView.setVisibility(View.VISIBLE);
        } else {
            lastOnlineView.setText(getOnlineString());
            lastOnlineView.setVisibility(View.VISIBLE);
            onlineView.setVisibility(View.INVISIBLE);
        }

        getBaseActivity().getToolbar().addView(toolbarView);
    }

    /**
     * Each profile row is shown only when its value is set. hasInfo records whether any row was
     * shown, and when none was, the divider above the location section is hidden.
     */
    protected void initUserInfo(View view) {

        // Optional binding; the id line is skipped when the layout lacks it.
        if (mUserId != null)
        mUserId.setText("userID " + mUser.getId());

        boolean hasInfo = false;

        String userInfoAbout = mUser.getAbout();
        // getAbout must return non-null. An empty string hides the whole info container, not only
        // the text.
        if (userInfoAbout.length() == 0) {
            View infoContainer = view.findViewById(R.id.profile_user_info_container);
            infoContainer.setVisibility(View.GONE);
        } else {
            hasInfo = true;
            TextView aboutTextView = view.findViewById(R.id.profile_user_info_about_text_view);
            aboutTextView.setText(userInfoAbout);
        }

        // The family row is hidden in every case.
        View emptyFamilyInfo = view.findViewById(R.id.item_family);
        emptyFamilyInfo.setVisibility(View.GONE);

        View childrenLayout = view.findViewById(R.id.item_children);
        TextView children = view.findViewById(R.id.children);
        // Zero means unset for children, aim, smoking and alcohol. For example, children 0 hides
        // its row, and aim 2 shows its row with getAimString().
        if (mUser.getChildren() == 0) {
            childrenLayout.setVisibility(View.GONE);
        } else {
            hasInfo = true;
            children.setText(mUser.getChildrenString());
            childrenLayout.setVisibility(View.VISIBLE);
        }

        View aimLayout = view.findViewById(R.id.item_aim);
        TextView aim = view.findViewById(R.id.aim);
        if (mUser.getAim() == 0) {
            aimLayout.setVisibility(View.GONE);
        } else {
            hasInfo = true;
            aim.setText(mUser.getAimString());
            aimLayout.setVisibility(View.VISIBLE);
        }

        View smokingLayout = view.findViewById(R.id.item_smoking);
        TextView smoking = view.findViewById(R.id.smoking);
        if (mUser.getSmoking() == 0) {
            smokingLayout.setVisibility(View.GONE);
        } else {
            hasInfo = true;
            smoking.setText(mUser.getSmokingString());
            smokingLayout.setVisibility(View.VISIBLE);
        }

        View alcoholLayout = view.findViewById(R.id.item_alcohol);
        TextView alcohol = view.findViewById(R.id.alcohol);
        if (mUser.getAlcohol() == 0) {
            alcoholLayout.setVisibility(View.GONE);
        } else {
            hasInfo = true;
            alcohol.setText(mUser.getAlcoholString());
            alcoholLayout.setVisibility(View.VISIBLE);
        }

        // A null check is made because the layout may not contain the divider.
        if (!hasInfo) {
            View dividerView = view.findViewById(R.id.profile_location_info_divider);
            if (dividerView != null) {
                dividerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fire-and-forget "meeting.visit" request with the id under "uId". "from" is sent only when
     * the arguments carry PARAM_FROM. The host intent's "referrer" extra is sent under the key
     * "referer".
     */
    protected void viewedProfile(UserModel user) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uId", user.getId());
        if (getArguments().getString(PARAM_FROM) != null) {
            params.put("from", getArguments().getString(PARAM_FROM));
        }
        if (getActivity().getIntent().hasExtra("referrer")) {
            params.put("referer", getActivity().getIntent().getStringExtra("referrer"));
        }

        OapiRequest oapiRequest = new OapiRequest("meeting.visit", params);
        oapiRequest.send();
    }

    /**
     * Opens the gallery at the clicked index, passing the user and the position as extras through
     * the host's goToActivity.
     */
    protected void showGalleryActivity(Context context, UserModel user, int clickedPhotoPosition) {
        Intent intent = new Intent(context, GalleryProfileActivity.class);
        intent.putExtra("GalleryProfileActivity.PARAM_USER", user);
        intent.putExtra("GalleryProfileActivity.PARAM_PHOTO_POSITION", clickedPhotoPosition);

        getBaseActivity().goToActivity(intent);
    }

    /**
     * Support and "sweety" users show the name alone. Anyone else gets the name followed by ", "
     * and the age, so age 25 gives the name plus ", 25".
     */
    protected String getRepresentUserNameAgeString(String name, int age) {
        if (Likerro.isSupportUser(mUser) || Likerro.isSweety(mUser)) {
            return name;
        } else {
            return name + ", " + String.valueOf(age);
        }
    }

    /**
     * Returns an empty string for an online user. initToolbar only calls it for offline users.
     */
    protected String getOnlineString() {
        if (mUser.isOnline()) {
            return "";
        } else {
            return mUser.getTimeOutString();
        }
    }

    /**
     * Same user test as getRepresentUserNameAgeString. The blacklist and complaint menu is
     * withheld from those accounts.
     */
    protected boolean canOptionsMenu() {
        return !Likerro.isSupportUser(mUser) && !Likerro.isSweety(mUser);
    }

    /**
     * Phones only. The stored size "GameFragment.KEY_PHOTOVIEW_SIZE" defaults to -1, and any value
     * of 0 or less leaves the layout height as it is. A stored 720 sets the container height to
     * 720 px; forceLayout marks it for a new layout pass.
     */
    protected void calculatePhotoContainerSize(View view) {
        if (!getBaseActivity().isTablet()) {
            final SharedPrefs sharedPrefs = SharedPrefs.getInstance();
            final int maxPhotoSize = sharedPrefs.getInt("GameFragment.KEY_PHOTOVIEW_SIZE", -1);

            if (maxPhotoSize > 0) {
                View photoContainer = view.findViewById(R.id.photos_container);
                ViewGroup.LayoutParams layoutParams = photoContainer.getLayoutParams();
                layoutParams.height = maxPhotoSize;
                photoContainer.forceLayout();
            }
        }
    }

    protected void initInstagramViews(View rootView) {
        // Nothing is loaded or shown unless the viewed user has Instagram connected. The connect
        // offer appears only when the current user has not connected their own account. The
        // statistic counts one per profile shown.
        if (mUser.isInstagramConnected()) {
            loadInstagramPhotos(mUser.getIgUserId(), mUser.getIgUsername());

            if (!CurrentUserManager.getInstance().get().isInstagramConnected()) {
                mIgConnectOfferView.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.profile_instagram_divider).setVisibility(View.VISIBLE);
            }

            Statistic.getInstance().increment(Statistic.FIELD_IG_PROFILES_SHOWED);
        }
    }

    @Override
    public void onInstagramMoreClick() {
        // Opens the viewed user's Instagram profile by username.
        SocialInstagram.openUserProfile(getContext(), mUser.getIgUsername());
    }

    @Override
    public void onInstagramPhotoClick(Social.Photo photo) {
        Intent intent = new Intent(getContext(), ImageViewerActivity.class);
        // Passes Integer.MAX_VALUE as the size argument to getUrl and starts the viewer through
        // startActivityWithReferrer.
        intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL", photo.getUrl(Integer.MAX_VALUE));
        startActivityWithReferrer(intent);
    }

    @OnClick(R.id.profile_instagram_connect_button)
    protected void connectIg() {
        // Without a network connection only a toast is shown and no statistic is counted.
        if (Utils.isNetworkAvailable(Likerro.getAppContext())) {
            // Disabled so a second login cannot start while one is pending. It stays disabled
            // after success, because the offer is then hidden; it is re-enabled only on failure.
            mIgConnectButton.setEnabled(false);
            SocialInstagram socialInstagram = (SocialInstagram) Social.getInstance(
                    Social.SocialNetwork.INSTAGRAM, getActivity());

            socialInstagram.login(new SocialInstagram.SocialLoginCallback() {
                @Override
                public void onSuccess(SocialInstagram.LoginData data) {
                    if (isAdded()) {
                        Toast.makeText(getContext(), R.string.instagram_connect_success, Toast.LENGTH_SHORT).show();
                        mIgConnectOfferView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(Void data) {
                    if (isAdded()) {
                        mIgConnectButton.setEnabled(true);
                        Toast.makeText(getContext(), R.string.instagram_connect_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Counted when the login starts, whatever its outcome.
            Statistic.getInstance().increment(Statistic.FIELD_IG_CONNECT_CLICKS);
        } else {
            Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    protected void loadInstagramPhotos(String userId, String userName) {
        SocialInstagram socialInstagram = (SocialInstagram) Social.getInstance(
                Social.SocialNetwork.INSTAGRAM, getActivity());

        // Container and preloader are shown before the request, so the section is visible while
        // photos load.
        mIgPhotoContainer.setVisibility(View.VISIBLE);
        mIgPhotosPreloader.setVisibility(View.VISIBLE);
        // Turns off indicator fading, so the underline stays visible.
        mIgPhotosIndicator.setFades(false);

        socialInstagram.getUserPhotos(userId, userName, IG_PHOTOS_COUNT_NEED, new Social.SocialCallback<Social.PhotoList, Void>() {
            @Override
            public void onSuccess(Social.PhotoList photos) {
                // A result that arrives after detach is dropped, so no views of a gone fragment
                // are touched.
                if (!isAdded()) {
                    return;
                }

                // An empty list hides the whole Instagram section, the same as a failure.
                if (photos.size() == 0) {
                    mIgRootContainer.setVisibility(View.GONE);
                    return;
                }

                always();
                mIgPhotosPreloader.setVisibility(View.GONE);

                InstagrammPhotosAdapter adapter = new InstagrammPhotosAdapter(getActivity());
                adapter.setPhotos(photos);
                adapter.setOnInstagramPhotoClickListener(BaseProfileFragment.this);

                mIgPhotosPager.setAdapter(adapter);
                // The indicator is attached after the adapter is set, because the pager must
                // already have an adapter when setViewPager is called.
                mIgPhotosIndicator.setViewPager(mIgPhotosPager);
            }

            @Override
            public void onFail(Void t) {
                if (!isAdded()) {
                    return;
                }

                mIgRootContainer.setVisibility(View.GONE);
            }

            private void always() {
                mIgPhotosPreloader.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only stores the listener; it replaces any previous one.
     */
    public void setOnViewParamsReadyListener(GameCardTabletRootLayout.OnViewParamsReadyListener listener) {
        mOnViewParamsReadyListener = listener;
    }


}
