/*
 * Binds the `dayPrice` and `buttonTry` text views of a ViewHolderVipOfferNoWm from its inflated
 * layout, and nulls them on `unbind`. Both lookups throw if the id is missing or the view has
 * another type.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class ViewHolderVipOfferNoWm_ViewBinding implements Unbinder {
  private ViewHolderVipOfferNoWm target;

  public ViewHolderVipOfferNoWm_ViewBinding(ViewHolderVipOfferNoWm target, View source) {
    this.target = target;

    target.dayPrice = Utils.findRequiredViewAsType(source, R.id.dayPrice, "field 'dayPrice'", TextView.class);
    target.buttonTry = Utils.findRequiredViewAsType(source, R.id.button_try, "field 'buttonTry'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderVipOfferNoWm target = this.target;
    // Clearing `target` first makes a repeated `unbind` fail here, rather than null the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayPrice = null;
    target.buttonTry = null;
  }
}
