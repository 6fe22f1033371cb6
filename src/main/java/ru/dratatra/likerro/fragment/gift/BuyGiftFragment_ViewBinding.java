/*
 * Assigns BuyGiftFragment's four bound view fields from the given view, and ButterKnife throws if
 * a required id is missing or has the wrong type. unbind nulls those fields. Calling unbind a
 * second time throws IllegalStateException, because the target reference is cleared on the first
 * call.
 */
package ru.dratatra.likerro.fragment.gift;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class BuyGiftFragment_ViewBinding implements Unbinder {
  private BuyGiftFragment target;

  public BuyGiftFragment_ViewBinding(BuyGiftFragment target, View source) {
    this.target = target;

    target.mBuyProgressView = Utils.findRequiredView(source, R.id.buy_gift_buy_progress_view, "field 'mBuyProgressView'");
    target.mProductListView = Utils.findRequiredViewAsType(source, R.id.productList, "field 'mProductListView'", ListView.class);
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'mActionButton'", Button.class);
    target.mActionWrapButton = Utils.findRequiredView(source, R.id.button_action_wrap, "field 'mActionWrapButton'");
  }

  @Override
  public void unbind() {
    BuyGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyProgressView = null;
    target.mProductListView = null;
    target.mActionButton = null;
    target.mActionWrapButton = null;
  }
}
