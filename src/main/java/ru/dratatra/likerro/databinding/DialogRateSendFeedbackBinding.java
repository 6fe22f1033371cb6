/*
 * Binds the dialog_rate_send_feedback layout: a text field for feedback, a header container, a
 * rating bar and two buttons for sending a review or putting it off. inflate produces the
 * hierarchy, and bind resolves the five children in alphabetical id order before building the
 * binding through its private constructor. The binding holds only view references, so the entered
 * text and rating are read through these fields directly.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class DialogRateSendFeedbackBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final EditText popupFeedbackEdit;

    public final LinearLayout popupFeedbackHeader;

    public final Button popupFeedbackLaterBtn;

    /**
     * Holds the RatingBar itself, not a value, so the rating read from it is whatever the widget
     * holds at the time of the call.
     */
    public final RatingBar popupFeedbackRating;

    public final Button popupFeedbackReviewBtn;

    private DialogRateSendFeedbackBinding(RelativeLayout rootView, EditText popupFeedbackEdit,
            LinearLayout popupFeedbackHeader, Button popupFeedbackLaterBtn,
            RatingBar popupFeedbackRating, Button popupFeedbackReviewBtn) {
        this.rootView = rootView;
        this.popupFeedbackEdit = popupFeedbackEdit;
        this.popupFeedbackHeader = popupFeedbackHeader;
        this.popupFeedbackLaterBtn = popupFeedbackLaterBtn;
        this.popupFeedbackRating = popupFeedbackRating;
        this.popupFeedbackReviewBtn = popupFeedbackReviewBtn;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogRateSendFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRateSendFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so this call returns the inflated root, which bind needs; attaching
        // during inflate would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_rate_send_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRateSendFeedbackBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.popup_feedback_edit;
            EditText popupFeedbackEdit = ViewBindings.findChildViewById(rootView, id);
            if (popupFeedbackEdit == null) {
                break missingId;
            }

            id = R.id.popup_feedback_header;
            LinearLayout popupFeedbackHeader = ViewBindings.findChildViewById(rootView, id);
            if (popupFeedbackHeader == null) {
                break missingId;
            }

            id = R.id.popup_feedback_later_btn;
            Button popupFeedbackLaterBtn = ViewBindings.findChildViewById(rootView, id);
            if (popupFeedbackLaterBtn == null) {
                break missingId;
            }

            id = R.id.popup_feedback_rating;
            RatingBar popupFeedbackRating = ViewBindings.findChildViewById(rootView, id);
            if (popupFeedbackRating == null) {
                break missingId;
            }

            id = R.id.popup_feedback_review_btn;
            Button popupFeedbackReviewBtn = ViewBindings.findChildViewById(rootView, id);
            if (popupFeedbackReviewBtn == null) {
                break missingId;
            }

            // Every argument is non-null here because each earlier lookup breaks out on null; the
            // only check left is the RelativeLayout cast of the root.
            return new DialogRateSendFeedbackBinding((RelativeLayout) rootView, popupFeedbackEdit,
                    popupFeedbackHeader, popupFeedbackLaterBtn, popupFeedbackRating,
                    popupFeedbackReviewBtn);
        }
        // With the edit text and header found but popup_feedback_later_btn missing, id holds that
        // button's id, and the rating bar and review button are left unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
