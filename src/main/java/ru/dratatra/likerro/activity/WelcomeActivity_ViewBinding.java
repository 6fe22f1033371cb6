/*
 * Binds the welcome screen's views into fields of a WelcomeActivity and routes clicks on the retry
 * button to its retry method, through a listener that drops repeated taps arriving in quick
 * succession. The constructor fills the fields after the base binding runs, and unbind clears them
 * and the listener before the base binding clears its own.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WelcomeActivity target;

    /**
     * Kept only so that unbind can detach the click listener from the retry button.
     */
    private View viewButtonRetry;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRequestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlock'");
        target.mWelcomeTextLoading = Utils.findRequiredViewAsType(source, R.id.welcome_text_loading, "field 'mWelcomeTextLoading'", TextView.class);
        target.mUserIdText = Utils.findRequiredViewAsType(source, R.id.welcome_text_user_id, "field 'mUserIdText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
        viewButtonRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.retry(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // A second unbind fails here rather than clearing fields of an activity that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRequestErrorBlock = null;
        target.mWelcomeTextLoading = null;
        target.mUserIdText = null;

        // Detaching the listener drops the anonymous listener's hold on the activity.
        viewButtonRetry.setOnClickListener(null);
        viewButtonRetry = null;

        super.unbind();
    }
}
