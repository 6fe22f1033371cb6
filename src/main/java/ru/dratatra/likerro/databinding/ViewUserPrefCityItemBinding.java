/*
 * Binds a row built from R.layout.view_user_pref_city_item to typed fields: an ImageButton, an
 * ImageView icon, a title TextView and the RelativeLayout root, held as both rootView and the
 * container field. inflate() produces the tree and passes it to bind(). bind() casts the root
 * first, then requires each of the three children, throwing on the first one it cannot find.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewUserPrefCityItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Aliases rootView. Changing this container changes the same view getRoot() returns.
     */
    @NonNull
    public final RelativeLayout userPrefDummyContainer;

    @NonNull
    public final ImageButton userPrefDummyEdit;

    @NonNull
    public final ImageView userPrefDummyIcon;

    @NonNull
    public final TextView userPrefDummyTitle;

    private ViewUserPrefCityItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout userPrefDummyContainer,
            @NonNull ImageButton userPrefDummyEdit, @NonNull ImageView userPrefDummyIcon,
            @NonNull TextView userPrefDummyTitle) {
        this.rootView = rootView;
        this.userPrefDummyContainer = userPrefDummyContainer;
        this.userPrefDummyEdit = userPrefDummyEdit;
        this.userPrefDummyIcon = userPrefDummyIcon;
        this.userPrefDummyTitle = userPrefDummyTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserPrefCityItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached row without parent-derived layout parameters. The caller must attach
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserPrefCityItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns the row and not the parent. That lets
        // bind() cast it to RelativeLayout.
        View root = inflater.inflate(R.layout.view_user_pref_city_item, parent, false);
        // parent must be non-null when attaching is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserPrefCityItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Runs before any lookup, so a wrong root class is reported as a ClassCastException
            // before any ID check.
            RelativeLayout userPrefDummyContainer = (RelativeLayout) rootView;

            id = R.id.user_pref_dummy_edit;
            // A null result means no descendant carries the ID. Control jumps past the block with
            // id left pointing at user_pref_dummy_edit.
            ImageButton userPrefDummyEdit = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyEdit == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_icon;
            ImageView userPrefDummyIcon = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyIcon == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_title;
            TextView userPrefDummyTitle = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyTitle == null) {
                break missingId;
            }

            // Reached only when the edit button, icon and title were all found.
            return new ViewUserPrefCityItemBinding((RelativeLayout) rootView,
                    userPrefDummyContainer, userPrefDummyEdit, userPrefDummyIcon,
                    userPrefDummyTitle);
        }
        // Turns the stored ID into its full resource name for the message, so a missing icon is
        // reported by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
