/*
 * Binds the trial price, the two avatar views, the try button and the two countdown digits of a
 * ViewHolderVipTrialWm, and nulls all six on `unbind`. Each lookup is required and type-checked. A
 * missing id, or an avatar view that is not a SimpleDraweeView, makes the constructor throw.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class ViewHolderVipTrialWm_ViewBinding implements Unbinder {
  private ViewHolderVipTrialWm target;

  public ViewHolderVipTrialWm_ViewBinding(ViewHolderVipTrialWm target, View source) {
    this.target = target;

    target.trialPrice = Utils.findRequiredViewAsType(source, R.id.trialPrice, "field 'trialPrice'", TextView.class);
    // The avatars must be SimpleDraweeView, because the holder sets Fresco controllers and
    // hierarchy focus points on them.
    target.wwmAvatar1 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_1, "field 'wwmAvatar1'", SimpleDraweeView.class);
    target.wwmAvatar2 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_2, "field 'wwmAvatar2'", SimpleDraweeView.class);
    target.buttonTry = Utils.findRequiredViewAsType(source, R.id.button_try, "field 'buttonTry'", TextView.class);
    target.digit1 = Utils.findRequiredViewAsType(source, R.id.digit1, "field 'digit1'", TextView.class);
    target.digit2 = Utils.findRequiredViewAsType(source, R.id.digit2, "field 'digit2'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderVipTrialWm target = this.target;
    // Throwing on a null target makes a double `unbind` visible at once instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to views of the inflated layout.
    target.trialPrice = null;
    target.wwmAvatar1 = null;
    target.wwmAvatar2 = null;
    target.buttonTry = null;
    target.digit1 = null;
    target.digit2 = null;
  }
}
