/*
 * Fills a discounted VIP row with a title made of the period and the price. When the product has
 * an old price, it also shows that old price and the saving. The period text comes from the
 * product's divider, counted in weeks and shown in months from four upward.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.products.ProductVip;

public class DiscountBuyVipViewHolder extends BaseBuyVipViewHolder {
  private TextView mItemTextView;
  private TextView mItemOldPriceTextView;
  private TextView mItemEconomyTextView;

  public DiscountBuyVipViewHolder(View itemView) {
    super(itemView);
    mItemTextView = (TextView) itemView.findViewById(R.id.itemText);
    mItemOldPriceTextView = (TextView) itemView.findViewById(R.id.itemOldPrice);
    mItemEconomyTextView = (TextView) itemView.findViewById(R.id.textEconomy);
  }

  @Override
  public void setData(ProductVip product, boolean selected) {
    super.setData(product, selected);
    Resources res = Likerro.getAppContext().getResources();
    String currencyCode = product.getCurrencyCode();



    // getPrice is used as it comes, with no division by a million.
    float priceFromMicro = product.getPrice();

    int dividerCount = product.getDivider();

    String divider = "";
    // Integer division: divider 8 gives 2 months, divider 6 gives 1 month and the single-month
    // string, divider 2 gives the week plural for 2, divider 1 the single-week string.
    if (dividerCount >= 4) {
      int monthCnt = dividerCount / 4;
      if (monthCnt == 1) {
        divider = res.getString(R.string.one_month);
      } else {
        divider = res.getQuantityString(R.plurals.month_count, monthCnt, monthCnt);
      }
    } else {
      if (dividerCount == 1) {
        divider = res.getString(R.string.one_week);
      } else {
        divider = res.getQuantityString(R.plurals.week_count, dividerCount, dividerCount);
      }
    }

    String title = res.getString(R.string.item_product_vip_price, divider, priceFromMicro, currencyCode);
    mItemTextView.setText(title);

    // An old price of 0 means no discount, and the two extra views are then left untouched.
    if (product.getOldPrice() != 0) {
      mItemOldPriceTextView.setText(res.getString(R.string.item_price_currency, product.getOldPrice(), currencyCode));
      // The saving is the old price minus the current price; for example, 500 and 350 show 150.
      mItemEconomyTextView.setText(res.getString(R.string.item_product_vip_economy, product.getOldPrice() - priceFromMicro, currencyCode));
    }
  }
}
