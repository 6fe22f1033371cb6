/*
 * Fetches a received gift and its sender from "meeting.getGiftData" and shows the gift image, the
 * avatar, the name and the last-seen time, with buttons to answer by chat message or by a gift of
 * one's own. Request callbacks reach the activity through a WeakReference and do nothing once it
 * is no longer available. mUser and mGiftShort are shared by the views, the saved bundle and both
 * navigation buttons, which expect mUser to be loaded. onStart also turns a watched reward video
 * for the "freeGift" zone into an addGift call that opens the gift screen.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.Date;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.GameFragment;
import ru.dratatra.likerro.models.gift.GiftShort;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.Utils;

/**
 * Shows one received gift together with its sender. On a fresh start it loads both by user id and
 * gift id. After recreation it takes the user and gift from the saved bundle when they were
 * loaded, and loads them again otherwise.
 */
public abstract class BaseGiftViewActivity extends BaseActivity {

    /**
     * Bundle keys for keeping the loaded user and gift across recreation, not intent extras.
     */
    public static final String PARAM_USER = "GiftViewActivity.PARAM_USER";
    public static final String PARAM_GIFT = "GiftViewActivity.PARAM_GIFT";

    /**
     * Intent extras the launcher supplies: sender id as a String, gift id as an int and the gift
     * time in milliseconds.
     */
    public static final String EXTRA_USER_ID = "GiftViewActivity.EXTRA_USER_ID";
    public static final String EXTRA_GIFT_ID = "GiftViewActivity.EXTRA_GIFT_ID";
    public static final String EXTRA_GIFT_TIME = "GiftViewActivity.EXTRA_GIFT_TIME";

    @BindView(R.id.gift_view_icon_image_view)
    SimpleDraweeView mGiftImageView;

    @BindView(R.id.gift_view_user_avatar_image_view)
    SimpleDraweeView mAvatarImageView;

    @BindView(R.id.gift_view_send_message_button)
    TextView mSendMessageView;

    @BindView(R.id.gift_view_send_gift_button)
    TextView mSendGiftView;

    @BindView(R.id.gift_view_user_name_text_view)
    TextView mNameTextView;

    @BindView(R.id.gift_view_time_text_view)
    TextView mTimeTextView;

    @BindView(R.id.gift_view_progress_bar)
    View mProgressView;

    @BindView(R.id.gift_view_root_container)
    View mRootContainer;

    @BindView(R.id.button_retry)
    View mRetryView;

    @BindView(R.id.request_error)
    View mRequestErrorView;

    /**
     * Gift time from EXTRA_GIFT_TIME, or the moment of creation when that extra is absent.
     */
    protected Date mDate;
    protected String mUserId;
    /**
     * 0 means no gift id was given, and loadData then sends no request.
     */
    protected int mGiftId;

