/*
 * Connects the header text and price views of a group header row to the fields of a
 * GiftGroupAdapter.ViewHolderHeader, and nulls them again in unbind. Both ids must exist in the
 * header layout.
 */
package ru.dratatra.likerro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class GiftGroupAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private GiftGroupAdapter.ViewHolderHeader target;

  public GiftGroupAdapter$ViewHolderHeader_ViewBinding(GiftGroupAdapter.ViewHolderHeader target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.gift_group_header_text, "field 'text'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.gift_group_header_price, "field 'price'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftGroupAdapter.ViewHolderHeader target = this.target;
    // Each binding can be released once; calling unbind again finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.price = null;
  }
}
