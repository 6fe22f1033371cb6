/*
 * Binds the like-feed message dialog, a ConstraintLayout root, to nine typed children: a
 * guideline, close, avatar and heart images, hint and username texts, an EmojiEditText message
 * field, a send button and a text container. The inflate methods build the tree from
 * dialog_send_message_on_like_feed_view and give the root to bind. bind checks every child by id
 * in a fixed order before constructing the binding, and throws a NullPointerException naming the
 * first id it cannot find. The alt binding has the same fields and order over a different layout
 * resource.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.emoji2.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class DialogSendMessageOnLikeFeedViewBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower ConstraintLayout type; not otherwise exposed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Draws nothing, but bind still fails if the layout lacks it.
   */
  @NonNull
  public final Guideline centerHorizontalGuideline;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView dialogOnLikeAvatar;

  @NonNull
  public final TextView dialogOnLikeHint;

  @NonNull
  public final EmojiEditText dialogOnLikeMessageField;

  @NonNull
  public final Button dialogOnLikeSendBtn;

  @NonNull
  public final TextView dialogOnLikeUsername;

  @NonNull
  public final ImageView heart;

  /**
   * Typed as LinearLayout, so the view under text_container must be one, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout textContainer;

  /**
   * bind is the only caller and passes only non-null views, so each NonNull field holds.
   */
  private DialogSendMessageOnLikeFeedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerHorizontalGuideline, @NonNull ImageView closeBtn,
      @NonNull ImageView dialogOnLikeAvatar, @NonNull TextView dialogOnLikeHint,
      @NonNull EmojiEditText dialogOnLikeMessageField, @NonNull Button dialogOnLikeSendBtn,
      @NonNull TextView dialogOnLikeUsername, @NonNull ImageView heart,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.centerHorizontalGuideline = centerHorizontalGuideline;
    this.closeBtn = closeBtn;
    this.dialogOnLikeAvatar = dialogOnLikeAvatar;
    this.dialogOnLikeHint = dialogOnLikeHint;
    this.dialogOnLikeMessageField = dialogOnLikeMessageField;
    this.dialogOnLikeSendBtn = dialogOnLikeSendBtn;
    this.dialogOnLikeUsername = dialogOnLikeUsername;
    this.heart = heart;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendMessageOnLikeFeedViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendMessageOnLikeFeedViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment would return the parent instead of the root, so attaching is left
    // to addView and bind always sees the layout root. Passing true for attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_message_on_like_feed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendMessageOnLikeFeedViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any missing child breaks to the code after this block, with id still holding the id being
    // tried. Order matters for the report: without both dialog_on_like_hint and text_container,
    // only dialog_on_like_hint is named.
    missingId: {
      id = R.id.center_horizontal_guideline;
      Guideline centerHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_on_like_avatar;
      ImageView dialogOnLikeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogOnLikeAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_on_like_hint;
      TextView dialogOnLikeHint = ViewBindings.findChildViewById(rootView, id);
      if (dialogOnLikeHint == null) {
        break missingId;
      }

      id = R.id.dialog_on_like_message_field;
      EmojiEditText dialogOnLikeMessageField = ViewBindings.findChildViewById(rootView, id);
      if (dialogOnLikeMessageField == null) {
        break missingId;
      }

      id = R.id.dialog_on_like_send_btn;
      Button dialogOnLikeSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogOnLikeSendBtn == null) {
        break missingId;
      }

      id = R.id.dialog_on_like_username;
      TextView dialogOnLikeUsername = ViewBindings.findChildViewById(rootView, id);
      if (dialogOnLikeUsername == null) {
        break missingId;
      }

      id = R.id.heart;
      ImageView heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogSendMessageOnLikeFeedViewBinding((ConstraintLayout) rootView,
          centerHorizontalGuideline, closeBtn, dialogOnLikeAvatar, dialogOnLikeHint,
          dialogOnLikeMessageField, dialogOnLikeSendBtn, dialogOnLikeUsername, heart,
          textContainer);
    }
    // For a missing send button the message ends in ":id/dialog_on_like_send_btn", the entry part
    // of the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
