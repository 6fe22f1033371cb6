/*
 * Connects a SendBombBottomSheetDialog to its inflated layout. The constructor looks up, under
 * source, the title, message and price text views and five avatar and five user-name views, and
 * stores them in the dialog's fields. It also hooks the next, previous and buy views to the
 * dialog's click handlers. Every lookup is required, so a layout missing any of these ids fails in
 * the constructor rather than later. unbind() undoes all of this once, clearing the dialog's
 * fields and detaching the three listeners.
 */
package ru.dratatra.likerro.fragment.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class SendBombBottomSheetDialog_ViewBinding implements Unbinder {
  private SendBombBottomSheetDialog target;

  /**
   * Kept only so unbind() can remove the click listener set on it; the dialog itself never
   * receives this view, and the same holds for the two fields below.
   */
  private View nextMessageView;

  private View prevMessageView;

  private View buyView;

  public SendBombBottomSheetDialog_ViewBinding(final SendBombBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    target.mSendBombTitleView = Utils.findRequiredViewAsType(source, R.id.send_bomb_title, "field 'mSendBombTitleView'", TextView.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_message, "method 'onNextMessageClick'");
    nextMessageView = view;
    // The debouncing listener ignores further clicks until the main thread has moved on from the
    // first one, so a rapid double tap calls onNextMessageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.prev_message, "method 'onPrevMessageClick'");
    prevMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrevMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "method 'onBuyClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBuyClick();
      }
    });
    // The list order follows ids 1 to 5, so index i of mAvatars and of mUserNames refers to the
    // same slot. Since every lookup is required and none returns null, the filter keeps all five.
    target.mAvatars = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.avatar_1, "field 'mAvatars'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.avatar_2, "field 'mAvatars'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.avatar_3, "field 'mAvatars'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.avatar_4, "field 'mAvatars'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.avatar_5, "field 'mAvatars'", SimpleDraweeView.class));
    target.mUserNames = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.user_name_1, "field 'mUserNames'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.user_name_2, "field 'mUserNames'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.user_name_3, "field 'mUserNames'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.user_name_4, "field 'mUserNames'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.user_name_5, "field 'mUserNames'", TextView.class));
  }

  @Override
  public void unbind() {
    SendBombBottomSheetDialog target = this.target;
    // A second unbind() call fails here, because the first call nulls target before touching
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendBombTitleView = null;
    target.mMessageView = null;
    target.mPriceView = null;
    target.mAvatars = null;
    target.mUserNames = null;

    // Removing the listeners drops the anonymous classes that capture the dialog, so these views
    // no longer hold a reference to it after unbinding.
    nextMessageView.setOnClickListener(null);
    nextMessageView = null;
    prevMessageView.setOnClickListener(null);
    prevMessageView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
