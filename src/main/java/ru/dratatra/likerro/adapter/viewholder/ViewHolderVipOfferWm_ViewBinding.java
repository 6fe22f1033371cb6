/*
 * Binds the price text, try button and two avatar views of a ViewHolderVipOfferWm, and clears them
 * on `unbind`. Each lookup is required, so inflating a layout without any of these ids, or with a
 * view of another class, throws during construction.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class ViewHolderVipOfferWm_ViewBinding implements Unbinder {
  private ViewHolderVipOfferWm target;

  public ViewHolderVipOfferWm_ViewBinding(ViewHolderVipOfferWm target, View source) {
    this.target = target;

    // Field names passed in these calls only appear in the exception text when a lookup fails.
    // They do not affect which view is found.
    target.dayPrice = Utils.findRequiredViewAsType(source, R.id.dayPrice, "field 'dayPrice'", TextView.class);
    target.buttonTry = Utils.findRequiredViewAsType(source, R.id.button_try, "field 'buttonTry'", TextView.class);
    target.wwmAvatar1 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_1, "field 'wwmAvatar1'", SimpleDraweeView.class);
    target.wwmAvatar2 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_2, "field 'wwmAvatar2'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ViewHolderVipOfferWm target = this.target;
    // A null target means `unbind` already ran, and calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayPrice = null;
    target.buttonTry = null;
    target.wwmAvatar1 = null;
    target.wwmAvatar2 = null;
  }
}
