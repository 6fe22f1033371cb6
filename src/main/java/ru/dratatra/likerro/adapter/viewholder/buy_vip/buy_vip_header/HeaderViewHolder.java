/*
 * Builds the header of the VIP purchase list: a self-scrolling pager of promotional pages with a
 * circle indicator. The constructor binds the views, fills a VipPagerAdapter in a fixed page order
 * and starts auto-scroll. setTrialProduct and setHasDiscounts later insert a page at the front and
 * jump to it, unless the from value passed in was 2. onDestroyView must be called when the host
 * view goes away; it clears the pages, stops scrolling and releases the bindings.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.Date;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.VipPagerAdapter;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.products.ProductVip;
import ru.dratatra.likerro.widget.VipPager;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.pager_indicator)
  CirclePageIndicator indicator;
  @BindView(R.id.vip_status_buy_header_pager)
  VipPager pager;

  private VipPagerAdapter adapter;
  private Unbinder mUnbinder;
  private boolean isSelectedBySource;
  private int mFromPlace;

  public HeaderViewHolder(final View view, int from) {
    super(view);
    mUnbinder = ButterKnife.bind(this, view);

    mFromPlace = from;

    adapter = new VipPagerAdapter(view.getContext());
    adapter.addPage(new PageMoreAttention(view.getContext(), R.layout.vip_slider_more_attention));
    adapter.addPage(new PageWWM(view.getContext(), R.layout.vip_slider_wwm));
    adapter.addPage(new BuyVipStatusPage(view.getContext(), R.layout.vip_slider_buy_status_page));
    // The unlimited-likes page is added only when a current user exists and is not female, so the
    // page count differs from user to user.
    if (CurrentUserManager.getInstance().exists() && !CurrentUserManager.getInstance().get().isFemale()) {
      adapter.addPage(new PageUnlimitedLikes(view.getContext(), R.layout.vip_slider_unlimited_likes));
    }
    adapter.addPage(new PageSymphatyUp(view.getContext(), R.layout.vip_slider_symphaty_up));
    pager.setAdapter(adapter);
    indicator.setViewPager(pager);
    // Keeps every page created here alive off screen. The limit is the count at this point, before
    // any trial or discount page is inserted.
    pager.setOffscreenPageLimit(adapter.getCount());
    // Auto-scroll keeps running until onDestroyView disables it.
    pager.enableAutoScroll(5000);
    selectPageBySource();
  }

  private void selectPageBySource() {
    // Only a from value of 2 sets the flag. The method selects no page itself, and once set the
    // flag stays true.
    if (mFromPlace == 2) {
      isSelectedBySource = true;
    }
  }

  public void onDestroyView() {
    adapter.clear();
    pager.disableAutoScroll();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  public void setTrialProduct(ProductVip product) {
    // Skipped for products that are not trials and for trials whose end time is not in the future.
    if (product.isTrial() && product.getEndTime().getTime() > new Date().getTime()) {
      adapter.addPage(0, new PageVipTrial(pager.getContext(), R.layout.vip_slider_trial, product));

      if (!isSelectedBySource) {
        // The page is chosen by its layout id, which still points to it after the insert at index
        // 0 shifts every position.
        pager.setCurrentItemById(R.layout.vip_slider_trial);
      } else {
        selectPageBySource();
      }
    }
  }

  public void setHasDiscounts(Date endDate) {
    // Each call inserts a new discount page at index 0, ahead of any trial page added earlier.
    adapter.addPage(0, new PageVipDiscounts(pager.getContext(), R.layout.vip_slider_discounts, endDate));

    if (!isSelectedBySource) {
      pager.setCurrentItemById(R.layout.vip_slider_discounts);
    } else {
      selectPageBySource();
    }
  }

}
