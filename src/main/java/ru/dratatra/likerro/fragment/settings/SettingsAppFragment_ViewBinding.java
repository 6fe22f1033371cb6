/*
 * Binds the exit loader wrapper from the fragment's inflated root view into the settings app
 * fragment, and clears that field again on unbind.
 */
package ru.dratatra.likerro.fragment.settings;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class SettingsAppFragment_ViewBinding implements Unbinder {

    private SettingsAppFragment target;


    public SettingsAppFragment_ViewBinding(SettingsAppFragment target, View source) {
        this.target = target;

        target.mExitLoaderWrapper = Utils.findRequiredViewAsType(source, R.id.exit_loader_wrapper, "field 'mExitLoaderWrapper'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SettingsAppFragment target = this.target;
        // Nulling target right after this check makes a second unbind throw instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mExitLoaderWrapper = null;
    }
}
