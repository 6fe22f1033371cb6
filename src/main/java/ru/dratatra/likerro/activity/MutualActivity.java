/*
 * Shows the mutual-match screen for the user passed in PARAM_USER. Both avatars load as rounded
 * crops, and the gift button's label and color depend on PARAM_CAN_SHOW_AD; after layout, the app
 * bar, buttons, titles and avatars animate in. Each action button opens another screen (profile,
 * chat inside LikerroMainActivity, or GiftActivity) and then finishes this one. On start it
 * consumes a static video-watched flag held by GameFragment; for the "freeGift" zone it asks the
 * server to add a gift before opening GiftActivity.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.fragment.GameFragment;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.likerro.widget.MediumTextView;

public class MutualActivity extends BaseActivity {

    public static final int REQUEST_CODE = 12967;
    /**
     * Only the back callback sets this result; the other exits finish without setting one, so they
     * report RESULT_CANCELED.
     */
    public static final int ON_BACK_RESULT_CODE = 17;
    public static final String PARAM_USER = "MutualActivity.PARAM_USER";
    public static final String PARAM_CAN_SHOW_AD = "MutualActivity.PARAM_CAN_SHOW_AD";

    @BindView(R.id.mutual_avatar_other)
    ImageView mMutualAvatarImageView;
    @BindView(R.id.mutual_avatar_my)
    ImageView mAvatarMy;

    @BindView(R.id.buttons)
    View mButtons;
    @BindView(R.id.titles)
    View mTitles;

    @BindView(R.id.mutal_back)
    ImageView mBackArrow;

    @BindView(R.id.button_gift)
    MediumTextView mGiftView;

    @BindView(R.id.mutual_activity_gender_text)
    TextView mMutualText;

    /**
     * Read from the intent in onCreate and may be null: the avatar, gender-text and write-message
     * paths check it, while the gift paths pass it on as it is.
     */
    private UserModel mUser;

    @Override
    public int getLayoutResource() {
        return R.layout.mutual_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarElementColor(
                getWindow().getDecorView(),
                getResources().getBoolean(R.bool.window_light_status_bar)
        );

        // The callback is enabled from the start and tied to this activity's lifecycle, so both
        // system back and the back arrow below end here.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                setResult(ON_BACK_RESULT_CODE);
                finish();
            }
        });

        // This runs on every onCreate, so a recreated activity counts again.
        Statistic.getInstance().increment(Statistic.FIELD_GIFT_BUTTON_SHOWS);

        mUser = getIntent().getParcelableExtra(PARAM_USER);

        PointF pointF = new PointF(0.5f, 0f);

        if (PhotoManager.getInstance().hasAvatar()) {
            String avatarUrl = PhotoManager.getInstance().getAvatarUrl();
            // Crops the image to fill the view, then rounds its corners with radius 20 and margin
            // 5; fit() holds the load until the view has a size. With no avatar, mAvatarMy keeps
            // what the layout gives it.
            Picasso.get().load(Uri.parse(avatarUrl)).centerCrop().fit()
                    .transform(new RoundedCornersTransformation(20, 5))
                    .into(mAvatarMy);
        }

        if (mUser != null && mUser.getAvatar() != null) {
            Uri uri = Uri.parse(mUser.getAvatar().getMedium());
            Picasso.get().load(uri).centerCrop().fit()
                    .transform(new RoundedCornersTransformation(20, 5))
                    .into(mMutualAvatarImageView);
        }

        boolean adVideo = getIntent().getBooleanExtra(PARAM_CAN_SHOW_AD, false);

        // When an ad video is available, the button reads as free and uses a custom opaque color;
        // otherwise it shows the plain label in white.
        if(adVideo) {
            mGiftView.setText(R.string.gift_do_free);
            mGiftView.setTextColor(0xff77ff86);
        } else {
            mGiftView.setText(R.string.gift_do);
            mGiftView.setTextColor(Color.WHITE);
        }

        if (mBackArrow != null) {
            mBackArrow.setOnClickListener(v -> {
                // Going through the dispatcher runs the callback above, so the arrow sets the same
                // result and finishes just like system back.
                getOnBackPressedDispatcher().onBackPressed();
            });
        }

        if (mMutualText != null && mUser != null) {
            mMutualText.setText(getString(mUser.isMale() ? R.string.mutual_activity_match_text_male : R.string.mutual_activity_match_text_female));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Without an app bar nothing animates at all, because the buttons, titles and avatars are
        // also handled inside this post.
        final View finalAnimateView = getAppBarLayout();

        if (finalAnimateView == null) {
            return;
        }

        // Posting runs this work later on the UI thread, normally after the first layout, so the
        // getHeight and getWidth calls below return measured sizes rather than 0.
        finalAnimateView.post(new Runnable() {
            @Override
            public void run() {
                // Each piece starts offset by its own size and animates back to rest over 250 ms.
                // For example, a 56 px bar starts at -56 and moves by +56 to 0, and the buttons
                // start one height below and move up by that height.
                finalAnimateView.setTranslationY(-finalAnimateView.getHeight());
                finalAnimateView.animate().setInterpolator(new LinearOutSlowInInterpolator()).setDuration(250).translationYBy(finalAnimateView.getHeight());

                mButtons.setTranslationY(mButtons.getHeight());
                mButtons.animate().setInterpolator(new LinearOutSlowInInterpolator())
                        .setDuration(250).translationYBy(-mButtons.getHeight());

                mTitles.setScaleX(0.0f);
                mTitles.setScaleY(0.0f);
                mTitles.animate().setInterpolator(new LinearOutSlowInInterpolator()).scaleY(1f).scaleX(1f).setDuration(250);

                // This is half of my avatar's width, truncated, and the same offset is used for
                // the other avatar. For 201 px it is 100, so mine starts 100 px left and the other
                // 100 px right; both slide to 0 while growing from scale 0 to 1.
                int avatarTranslateX = mAvatarMy.getWidth() / 2;

                mAvatarMy.setTranslationX(-avatarTranslateX);
                mAvatarMy.setScaleX(0.0f);
                mAvatarMy.setScaleY(0.0f);
                mAvatarMy.animate().setInterpolator(new LinearOutSlowInInterpolator())
                        .translationX(0f)
                        .scaleX(1f).scaleY(1f).setDuration(250);

                mMutualAvatarImageView.setTranslationX(avatarTranslateX);
                mMutualAvatarImageView.setScaleX(0.0f);
                mMutualAvatarImageView.setScaleY(0.0f);
                mMutualAvatarImageView.animate().setInterpolator(new LinearOutSlowInInterpolator())
                        .translationX(0f)
                        .scaleX(1f).scaleY(1f).setDuration(250);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The flag and zone are static on GameFragment. They are reset before acting, so the
        // reward is claimed only once even if onStart runs again; zones other than freeGift are
        // cleared and ignored.
        if (GameFragment.isVideoWatched()) {
            String zone = GameFragment.getVideoWatchedZone();
            GameFragment.setVideoWatched(false);
            GameFragment.setVideoWatchedZone(null);

            switch (zone) {
                case "freeGift":
                    addGift();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.mutual_avatar_other)
    public void onMutualAvatarClick() {
        // The profile opens with messaging as its allowed action and is tagged with the
        // mutual_activity source. This screen then finishes, so going back from the profile does
        // not return here.
        Intent i = new Intent(this, ProfileActivity.class);
        i.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
        i.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.MESSAGE);
        i.putExtra("source", "mutual_activity");
        goToActivity(i);

        new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.MUTUAL);
        finish();
    }

    @OnClick(R.id.button_write_msg)
    public void onWriteMessageClick() {
        // Without a user there is no id to open a chat with, so a long toast is shown and the
        // screen stays open.
        if (mUser == null) {
            Toast.makeText(MutualActivity.this, "Пользователь не найден", Toast.LENGTH_LONG).show();
            return;
        }
        Intent chatActivityIntent = new Intent(this, LikerroMainActivity.class);
        chatActivityIntent.putExtra("navigate", "chat");
        chatActivityIntent.putExtra("ChatFragment.PARAM_USER_MODEL", mUser);
        chatActivityIntent.putExtra("ChatFragment.PARAM_USER_ID", mUser.getId());
        chatActivityIntent.putExtra("ChatFragment.PARAM_IS_MUTUAL", true);
        chatActivityIntent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE", BaseConversationsActivity.RedirectType.DESTROY_SELF);

        goToActivity(chatActivityIntent);

        finish();
    }

    @OnClick(R.id.button_gift)
    public void onSendGiftUser() {
        // This opens the gift screen directly; unlike addGift, it makes no server call first.
        Intent i = new Intent(this, GiftActivity.class);
        i.putExtra("GiftActivity.PARAM_USER", mUser);
        goToActivity(i);

        finish();
    }

    private void addGift() {
        // Each callback fetches the activity through this reference and returns without effect if
        // the activity is gone or Utils.isActivityAvailable rejects it.
        final WeakReference weakActivity = new WeakReference(this);

        OapiRequest request = new OapiRequest("meeting.addGift");

        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                final MutualActivity activity = (MutualActivity) weakActivity.get();

                if (!Utils.isActivityAvailable(activity)) {
                    return;
                }

                // This is the same hand-off as onSendGiftUser, but it happens only after the
                // server accepts meeting.addGift.
                final Intent intent = new Intent(activity, GiftActivity.class);
                intent.putExtra("GiftActivity.PARAM_USER", mUser);
                activity.goToActivity(intent);
                activity.finish();
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                final MutualActivity activity = (MutualActivity) weakActivity.get();

                if (!Utils.isActivityAvailable(activity)) {
                    return;
                }

                // On failure no gift screen opens: the match screen closes and only a
                // connection-error toast remains.
                activity.finish();


                Toast.makeText(activity, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
