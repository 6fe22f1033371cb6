/*
 * Binds a list_item_offerwall view with a LinearLayout root. It exposes three text views, for an
 * action, a description and a title, and one thumbnail SimpleDraweeView. inflate builds the views
 * from the layout resource and passes the root to bind. bind finds the four children in a fixed
 * order and creates the instance only when all four are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

/**
 * View binding for the {@code list_item_offerwall} layout.
 */
public final class ListItemOfferwallBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Mirrors the id offer_action_tect_view that bind looks up, so the field, the id and the
     * layout must stay in step.
     */
    @NonNull
    public final TextView offerActionTectView;

    @NonNull
    public final TextView offerDescriptionTextView;

    /**
     * A Fresco SimpleDraweeView. The layout must declare that class for this id, or the cast in
     * bind throws ClassCastException.
     */
    @NonNull
    public final SimpleDraweeView offerThumbImageView;

    @NonNull
    public final TextView offerTitleTextView;

    private ListItemOfferwallBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView offerActionTectView,
            @NonNull TextView offerDescriptionTextView,
            @NonNull SimpleDraweeView offerThumbImageView,
            @NonNull TextView offerTitleTextView) {
        this.rootView = rootView;
        this.offerActionTectView = offerActionTectView;
        this.offerDescriptionTextView = offerDescriptionTextView;
        this.offerThumbImageView = offerThumbImageView;
        this.offerTitleTextView = offerTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemOfferwallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the caller attaches the root and it gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemOfferwallBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params, and the view is attached by hand below. A
        // true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.list_item_offerwall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemOfferwallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order is action, description, thumbnail, then title. id is set before each
            // search, so after a break it identifies the view that stopped the bind.
            id = R.id.offer_action_tect_view;
            TextView offerActionTectView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (offerActionTectView == null) {
                break missingId;
            }

            id = R.id.offer_description_text_view;
            TextView offerDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (offerDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.offer_thumb_image_view;
            SimpleDraweeView offerThumbImageView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (offerThumbImageView == null) {
                break missingId;
            }

            id = R.id.offer_title_text_view;
            TextView offerTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (offerTitleTextView == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
            return new ListItemOfferwallBinding((LinearLayout) rootView, offerActionTectView,
                    offerDescriptionTextView, offerThumbImageView, offerTitleTextView);
        }
        // Turns the failing numeric id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
