/*
 * Holds the two text views of a list_item_gift_header view, named for a price and a label text,
 * under a LinearLayout root. inflate creates the views from the layout resource and always passes
 * the result to bind. bind resolves each child by id and builds the instance through the private
 * constructor only after both have been found. A missing child ends in a NullPointerException that
 * names its resource.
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
 * View binding for the {@code list_item_gift_header} layout.
 */
public final class ListItemGiftHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView giftGroupHeaderPrice;

    @NonNull
    public final TextView giftGroupHeaderText;

    private ListItemGiftHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView giftGroupHeaderPrice,
            @NonNull TextView giftGroupHeaderText) {
        this.rootView = rootView;
        this.giftGroupHeaderPrice = giftGroupHeaderPrice;
        this.giftGroupHeaderText = giftGroupHeaderText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root carries no parent layout params and the caller
        // must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemGiftHeaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params during inflation, and attaching is done by hand
        // below. With attachToParent true, the parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.list_item_gift_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemGiftHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The price view is looked up before the text view, so if both are absent the error
            // message names gift_group_header_price.
            id = R.id.gift_group_header_price;
            TextView giftGroupHeaderPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (giftGroupHeaderPrice == null) {
                break missingId;
            }

            id = R.id.gift_group_header_text;
            TextView giftGroupHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (giftGroupHeaderText == null) {
                break missingId;
            }

            // The root itself is cast, and a root that is not a LinearLayout throws
            // ClassCastException before any instance exists.
            return new ListItemGiftHeaderBinding((LinearLayout) rootView, giftGroupHeaderPrice,
                    giftGroupHeaderText);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
