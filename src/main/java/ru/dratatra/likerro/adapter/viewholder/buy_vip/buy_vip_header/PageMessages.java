/*
 * A pager page with no behaviour of its own beyond the layout passed to its base class.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;

import ru.dratatra.likerro.adapter.VipPagerAdapter;

public class PageMessages extends VipPagerAdapter.Page {
  public PageMessages(Context context, int layoutResId) {
    super(context, layoutResId);
  }
}
