/*
 * Binds the send-message dialog, a RelativeLayout root, to five typed children: a Fresco avatar
 * view, a Material TextInputLayout, an AppCompatEditText message field and two text views. Either
 * inflate method builds the tree from dialog_send_message_view and passes its root to bind. bind
 * finds each child by id in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. Otherwise it returns a binding whose fields never change.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;

import ru.dratatra.likerro.R;

public final class DialogSendMessageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding only holds this Fresco view; loading an image into it is left to the caller.
   */
  @NonNull
  public final SimpleDraweeView sendMessageViewAvatar;

  /**
   * The input layout and the message field are looked up by their own ids anywhere below the root.
   * bind works the same whether or not the field sits inside this layout.
   */
  @NonNull
  public final TextInputLayout sendMessageViewInputLayout;

  @NonNull
  public final AppCompatEditText sendMessageViewMessageField;

  @NonNull
  public final TextView sendMessageViewNameAndAgeText;

  @NonNull
  public final TextView sendMessageViewWelcomeText;

  /**
   * Called only from bind once all five lookups have returned non-null views.
   */
  private DialogSendMessageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView sendMessageViewAvatar,
      @NonNull TextInputLayout sendMessageViewInputLayout,
      @NonNull AppCompatEditText sendMessageViewMessageField,
      @NonNull TextView sendMessageViewNameAndAgeText,
      @NonNull TextView sendMessageViewWelcomeText) {
    this.rootView = rootView;
    this.sendMessageViewAvatar = sendMessageViewAvatar;
    this.sendMessageViewInputLayout = sendMessageViewInputLayout;
    this.sendMessageViewMessageField = sendMessageViewMessageField;
    this.sendMessageViewNameAndAgeText = sendMessageViewNameAndAgeText;
    this.sendMessageViewWelcomeText = sendMessageViewWelcomeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView does the attaching so bind gets the layout
    // root rather than the parent that inflating with attachment would return. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendMessageViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labelled block so the error path can report it. Lookups go in the
    // order below: with both the avatar and the welcome text absent, the avatar is reported.
    missingId: {
      id = R.id.send_message_view_avatar;
      SimpleDraweeView sendMessageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageViewAvatar == null) {
        break missingId;
      }

      id = R.id.send_message_view_input_layout;
      TextInputLayout sendMessageViewInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageViewInputLayout == null) {
        break missingId;
      }

      id = R.id.send_message_view_message_field;
      AppCompatEditText sendMessageViewMessageField = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageViewMessageField == null) {
        break missingId;
      }

      id = R.id.send_message_view_name_and_age_text;
      TextView sendMessageViewNameAndAgeText = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageViewNameAndAgeText == null) {
        break missingId;
      }

      id = R.id.send_message_view_welcome_text;
      TextView sendMessageViewWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageViewWelcomeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new DialogSendMessageViewBinding((RelativeLayout) rootView, sendMessageViewAvatar,
          sendMessageViewInputLayout, sendMessageViewMessageField, sendMessageViewNameAndAgeText,
          sendMessageViewWelcomeText);
    }
    // A missing message field gives a message ending in ":id/send_message_view_message_field".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
