/*
 * Wraps one inflated list_item_city view tree and keeps direct references to its three TextViews,
 * so callers do not need to repeat lookups. An instance comes from inflate, which builds the views
 * from the layout resource, or from bind on a view tree that already exists. Both paths end in
 * bind, which checks every required child before it calls the private constructor.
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

import ru.dratatra.likerro.R;

/**
 * View binding for the {@code list_item_city} layout.
 */
public final class ListItemCityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The constructor sets these once, from the children that bind found, so none of them is null
     * on a built instance.
     */
    public final TextView city, country, description;

    private ListItemCityBinding(
            @NonNull LinearLayout rootView,
            TextView city,
            TextView country,
            TextView description
            ) {
        this.rootView=rootView;
        this.city = city;
        this.country = country;
        this.description = description;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater creates no layout params for the root and nothing attaches
        // it, so the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching happens in the next step. A true attachToParent with a null parent therefore
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.list_item_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before it searches, so a break leaves id naming the first
        // absent child, checked in the order city, country, description.
        missingId: {
            id = R.id.city;
            TextView city = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            id = R.id.country;
            TextView country = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (country == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the given tree is not a
            // LinearLayout.
            return new ListItemCityBinding((LinearLayout) rootView, city, country, description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
