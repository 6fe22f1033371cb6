/*
 * Connects the BoxCoinsInToolbarFragment view fields to their layout views and clears them again
 * through Butterknife's Unbinder contract.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class BoxCoinsInToolbarFragment_ViewBinding implements Unbinder
{
    private BoxCoinsInToolbarFragment target;

    /**
     * Each field is looked up by id in source and cast to its declared type. Butterknife's
     * findRequiredViewAsType throws if a view is missing or of the wrong type, so the layout must
     * contain all five ids.
     */
    public BoxCoinsInToolbarFragment_ViewBinding(BoxCoinsInToolbarFragment target,
                                                 View source) {
        this.target = target;

        target.mCoinsBoxWrapper = Utils.findRequiredViewAsType(source, R.id.coins_box_wrapper, "field 'mCoinsBoxWrapper'", LinearLayout.class);
        target.mCoinsBoxCounter = Utils.findRequiredViewAsType(source, R.id.coins_box_counter, "field 'mCoinsBoxCounter'", TextView.class);
        target.mIcnForAnimation = Utils.findRequiredViewAsType(source, R.id.coins_coin_plus, "field 'mIcnForAnimation'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        target.mIcnPlus = Utils.findRequiredViewAsType(source, R.id.coins_box_icn_plus, "field 'mIcnPlus'", ImageView.class);
    }

    /**
     * Sets every bound field to null. A second call finds target already null and throws
     * IllegalStateException, so unbind must be called at most once per binding.
     */
    @Override
    public void unbind()
    {
        BoxCoinsInToolbarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoinsBoxWrapper = null;
        target.mCoinsBoxCounter = null;
        target.mIcnForAnimation = null;
        target.mProgressBar = null;
        target.mIcnPlus = null;
    }
}
