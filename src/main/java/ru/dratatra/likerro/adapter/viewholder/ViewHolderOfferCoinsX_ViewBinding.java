/*
 * Binds the countdown text view and the buy area of the coin offer card to the holder's fields,
 * and nulls them on unbind. The buy area is looked up as a plain view. Unbind drops the stored
 * holder first, so calling it twice throws.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class ViewHolderOfferCoinsX_ViewBinding implements Unbinder {
  private ViewHolderOfferCoinsX target;

  public ViewHolderOfferCoinsX_ViewBinding(ViewHolderOfferCoinsX target, View source) {
    this.target = target;

    target.mTimerTextView = Utils.findRequiredViewAsType(source, R.id.game_card_offer_coins_x_timer_text_view, "field 'mTimerTextView'", TextView.class);
    target.mBuyCoinsView = Utils.findRequiredView(source, R.id.game_card_offer_coins_x_bottom_container, "field 'mBuyCoinsView'");
  }

  @Override
  public void unbind() {
    ViewHolderOfferCoinsX target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimerTextView = null;
    target.mBuyCoinsView = null;
  }
}
