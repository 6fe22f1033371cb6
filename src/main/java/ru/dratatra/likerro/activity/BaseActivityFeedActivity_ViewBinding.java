/*
 * Connects BaseActivityFeedActivity's bound fields and click handlers to views found under the
 * given root view. The constructor looks up each view by id, assigns it to the fragment, and wires
 * the new-items banner and the retry button to onNewItemsClick and onRetryClick through debouncing
 * listeners. unbind reverses this once, nulling the fragment's fields and detaching both
 * listeners.
 */
package ru.dratatra.likerro.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class BaseActivityFeedActivity_ViewBinding implements Unbinder {
  private BaseActivityFeedActivity target;

  private View newItemsView;

  private View retryButton;

  public BaseActivityFeedActivity_ViewBinding(final BaseActivityFeedActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the message names the field or method that needed
    // the view.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mPreloader = Utils.findRequiredView(source, R.id.preloader, "field 'mPreloader'");
    view = Utils.findRequiredView(source, R.id.new_items, "field 'mNewItemsView' and method 'onNewItemsClick'");
    target.mNewItemsView = view;
    // The clickable views are kept here so unbind can remove their listeners after the fragment's
    // fields are nulled.
    newItemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewItemsClick();
      }
    });
    target.mRequestErrorView = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorView'");
    target.mSwipeToRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'mSwipeToRefreshView'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onRetryClick'");
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseActivityFeedActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mPreloader = null;
    target.mNewItemsView = null;
    target.mRequestErrorView = null;
    target.mSwipeToRefreshView = null;

    newItemsView.setOnClickListener(null);
    newItemsView = null;
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
