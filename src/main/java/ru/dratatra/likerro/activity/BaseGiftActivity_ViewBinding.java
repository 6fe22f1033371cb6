/*
 * Connects BaseGiftActivity to its layout: it fills the activity's view fields from a root view
 * and routes the retry button to retry(). The second frame and the coins holder are optional and
 * stay null when the layout lacks them, which is how the activity tells one pane from two; the
 * preloader, error block and retry button are required. unbind undoes every binding and may run
 * only once.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class BaseGiftActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseGiftActivity target;

  private View retryButtonView;

  public BaseGiftActivity_ViewBinding(BaseGiftActivity target) {
    // The one-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseGiftActivity_ViewBinding(BaseGiftActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSecondFrame = Utils.findOptionalViewAsType(source, R.id.second_frame, "field 'mSecondFrame'", ViewGroup.class);
    target.coinsBoxToolbarHolder = Utils.findOptionalViewAsType(source, R.id.coins_box_in_toolbar_holder, "field 'coinsBoxToolbarHolder'", FrameLayout.class);
    target.mPreloaderView = Utils.findRequiredView(source, R.id.preloader, "field 'mPreloaderView'");
    target.mRequestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlock'");
    retryButtonView = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
    // A debouncing listener drops rapid repeat taps, so a burst of taps does not stack load
    // requests.
    retryButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    BaseGiftActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSecondFrame = null;
    target.coinsBoxToolbarHolder = null;
    target.mPreloaderView = null;
    target.mRequestErrorBlock = null;

    // Clearing the listener drops its reference to the activity.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;

    super.unbind();
  }
}
