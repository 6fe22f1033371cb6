/*
 * Binds the dialog_feed_mutal_reward_view layout, a RelativeLayout root holding an avatar, a close
 * icon, description and username texts and a positive action container. inflate produces the view
 * tree, and bind looks up each of the five children by id in a fixed order before handing them to
 * the private constructor. A failed lookup stops at the first gap and raises a
 * NullPointerException carrying that id's resource name.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.likerro.R;

public final class DialogFeedMutalRewardViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RoundedImageView avatar;

    public final ImageView close;

    public final TextView desc;

    /**
     * Typed as a LinearLayout, not a Button. findChildViewById is generic, so if the view under
     * positiveBtn in the layout is of another class, the assignment in bind fails with a
     * ClassCastException.
     */
    public final LinearLayout positiveBtn;

    public final TextView username;

    private DialogFeedMutalRewardViewBinding(RelativeLayout rootView, RoundedImageView avatar,
            ImageView close, TextView desc, LinearLayout positiveBtn, TextView username) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.close = close;
        this.desc = desc;
        this.positiveBtn = positiveBtn;
        this.username = username;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogFeedMutalRewardViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true with a null parent fails at addView, so callers passing true
     * must supply a parent.
     */
    public static DialogFeedMutalRewardViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_feed_mutal_reward_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFeedMutalRewardViewBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.avatar;
            RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.positiveBtn;
            LinearLayout positiveBtn = ViewBindings.findChildViewById(rootView, id);
            if (positiveBtn == null) {
                break missingId;
            }

            id = R.id.username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            return new DialogFeedMutalRewardViewBinding((RelativeLayout) rootView, avatar, close,
                    desc, positiveBtn, username);
        }
        // Example: if avatar, close, desc and positiveBtn resolve but username does not, id was
        // last set to R.id.username, so that is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
