/*
 * Gives typed access to the root of the default_selectable_divider layout, which binds no child
 * views, so bind only rejects a null view and stores it.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.dratatra.likerro.R;

public final class DefaultSelectableDividerBinding implements ViewBinding {
    private final View rootView;

    private DefaultSelectableDividerBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DefaultSelectableDividerBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from XML are dropped, and a later addView
        // supplies default layout params instead.
        return inflate(inflater, null, false);
    }

    public static DefaultSelectableDividerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.default_selectable_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DefaultSelectableDividerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DefaultSelectableDividerBinding(rootView);
    }
}
