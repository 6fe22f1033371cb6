/*
 * Binds BlacklistFragment's list and error views and wires the retry button to clickRetry, undoing
 * both on unbind. The click goes through a debouncing listener, so rapid repeated taps do not each
 * start a reload.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class BlacklistFragment_ViewBinding implements Unbinder {
  private BlacklistFragment target;

  private View retryButtonView;

  public BlacklistFragment_ViewBinding(final BlacklistFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.blacklist_list, "field 'mListView'", ListView.class);
    target.mRequestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlock'");
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'clickRetry'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickRetry();
      }
    });
  }

  @Override
  public void unbind() {
    BlacklistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRequestErrorBlock = null;

    // The listener is removed so the button no longer holds a reference to the fragment.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
