/*
 * Binds the alternative like-feed message dialog, a ConstraintLayout, to nine typed child views.
 * These are a guideline, a close image, an avatar, a heart image, hint and username texts, an
 * emoji-capable message field, a send button and a text container. Either inflate method builds
 * the tree from dialog_send_message_on_like_feed_view_alt and passes its root to bind. bind looks
 * up each child in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. The fields and lookup order match DialogSendMessageOnLikeFeedViewBinding; only the layout
 * resource differs, so both layouts need the same ids with compatible view types.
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

public final class DialogSendMessageOnLikeFeedViewAltBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ConstraintLayout, so callers can use it without a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, yet bind still
   * requires it like every other field.
   */
  @NonNull
  public final Guideline centerHorizontalGuideline;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView dialogOnLikeAvatar;

  @NonNull
  public final TextView dialogOnLikeHint;

  /**
   * The view under this id must be an EmojiEditText or a subclass. Otherwise the assignment in
   * bind fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final EmojiEditText dialogOnLikeMessageField;

  @NonNull
  public final Button dialogOnLikeSendBtn;

  @NonNull
  public final TextView dialogOnLikeUsername;

  @NonNull
  public final ImageView heart;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Reached only from bind after all nine lookups succeeded, so no field is ever null.
   */
  private DialogSendMessageOnLikeFeedViewAltBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogSendMessageOnLikeFeedViewAltBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendMessageOnLikeFeedViewAltBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView does the attaching, so bind gets the
    // layout root, not the parent that inflating with attachment would return. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_message_on_like_feed_view_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendMessageOnLikeFeedViewAltBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside this labelled block so the error path knows which lookup failed. Because
    // lookups run in order, a layout lacking both closeBtn and heart reports closeBtn.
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

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new DialogSendMessageOnLikeFeedViewAltBinding((ConstraintLayout) rootView,
          centerHorizontalGuideline, closeBtn, dialogOnLikeAvatar, dialogOnLikeHint,
          dialogOnLikeMessageField, dialogOnLikeSendBtn, dialogOnLikeUsername, heart,
          textContainer);
    }
    // getResourceName gives the package:type/entry form, so a missing heart yields a message
    // ending in ":id/heart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
