/*
 * Binds the gift screen's views into fields of its activity and wires its two buttons. The
 * constructor looks up each view by id and fails on a missing one. The button clicks go through
 * debouncing listeners that call the activity's send-gift and write-message handlers. The button
 * views are also kept here so unbind can detach their listeners and then release the parent
 * binding last.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class BaseGiftViewActivity_ViewBinding extends BaseActivity_ViewBinding {
   private BaseGiftViewActivity target;
   private View sendGiftButtonView;
   private View sendMessageButtonView;

   /**
    * Binds against the window's decor view, so the activity's layout must already be in the window
    * or the required lookups fail.
    */
   public BaseGiftViewActivity_ViewBinding(BaseGiftViewActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public BaseGiftViewActivity_ViewBinding(BaseGiftViewActivity target, View view) {
      super(target, view);
      this.target = target;
      target.mAvatarImageView = Utils.findRequiredViewAsType(view, R.id.gift_view_user_avatar_image_view, "field 'mAvatarImageView'", SimpleDraweeView.class);
      target.mNameTextView = Utils.findRequiredViewAsType(view, R.id.gift_view_user_name_text_view, "field 'mNameTextView'", TextView.class);
      target.mTimeTextView = Utils.findRequiredViewAsType(view, R.id.gift_view_time_text_view, "field 'mTimeTextView'", TextView.class);
      target.mGiftImageView = Utils.findRequiredViewAsType(view, R.id.gift_view_icon_image_view, "field 'mGiftImageView'", SimpleDraweeView.class);
      // One view serves as both the field and the click source: it is found once, cast for the
      // field, and the untyped reference is kept so unbind can remove its listener.
      View buttonView = Utils.findRequiredView(view, R.id.gift_view_send_gift_button, "field 'mSendGiftView' and method 'onSendGiftUser'");
      target.mSendGiftView = Utils.castView(buttonView, R.id.gift_view_send_gift_button, "field 'mSendGiftView'", TextView.class);
      this.sendGiftButtonView = buttonView;
      // The debouncing listener drops further clicks until a posted reset runs on the main thread,
      // so a fast double tap calls onSendGiftUser once.
      buttonView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onSendGiftUser();
         }
      });
      buttonView = Utils.findRequiredView(view, R.id.gift_view_send_message_button, "field 'mSendMessageView' and method 'onWriteMessageClick'");
      target.mSendMessageView = Utils.castView(buttonView, R.id.gift_view_send_message_button, "field 'mSendMessageView'", TextView.class);
      this.sendMessageButtonView = buttonView;
      buttonView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onWriteMessageClick();
         }
      });
      // These four are bound as plain View, with no type cast or check.
      target.mRootContainer = Utils.findRequiredView(view, R.id.gift_view_root_container, "field 'mRootContainer'");
      target.mProgressView = Utils.findRequiredView(view, R.id.gift_view_progress_bar, "field 'mProgressView'");
      target.mRequestErrorView = Utils.findRequiredView(view, R.id.request_error, "field 'mRequestErrorView'");
      target.mRetryView = Utils.findRequiredView(view, R.id.button_retry, "field 'mRetryView'");
   }

   @Override
   public void unbind() {
      BaseGiftViewActivity target = this.target;
      // A second unbind throws, because the first one nulls target.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mAvatarImageView = null;
         target.mNameTextView = null;
         target.mTimeTextView = null;
         target.mGiftImageView = null;
         target.mSendGiftView = null;
         target.mSendMessageView = null;
         target.mRootContainer = null;
         target.mProgressView = null;
         target.mRequestErrorView = null;
         target.mRetryView = null;
         // Listeners are removed so the views no longer reach the activity through the anonymous
         // listener classes.
         this.sendGiftButtonView.setOnClickListener(null);
         this.sendGiftButtonView = null;
         this.sendMessageButtonView.setOnClickListener(null);
         this.sendMessageButtonView = null;
         // Parent fields are released only after this subclass's own.
         super.unbind();
      }
   }
}
