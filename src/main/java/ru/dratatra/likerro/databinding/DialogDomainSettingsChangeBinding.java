/*
 * Maps the dialog_domain_settings_change layout onto typed fields for its apply and decline
 * buttons, close icon and description text. Both inflate overloads build the view tree and pass
 * its root to bind, which is the only path to the private constructor. bind resolves the four
 * children in alphabetical id order. It then either returns a binding whose fields are all
 * non-null or throws naming the first id it could not find.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class DialogDomainSettingsChangeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button applyBtn;

    public final ImageView closeView;

    public final Button declineBtn;

    public final TextView descView;

    private DialogDomainSettingsChangeBinding(ConstraintLayout rootView, Button applyBtn,
            ImageView closeView, Button declineBtn, TextView descView) {
        this.rootView = rootView;
        this.applyBtn = applyBtn;
        this.closeView = closeView;
        this.declineBtn = declineBtn;
        this.descView = descView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogDomainSettingsChangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDomainSettingsChangeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater only borrows the parent's layout params, and the
        // explicit addView then attaches the view; that needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_domain_settings_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDomainSettingsChangeBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.applyBtn;
            Button applyBtn = ViewBindings.findChildViewById(rootView, id);
            if (applyBtn == null) {
                break missingId;
            }

            id = R.id.closeView;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.declineBtn;
            Button declineBtn = ViewBindings.findChildViewById(rootView, id);
            if (declineBtn == null) {
                break missingId;
            }

            id = R.id.descView;
            TextView descView = ViewBindings.findChildViewById(rootView, id);
            if (descView == null) {
                break missingId;
            }

            // The root cast runs only after every child is found, so a root that is not a
            // ConstraintLayout surfaces as a ClassCastException, not as the missing-view message.
            return new DialogDomainSettingsChangeBinding((ConstraintLayout) rootView, applyBtn,
                    closeView, declineBtn, descView);
        }
        // For instance, with applyBtn present and closeView absent, id still holds R.id.closeView,
        // and getResourceName turns it into a package:id/closeView string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
