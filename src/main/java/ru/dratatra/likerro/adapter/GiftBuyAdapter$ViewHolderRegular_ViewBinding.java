/*
 * Binds the three text views of a regular gift row to its holder's fields after the superclass
 * binds the shared radio button, and clears them again on unbind.
 */
package ru.dratatra.likerro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class GiftBuyAdapter$ViewHolderRegular_ViewBinding extends GiftBuyAdapter$ViewHolder_ViewBinding {
  private GiftBuyAdapter.ViewHolderRegular target;

  public GiftBuyAdapter$ViewHolderRegular_ViewBinding(GiftBuyAdapter.ViewHolderRegular target,
      View source) {
    super(target, source);

    this.target = target;

    target.labelEconomy = Utils.findRequiredViewAsType(source, R.id.economy, "field 'labelEconomy'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.textPrice, "field 'textPrice'", TextView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.itemText, "field 'itemText'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftBuyAdapter.ViewHolderRegular target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelEconomy = null;
    target.textPrice = null;
    target.itemText = null;

    // The superclass runs last, clearing the radio button field after this class's own fields.
    super.unbind();
  }
}
