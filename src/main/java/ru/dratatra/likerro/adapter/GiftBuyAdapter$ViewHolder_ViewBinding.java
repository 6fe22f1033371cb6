/*
 * Looks up the required radio button by id in the row view, assigns it to the holder's mRadioBtn
 * and clears that field on unbind.
 */
package ru.dratatra.likerro.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class GiftBuyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftBuyAdapter.ViewHolder target;

  public GiftBuyAdapter$ViewHolder_ViewBinding(GiftBuyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRadioBtn = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'mRadioBtn'", RadioButton.class);
  }

  @Override
  public void unbind() {
    GiftBuyAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioBtn = null;
  }
}
