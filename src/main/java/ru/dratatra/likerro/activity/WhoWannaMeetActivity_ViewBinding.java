/*
 * Binds the who-wanna-meet screen's progress view, error block and retry button into the
 * activity's fields, and clears them on unbind. Click handling for the retry button is set by the
 * activity itself, so this binding attaches no listener.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class WhoWannaMeetActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WhoWannaMeetActivity target;

    public WhoWannaMeetActivity_ViewBinding(WhoWannaMeetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an exception naming the field if the view is absent, and the button
     * lookup also fails if the view is not a Button.
     */
    public WhoWannaMeetActivity_ViewBinding(WhoWannaMeetActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mProgressView = Utils.findRequiredView(source, R.id.wwm_progress_view, "field 'mProgressView'");
        target.requestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'requestErrorBlock'");
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'buttonRetry'", Button.class);
    }

    @Override
    public void unbind() {
        WhoWannaMeetActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressView = null;
        target.requestErrorBlock = null;
        target.buttonRetry = null;

        super.unbind();
    }
}
