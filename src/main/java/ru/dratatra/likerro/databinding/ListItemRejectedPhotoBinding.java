/*
 * Wraps a list_item_rejected_photo view: a FrameLayout root holding one SquareImageView. inflate
 * builds the views from the layout resource and passes the root to bind. bind confirms that the
 * photo view exists before it creates the instance. Otherwise it throws a NullPointerException
 * that names the id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.SquareImageView;

/**
 * View binding for the {@code list_item_rejected_photo} layout.
 */
public final class ListItemRejectedPhotoBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * A SquareImageView from the app's widget package. The layout must use that class for this id,
     * or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final SquareImageView photo;

    private ListItemRejectedPhotoBinding(
            @NonNull FrameLayout rootView,
            @NonNull SquareImageView photo) {
        this.rootView = rootView;
        this.photo = photo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemRejectedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root carries no parent layout params and the caller
        // must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemRejectedPhotoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed for layout params only, and addView below does the attaching. A
        // null parent with a true flag throws NullPointerException.
        View root = inflater.inflate(R.layout.list_item_rejected_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemRejectedPhotoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The photo is the only lookup, so the exception message can only name this id.
            id = R.id.photo;
            SquareImageView photo = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ListItemRejectedPhotoBinding((FrameLayout) rootView, photo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
