/*
 * Wraps a list_item_loader view, a FrameLayout root holding one ProgressBar with the id preloader.
 * inflate creates the views from the layout resource and passes them to bind, which confirms that
 * the progress bar exists before it builds the instance. Otherwise bind throws a
 * NullPointerException that names the id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

/**
 * View binding for the {@code list_item_loader} layout.
 */
public final class ListItemLoaderBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar preloader;

    private ListItemLoaderBinding(
            @NonNull FrameLayout rootView,
            @NonNull ProgressBar preloader) {
        this.rootView = rootView;
        this.preloader = preloader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemLoaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLoaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. When attachToParent is true it must be
        // non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.list_item_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLoaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // preloader is the only lookup, so a failure here is the only way to reach the throw
            // below.
            id = R.id.preloader;
            ProgressBar preloader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (preloader == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a FrameLayout.
            return new ListItemLoaderBinding((FrameLayout) rootView, preloader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