    /**
     * Both stay null until a load succeeds or the bundle restores them; syncViewsByGift reads
     * mUser without checking it.
     */
    protected UserModel mUser;
    protected GiftShort mGiftShort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close);

        // Retry hides the error view and runs the same load again; loadData itself hides the
        // content and shows progress.
        mRetryView.setOnClickListener((view) -> {
            mRequestErrorView.setVisibility(View.INVISIBLE);
            loadData();
        });

        long time = getIntent().getLongExtra(EXTRA_GIFT_TIME, System.currentTimeMillis());
        mDate = new Date(time);

        if (savedInstanceState == null) {
            mUserId = getIntent().getStringExtra(EXTRA_USER_ID);
            mGiftId = getIntent().getIntExtra(EXTRA_GIFT_ID, 0);

            loadData();
        } else {
            // The ids are restored on this path too, so a load or retry can send the request.
            mUserId = getIntent().getStringExtra(EXTRA_USER_ID);
            mGiftId = getIntent().getIntExtra(EXTRA_GIFT_ID, 0);
            mUser = savedInstanceState.getParcelable(PARAM_USER);
            mGiftShort = savedInstanceState.getParcelable(PARAM_GIFT);

            // If either object is missing, for example because state was saved before the first
            // response arrived, a fresh load runs instead of showing a half-filled screen.
            if (mUser == null || mGiftShort == null)
                loadData();
            else
                syncViewsByGift(mGiftShort);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set again on every resume, so the button shows the default label whenever the screen
        // returns to the front.
        mSendGiftView.setText(R.string.gift_view_do);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The flag and zone are cleared before acting, so one watched video triggers at most one
        // addGift even if onStart runs again; any other zone is consumed and ignored.
        if (GameFragment.isVideoWatched()) {
            String zone = GameFragment.getVideoWatchedZone();

            GameFragment.setVideoWatched(false);
            GameFragment.setVideoWatchedZone(null);

            switch (zone) {
                case "freeGift":
                    addGift();
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Fields that were never loaded are saved as null, which onCreate treats as not loaded.
        outState.putParcelable(PARAM_USER, mUser);
        outState.putParcelable(PARAM_GIFT, mGiftShort);

        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_gift_view;
    }

    @OnClick(R.id.gift_view_send_message_button)
    public void onWriteMessageClick() {
        // Finishing after the start keeps this screen out of the back stack once the user moves
        // on; the gift button below works the same way.
        startConversationActivity();
        finish();
    }

    @OnClick(R.id.gift_view_send_gift_button)
    public void onSendGiftUser() {
        startGiftActivity();
        finish();
    }

    private void loadData() {
        mRootContainer.setVisibility(View.INVISIBLE);
        mProgressView.setVisibility(View.VISIBLE);

        // With an empty user id or a zero gift id nothing is sent: the content stays hidden, the
        // progress view keeps showing and no error view appears.
        if (mUserId != null && mUserId.length() > 0 && mGiftId != 0) {
            OapiRequest.Parameters params = new OapiRequest.Parameters();
            params.put("user_id", mUserId);
            params.put("gift_id", mGiftId);

            WeakReference<BaseGiftViewActivity> weakActivity = new WeakReference<BaseGiftViewActivity>(this);

            new OapiRequest("meeting.getGiftData", params, 2)
                    .send(new OapiRequest.OapiCallbackObject() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            BaseGiftViewActivity activity = weakActivity.get();
                            // Skips all work when the activity is gone or unusable, so no view of
                            // a finished screen is touched.
                            if (!Utils.isActivityAvailable(activity))
                                return;

                            // Expects "user_model" and "gift_data" objects in the response; the
                            // views are filled before subclasses hear of the load.
                            mUser = new UserModel(response.getAsJsonObject("user_model"));

                            JsonObject giftData = response.getAsJsonObject("gift_data");
                            mGiftShort = new GiftShort(giftData);

                            activity.syncViewsByGift(mGiftShort);

                            activity.onGiftDataLoaded(mGiftShort);
                        }

                        @Override
                        public void onError(OapiRequest.OapiError error) {
                            BaseGiftViewActivity activity = weakActivity.get();
                            if (!Utils.isActivityAvailable(activity))
                                return;

                            // On failure the progress view is hidden and the error view shown,
                            // which makes the retry button reachable.
                            Toast.makeText(activity, R.string.check_internet_connection, Toast.LENGTH_LONG).show();
                            activity.mRequestErrorView.setVisibility(View.VISIBLE);
                            activity.mProgressView.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    /**
     * Empty hook, called after the views have been filled with the loaded gift.
     */
    protected void onGiftDataLoaded(GiftShort giftShort) {
    }

    protected void syncViewsByGift(GiftShort giftShort) {
        if (giftShort == null)
            return;

        // Fresco focus point given as fractions of width and height: x 0.5 with y 0 keeps the top
        // centre of the image when it is cropped.
        PointF focusPoint = new PointF(0.5f, 0f);

        mGiftImageView.getHierarchy().setActualImageFocusPoint(focusPoint);
        mGiftImageView.setImageURI(Uri.parse(giftShort.getUrl()));

        // The avatar is optional; without one the avatar view keeps whatever it already showed.
        if (mUser.getAvatar() != null) {
            mAvatarImageView.getHierarchy().setActualImageFocusPoint(focusPoint);
            mAvatarImageView.setImageURI(Uri.parse(mUser.getAvatar().getSmall()));
        }

        mNameTextView.setText(mUser.getName());

        // An online user gets no last-seen time, and the time view is hidden rather than cleared.
        if (mUser.isOnline()) {
            mTimeTextView.setVisibility(View.GONE);
        } else {
            mTimeTextView.setText(mUser.getTimeOutString());
        }

        // Reached only with a gift, so the content is shown and both progress and error are
        // hidden.
        mRootContainer.setVisibility(View.VISIBLE);
        mProgressView.setVisibility(View.GONE);
        mRequestErrorView.setVisibility(View.GONE);
    }

    /**
     * Called after a reward video; on success the gift screen opens for the same user and this one
     * finishes, and on failure only a toast is shown.
     */
    private void addGift() {
        WeakReference<BaseGiftViewActivity> weakActivity = new WeakReference<BaseGiftViewActivity>(this);

        new OapiRequest("meeting.addGift")
                .send(new OapiRequest.OapiCallback() {
                    @Override
                    public void onSuccess(JsonElement response) {
                        BaseGiftViewActivity activity = weakActivity.get();
                        if (!Utils.isActivityAvailable(activity))
                            return;

                        activity.startGiftActivity();
                        activity.finish();
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        BaseGiftViewActivity activity = weakActivity.get();
                        if (!Utils.isActivityAvailable(activity))
                            return;

                        Toast.makeText(activity, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void startGiftActivity() {
        Intent intent = new Intent(this, GiftActivity.class);
        // Passes the sender as the recipient under BaseGiftActivity's PARAM_USER key, which
        // getGiftRecipient reads there.
        intent.putExtra(BaseGiftActivity.PARAM_USER, mUser);
        goToActivity(intent);
    }

    /**
     * Opens the chat with the sender on the main screen, with the DESTROY_SELF redirect type from
     * BaseConversationsActivity and the "gift" source tag.
     */
    private void startConversationActivity() {
        Intent intent = new Intent(this, LikerroMainActivity.class);
        intent.putExtra("navigate", "chat");
        intent.putExtra("ChatFragment.PARAM_USER_MODEL", mUser);
        intent.putExtra("ChatFragment.PARAM_USER_ID", mUser.getId());
        intent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE", BaseConversationsActivity.RedirectType.DESTROY_SELF);
        intent.putExtra("ChatFragment.SOURCE", "gift");
        goToActivity(intent);
    }
}
