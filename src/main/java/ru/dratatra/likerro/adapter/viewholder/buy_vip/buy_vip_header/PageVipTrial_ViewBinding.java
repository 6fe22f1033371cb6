/*
 * Binds the days label and the three timer digit views of PageVipTrial from the given view, and
 * unbind nulls both fields. Each lookup is required, so a missing id or a view that is not a
 * TextView fails in the constructor. The digit list keeps the hours, minutes, seconds order of the
 * ids.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class PageVipTrial_ViewBinding implements Unbinder {
  private PageVipTrial target;

  public PageVipTrial_ViewBinding(PageVipTrial target, View source) {
    this.target = target;

    target.days = Utils.findRequiredViewAsType(source, R.id.vip_trial_days, "field 'days'", TextView.class);
    target.mDigitTextViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.vip_trial_timer_digit1, "field 'mDigitTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.vip_trial_timer_digit2, "field 'mDigitTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.vip_trial_timer_digit3, "field 'mDigitTextViewList'", TextView.class));
  }

  @Override
  public void unbind() {
    PageVipTrial target = this.target;
    // Unbinding twice throws here, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.days = null;
    target.mDigitTextViewList = null;
  }
}
