/*
 * Binds the dialog_fullscreen_request_photo layout, exposing its title, description and rules
 * texts, avatar image, heart image, progress container and upload button. inflate inflates against
 * an optional parent and passes the result to bind. bind fetches the seven children in
 * alphabetical id order and constructs the binding only if every one exists. Instances hold
 * nothing but view references, and getRoot returns the same object bind received.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.likerro.R;

public final class DialogFullscreenRequestPhotoBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView desc;

    public final RoundedImageView ivAvatar;

    public final ImageView likerroHeart;

    /**
     * A child RelativeLayout distinct from rootView, found by its progress_container id like the
     * other children rather than being the root itself.
     */
    public final RelativeLayout progressContainer;

    public final TextView rulesTextView;

    public final TextView title;

    public final Button uploadPhotoBtn;

    private DialogFullscreenRequestPhotoBinding(RelativeLayout rootView, TextView desc,
            RoundedImageView ivAvatar, ImageView likerroHeart, RelativeLayout progressContainer,
            TextView rulesTextView, TextView title, Button uploadPhotoBtn) {
        this.rootView = rootView;
        this.desc = desc;
        this.ivAvatar = ivAvatar;
        this.likerroHeart = likerroHeart;
        this.progressContainer = progressContainer;
        this.rulesTextView = rulesTextView;
        this.title = title;
        this.uploadPhotoBtn = uploadPhotoBtn;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogFullscreenRequestPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFullscreenRequestPhotoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView gives the same tree as attaching
        // during inflation, but it returns the inflated root here instead of the parent.
        View root = inflater.inflate(R.layout.dialog_fullscreen_request_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds the seven ids, so it also works for a view inflated
     * elsewhere; the root must still be a RelativeLayout.
     */
    public static DialogFullscreenRequestPhotoBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.likerro_heart;
            ImageView likerroHeart = ViewBindings.findChildViewById(rootView, id);
            if (likerroHeart == null) {
                break missingId;
            }

            id = R.id.progress_container;
            RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.rules_text_view;
            TextView rulesTextView = ViewBindings.findChildViewById(rootView, id);
            if (rulesTextView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.upload_photo_btn;
            Button uploadPhotoBtn = ViewBindings.findChildViewById(rootView, id);
            if (uploadPhotoBtn == null) {
                break missingId;
            }

            return new DialogFullscreenRequestPhotoBinding((RelativeLayout) rootView, desc, ivAvatar,
                    likerroHeart, progressContainer, rulesTextView, title, uploadPhotoBtn);
        }
        // With both title and upload_photo_btn absent, the title check fails first and the block
        // exits, so only title appears in the message; once that id is restored, the next missing
        // one surfaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
