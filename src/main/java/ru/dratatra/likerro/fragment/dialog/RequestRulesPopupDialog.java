/*
 * Shows a small, non-cancelable alert dialog with the photo-rules layout, which its single button
 * closes. The button first notifies an optional IDialogActionListener through onPositiveClick and
 * then dismisses the dialog. setActionListener returns the dialog so the call can be chained after
 * newInstance. show also records the add on the manager's back stack.
 */
package ru.dratatra.likerro.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.utils.referrer.ReferrerDialogFragment;

public class RequestRulesPopupDialog extends ReferrerDialogFragment implements DialogInterface.OnShowListener {

    private IDialogActionListener listener;
    private AlertDialog mDialog;
    private boolean isOnPositiveDismiss = false;

    public static RequestRulesPopupDialog newInstance(){
        RequestRulesPopupDialog rulesDialog = new RequestRulesPopupDialog();
        return rulesDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // addToBackStack records the add, so popping that manager's back stack removes the
            // popup again. State loss is allowed and an IllegalStateException is swallowed, so a
            // failed show does nothing.
            ft.add(this, tag).addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ise) {
            // nothing
        }
    }


    public RequestRulesPopupDialog setActionListener(IDialogActionListener listener){
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity there is no inflater or themed context, so a plain default dialog is
        // returned instead of the custom one.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        @SuppressLint("InflateParams")
        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_request_photo_rules_view, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                getActivity(),
                R.style.SendMessageDialog
        )
                .setView(view);

        viewInit(view);

        mDialog = dialogBuilder.create();
        // Cancelability is set on the fragment rather than on the AlertDialog. DialogFragment
        // applies it to the dialog it manages, so back presses and outside taps are ignored.
        setCancelable(false);
        mDialog.setOnShowListener(this);

        return mDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    private void viewInit(View view){
        Button closeButton = view.findViewById(R.id.positiveBtn);

        if(closeButton != null){
            closeButton.setOnClickListener(this::handleBtnClick);
        }
    }

    private void handleBtnClick(View view){
        // The listener is optional, and dismiss runs whether or not it is set.
        if(listener != null){
            listener.onPositiveClick();
        }

        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }


}
