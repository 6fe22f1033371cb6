/*
 * Fills a regular VIP subscription row. When the product has a nonzero micro price and a currency
 * code, bindIntValuePrice writes a per-period price line, the full price with its period, and a
 * rebill line naming the period. Otherwise the row shows only the product title and hides the
 * price view. Prices arrive in micro units and are divided by one million before formatting.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip;

import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.products.ProductVip;

public class RegularBuyVipViewHolder extends BaseBuyVipViewHolder {
  private TextView mItemDescView;
  private TextView mItemTextView;
  private TextView mPriceTextView;
  private TextView mRebillText;

  public RegularBuyVipViewHolder(View itemView) {
    super(itemView);

    mItemDescView = itemView.findViewById(R.id.itemDesc);
    mItemTextView = itemView.findViewById(R.id.itemText);
    mPriceTextView = itemView.findViewById(R.id.textPrice);
    mRebillText = itemView.findViewById(R.id.rebillText);
  }

  @Override
  public void setData(ProductVip product, boolean selected) {
    super.setData(product, selected);

    // Both conditions must hold; a zero micro price or an empty currency code falls back to the
    // plain title.
    if (product.getPriceMicros() != 0 && !product.getCurrencyCode().isEmpty()) {

      bindIntValuePrice(product, selected);

    } else {
      mItemTextView.setText(product.getTitle());
      // Hidden here and made visible again in bindIntValuePrice, so a recycled row ends up in the
      // right state either way.
      mPriceTextView.setVisibility(View.GONE);
    }
  }

  private boolean isIntValuePrice(ProductVip product) {

      return  product.getPriceMicros() / 1000000.0 % 1 == 0;
  }

  private void bindIntValuePrice(ProductVip product, boolean  selected) {
    Resources res = Likerro.getAppContext().getResources();

    /**
     * @note: значение цены хранится
     * в микроединицах (1/1.000.000 от валюты).
     * Делим на миллион и получаем полноценную цену, например:
     * 599.745.000 / 1.000.000 = 599,745 (грн)
     */
    long priceFromMicro = product.getPriceMicros();
    int dividerCount = product.getDivider();
    String currencyCode = product.getCurrencyCode();
    // Held as a float so the divisions below keep fractions; 299000000 micros becomes 299.0.
    float priceTotal = product.getPriceMicros();
    float priceFull = product.getPrice();
    DecimalFormat df = new DecimalFormat("#.##");
    // FLOOR truncates instead of rounding, so 299 / 4 shows as 74.75 and 100 / 3 (33.333) shows as
    // 33.33.
    df.setRoundingMode(RoundingMode.FLOOR);

    // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale; 299000000
    // micros gives "299.00".
    String priceTotstrin = String.format(Locale.ENGLISH, "%.2f", priceTotal / 1000000);

    String divider = "";
    String descText = "";

      // A one-period product shows its whole price with two fixed decimals. Longer periods show
      // the price per period through df, which drops trailing zeros, so 300 / 4 gives "75".
      if (dividerCount == 1) {
      descText = res.getString(R.string.item_vip_price_per_devider_string,
              priceTotstrin,
              currencyCode);

    } else {

      float pp = priceTotal / 1000000;
      descText = res.getString(R.string.item_vip_price_per_devider,
              df.format((double) pp / dividerCount),
              currencyCode);

    }

    // The text goes through Html.fromHtml, so any markup in these string resources is rendered.
    mItemTextView.setText(Html.fromHtml(descText));

    mPriceTextView.setVisibility(View.VISIBLE);

    // Unlike the discount row, a single month also uses the plural resource: divider 4 gives
    // month_count for 1, and divider 3 gives week_count for 3.
    if (dividerCount >= 4) {
      int monthCnt = dividerCount / 4;
      divider = res.getQuantityString(R.plurals.month_count, monthCnt, monthCnt);
    } else {
      divider = res.getQuantityString(R.plurals.week_count, dividerCount, dividerCount);
    }

    String priceString = priceTotstrin;
    // The title uses the two-decimal total, not the per-period value.
    String title = res.getString(R.string.item_product_vip_price, divider, priceString, currencyCode);
    mPriceTextView.setText(title);

    // The rebill line reuses the same period text as the title.
    String priceRebil =  res.getString(R.string.payment_reball_text, divider);
    mRebillText.setText(priceRebil);
  }

  /**
   * здесь мы не можем округлить до ближайшего целого
   */
  private void bindFloatValuePrice(ProductVip product, boolean  selected) {
    Resources res = Likerro.getAppContext().getResources();

    /**
     * @note: значение цены хранится
     * в микроединицах (1/1.000.000 от валюты).
     * Делим на миллион и получаем полноценную цену, например:
     * 599.745.000 / 1.000.000 = 599,745 (грн)
     */
    int dividerCount = product.getDivider();

    String currencyCode = product.getCurrencyCode();
    long priceTotal = product.getPriceMicros();
    float priceFloat = priceTotal / 1000000f;


    String divider = "";

    String descText;
    if (dividerCount == 1) {
      descText = res.getString(R.string.item_vip_price_per_devider_float,
              priceTotal / 1000000.0,
              currencyCode);

    } else {
      product.getDivider();
      descText = res.getString(R.string.item_vip_price_per_devider_float,
              priceFloat / dividerCount,
              currencyCode);

    }

    mItemTextView.setText(Html.fromHtml(descText));

    mPriceTextView.setVisibility(View.VISIBLE);

    if (dividerCount >= 4) {
      int monthCnt = dividerCount / 4;
      divider = res.getQuantityString(R.plurals.month_count, monthCnt, monthCnt);
    } else {
      divider = res.getQuantityString(R.plurals.week_count, dividerCount, dividerCount);
    }

    String priceString = String.format(Locale.getDefault(), "%.2f", priceTotal / 1000000.0);
    String title = res.getString(R.string.item_product_vip_price, divider, priceString, currencyCode);
    mPriceTextView.setText(title);

    String priceRebil =  res.getString(R.string.payment_reball_text, divider);
    mRebillText.setText(priceRebil);
  }

  private int roundTo5(int toRound) {
    if (toRound > 0) {
      int ost = toRound % 5;
      toRound -= ost;
      if (ost > 2.5) {
        toRound += 5;
      }
    } else {
      toRound = 0;
    }

    return toRound;
  }
}
