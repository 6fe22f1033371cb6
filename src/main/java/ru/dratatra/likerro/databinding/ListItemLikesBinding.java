/*
 * Binds a list_item_likes view, exposing an avatar image, a message button, two user text views
 * and the wrapper layout. inflate builds the views from the layout resource and hands the root to
 * bind. bind finds the four child views by id, stops at the first one that is missing and reports
 * it by resource name. The wrapper is not looked up but taken from the root.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

/**
 * View binding for the {@code list_item_likes} layout.
 */
public final class ListItemLikesBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * A SimpleDraweeView from the Fresco library, so the layout must declare that class for this
     * id, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final Button btnMessage;

    /**
     * Refers to the same object as rootView, because bind assigns the root to it, so changes made
     * through either field affect one view.
     */
    @NonNull
    public final LinearLayout itemWrapper;

    @NonNull
    public final TextView userInfo;

    @NonNull
    public final TextView userName;

    private ListItemLikesBinding(
            @NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView avatar,
            @NonNull Button btnMessage,
            @NonNull LinearLayout itemWrapper,
            @NonNull TextView userInfo,
            @NonNull TextView userName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnMessage = btnMessage;
        this.itemWrapper = itemWrapper;
        this.userInfo = userInfo;
        this.userName = userName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemLikesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root has no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLikesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is kept out of the inflater call and done below. A true attachToParent with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.list_item_likes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLikesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order avatar, btn_message, user_info, user_name, and id always
            // holds the one currently being searched.
            id = R.id.avatar;
            SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btn_message;
            Button btnMessage = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnMessage == null) {
                break missingId;
            }

            // No lookup is made here because the wrapper is the root itself. It can never be the
            // missing view, and id keeps the btn_message value until user_info is set.
            LinearLayout itemWrapper = (LinearLayout) rootView;

            id = R.id.user_info;
            TextView userInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userInfo == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The first cast and the one above are on the same root, so a root that is not a
            // LinearLayout fails at the earlier cast.
            return new ListItemLikesBinding((LinearLayout) rootView, avatar, btnMessage, itemWrapper,
                    userInfo, userName);
        }
        // Only the four looked-up ids can reach this line, and the message names the one that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
