/*
 * A pager page with only its base behaviour; the header adds it only for a current user who is not
 * female.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;

import ru.dratatra.likerro.adapter.VipPagerAdapter;

public class PageUnlimitedLikes extends VipPagerAdapter.Page {
  public PageUnlimitedLikes(Context context, int layoutResId) {
    super(context, layoutResId);
  }
}
