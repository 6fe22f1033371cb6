/*
 * Connects a ViewHolderVipWm to its six views and disconnects them. Five lookups require a
 * specific widget class; the buy container is taken as a plain View, since the holder only sets a
 * click listener on it. Lookups throw when an id is missing, and unbind throws if called twice.
 */
package ru.dratatra.likerro.adapter.viewholder.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class ViewHolderVipWm_ViewBinding implements Unbinder {
  private ViewHolderVipWm target;

  public ViewHolderVipWm_ViewBinding(ViewHolderVipWm target, View source) {
    this.target = target;

    target.wwmAvatar1 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_1, "field 'wwmAvatar1'", SimpleDraweeView.class);
    target.wwmAvatar2 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_2, "field 'wwmAvatar2'", SimpleDraweeView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.textWantMeetWithYou = Utils.findRequiredViewAsType(source, R.id.game_card_vip_buy_want_meet_with_you_text_view, "field 'textWantMeetWithYou'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.game_card_vip_buy_price_text_view, "field 'mPriceTextView'", TextView.class);
    target.mVipBuyView = Utils.findRequiredView(source, R.id.game_card_vip_buy_wm_action_view_container, "field 'mVipBuyView'");
  }

  @Override
  public void unbind() {
    ViewHolderVipWm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views; target was already cleared
    // above, which is what makes a repeat call fail.
    target.wwmAvatar1 = null;
    target.wwmAvatar2 = null;
    target.counter = null;
    target.textWantMeetWithYou = null;
    target.mPriceTextView = null;
    target.mVipBuyView = null;
  }
}
