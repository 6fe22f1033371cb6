/*
 * Connects the fragment's four view fields to views in an inflated layout and later sets them back
 * to null.
 */
package ru.dratatra.likerro.fragment.onboarding.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class ModernOnboardingEditableBasicInfoItemFragment_ViewBinding implements Unbinder {
    private ModernOnboardingEditableBasicInfoItemFragment target;

    /**
     * Looks up each view by id in source. findRequiredViewAsType fails when a view is absent or of
     * another type, so the layout must contain all four ids with matching types.
     */
    public ModernOnboardingEditableBasicInfoItemFragment_ViewBinding(ModernOnboardingEditableBasicInfoItemFragment target, View source) {
        this.target = target;

        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.llSelector = Utils.findRequiredViewAsType(source, R.id.llSelector, "field 'llSelector'", LinearLayout.class);
        target.btnSelectorSave = Utils.findRequiredViewAsType(source, R.id.btnSelectorSave, "field 'btnSelectorSave'", Button.class);
    }

    @Override
    public void unbind() {
        ModernOnboardingEditableBasicInfoItemFragment target = this.target;
        // Because target is set to null on the first call, a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment release its views once they are no longer needed.
        target.rvItems = null;
        target.tvTitle = null;
        target.llSelector = null;
        target.btnSelectorSave = null;
    }
}
