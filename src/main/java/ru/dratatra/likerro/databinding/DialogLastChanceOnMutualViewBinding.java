/*
 * Binds the dialog_last_chance_on_mutual_view layout: an avatar drawn by a SimpleDraweeView, a
 * broken-heart image, a close icon, a title text and two buttons for changing one's mind and
 * continuing. inflate creates the hierarchy, optionally adds it to a parent and passes its root to
 * bind. bind checks the six children one by one in a fixed order. Only when all are present does
 * it cast the root and construct the binding; otherwise it throws with the first missing id's
 * resource name.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class DialogLastChanceOnMutualViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Typed as SimpleDraweeView, so a view of another class under last_chance_mutual_avatar makes
     * bind fail with a ClassCastException at the assignment.
     */
    public final SimpleDraweeView lastChanceMutualAvatar;

    public final ImageView lastChanceMutualBrokenHeart;

    public final Button lastChanceMutualChangeMind;

    public final ImageView lastChanceMutualClose;

    public final Button lastChanceMutualContinue;

    public final TextView lastChanceMutualWelcomeTextTitle;

    /**
     * Private so that every instance comes from bind, which passes six view arguments only after
     * each has been checked for null.
     */
    private DialogLastChanceOnMutualViewBinding(RelativeLayout rootView,
            SimpleDraweeView lastChanceMutualAvatar, ImageView lastChanceMutualBrokenHeart,
            Button lastChanceMutualChangeMind, ImageView lastChanceMutualClose,
            Button lastChanceMutualContinue, TextView lastChanceMutualWelcomeTextTitle) {
        this.rootView = rootView;
        this.lastChanceMutualAvatar = lastChanceMutualAvatar;
        this.lastChanceMutualBrokenHeart = lastChanceMutualBrokenHeart;
        this.lastChanceMutualChangeMind = lastChanceMutualChangeMind;
        this.lastChanceMutualClose = lastChanceMutualClose;
        this.lastChanceMutualContinue = lastChanceMutualContinue;
        this.lastChanceMutualWelcomeTextTitle = lastChanceMutualWelcomeTextTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogLastChanceOnMutualViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLastChanceOnMutualViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attach is false keeps the root's layout_ attributes, which need
        // a parent to produce layout params, and returns the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_last_chance_on_mutual_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLastChanceOnMutualViewBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.last_chance_mutual_avatar;
            SimpleDraweeView lastChanceMutualAvatar = ViewBindings.findChildViewById(rootView, id);
            if (lastChanceMutualAvatar == null) {
                break missingId;
            }

            id = R.id.last_chance_mutual_broken_heart;
            ImageView lastChanceMutualBrokenHeart = ViewBindings.findChildViewById(rootView, id);
            if (lastChanceMutualBrokenHeart == null) {
                break missingId;
            }

            id = R.id.last_chance_mutual_change_mind;
            Button lastChanceMutualChangeMind = ViewBindings.findChildViewById(rootView, id);
            if (lastChanceMutualChangeMind == null) {
                break missingId;
            }

            id = R.id.last_chance_mutual_close;
            ImageView lastChanceMutualClose = ViewBindings.findChildViewById(rootView, id);
            if (lastChanceMutualClose == null) {
                break missingId;
            }

            id = R.id.last_chance_mutual_continue;
            Button lastChanceMutualContinue = ViewBindings.findChildViewById(rootView, id);
            if (lastChanceMutualContinue == null) {
                break missingId;
            }

            id = R.id.last_chance_mutual_welcome_text_title;
            TextView lastChanceMutualWelcomeTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (lastChanceMutualWelcomeTextTitle == null) {
                break missingId;
            }

            // The lookups and constructor arguments follow alphabetical id order. Adding a view to
            // the layout means adding a lookup above and a parameter in the matching position.
            return new DialogLastChanceOnMutualViewBinding((RelativeLayout) rootView,
                    lastChanceMutualAvatar, lastChanceMutualBrokenHeart, lastChanceMutualChangeMind,
                    lastChanceMutualClose, lastChanceMutualContinue, lastChanceMutualWelcomeTextTitle);
        }
        // Example: avatar, broken heart and change-mind button are found but the close icon is
        // missing; id then holds R.id.last_chance_mutual_close, and the continue button and title
        // are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
