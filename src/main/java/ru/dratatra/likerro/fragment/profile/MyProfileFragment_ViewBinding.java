/*
 * Extends BaseMyProfileFragment_ViewBinding to bind MyProfileFragment's VIP and coin views and to
 * route coins_container taps to onAddCoinsClick. The super constructor binds the inherited fields
 * first. unbind clears this class's fields and listener before calling super.unbind, so subclass
 * state is released before base state.
 */
package ru.dratatra.likerro.fragment.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class MyProfileFragment_ViewBinding extends BaseMyProfileFragment_ViewBinding {
    private MyProfileFragment target;

    /**
     * A separate reference to the coins container so unbind can detach its listener, since the
     * fragment has no field for this view.
     */
    private View view7f0a029b;

    @UiThread
    public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mVipStatusLabelView = Utils.findRequiredViewAsType(source, R.id.vip_status_label, "field 'mVipStatusLabelView'", TextView.class);
        target.mVipInfoContainer = Utils.findRequiredView(source, R.id.vip_info_container, "field 'mVipInfoContainer'");
        target.mCoinsValueView = Utils.findRequiredViewAsType(source, R.id.coins_value, "field 'mCoinsValueView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.coins_container, "method 'onAddCoinsClick'");
        view7f0a029b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCoinsClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyProfileFragment target = this.target;
        // The first unbind clears target, so any second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVipStatusLabelView = null;
        target.mVipInfoContainer = null;
        target.mCoinsValueView = null;

        view7f0a029b.setOnClickListener(null);
        view7f0a029b = null;

        super.unbind();
    }
}
