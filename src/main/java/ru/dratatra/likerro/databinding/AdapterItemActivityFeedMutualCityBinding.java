/*
 * Binds a feed card holding an action text, a title, three SimpleDraweeView photos and three
 * plusPhotos text views, each exposed through a public field. bind searches for eight children in
 * a fixed order and builds the holder only when all are found. It casts the root to CardView only
 * at that point. If a child is missing, it throws a NullPointerException naming the first missing
 * id, and the inflate overloads are entry points that end in bind.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

// Generated from adapter_item_activity_feed_mutual_city.xml.
// The root view is an androidx.cardview.widget.CardView.
public final class AdapterItemActivityFeedMutualCityBinding implements ViewBinding {

    /**
     * The inflated card itself. No public field refers to it, so callers reach it only through
     * getRoot.
     */
    @NonNull
    private final CardView rootView;

    @NonNull public final MediumTextView action;
    @NonNull public final SimpleDraweeView photo1;
    @NonNull public final SimpleDraweeView photo2;
    @NonNull public final SimpleDraweeView photo3;
    @NonNull public final MediumTextView plusPhotos1;
    @NonNull public final MediumTextView plusPhotos2;
    @NonNull public final MediumTextView plusPhotos3;
    @NonNull public final MediumTextView title;

    /**
     * Private, and only bind calls it, with arguments in field order. Adding a view means changing
     * the field list, this signature and the call in bind together.
     */
    private AdapterItemActivityFeedMutualCityBinding(@NonNull CardView rootView, @NonNull MediumTextView action, @NonNull SimpleDraweeView photo1, @NonNull SimpleDraweeView photo2, @NonNull SimpleDraweeView photo3, @NonNull MediumTextView plusPhotos1, @NonNull MediumTextView plusPhotos2, @NonNull MediumTextView plusPhotos3, @NonNull MediumTextView title) {
        this.rootView = rootView;
        this.action = action;
        this.photo1 = photo1;
        this.photo2 = photo2;
        this.photo3 = photo3;
        this.plusPhotos1 = plusPhotos1;
        this.plusPhotos2 = plusPhotos2;
        this.plusPhotos3 = plusPhotos3;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemActivityFeedMutualCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params from a container are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemActivityFeedMutualCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true the root is added below,
        // and parent must not be null.
        View root = inflater.inflate(R.layout.adapter_item_activity_feed_mutual_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemActivityFeedMutualCityBinding bind(@NonNull View rootView) {
        // Each lookup stores its id before searching, so the throw at the end reports the first
        // view found missing. With action and photo_1 present but photo_2 absent, the message
        // names photo_2 and none of the later ids are searched.
        int id = R.id.action;
        MediumTextView action = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
        if (action != null) {
            id = R.id.photo_1;
            // A view under this id that is not a SimpleDraweeView throws ClassCastException here
            // rather than the missing-view error.
            SimpleDraweeView photo1 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (photo1 != null) {
                id = R.id.photo_2;
                SimpleDraweeView photo2 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                if (photo2 != null) {
                    id = R.id.photo_3;
                    SimpleDraweeView photo3 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                    if (photo3 != null) {
                        id = R.id.plus_photos_1;
                        MediumTextView plusPhotos1 = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
                        if (plusPhotos1 != null) {
                            id = R.id.plus_photos_2;
                            MediumTextView plusPhotos2 = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
                            if (plusPhotos2 != null) {
                                id = R.id.plus_photos_3;
                                MediumTextView plusPhotos3 = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
                                if (plusPhotos3 != null) {
                                    id = R.id.title;
                                    MediumTextView title = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // The root cast sits at the end, so a non-CardView root is
                                        // reported only after all eight children are present.
                                        return new AdapterItemActivityFeedMutualCityBinding((CardView) rootView, action, photo1, photo2, photo3, plusPhotos1, plusPhotos2, plusPhotos3, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed null check. getResourceName turns the stored integer id
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
