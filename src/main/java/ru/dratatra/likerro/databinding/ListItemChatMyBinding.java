/*
 * Maps the list_item_chat_my layout to typed references, including a nested binding for its
 * attachment_0 child. Bind first finds attachment_0 and binds it with
 * ListItemChatAttachmentMyBinding, then looks up six more required views and builds the holder. A
 * missing view inside attachment_0 raises the nested class's exception before the outer lookups
 * run. The root must be a LinearLayout.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ListItemChatMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListItemChatAttachmentMyBinding attachment0;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageNotRead;

  @NonNull
  public final TextView messageRead;

  @NonNull
  public final TextView messageTime;

  private ListItemChatMyBinding(@NonNull LinearLayout rootView,
      @NonNull ListItemChatAttachmentMyBinding attachment0, @NonNull LinearLayout bubble,
      @NonNull TextView date, @NonNull TextView message, @NonNull TextView messageNotRead,
      @NonNull TextView messageRead, @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.attachment0 = attachment0;
    this.bubble = bubble;
    this.date = date;
    this.message = message;
    this.messageNotRead = messageNotRead;
    this.messageRead = messageRead;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatMyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflated root is returned and parent only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_chat_my, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatMyBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.attachment_0;
      // Fetched as plain View because only its presence is checked here; the nested bind checks
      // its contents and its FrameLayout type.
      View attachment0 = ViewBindings.findChildViewById(rootView, id);
      if (attachment0 == null) {
        break missingId;
      }
      // Runs before bubble is looked up. If attachment_0 lacks chat_attachment_image_view, the
      // nested bind throws a NullPointerException naming chat_attachment_image_view, which skips
      // this method's missingId handling, so the message never names attachment_0 or the outer
      // ids.
      ListItemChatAttachmentMyBinding binding_attachment0 = ListItemChatAttachmentMyBinding
          .bind(attachment0);

      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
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

      id = R.id.message_not_read;
      TextView messageNotRead = ViewBindings.findChildViewById(rootView, id);
      if (messageNotRead == null) {
        break missingId;
      }

      id = R.id.message_read;
      TextView messageRead = ViewBindings.findChildViewById(rootView, id);
      if (messageRead == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // The holder stores the nested binding, not the raw attachment_0 view, and the root must be
      // a LinearLayout for the cast.
      return new ListItemChatMyBinding((LinearLayout) rootView, binding_attachment0, bubble, date,
          message, messageNotRead, messageRead, messageTime);
    }
    // Only failures of this method's own lookups reach this point; nested failures have already
    // thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
