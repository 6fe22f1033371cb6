/*
 * Binds a list_item_picker_image view, whose LinearLayout root is exposed as the cover and holds
 * one image view. inflate creates the views from the layout resource and sends the root to bind.
 * bind takes the cover from the root, finds the image by id and then calls the private
 * constructor. If the image is missing, bind throws a NullPointerException with its resource name.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

/**
 * View binding for the {@code list_item_picker_image} layout.
 */
public final class ListItemPickerImageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Points at the same view as rootView, because bind uses the root as the cover.
     */
    @NonNull
    public final LinearLayout pickerItemCover;

    @NonNull
    public final ImageView pickerItemImage;

    private ListItemPickerImageBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout pickerItemCover,
            @NonNull ImageView pickerItemImage) {
        this.rootView = rootView;
        this.pickerItemCover = pickerItemCover;
        this.pickerItemImage = pickerItemImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPickerImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPickerImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation uses the parent only for layout params, and attaching happens by hand below.
        // With a true flag, parent must not be null.
        View root = inflater.inflate(R.layout.list_item_picker_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemPickerImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before id is set.
            LinearLayout pickerItemCover = (LinearLayout) rootView;

            id = R.id.picker_item_image;
            ImageView pickerItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pickerItemImage == null) {
                break missingId;
            }

            return new ListItemPickerImageBinding((LinearLayout) rootView, pickerItemCover,
                    pickerItemImage);
        }
        // Only a missing picker_item_image can reach this line, since that is the sole break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
