/*
 * Shows a transparent popup that cannot be cancelled, with another user's name and a blurred
 * avatar, and routes its close and positive buttons to an optional listener. The caller sets the
 * listener and user model on a new instance and then calls show, which adds the fragment through a
 * transaction that tolerates state loss. onCreateDialog inflates the layout, wires the views
 * through viewInit and then builds the AlertDialog. Both buttons send their own statistics event
 * and dismiss the popup.
 */
package ru.dratatra.likerro.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class FeedMutalRewardPopupDialog extends DialogFragment implements DialogInterface.OnShowListener {
    private boolean isOnPositiveDismiss = false;
    private IFeedMutualRewardActionListener listener;

    /**
     * Read only inside viewInit, so it must be set before onCreateDialog runs. It is held only in
     * this field and not in the fragment arguments.
     */
    private UserModel userModel;
    private AlertDialog mDialog;

    public FeedMutalRewardPopupDialog() {

    }

    public static FeedMutalRewardPopupDialog newInstance() {
        return new FeedMutalRewardPopupDialog();
    }

    /**
     * Returns this so the call can be chained after newInstance. With a null listener both buttons
     * only log and dismiss.
     */
    public FeedMutalRewardPopupDialog setActionListener(IFeedMutualRewardActionListener listener){
        this.listener = listener;
        return this;
    }

    public void setMutualUserModel(UserModel model){
        userModel = model;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity there is nothing to inflate with, so the base class's default dialog
        // is returned with no views or listeners set up.
        if (getActivity() == null)
            return super.onCreateDialog(savedInstanceState);
        // Inflated with no parent because the AlertDialog attaches this view itself through
        // setView.
        View view  = getActivity().getLayoutInflater().inflate(R.layout.dialog_feed_mutal_reward_view, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.TransparentDialog)
                .setView(view);

        viewInit(view);

        mDialog = builder.create();
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background means only the inflated layout draws, on top of the
        // TransparentDialog theme.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close the dialog, so the close and positive buttons
        // are the only ways out that this code wires.
        setCancelable(false);
        mDialog.setOnShowListener(this);

        return mDialog;
    }


    private void viewInit(View view){
        // Sent each time the dialog is created, re-creation included, before any view is looked
        // up.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "mutual_reward_shown");

        LinearLayout positiveBtn = view.findViewById(R.id.positiveBtn);
        RoundedImageView photoView = view.findViewById(R.id.avatar);
        TextView nameView = view.findViewById(R.id.username);
        TextView descView = view.findViewById(R.id.desc);
        ImageView closeBtn = view.findViewById(R.id.close);

        // Any view may be missing from the layout, so each binding below is guarded by its own
        // null check.
        if (closeBtn != null){
            closeBtn.setOnClickListener((b) -> {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_MEETING", "mutual_reward_close");

                // Here the listener is notified before dismiss, the reverse of the order in
                // handleBtnClick.
                if (listener != null){
                    listener.onCloseClick();
                }
                dismiss();
            });
        }

        if (positiveBtn != null){
            positiveBtn.setOnClickListener(this::handleBtnClick);
        }

        if (userModel != null && nameView != null){
           nameView.setText(userModel.getUsernameAgeString());
        }

        if (userModel != null && photoView != null){
            // Picasso loads the medium avatar URL with a blur radius of 50 into the rounded view.
            // getAvatar() must return non-null whenever a user model is set.
            Picasso.get()
                    .load(userModel.getAvatar().getMedium())
                    .transform(new BlurTransformation(Likerro.getAppContext(), 50))
                    .into(photoView);
        }
    }

    private void handleBtnClick(View v){
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_mutual_reward_click");

        // Dismisses first and only then notifies the listener.
        dismiss();

        if (listener != null){
            listener.onRewardClick();
        }
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // commitAllowingStateLoss lets the popup be added even after the host has saved its
            // state. If the transaction throws IllegalStateException, the call returns quietly and
            // the popup is not shown.
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            return;
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

}
