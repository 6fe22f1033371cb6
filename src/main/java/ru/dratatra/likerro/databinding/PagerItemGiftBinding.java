/*
 * Binds the pager_item_gift layout, a FrameLayout root with one required ImageView named picture.
 * inflate creates the view and hands it to bind, which either returns the binding or throws naming
 * the missing id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class PagerItemGiftBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView picture;

    private PagerItemGiftBinding(@NonNull FrameLayout rootView, @NonNull ImageView picture) {
        this.rootView = rootView;
        this.picture = picture;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerItemGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pager_item_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerItemGiftBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.picture;
            ImageView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }

            // The FrameLayout cast means bind accepts only a root of that type; another type fails
            // with ClassCastException.
            return new PagerItemGiftBinding((FrameLayout) rootView, picture);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // text names the absent view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
