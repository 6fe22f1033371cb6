/*
 * Binds the profile_nested_content_new layout: a LinearLayout root with a name TextView, a status
 * view of plain View type, a RecyclerView, and a TrustedOnlineView widget imported from the
 * ru.dratatra.sweetmeet package. bind checks the four children in that order. It returns a binding
 * holding them or throws naming the first id it could not find, and both inflate overloads end in
 * bind.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.sweetmeet.widget.TrustedOnlineView;

public final class ProfileNestedContentNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView profileName;

    /**
     * Typed as plain View, so callers get only View methods on the status without casting.
     */
    @NonNull
    public final View profileStatus;

    /**
     * This binding sets no adapter or layout manager on the RecyclerView; it only hands back the
     * view found under the rv id.
     */
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TrustedOnlineView trustedOnlineView;

    private ProfileNestedContentNewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView profileName, @NonNull View profileStatus, @NonNull RecyclerView rv,
            @NonNull TrustedOnlineView trustedOnlineView) {
        this.rootView = rootView;
        this.profileName = profileName;
        this.profileStatus = profileStatus;
        this.rv = rv;
        this.trustedOnlineView = trustedOnlineView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileNestedContentNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileNestedContentNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_nested_content_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileNestedContentNewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.profile_name;
            TextView profileName = ViewBindings.findChildViewById(rootView, id);
            if (profileName == null) {
                break missingId;
            }

            id = R.id.profile_status;
            // Any view class matches here, since the local is a plain View; only absence makes
            // this step fail.
            View profileStatus = ViewBindings.findChildViewById(rootView, id);
            if (profileStatus == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.trusted_online_view;
            // The TrustedOnlineView type comes from another package. A view with this id but of a
            // different class fails with ClassCastException at this assignment instead of the
            // missing-view exception.
            TrustedOnlineView trustedOnlineView = ViewBindings.findChildViewById(rootView, id);
            if (trustedOnlineView == null) {
                break missingId;
            }

            return new ProfileNestedContentNewBinding((LinearLayout) rootView, profileName,
                    profileStatus, rv, trustedOnlineView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
