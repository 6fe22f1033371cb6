/*
 * Binds the mail settings layout, which holds three SwitchCompat toggles under a LinearLayout
 * root. inflate loads the layout and hands the root to bind, which finds each switch by ID and
 * builds the immutable binding. If any switch is missing, bind throws a NullPointerException
 * naming the first missing ID.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentSettingsMailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchCompat switchMsg;

    @NonNull
    public final SwitchCompat switchMutual;

    @NonNull
    public final SwitchCompat switchWwm;

    private FragmentSettingsMailBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchCompat switchMsg, @NonNull SwitchCompat switchMutual,
            @NonNull SwitchCompat switchWwm) {
        this.rootView = rootView;
        this.switchMsg = switchMsg;
        this.switchMutual = switchMutual;
        this.switchWwm = switchWwm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsMailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsMailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings_mail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up switchMsg, switchMutual and switchWwm in that order, updating id before each
     * lookup. Example: if only switchWwm is absent, the first two checks pass, id is
     * R.id.switchWwm when its lookup returns null, and the message names that resource.
     */
    @NonNull
    public static FragmentSettingsMailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.switchMsg;
            SwitchCompat switchMsg = ViewBindings.findChildViewById(rootView, id);
            if (switchMsg == null) {
                break missingId;
            }

            id = R.id.switchMutual;
            SwitchCompat switchMutual = ViewBindings.findChildViewById(rootView, id);
            if (switchMutual == null) {
                break missingId;
            }

            id = R.id.switchWwm;
            // findChildViewById searches only beneath rootView, so a switch used as the root
            // itself would not be found here.
            SwitchCompat switchWwm = ViewBindings.findChildViewById(rootView, id);
            if (switchWwm == null) {
                break missingId;
            }

            // Reached only when all three switches were found. The cast requires the layout root
            // to be a LinearLayout.
            return new FragmentSettingsMailBinding((LinearLayout) rootView, switchMsg, switchMutual,
                    switchWwm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
