/*
 * Exposes the views of R.layout.view_user_pref_diaposon_item as typed fields: an icon, a title,
 * two value TextViews and a RangeBar from the materialrangebar library. The RelativeLayout root is
 * held both as rootView and as the container field. inflate() builds the tree and delegates to
 * bind(). bind() casts the root, then looks up the five children in a fixed order and only then
 * calls the private constructor.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.materialrangebar.RangeBar;

import ru.dratatra.likerro.R;

public final class ViewUserPrefDiaposonItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up by ID. bind() fills it with the root cast to RelativeLayout, so it is
     * identical to getRoot().
     */
    @NonNull
    public final RelativeLayout userPrefDummyContainer;

    @NonNull
    public final ImageView userPrefDummyIcon;

    @NonNull
    public final TextView userPrefDummyLeftValue;

    /**
     * A third-party view class. If this ID resolves to a view of another class, the assignment in
     * bind() throws a ClassCastException.
     */
    @NonNull
    public final RangeBar userPrefDummyRangebar;

    @NonNull
    public final TextView userPrefDummyRightValue;

    @NonNull
    public final TextView userPrefDummyTitle;

    private ViewUserPrefDiaposonItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout userPrefDummyContainer, @NonNull ImageView userPrefDummyIcon,
            @NonNull TextView userPrefDummyLeftValue, @NonNull RangeBar userPrefDummyRangebar,
            @NonNull TextView userPrefDummyRightValue, @NonNull TextView userPrefDummyTitle) {
        this.rootView = rootView;
        this.userPrefDummyContainer = userPrefDummyContainer;
        this.userPrefDummyIcon = userPrefDummyIcon;
        this.userPrefDummyLeftValue = userPrefDummyLeftValue;
        this.userPrefDummyRangebar = userPrefDummyRangebar;
        this.userPrefDummyRightValue = userPrefDummyRightValue;
        this.userPrefDummyTitle = userPrefDummyTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserPrefDiaposonItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false. No LayoutParams come from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserPrefDiaposonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes LayoutParams. Attaching is left to the branch below, so inflate()
        // always returns the row's root.
        View root = inflater.inflate(R.layout.view_user_pref_diaposon_item, parent, false);
        // With attachToParent true, a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserPrefDiaposonItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The cast comes before the lookups, so a non-RelativeLayout root throws before any
            // missing child can be reported.
            RelativeLayout userPrefDummyContainer = (RelativeLayout) rootView;

            id = R.id.user_pref_dummy_icon;
            ImageView userPrefDummyIcon = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyIcon == null) {
                break missingId;
            }

            // The left and right value views are looked up separately. If both are missing, only
            // user_pref_dummy_left_value is reported, because it is checked first.
            id = R.id.user_pref_dummy_left_value;
            TextView userPrefDummyLeftValue = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyLeftValue == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_rangebar;
            RangeBar userPrefDummyRangebar = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyRangebar == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_right_value;
            TextView userPrefDummyRightValue = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyRightValue == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_title;
            TextView userPrefDummyTitle = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyTitle == null) {
                break missingId;
            }

            // Every lookup has succeeded at this point. The same root object fills both the
            // rootView and container parameters.
            return new ViewUserPrefDiaposonItemBinding((RelativeLayout) rootView,
                    userPrefDummyContainer, userPrefDummyIcon, userPrefDummyLeftValue,
                    userPrefDummyRangebar, userPrefDummyRightValue, userPrefDummyTitle);
        }
        // Example: if only the range bar is absent, the icon and left-value lookups pass, id stays
        // R.id.user_pref_dummy_rangebar, and the message carries that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
