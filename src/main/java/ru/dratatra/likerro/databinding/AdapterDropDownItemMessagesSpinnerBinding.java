/*
 * Wraps a single MediumTextView that is the whole layout of a spinner drop-down row, exposing it
 * both as the root and as text1. Callers either inflate it, optionally attaching it to a parent,
 * or bind an existing view.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

// Generated from adapter_drop_down_item_messages_spinner.xml.
public final class AdapterDropDownItemMessagesSpinnerBinding implements ViewBinding {

    @NonNull
    private final MediumTextView rootView;

    @NonNull public final MediumTextView text1;

    /**
     * Receives the same view twice from bind, so rootView and text1 always refer to one object.
     */
    private AdapterDropDownItemMessagesSpinnerBinding(@NonNull MediumTextView rootView, @NonNull MediumTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public MediumTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterDropDownItemMessagesSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterDropDownItemMessagesSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the text view itself is returned. The caller's
        // attachToParent flag is honoured by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_drop_down_item_messages_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterDropDownItemMessagesSpinnerBinding bind(@NonNull View rootView) {
        // A null root is rejected with the message rootView before the cast. A root of another
        // view class instead fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is the text view that also holds the spinner text.
        MediumTextView text1 = (MediumTextView) rootView;
        return new AdapterDropDownItemMessagesSpinnerBinding(text1, text1);
    }
}
