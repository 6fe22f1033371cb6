/*
 * Wires ComplainProfileActivity's three complaint buttons to its onClick method and later detaches
 * them. The constructors find each button in the source view and give it a debouncing listener
 * that forwards the clicked view. unbind may run only once: it clears the target and each button's
 * listener and reference, then releases the base binding.
 */
package ru.dratatra.likerro.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class ComplainProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ComplainProfileActivity target;

    private View view2131362296;
    private View view2131362295;
    private View view2131362294;

    @UiThread
    public ComplainProfileActivity_ViewBinding(ComplainProfileActivity target) {
        // Uses the activity's decor view as the source, so the buttons are looked up across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplainProfileActivity_ViewBinding(final ComplainProfileActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, so the layout must contain
        // all three buttons for binding to succeed.
        view = Utils.findRequiredView(source, R.id.button_type_name, "method 'onClick'");
        view2131362295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_type_motto, "method 'onClick'");
        view2131362294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_type_photo, "method 'onClick'");
        view2131362296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The first unbind sets target to null, so a second call fails here instead of touching
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view2131362295.setOnClickListener(null);
        view2131362295 = null;
        view2131362294.setOnClickListener(null);
        view2131362294 = null;
        view2131362296.setOnClickListener(null);
        view2131362296 = null;

        super.unbind();
    }
}
