/*
 * Maps the list_item_chat_other layout to typed references, with two nested bindings. Bind finds
 * attachment_0 and binds it with ListItemChatAttachmentBinding (ten required views), finds avatar,
 * then binds blurred_people with ListItemChatBlurredPeopleBinding (three avatars), then checks
 * five more views. An error inside either nested bind propagates straight out, so the first
 * failure in this order is the only one reported. The root must be a LinearLayout.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class ListItemChatOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListItemChatAttachmentBinding attachment0;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ListItemChatBlurredPeopleBinding blurredPeople;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final Button buyVipBtn;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageTime;

  private ListItemChatOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ListItemChatAttachmentBinding attachment0, @NonNull SimpleDraweeView avatar,
      @NonNull ListItemChatBlurredPeopleBinding blurredPeople, @NonNull LinearLayout bubble,
      @NonNull Button buyVipBtn, @NonNull TextView date, @NonNull TextView message,
      @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.attachment0 = attachment0;
    this.avatar = avatar;
    this.blurredPeople = blurredPeople;
    this.bubble = bubble;
    this.buyVipBtn = buyVipBtn;
    this.date = date;
    this.message = message;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflated root is returned and parent only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_chat_other, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatOtherBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.attachment_0;
      View attachment0 = ViewBindings.findChildViewById(rootView, id);
      if (attachment0 == null) {
        break missingId;
      }
      // Throws its own NullPointerException if any of the ten attachment children is missing, and
      // needs attachment_0 to be a FrameLayout. Both failures happen before avatar is checked.
      ListItemChatAttachmentBinding binding_attachment0 = ListItemChatAttachmentBinding
          .bind(attachment0);

      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.blurred_people;
      // Only presence is checked here; the nested bind below checks the three avatars and the
      // FrameLayout type.
      View blurredPeople = ViewBindings.findChildViewById(rootView, id);
      if (blurredPeople == null) {
        break missingId;
      }
      // A missing blur_avatar2, for example, produces a message naming blur_avatar2 from this
      // nested bind, not blurred_people, and stops before bubble is checked.
      ListItemChatBlurredPeopleBinding binding_blurredPeople = ListItemChatBlurredPeopleBinding
          .bind(blurredPeople);

      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.buy_vip_btn;
      Button buyVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyVipBtn == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // Both nested bindings are stored in place of their raw views, and the cast needs a
      // LinearLayout root.
      return new ListItemChatOtherBinding((LinearLayout) rootView, binding_attachment0, avatar,
          binding_blurredPeople, bubble, buyVipBtn, date, message, messageTime);
    }
    // Names only ids looked up directly in this method; nested failures have already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
