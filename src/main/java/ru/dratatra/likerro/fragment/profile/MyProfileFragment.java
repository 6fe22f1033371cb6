/*
 * Shows the current user's own profile on top of BaseMyProfileFragment, adding a VIP status label,
 * a VIP info entry that opens VipStatusActivity and a coin balance that opens AddCoinsActivity.
 * The base class drives it through overridden hooks: onUserChanged refreshes the VIP label and its
 * click handler, syncViewsByUser writes the coin count, and onUserPhotoRejected opens a moderation
 * dialog. The VIP label is also redrawn from mCurrentUser on every onStart, so it is current again
 * whenever the fragment returns to the foreground. Taps on the VIP and coin entries are reported
 * to StatisticsManager under ACTIVITY_MY_PROFILE before navigation starts.
 */
package ru.dratatra.likerro.fragment.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.fragment.popup.PhotoModerationDialogFragment;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

/**
 * Окно свойм профайла
 */
public class MyProfileFragment extends BaseMyProfileFragment {

    /**
     * Filled by MyProfileFragment_ViewBinding, and null outside the bound view lifetime.
     */
    @BindView(R.id.vip_status_label)
    TextView mVipStatusLabelView;
    @BindView(R.id.vip_info_container)
    View mVipInfoContainer;
    @BindView(R.id.coins_value)
    TextView mCoinsValueView;

    public static MyProfileFragment newInstance() {
        return new MyProfileFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Counts each creation of this view in Statistic under the "vs_dummy_shows_5" key.
        Statistic.getInstance().increment("vs_dummy_shows_5");
    }

    @Override
    public void onStart() {
        super.onStart();
        setUserVipStatus(mCurrentUser.isVip());
    }

    /**
     * The gender lock and the birthday lock both answer from the same single flag,
     * canChangeAgeGender.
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
        // Picks the motivator text by gender: female users get the woman variant, and everyone
        // else gets the man variant.
        return getActivity().getString(
            mCurrentUser.isFemale()
                ? R.string.my_profile_photo_motivator_description_for_woman
                : R.string.my_profile_photo_motivator_description_for_man
        );
    }

    @Override
    protected void onUserChanged(UserModelCurrent user) {
        super.onUserChanged(user);

        // setOnClickListener replaces any earlier listener, so repeated calls to onUserChanged
        // still leave exactly one handler.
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

        PhotoModerationDialogFragment.newInstance(explanation).show(getActivity()
            .getSupportFragmentManager(), PhotoModerationDialogFragment.TAG);
    }

    @Override
    protected void syncViewsByUser(UserModelCurrent user) {
        super.syncViewsByUser(user);

        // String.valueOf renders the balance as plain digits; for example, 150 shows as "150".
        mCoinsValueView.setText(String.valueOf(user.getCoins()));
    }

    @OnClick(R.id.coins_container)
    public void onAddCoinsClick() {
        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_coins");

        getBaseActivity().goToActivity(new Intent(getContext(), AddCoinsActivity.class));
    }

    /**
     * Sets both text and color from the flag. True shows the active string in sm_green, and false
     * shows the activate prompt in sm_red.
     */
    private void setUserVipStatus(boolean isVip) {
        if (isVip) {
            mVipStatusLabelView.setText(R.string.profile_vip_active);
            mVipStatusLabelView.setTextColor(ContextCompat.getColor(getActivity(), R.color.sm_green));
        } else {
            mVipStatusLabelView.setText(R.string.profile_vip_activate);
            mVipStatusLabelView.setTextColor(ContextCompat.getColor(getActivity(), R.color.sm_red));
        }
    }

    private void startVipStatusActivity(Context context) {
        Intent intent = new Intent(context, VipStatusActivity.class);
        // The source extra is always the constant 5, sent under this string key.
        intent.putExtra("VipStatusActivity.EXTRA_SOURCE", 5);
        getBaseActivity().goToActivity(intent);
    }

    @Override
    protected int getAccentColor() {
        return R.color.color_accent;
    }
}
