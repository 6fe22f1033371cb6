/*
 * Connects the gallery permission screen's views to the activity's fields and sends clicks on the
 * settings and cancel buttons to its methods; unbind reverses every assignment. The request button
 * only gets its field set here, because the activity subscribes to its clicks itself. Each lookup
 * requires its view to be present, so this must run after the layout has been inflated.
 */
package ru.dratatra.likerro.activity.permissions;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class PermissionGalleryActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null on unbind; a null value means the bindings were already cleared.
     */
    private PermissionGalleryActivity target;

    /**
     * The settings and cancel views are held so their listeners can be removed in unbind.
     */
    private View btnSettingsView;
    private View btnCancelView;

    public PermissionGalleryActivity_ViewBinding(PermissionGalleryActivity target) {
        // Uses the decor view as the search root, so any view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public PermissionGalleryActivity_ViewBinding(final PermissionGalleryActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description names the field and the method so an error about a missing view says
        // which binding failed.
        view = Utils.findRequiredView(source, R.id.btn_settings, "field 'mBtnSettings' and method 'btnSettings'");
        target.mBtnSettings = view;
        btnSettingsView = view;
        // The debouncing wrapper ignores quick repeat taps before it forwards to btnSettings.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnSettings();
            }
        });
        target.mBtnRequest = Utils.findRequiredView(source, R.id.btn_request, "field 'mBtnRequest'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.permission_gallery_title, "field 'mTitle'", TextView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.permission_gallery_text, "field 'mText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btnCancel'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnCancel();
            }
        });
    }

    @Override
    public void unbind() {
        PermissionGalleryActivity target = this.target;
        // Unbinding twice is rejected with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnSettings = null;
        target.mBtnRequest = null;
        target.mTitle = null;
        target.mText = null;

        // Detaching the listeners breaks the link from the views back to the activity.
        btnSettingsView.setOnClickListener(null);
        btnSettingsView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;

        super.unbind();
    }
}
