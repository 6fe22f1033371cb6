/*
 * Binds a card that exposes its CardView root, an inner RecyclerView and a title view. bind casts
 * the root to CardView before any lookup and then requires both children. If either child is
 * missing, it throws with the resource name of the first one not found.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

// Generated from adapter_item_activity_feed_guest.xml.
// The root view is an androidx.cardview.widget.CardView.
public final class AdapterItemActivityFeedGuestBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    /**
     * Same CardView object as rootView, exposed as a separately named public field.
     */
    @NonNull public final CardView guestsFeedWrapper;
    @NonNull public final RecyclerView guestsInnerList;
    @NonNull public final MediumTextView title;

    private AdapterItemActivityFeedGuestBinding(@NonNull CardView rootView, @NonNull CardView guestsFeedWrapper, @NonNull RecyclerView guestsInnerList, @NonNull MediumTextView title) {
        this.rootView = rootView;
        this.guestsFeedWrapper = guestsFeedWrapper;
        this.guestsInnerList = guestsInnerList;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemActivityFeedGuestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemActivityFeedGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens below and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_item_activity_feed_guest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemActivityFeedGuestBinding bind(@NonNull View rootView) {
        // The cast comes first, so a root that is not a CardView throws ClassCastException before
        // the child views are checked.
        CardView guestsFeedWrapper = (CardView) rootView;
        // id is updated before each lookup, so the error after the ifs names the view that was
        // missing. For example, id is R.id.title when the list exists but the title does not.
        int id = R.id.guests_inner_list;
        RecyclerView guestsInnerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (guestsInnerList != null) {
            id = R.id.title;
            MediumTextView title = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new AdapterItemActivityFeedGuestBinding(guestsFeedWrapper, guestsFeedWrapper, guestsInnerList, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
