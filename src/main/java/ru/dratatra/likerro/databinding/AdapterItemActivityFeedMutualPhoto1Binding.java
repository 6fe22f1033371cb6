/*
 * Binds a feed card with an avatar, a single photo, a more icon, and action and title texts. bind
 * checks the five children in the order action, avatar, more, photo_1, title. It casts the root to
 * CardView only once all five are present, and otherwise names the first missing id in a
 * NullPointerException.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

// Generated from adapter_item_activity_feed_mutual_photo_1.xml.
// The root view is an androidx.cardview.widget.CardView.
public final class AdapterItemActivityFeedMutualPhoto1Binding implements ViewBinding {

    /**
     * The root card. No public field refers to it, so getRoot is the only way to reach it.
     */
    @NonNull
    private final CardView rootView;

    @NonNull public final MediumTextView action;
    @NonNull public final SimpleDraweeView avatar;
    /**
     * A plain ImageView, so any ImageView subclass under the more id passes the cast in bind.
     */
    @NonNull public final ImageView more;
    @NonNull public final SimpleDraweeView photo1;
    @NonNull public final MediumTextView title;

    private AdapterItemActivityFeedMutualPhoto1Binding(@NonNull CardView rootView, @NonNull MediumTextView action, @NonNull SimpleDraweeView avatar, @NonNull ImageView more, @NonNull SimpleDraweeView photo1, @NonNull MediumTextView title) {
        this.rootView = rootView;
        this.action = action;
        this.avatar = avatar;
        this.more = more;
        this.photo1 = photo1;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemActivityFeedMutualPhoto1Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params are not generated from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemActivityFeedMutualPhoto1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. With attachToParent true, it must be non-null
        // for addView below.
        View root = inflater.inflate(R.layout.adapter_item_activity_feed_mutual_photo_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemActivityFeedMutualPhoto1Binding bind(@NonNull View rootView) {
        // id records the current lookup, so if avatar is absent, id still equals R.id.avatar when
        // control leaves the nested ifs, and the message names it. In that case more, photo_1 and
        // title are never searched.
        int id = R.id.action;
        MediumTextView action = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
        if (action != null) {
            id = R.id.avatar;
            SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.more;
                ImageView more = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (more != null) {
                    id = R.id.photo_1;
                    SimpleDraweeView photo1 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                    if (photo1 != null) {
                        id = R.id.title;
                        MediumTextView title = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // A root of another class fails here with ClassCastException, after
                            // the children have been checked.
                            return new AdapterItemActivityFeedMutualPhoto1Binding((CardView) rootView, action, avatar, more, photo1, title);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
