/*
 * Wraps the tree of R.layout.view_user_pref_chip_item in a binding with a Material ChipGroup, an
 * ImageButton, a title TextView and the RelativeLayout root, which also serves as the container
 * field. inflate() creates and optionally attaches the view, then calls bind(). bind() validates
 * the three looked-up children in order, then hands them to the private constructor.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.dratatra.likerro.R;

public final class ViewUserPrefChipItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ChipGroup userPrefDummyChipGroup;

    /**
     * The root view itself, not a separate child. It is the same object getRoot() returns.
     */
    @NonNull
    public final RelativeLayout userPrefDummyContainer;

    @NonNull
    public final ImageButton userPrefDummyEdit;

    @NonNull
    public final TextView userPrefDummyTitle;

    private ViewUserPrefChipItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ChipGroup userPrefDummyChipGroup,
            @NonNull RelativeLayout userPrefDummyContainer,
            @NonNull ImageButton userPrefDummyEdit, @NonNull TextView userPrefDummyTitle) {
        this.rootView = rootView;
        this.userPrefDummyChipGroup = userPrefDummyChipGroup;
        this.userPrefDummyContainer = userPrefDummyContainer;
        this.userPrefDummyEdit = userPrefDummyEdit;
        this.userPrefDummyTitle = userPrefDummyTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserPrefChipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserPrefChipItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs LayoutParams. Attaching is done explicitly so that bind() always
        // receives the row's own root.
        View root = inflater.inflate(R.layout.view_user_pref_chip_item, parent, false);
        // A null parent with a true flag throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserPrefChipItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Looked up before the root is cast. If the root is not a RelativeLayout and the chip
            // group is also absent, the caller gets the missing-ID error rather than a
            // ClassCastException.
            id = R.id.user_pref_dummy_chip_group;
            ChipGroup userPrefDummyChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyChipGroup == null) {
                break missingId;
            }

            // The cast happens here, after the first lookup.
            RelativeLayout userPrefDummyContainer = (RelativeLayout) rootView;

            id = R.id.user_pref_dummy_edit;
            ImageButton userPrefDummyEdit = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyEdit == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_title;
            TextView userPrefDummyTitle = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyTitle == null) {
                break missingId;
            }

            // Built only when all three children were found. The root is cast again for the
            // rootView parameter.
            return new ViewUserPrefChipItemBinding((RelativeLayout) rootView,
                    userPrefDummyChipGroup, userPrefDummyContainer, userPrefDummyEdit,
                    userPrefDummyTitle);
        }
        // Example: with the edit button absent, id still equals R.id.user_pref_dummy_edit, and the
        // message reports that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
