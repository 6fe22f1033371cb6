/*
 * Renders one VIP product row in a list and reports taps on it. setData stores the product and
 * sets the container background to either the selected or the unselected drawable. One click
 * listener, on both the row and its container, hands the stored product to whatever listener was
 * set through setOnProductItemSelectedListener. Subclasses extend setData to fill their own text
 * views.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.products.ProductVip;

public class BaseBuyVipViewHolder extends RecyclerView.ViewHolder {
  protected OnProductItemSelectedListener mOnProductItemSelectedListener;
  protected ProductVip mProduct;
  protected LinearLayout mItemContainer;

  protected BaseBuyVipViewHolder(View itemView) {
    super(itemView);

    // One listener serves both views, so a tap anywhere in the row reports the same product;
    // before setData runs it reports null.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mOnProductItemSelectedListener != null) {
          mOnProductItemSelectedListener.onProductItemSelected(mProduct);
        }
      }
    };

    mItemContainer = (LinearLayout) itemView.findViewById(R.id.vip_item_contaier);
    mItemContainer.setOnClickListener(onClickListener);
    itemView.setOnClickListener(onClickListener);

  }

  public void setOnProductItemSelectedListener(OnProductItemSelectedListener onProductItemSelectedListener) {
    mOnProductItemSelectedListener = onProductItemSelectedListener;
  }

  public void setData(ProductVip product, boolean selected) {
    mProduct = product;

    Drawable bg;
    // The background is set on every bind, not only when selected, so a recycled row does not keep
    // the previous item's highlight.
    if (selected) {
      bg = ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.bg_add_coins_popular);
    } else {
      bg = ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.backgorund_add_coins_shape);
    }
    mItemContainer.setBackground(bg);
  }

  public interface OnProductItemSelectedListener {
    void onProductItemSelected(ProductVip product);
  }
}
