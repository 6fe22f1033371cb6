/*
 * Wires the three timer digit views of PageVipDiscounts into its digits list, and clears them
 * again on unbind. Each lookup is required, so a missing id or a view that is not a TextView fails
 * in the constructor.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class PageVipDiscounts_ViewBinding implements Unbinder {
  private PageVipDiscounts target;

  public PageVipDiscounts_ViewBinding(PageVipDiscounts target, View source) {
    this.target = target;

    target.digits = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.vip_trial_timer_digit1, "field 'digits'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.vip_trial_timer_digit2, "field 'digits'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.vip_trial_timer_digit3, "field 'digits'", TextView.class));
  }

  @Override
  public void unbind() {
    PageVipDiscounts target = this.target;
    // Unbinding the same binding a second time throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the page without views, so any later access to digits fails.
    target.digits = null;
  }
}
