/*
 * Binds the dialog_rate_thanks layout, whose only looked-up child is a logo image, and exposes the
 * root twice: through getRoot and through the root field. bind therefore has a single point of
 * failure, the logo lookup.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class DialogRateThanksBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView logo;

    /**
     * The same object as rootView: bind casts the root once more and passes it for both arguments.
     */
    public final RelativeLayout root;

    private DialogRateThanksBinding(RelativeLayout rootView, ImageView logo, RelativeLayout root) {
        this.rootView = rootView;
        this.logo = logo;
        this.root = root;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogRateThanksBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRateThanksBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_rate_thanks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRateThanksBinding bind(View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // No lookup is made for root, so the block cannot break out because of it; only a
            // missing logo reaches the exception.
            RelativeLayout root = (RelativeLayout) rootView;

            return new DialogRateThanksBinding((RelativeLayout) rootView, logo, root);
        }
        // id here is always R.id.logo, the only id assigned before a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
