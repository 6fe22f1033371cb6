/*
 * Connects the picture and preloader views of a gift row to the fields of a
 * GiftGroupAdapter.ViewHolderGift, and nulls those fields again in unbind. Both views must exist
 * in the row layout.
 */
package ru.dratatra.likerro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class GiftGroupAdapter$ViewHolderGift_ViewBinding implements Unbinder {
  private GiftGroupAdapter.ViewHolderGift target;

  public GiftGroupAdapter$ViewHolderGift_ViewBinding(GiftGroupAdapter.ViewHolderGift target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.picture, "field 'image'", ImageView.class);
    target.preloader = Utils.findRequiredViewAsType(source, R.id.preloader, "field 'preloader'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GiftGroupAdapter.ViewHolderGift target = this.target;
    // Reading target into a local and nulling the field first means a second unbind on this object
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.preloader = null;
  }
}
