/*
 * Binds the views of the my_profile_new_nested_content layout: a NestedScrollView root holding the
 * same coins and vip views that MyProfileNestedContentBinding binds, plus one RecyclerView and
 * none of that class's other views. inflate builds the tree and passes its root to bind, which
 * checks five IDs in turn and throws a NullPointerException naming the first one missing.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class MyProfileNewNestedContentBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout coinsContainer;

    @NonNull
    public final MediumTextView coinsValue;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final LinearLayout vipInfoContainer;

    @NonNull
    public final MediumTextView vipStatusLabel;

    private MyProfileNewNestedContentBinding(
            @NonNull NestedScrollView rootView,
            @NonNull LinearLayout coinsContainer,
            @NonNull MediumTextView coinsValue,
            @NonNull RecyclerView rv,
            @NonNull LinearLayout vipInfoContainer,
            @NonNull MediumTextView vipStatusLabel) {
        this.rootView = rootView;
        this.coinsContainer = coinsContainer;
        this.coinsValue = coinsValue;
        this.rv = rv;
        this.vipInfoContainer = vipInfoContainer;
        this.vipStatusLabel = vipStatusLabel;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MyProfileNewNestedContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyProfileNewNestedContentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated against parent without attaching, so inflate returns the new root
        // rather than parent; otherwise bind would cast parent to NestedScrollView.
        View root = inflater.inflate(R.layout.my_profile_new_nested_content, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // before bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyProfileNewNestedContentBinding bind(@NonNull View rootView) {
        // As in the larger binding, id tracks the lookup in progress, so the throw names the first
        // missing view in this order. A missing R.id.rv is reported only if both coins views were
        // found.
        int id = R.id.coins_container;
        LinearLayout coinsContainer = ViewBindings.findChildViewById(rootView, id);
        if (coinsContainer != null) {
            id = R.id.coins_value;
            MediumTextView coinsValue = ViewBindings.findChildViewById(rootView, id);
            if (coinsValue != null) {
                id = R.id.rv;
                RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
                if (rv != null) {
                    id = R.id.vip_info_container;
                    LinearLayout vipInfoContainer = ViewBindings.findChildViewById(rootView, id);
                    if (vipInfoContainer != null) {
                        id = R.id.vip_status_label;
                        MediumTextView vipStatusLabel = ViewBindings.findChildViewById(rootView, id);
                        if (vipStatusLabel != null) {
                            // The root is cast only after all five lookups pass, so a root that is
                            // not a NestedScrollView clears the null checks and then fails with a
                            // ClassCastException.
                            return new MyProfileNewNestedContentBinding(
                                    (NestedScrollView) rootView,
                                    coinsContainer,
                                    coinsValue,
                                    rv,
                                    vipInfoContainer,
                                    vipStatusLabel);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five null tests fails; the message gives the full resource
        // name of the ID held in id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
