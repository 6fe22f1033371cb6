/*
 * Gives typed access to the square picture and the progress bar inside a list_item_gift view,
 * whose root is a FrameLayout. inflate builds the views from the layout resource and passes the
 * root to bind. bind finds both children by id and throws a NullPointerException that names the
 * first one it cannot find. bind can also be called directly on a tree that is already inflated.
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
import ru.dratatra.likerro.widget.SquareImageView;

/**
 * View binding for the {@code list_item_gift} layout.
 */
public final class ListItemGiftBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SquareImageView picture;

    @NonNull
    public final ProgressBar preloader;

    private ListItemGiftBinding(
            @NonNull FrameLayout rootView,
            @NonNull SquareImageView picture,
            @NonNull ProgressBar preloader) {
        this.rootView = rootView;
        this.picture = picture;
        this.preloader = preloader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is never
        // attached here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemGiftBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and then calling addView keeps attaching in this method. The parent still
        // gives the root its layout params, and a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.list_item_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemGiftBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so breaking out of this block leaves it on the view
        // that failed. picture is checked before preloader.
        missingId: {
            id = R.id.picture;
            SquareImageView picture = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }

            id = R.id.preloader;
            ProgressBar preloader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (preloader == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a FrameLayout.
            return new ListItemGiftBinding((FrameLayout) rootView, picture, preloader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
