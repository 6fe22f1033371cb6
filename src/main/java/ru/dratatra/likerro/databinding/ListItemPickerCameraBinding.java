/*
 * Binds a list_item_picker_camera view, whose LinearLayout root holds a camera icon ImageView.
 * inflate builds the views from the layout resource and passes the root to bind. bind looks up
 * only the icon and exposes the root a second time as the cover layout. A missing icon ends in a
 * NullPointerException that names its id.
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
 * View binding for the {@code list_item_picker_camera} layout.
 */
public final class ListItemPickerCameraBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView pickerItemCameraIcn;

    /**
     * The same object as rootView, since bind assigns the root to it, not a separate child view.
     */
    @NonNull
    public final LinearLayout pickerItemCover;

    private ListItemPickerCameraBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView pickerItemCameraIcn,
            @NonNull LinearLayout pickerItemCover) {
        this.rootView = rootView;
        this.pickerItemCameraIcn = pickerItemCameraIcn;
        this.pickerItemCover = pickerItemCover;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPickerCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPickerCameraBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. If attachToParent is true and parent is null,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.list_item_picker_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemPickerCameraBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The icon is the only lookup, so the throw below can only report
            // picker_item_camera_icn.
            id = R.id.picker_item_camera_icn;
            ImageView pickerItemCameraIcn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pickerItemCameraIcn == null) {
                break missingId;
            }

            // The cover is the root cast to LinearLayout, so a root of any other type throws
            // ClassCastException here and not a NullPointerException.
            LinearLayout pickerItemCover = (LinearLayout) rootView;

            return new ListItemPickerCameraBinding((LinearLayout) rootView, pickerItemCameraIcn,
                    pickerItemCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
