/*
 * Binds the send-gift fragment's message field, send button, progress view, gift pager and arrow
 * views from the inflated layout, checking the type where the field needs one. Debounced clicks on
 * the send button are routed to onSendGiftClick. unbind clears all six fields and the listener,
 * and throws on a second call. The arrow click handlers are set by the fragment itself, so they
 * are not removed here.
 */
package ru.dratatra.likerro.fragment.gift;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.GiftPager;

public class BaseSendGiftFragment_ViewBinding implements Unbinder {
  private BaseSendGiftFragment target;

  /**
   * Kept separately so unbind can detach the send listener after the fragment's own button field
   * has been nulled.
   */
  private View viewSendGift;

  public BaseSendGiftFragment_ViewBinding(final BaseSendGiftFragment target, View source) {
    this.target = target;

    View view;
    target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gift_send_btn, "field 'mSendGiftButton' and method 'onSendGiftClick'");
    target.mSendGiftButton = view;
    viewSendGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendGiftClick();
      }
    });
    target.mSendProgressView = Utils.findRequiredView(source, R.id.gift_send_progress, "field 'mSendProgressView'");
    target.mGiftsPager = Utils.findRequiredViewAsType(source, R.id.gifts, "field 'mGiftsPager'", GiftPager.class);
    target.mPreviousGiftButton = Utils.findRequiredView(source, R.id.arrowLeft, "field 'mPreviousGiftButton'");
    target.mNextGiftButton = Utils.findRequiredView(source, R.id.arrowRight, "field 'mNextGiftButton'");
  }

  @Override
  public void unbind() {
    BaseSendGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mMessageEditText = null;
    target.mSendGiftButton = null;
    target.mSendProgressView = null;
    target.mGiftsPager = null;
    target.mPreviousGiftButton = null;
    target.mNextGiftButton = null;

    // Removing the listener stops a late click from calling into a fragment whose bound fields are
    // already null.
    viewSendGift.setOnClickListener(null);
    viewSendGift = null;
  }
}
