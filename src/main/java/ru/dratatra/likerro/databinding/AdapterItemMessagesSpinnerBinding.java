/*
 * Binds the spinner item layout, whose root is a MediumTextView, so the one text field and the
 * root are the same view; both inflate overloads build the view and hand it to bind.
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

/**
 * ViewBinding for {@code R.layout.adapter_item_messages_spinner}.
 */
public final class AdapterItemMessagesSpinnerBinding implements ViewBinding {

    /**
     * Same object as text1, since bind passes one view for both.
     */
    @NonNull
    private final MediumTextView rootView;

    /** Текст элемента; это и есть корневой view разметки */
    @NonNull
    public final MediumTextView text1;

    private AdapterItemMessagesSpinnerBinding(@NonNull MediumTextView rootView, @NonNull MediumTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @NonNull
    @Override
    public MediumTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemMessagesSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemMessagesSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attach false lets the inflater take layout params from parent without
        // adding the view; attaching is done by addView, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.adapter_item_messages_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemMessagesSpinnerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException unless the given view is a MediumTextView.
        MediumTextView tv = (MediumTextView) rootView;
        return new AdapterItemMessagesSpinnerBinding(tv, tv);
    }
}
