/*
 * Binds the two countdown digit views, trial price and try button of a ViewHolderVipTrialNoWm,
 * then nulls them on `unbind`. Every lookup is required and type-checked, so the layout must
 * provide all four ids as text views.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class ViewHolderVipTrialNoWm_ViewBinding implements Unbinder {
  private ViewHolderVipTrialNoWm target;

  public ViewHolderVipTrialNoWm_ViewBinding(ViewHolderVipTrialNoWm target, View source) {
    this.target = target;

    // `digit1` receives the minutes and `digit2` the seconds while the countdown runs, so these
    // two ids must stay distinct.
    target.digit1 = Utils.findRequiredViewAsType(source, R.id.digit1, "field 'digit1'", TextView.class);
    target.digit2 = Utils.findRequiredViewAsType(source, R.id.digit2, "field 'digit2'", TextView.class);
    target.trialPrice = Utils.findRequiredViewAsType(source, R.id.trialPrice, "field 'trialPrice'", TextView.class);
    target.buttonTry = Utils.findRequiredViewAsType(source, R.id.button_try, "field 'buttonTry'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderVipTrialNoWm target = this.target;
    // `unbind` may be called only once. The second call throws because `target` was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.digit1 = null;
    target.digit2 = null;
    target.trialPrice = null;
    target.buttonTry = null;
  }
}
