/*
 * Binds the dialog_message_delivery_view layout's icon, title text and positive button to typed
 * fields. inflate builds the tree, and bind resolves the three children in the order icon,
 * positiveBtn, title. It either throws with the first missing id or returns a binding with all
 * three set.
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

import ru.dratatra.likerro.R;

public final class DialogMessageDeliveryViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView icon;

    /**
     * A Button here, whereas the reward dialog binds an id of the same name as a LinearLayout;
     * each binding searches only its own layout, so the types do not conflict.
     */
    public final Button positiveBtn;

    public final TextView title;

    private DialogMessageDeliveryViewBinding(RelativeLayout rootView, ImageView icon,
            Button positiveBtn, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.positiveBtn = positiveBtn;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogMessageDeliveryViewBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes from XML are discarded, so use the
        // three-argument form when those sizes matter.
        return inflate(inflater, null, false);
    }

    public static DialogMessageDeliveryViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_message_delivery_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogMessageDeliveryViewBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.positiveBtn;
            Button positiveBtn = ViewBindings.findChildViewById(rootView, id);
            if (positiveBtn == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, and that cast is checked only here, after the
            // three lookups pass.
            return new DialogMessageDeliveryViewBinding((RelativeLayout) rootView, icon, positiveBtn,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
