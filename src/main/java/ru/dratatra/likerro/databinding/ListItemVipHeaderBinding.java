/*
 * Binds the VIP header layout to its page indicator and VipPager, handing both out as typed public
 * fields along with the LinearLayout root. Inflation and binding follow one path: inflate without
 * attaching, optionally add to the parent, then bind, which resolves pager_indicator before
 * vip_status_buy_header_pager.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.CirclePageIndicator;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.VipPager;

public final class ListItemVipHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CirclePageIndicator pagerIndicator;

  @NonNull
  public final VipPager vipStatusBuyHeaderPager;

  private ListItemVipHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CirclePageIndicator pagerIndicator, @NonNull VipPager vipStatusBuyHeaderPager) {
    this.rootView = rootView;
    this.pagerIndicator = pagerIndicator;
    this.vipStatusBuyHeaderPager = vipStatusBuyHeaderPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater; a true flag with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.list_item_vip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVipHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager_indicator;
      // If both views are absent, only this first id is reported, since the lookups stop at the
      // first null.
      CirclePageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.vip_status_buy_header_pager;
      VipPager vipStatusBuyHeaderPager = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusBuyHeaderPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ListItemVipHeaderBinding((LinearLayout) rootView, pagerIndicator,
          vipStatusBuyHeaderPager);
    }
    // The message carries the resource name of the absent id, so a layout that lacks a view can be
    // traced to that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
