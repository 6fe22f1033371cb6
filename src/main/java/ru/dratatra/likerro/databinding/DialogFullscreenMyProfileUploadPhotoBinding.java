/*
 * Binds the dialog_fullscreen_my_profile_upload_photo layout, a RelativeLayout root with a close
 * icon, title and description texts, a heart image, a profile button and a RecyclerView. inflate
 * builds the tree and defers to bind, which resolves six children in a fixed order and only then
 * constructs the binding. Any lookup that returns null ends the labeled block early, and the id
 * held at that moment becomes the exception message.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class DialogFullscreenMyProfileUploadPhotoBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView close;

    public final TextView desc;

    /**
     * Layout ids here mix styles: likerro_heart, profile_btn and upload_photo_rv use underscores
     * and map to camelCase fields, while close, desc and title keep their plain names. Search the
     * XML by the id, not the field name.
     */
    public final ImageView likerroHeart;

    public final Button profileBtn;

    public final TextView title;

    /**
     * Only located by the binding; nothing here sets an adapter or layout manager on it.
     */
    public final RecyclerView uploadPhotoRv;

    private DialogFullscreenMyProfileUploadPhotoBinding(RelativeLayout rootView, ImageView close,
            TextView desc, ImageView likerroHeart, Button profileBtn, TextView title,
            RecyclerView uploadPhotoRv) {
        this.rootView = rootView;
        this.close = close;
        this.desc = desc;
        this.likerroHeart = likerroHeart;
        this.profileBtn = profileBtn;
        this.title = title;
        this.uploadPhotoRv = uploadPhotoRv;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogFullscreenMyProfileUploadPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFullscreenMyProfileUploadPhotoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fullscreen_my_profile_upload_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFullscreenMyProfileUploadPhotoBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.likerro_heart;
            ImageView likerroHeart = ViewBindings.findChildViewById(rootView, id);
            if (likerroHeart == null) {
                break missingId;
            }

            id = R.id.profile_btn;
            Button profileBtn = ViewBindings.findChildViewById(rootView, id);
            if (profileBtn == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.upload_photo_rv;
            RecyclerView uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
            if (uploadPhotoRv == null) {
                break missingId;
            }

            // Reached only when all six lookups have succeeded. The cast to RelativeLayout is the
            // one check that can still fail, with a ClassCastException if the root type changes.
            return new DialogFullscreenMyProfileUploadPhotoBinding((RelativeLayout) rootView, close,
                    desc, likerroHeart, profileBtn, title, uploadPhotoRv);
        }
        // If close and desc are found but likerro_heart is missing, the later ids are never
        // searched, and the message names likerro_heart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
