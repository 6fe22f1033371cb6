/*
 * Shows a cancelable thank-you popup that closes on a tap anywhere in its root layout, on back or
 * on an outside touch. Each of these dismissals goes through onDismiss, which reports
 * onPositiveClick to the listener given to setActionListener.
 */
package ru.dratatra.likerro.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.utils.referrer.ReferrerDialogFragment;

public class RatingThanksPopupDialog extends ReferrerDialogFragment implements DialogInterface.OnShowListener {

    private AlertDialog mDialog;
    private IDialogActionListener listener;

    public static RatingThanksPopupDialog newInstance() {
        return new RatingThanksPopupDialog();
    }

    public RatingThanksPopupDialog setActionListener(IDialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_rate_thanks, null);

        // The whole root layout acts as a close button, so a tap anywhere on the content dismisses
        // the popup.
        RelativeLayout root = view.findViewById(R.id.root);
        if (root != null) {
            root.setOnClickListener(v -> {
                dismiss();
            });
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.WhiteRadius16Popup)
                .setView(view);

        mDialog = builder.create();
        // Unlike the feedback popup, this one is cancelable, so back presses and outside touches
        // also dismiss it and reach onDismiss.
        setCancelable(true);
        mDialog.setOnShowListener(this);

        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs on every dismissal, including back and outside touch, so the listener should be
        // set before the popup is shown; without one, nothing is reported.
        if (listener != null) {
            listener.onPositiveClick();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // Added to the back stack, so a back press pops this transaction and removes the
            // fragment. commitAllowingStateLoss allows the commit after state is saved, and a
            // caught IllegalStateException leaves the popup unshown.
            ft.add(this, tag).addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }
}
