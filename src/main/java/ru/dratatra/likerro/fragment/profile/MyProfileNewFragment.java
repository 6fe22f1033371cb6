/*
 * Shows the current user's own profile on top of BaseMyProfileNewFragment, with a VIP status
 * label, a VIP info entry leading to VipStatusActivity and a coin balance leading to
 * AddCoinsActivity. The VIP label takes its text and color from the shared VipActiveStateProvider.
 * When that provider has nothing cached, the fragment requests the state and redraws once it
 * arrives. Base-class hooks feed in user changes, coin syncs and photo rejections, and onStart
 * redraws the VIP label each time the fragment starts.
 */
package ru.dratatra.likerro.fragment.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.fragment.popup.PhotoModerationDialogFragment;
import ru.dratatra.likerro.models.VipActiveStateModel;
import ru.dratatra.likerro.models.VipActiveStateProvider;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.VipActiveStateHelper;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

/**
 * Окно своего профайла
 */
public class MyProfileNewFragment extends BaseMyProfileNewFragment {

    @BindView(R.id.vip_status_label)
    TextView mVipStatusLabelView;
    /**
     * Declared as a LinearLayout, so the binding casts the vip_info_container view to that class.
     */
    @BindView(R.id.vip_info_container)
    LinearLayout mVipInfoContainer;
    @BindView(R.id.coins_value)
    TextView mCoinsValueView;

    public static MyProfileNewFragment newInstance() {
        return new MyProfileNewFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Statistic.getInstance().increment("vs_dummy_shows_5");
    }

    @Override
    public void onStart() {
        super.onStart();
        setUserVipStatus(mCurrentUser.isVip());
    }

    /**
     * Both locks read the current user's single canChangeAgeGender flag.
     */
    @Override
    protected boolean isChangeGenderLock() {
        return mCurrentUser.canChangeAgeGender();
    }

    @Override
    protected boolean isChangeBirthdayLock() {
        return mCurrentUser.canChangeAgeGender();
    }

    @Override
    protected String getDescriptionForPhotoMotivator() {
        return getActivity().getString(
            mCurrentUser.isFemale()
                ? R.string.my_profile_photo_motivator_description_for_woman
                : R.string.my_profile_photo_motivator_description_for_man
        );
    }

    @Override
    protected void onUserChanged(UserModelCurrent user) {
        super.onUserChanged(user);

        // Set again on each user change; the new listener replaces the old one.
        mVipInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_vip");
                startVipStatusActivity(v.getContext());
            }
        });

        setUserVipStatus(user.isVip());
    }

    @Override
    protected void onUserPhotoChanged(List<Uri> photos) {
        super.onUserPhotoChanged(photos);
    }

    @Override
    protected void onUserPhotoRejected(List<String> explanation) {
        super.onUserPhotoRejected(explanation);

        // Shows the dialog with the rejection explanations, through the activity's fragment
        // manager and under PhotoModerationDialogFragment.TAG.
        PhotoModerationDialogFragment.newInstance(explanation).show(getActivity()
            .getSupportFragmentManager(), PhotoModerationDialogFragment.TAG);
    }

    @Override
    protected void syncViewsByUser(UserModelCurrent user) {
        super.syncViewsByUser(user);

        mCoinsValueView.setText(String.valueOf(user.getCoins()));
    }

    @OnClick(R.id.coins_container)
    public void onAddCoinsClick() {
        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_coins");

        getBaseActivity().goToActivity(new Intent(getContext(), AddCoinsActivity.class));
    }

    /**
     * Takes the label's text and color from the provider's cached VIP state.
     */
    private void setUserVipStatus(boolean isVip) {
        VipActiveStateModel vipActiveState = VipActiveStateProvider.getInstance().get();

        // With nothing cached, this asks the provider for the state and returns at once. onReceive
        // calls this method again so the label is drawn from the fresh state, and onFailure leaves
        // the label as it was.
        if (vipActiveState == null) {
            VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
                @Override
                public void onReceive() {
                    setUserVipStatus(false);
                }

                @Override
                public void onFailure() {

                }
            }, false);
            return;
        }

        // Worked case: status "empty" shows the profile_vip_activate prompt, and any other status
        // shows the title VipActiveStateHelper derives from it. In both cases the color comes from
        // the helper.
        boolean empty = vipActiveState.getStatus().equals("empty");

        String title = VipActiveStateHelper.getTitle(vipActiveState.getStatus());

        // The request callback can arrive after unbind has nulled this field, so the label is
        // touched only while it is still bound.
        if (mVipStatusLabelView != null) {
            if (!empty) {
                mVipStatusLabelView.setText(title);
            } else {
                mVipStatusLabelView.setText(R.string.profile_vip_activate);
            }

            // Uses the application context for the color lookup, so it does not depend on the
            // fragment still being attached to an activity.
            mVipStatusLabelView.setTextColor(ContextCompat.getColor(Likerro.getAppContext(),
                VipActiveStateHelper.getTitleColorRes(vipActiveState.getStatus())));
        }
    }

    private void startVipStatusActivity(Context context) {
        Intent intent = new Intent(context, VipStatusActivity.class);
        // Same source constant, 5, as the older profile screen sends.
        intent.putExtra("VipStatusActivity.EXTRA_SOURCE", 5);
        getBaseActivity().goToActivity(intent);
    }

    @Override
    protected int getAccentColor() {
        return R.color.color_accent;
    }
}
