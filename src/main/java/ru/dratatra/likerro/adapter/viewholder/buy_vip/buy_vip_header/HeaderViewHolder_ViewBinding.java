/*
 * Binds HeaderViewHolder's pager and indicator fields to the required views found by id, and nulls
 * both on unbind. If a view is missing or has the wrong type, Utils.findRequiredViewAsType fails
 * the binding instead of leaving a null field.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.VipPager;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.vip_status_buy_header_pager, "field 'pager'", VipPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
  }
}
