/*
 * Shows a non-cancelable popup with a preset star rating and a text box, and sends the typed text
 * to the server as a feedback message. Callers set the listener and the rating before show,
 * because onCreateDialog reads both when it builds the view through viewInit. The send button
 * posts the text through sendFeedback, reports onPositiveClick and dismisses. The other button
 * only reports onNegativeClick and dismisses. A text watcher keeps the send button enabled only
 * while the box holds at least one character.
 */
package ru.dratatra.likerro.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.referrer.ReferrerDialogFragment;

public class RatingSendFeedbackPopupDialog extends ReferrerDialogFragment implements DialogInterface.OnShowListener {

    private AlertDialog mDialog;
    private IDialogActionListener listener;
    private boolean isOnPositiveDismiss = false;
    /**
     * Star value for the rating bar. viewInit reads it once, so a change made after the dialog is
     * created is not shown.
     */
    private float userRating;

    public static RatingSendFeedbackPopupDialog newInstance() {
        return new RatingSendFeedbackPopupDialog();
    }

    public RatingSendFeedbackPopupDialog setActionListener(IDialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    public void setUserRating(float userRating) {
        this.userRating = userRating;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Without a host activity there is no inflater or theme for the custom view, so the plain
        // default dialog is returned instead.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the AlertDialog becomes the view's container through
        // setView.
        View view = inflater.inflate(R.layout.dialog_rate_send_feedback, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.FeedbackPopup)
                .setView(view);
        viewInit(view);

        mDialog = builder.create();
        // Set on the fragment so back presses and outside touches do not close the popup; only the
        // two buttons dismiss it.
        setCancelable(false);
        mDialog.setOnShowListener(this);

        return mDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // Asks for the keyboard to open with the window, which works together with the
                // requestFocus call on the text box in viewInit.
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void viewInit(View view) {
        RatingBar ratingBar = view.findViewById(R.id.popup_feedback_rating);
        EditText editText = view.findViewById(R.id.popup_feedback_edit);
        Button ratingBtn = view.findViewById(R.id.popup_feedback_review_btn);
        Button neverRateBtn = view.findViewById(R.id.popup_feedback_later_btn);

        if (ratingBar != null) {
            ratingBar.setRating(userRating);
        }

        if (ratingBtn != null) {
            ratingBtn.setOnClickListener(v -> {
                handlePositiveBtnClick(editText.getText().toString());
            });
        }

        if (neverRateBtn != null) {
            neverRateBtn.setOnClickListener(this::handleNegativeBtnClick);
        }

        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (ratingBtn != null) {
                        // For example, typing one letter enables the button and deleting it
                        // disables the button again, so this button cannot send empty feedback.
                        ratingBtn.setEnabled(s.length() > 0);
                    }
                }
            });

            editText.requestFocus();
        }
    }

    private void handlePositiveBtnClick(String feedbackText) {
        // Отправка фидбека
        sendFeedback(feedbackText);

        if (listener != null) {
            listener.onPositiveClick();
        }
        dismiss();
    }

    private void handleNegativeBtnClick(View view) {
        if (listener != null) {
            listener.onNegativeClick();
        }
        dismiss();
    }

    /**
     * The request is sent without a callback, so the dialog is dismissed whether or not the
     * message reaches the server. It carries the support user id, the text, the device info, v set
     * to 2 and fromRate set to true.
     */
    private void sendFeedback(String feedbackText) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", Likerro.getSupportUserId());
        params.put("text", feedbackText);
        params.put("info", Likerro.getDeviceInfo());
        params.put("v", 2);
        params.put("fromRate", true);

        new OapiRequest("messages.sendMessage", params).send();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // commitAllowingStateLoss lets the popup be added even after the activity has saved its
        // state. An IllegalStateException from the transaction is caught, and the popup is then
        // simply not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }
}
