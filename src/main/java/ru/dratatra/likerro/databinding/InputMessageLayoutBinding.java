/*
 * Gives typed access to the views of the input_message_layout resource, whose root must be a
 * RelativeLayout. inflate builds the view tree from that resource and hands the root to bind, and
 * bind can also be called on a tree inflated elsewhere. bind looks up all eight child ids in a
 * fixed order before calling the private constructor, so an instance only exists when every field
 * is non-null. The first id that cannot be found ends the lookup with a NullPointerException that
 * names it. The fields are final, so an instance keeps pointing at the same views for its whole
 * life.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class InputMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup in bind.
   */
  @NonNull
  public final View aiAssistantInChatButton;

  @NonNull
  public final ImageButton chatAttachPhotoButton;

  @NonNull
  public final RelativeLayout chatEntryFieldAvatarContainer;

  @NonNull
  public final SimpleDraweeView chatEntryFieldAvatarImageView;

  @NonNull
  public final EditText chatEntryFieldEditText;

  @NonNull
  public final FrameLayout chatEntryFieldSendMessageProgressView;

  @NonNull
  public final ImageButton chatEntryFieldSendView;

  @NonNull
  public final ImageButton chatGiftButton;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the references are stored without further checks.
   */
  private InputMessageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View aiAssistantInChatButton, @NonNull ImageButton chatAttachPhotoButton,
      @NonNull RelativeLayout chatEntryFieldAvatarContainer,
      @NonNull SimpleDraweeView chatEntryFieldAvatarImageView,
      @NonNull EditText chatEntryFieldEditText,
      @NonNull FrameLayout chatEntryFieldSendMessageProgressView,
      @NonNull ImageButton chatEntryFieldSendView, @NonNull ImageButton chatGiftButton) {
    this.rootView = rootView;
    this.aiAssistantInChatButton = aiAssistantInChatButton;
    this.chatAttachPhotoButton = chatAttachPhotoButton;
    this.chatEntryFieldAvatarContainer = chatEntryFieldAvatarContainer;
    this.chatEntryFieldAvatarImageView = chatEntryFieldAvatarImageView;
    this.chatEntryFieldEditText = chatEntryFieldEditText;
    this.chatEntryFieldSendMessageProgressView = chatEntryFieldSendMessageProgressView;
    this.chatEntryFieldSendView = chatEntryFieldSendView;
    this.chatGiftButton = chatGiftButton;
  }

  /**
   * Returns the RelativeLayout that bind was given, which is the root of this layout and not the
   * parent it may have been attached to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and never attaches, so the inflated root gets no layout params from a parent.
   */
  @NonNull
  public static InputMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static InputMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which is what bind needs; passing parent still lets the root receive layout params
    // generated by that parent.
    View root = inflater.inflate(R.layout.input_message_layout, parent, false);
    // Attaching is done by hand after inflation, so the returned root is added as the last child
    // of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent id in declaration order. For example, if the avatar container exists
   * but the avatar image does not, id holds R.id.chat_entry_field_avatar_image_view when the block
   * is left, and the later lookups are never attempted. A rootView that is not a RelativeLayout
   * gets past every lookup and then fails on the cast with a ClassCastException.
   */
  @NonNull
  public static InputMessageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labelled block lets every failed lookup jump to the shared error code below; only a full
    // run reaches the return inside it.
    missingId: {
      id = R.id.ai_assistant_in_chat_button;
      View aiAssistantInChatButton = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantInChatButton == null) {
        break missingId;
      }

      id = R.id.chat_attach_photo_button;
      ImageButton chatAttachPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (chatAttachPhotoButton == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_avatar_container;
      RelativeLayout chatEntryFieldAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldAvatarContainer == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_avatar_image_view;
      SimpleDraweeView chatEntryFieldAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldAvatarImageView == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_edit_text;
      EditText chatEntryFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldEditText == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_send_message_progress_view;
      FrameLayout chatEntryFieldSendMessageProgressView = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldSendMessageProgressView == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_send_view;
      ImageButton chatEntryFieldSendView = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldSendView == null) {
        break missingId;
      }

      id = R.id.chat_gift_button;
      ImageButton chatGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (chatGiftButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new InputMessageLayoutBinding((RelativeLayout) rootView, aiAssistantInChatButton,
          chatAttachPhotoButton, chatEntryFieldAvatarContainer, chatEntryFieldAvatarImageView,
          chatEntryFieldEditText, chatEntryFieldSendMessageProgressView, chatEntryFieldSendView,
          chatGiftButton);
    }
    // getResourceName gives the package:type/entry form of the last id tried, so the message names
    // the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
