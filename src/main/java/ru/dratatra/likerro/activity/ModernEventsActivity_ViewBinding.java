/*
 * Binds a ModernEventsActivity's layout views into its fields and sends clicks on the retry button
 * to onRetryClick, using ButterKnife's internal helpers; unbind undoes both. The constructor that
 * takes only the activity uses the window's decor view as the search root. Every lookup is
 * required, so a missing id or a view of the wrong type fails during construction rather than
 * later. The retry view is kept in a field only so unbind can detach its listener.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class ModernEventsActivity_ViewBinding
        extends BaseActivity_ViewBinding {
    private ModernEventsActivity target;
    private View retryButtonView;

    public ModernEventsActivity_ViewBinding(ModernEventsActivity modernEventsActivity) {
        this(modernEventsActivity, modernEventsActivity.getWindow().getDecorView());
    }

    public ModernEventsActivity_ViewBinding(final ModernEventsActivity modernEventsActivity, View view) {
        super(modernEventsActivity, view);
        target = modernEventsActivity;
        modernEventsActivity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_to_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        modernEventsActivity.mEventsRv = Utils.findRequiredViewAsType(view, R.id.list, "field 'mEventsRv'", RecyclerView.class);
        modernEventsActivity.mInlineContainer = Utils.findRequiredViewAsType(view, R.id.inline_ads_container, "field 'mInlineContainer'", FrameLayout.class);
        modernEventsActivity.mMotivatorContainer = Utils.findRequiredViewAsType(view, R.id.motivator_container, "field 'mMotivatorContainer'", FrameLayout.class);
        modernEventsActivity.mRequestErrorView = Utils.findRequiredView(view, R.id.request_error, "field 'mRequestErrorView'");
        View retryView = Utils.findRequiredView(view, R.id.button_retry, "method 'onRetryClick'");
        retryButtonView = retryView;
        // The debouncing listener delivers the click through doClick and drops rapid repeat
        // clicks, so a double tap does not run onRetryClick twice.
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                modernEventsActivity.onRetryClick();
            }
        });
    }

    public void unbind() {
        ModernEventsActivity modernEventsActivity = target;
        // target doubles as the bound flag: it is nulled before anything else, so a second unbind
        // reaches the throw below instead of clearing the fields again.
        if (modernEventsActivity != null) {
            target = null;
            modernEventsActivity.mSwipeRefreshLayout = null;
            modernEventsActivity.mEventsRv = null;
            modernEventsActivity.mInlineContainer = null;
            modernEventsActivity.mMotivatorContainer = null;
            modernEventsActivity.mRequestErrorView = null;
            retryButtonView.setOnClickListener(null);
            retryButtonView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
