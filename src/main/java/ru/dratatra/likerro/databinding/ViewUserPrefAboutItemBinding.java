/*
 * Gives typed access to a form row inflated from R.layout.view_user_pref_about_item: the root
 * RelativeLayout, a counter and title TextView, an icon, a TextInputLayout and an EditText.
 * inflate() creates the tree and always ends in bind(). bind() treats the root as the container
 * itself and checks that each of the five remaining views exists before building the immutable
 * binding.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.dratatra.likerro.R;

public final class ViewUserPrefAboutItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView. bind() does not search for it; it casts the root it was given.
     */
    @NonNull
    public final RelativeLayout userPrefDummyContainer;

    @NonNull
    public final TextView userPrefDummyCounter;

    @NonNull
    public final ImageView userPrefDummyIcon;

    @NonNull
    public final TextInputLayout userPrefDummyLayout;

    @NonNull
    public final TextView userPrefDummyTitle;

    @NonNull
    public final EditText userPrefDummyValue;

    private ViewUserPrefAboutItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout userPrefDummyContainer, @NonNull TextView userPrefDummyCounter,
            @NonNull ImageView userPrefDummyIcon, @NonNull TextInputLayout userPrefDummyLayout,
            @NonNull TextView userPrefDummyTitle, @NonNull EditText userPrefDummyValue) {
        this.rootView = rootView;
        this.userPrefDummyContainer = userPrefDummyContainer;
        this.userPrefDummyCounter = userPrefDummyCounter;
        this.userPrefDummyIcon = userPrefDummyIcon;
        this.userPrefDummyLayout = userPrefDummyLayout;
        this.userPrefDummyTitle = userPrefDummyTitle;
        this.userPrefDummyValue = userPrefDummyValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the row comes back detached, and the caller decides where and how it
     * is added.
     */
    @NonNull
    public static ViewUserPrefAboutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserPrefAboutItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only for layout parameters. Adding to the parent
        // happens below, so the returned root is always the row itself.
        View root = inflater.inflate(R.layout.view_user_pref_about_item, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserPrefAboutItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is written before every lookup, so breaking out of this block always leaves it equal
        // to the ID that was just missed.
        missingId: {
            // Cast before any lookup, so a root that is not a RelativeLayout fails at once with a
            // ClassCastException, even if every child is present.
            RelativeLayout userPrefDummyContainer = (RelativeLayout) rootView;

            id = R.id.user_pref_dummy_counter;
            TextView userPrefDummyCounter = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyCounter == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_icon;
            ImageView userPrefDummyIcon = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyIcon == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_layout;
            // Typed from the Material components library. A plain view under this ID would throw
            // on assignment instead of returning null.
            TextInputLayout userPrefDummyLayout = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyLayout == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_title;
            TextView userPrefDummyTitle = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyTitle == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_value;
            EditText userPrefDummyValue = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyValue == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as userPrefDummyContainer, so
            // getRoot() and that field return the same view.
            return new ViewUserPrefAboutItemBinding((RelativeLayout) rootView,
                    userPrefDummyContainer, userPrefDummyCounter, userPrefDummyIcon,
                    userPrefDummyLayout, userPrefDummyTitle, userPrefDummyValue);
        }
        // Example: if user_pref_dummy_title is missing, the counter, icon and layout lookups
        // succeed first. The exception then names user_pref_dummy_title, and the value lookup
        // never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
