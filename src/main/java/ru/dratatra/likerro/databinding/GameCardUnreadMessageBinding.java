/*
 * Gives typed access to the twenty child views of the game_card_unread_message layout under its
 * CardView root: a SimpleDraweeView, several TextViews and ImageViews, LinearLayout and
 * RelativeLayout containers, an EditText and an ImageButton. The inflate overloads create the tree
 * and pass it to bind, and bind can also wrap a tree built elsewhere. bind checks the twenty ids
 * one after another and either returns a binding with every field set or throws. Code holding an
 * instance can therefore use any field without a null check.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class GameCardUnreadMessageBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; every public field refers to a view somewhere beneath it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cardUnreadActionBlock;

  @NonNull
  public final RelativeLayout cardUnreadActionContainer;

  @NonNull
  public final LinearLayout cardUnreadActionLike;

  @NonNull
  public final LinearLayout cardUnreadActionSendMessage;

  @NonNull
  public final SimpleDraweeView cardUnreadAvatarImage;

  @NonNull
  public final TextView cardUnreadDecideText;

  @NonNull
  public final RelativeLayout cardUnreadDecideTextContainer;

  @NonNull
  public final ImageView cardUnreadGiftImage;

  @NonNull
  public final ImageView cardUnreadIcClose;

  @NonNull
  public final ImageView cardUnreadIcHeart;

  @NonNull
  public final ImageView cardUnreadIcMessage;

  @NonNull
  public final TextView cardUnreadMessageText;

  @NonNull
  public final TextView cardUnreadReactionText;

  /**
   * Typed as ImageButton, so the view with this id in the layout must be an ImageButton or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final ImageButton cardUnreadSendMessageBtn;

  @NonNull
  public final RelativeLayout cardUnreadSendMessageContainer;

  /**
   * An EditText, unlike the plain TextView fields, so a TextView placed under this id would make
   * bind fail rather than bind a read-only view.
   */
  @NonNull
  public final EditText cardUnreadSendMessageField;

  @NonNull
  public final ImageView cardUnreadUnreadMessageIc;

  @NonNull
  public final TextView cardUnreadUserSubtitle;

  @NonNull
  public final TextView cardUnreadUsername;

  @NonNull
  public final TextView cardUnreadYourMessageText;

  /**
   * Takes all twenty-one references in one call, matched by position to the call at the end of
   * bind. Six arguments are TextView and five are ImageView, so swapping two of the same type
   * would still compile and would wire a field to the wrong view.
   */
  private GameCardUnreadMessageBinding(@NonNull CardView rootView,
      @NonNull LinearLayout cardUnreadActionBlock,
      @NonNull RelativeLayout cardUnreadActionContainer,
      @NonNull LinearLayout cardUnreadActionLike,
      @NonNull LinearLayout cardUnreadActionSendMessage,
      @NonNull SimpleDraweeView cardUnreadAvatarImage,
      @NonNull TextView cardUnreadDecideText,
      @NonNull RelativeLayout cardUnreadDecideTextContainer,
      @NonNull ImageView cardUnreadGiftImage, @NonNull ImageView cardUnreadIcClose,
      @NonNull ImageView cardUnreadIcHeart, @NonNull ImageView cardUnreadIcMessage,
      @NonNull TextView cardUnreadMessageText, @NonNull TextView cardUnreadReactionText,
      @NonNull ImageButton cardUnreadSendMessageBtn,
      @NonNull RelativeLayout cardUnreadSendMessageContainer,
      @NonNull EditText cardUnreadSendMessageField,
      @NonNull ImageView cardUnreadUnreadMessageIc, @NonNull TextView cardUnreadUserSubtitle,
      @NonNull TextView cardUnreadUsername, @NonNull TextView cardUnreadYourMessageText) {
    this.rootView = rootView;
    this.cardUnreadActionBlock = cardUnreadActionBlock;
    this.cardUnreadActionContainer = cardUnreadActionContainer;
    this.cardUnreadActionLike = cardUnreadActionLike;
    this.cardUnreadActionSendMessage = cardUnreadActionSendMessage;
    this.cardUnreadAvatarImage = cardUnreadAvatarImage;
    this.cardUnreadDecideText = cardUnreadDecideText;
    this.cardUnreadDecideTextContainer = cardUnreadDecideTextContainer;
    this.cardUnreadGiftImage = cardUnreadGiftImage;
    this.cardUnreadIcClose = cardUnreadIcClose;
    this.cardUnreadIcHeart = cardUnreadIcHeart;
    this.cardUnreadIcMessage = cardUnreadIcMessage;
    this.cardUnreadMessageText = cardUnreadMessageText;
    this.cardUnreadReactionText = cardUnreadReactionText;
    this.cardUnreadSendMessageBtn = cardUnreadSendMessageBtn;
    this.cardUnreadSendMessageContainer = cardUnreadSendMessageContainer;
    this.cardUnreadSendMessageField = cardUnreadSendMessageField;
    this.cardUnreadUnreadMessageIc = cardUnreadUnreadMessageIc;
    this.cardUnreadUserSubtitle = cardUnreadUserSubtitle;
    this.cardUnreadUsername = cardUnreadUsername;
    this.cardUnreadYourMessageText = cardUnreadYourMessageText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardUnreadMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardUnreadMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params, while false stops it from attaching.
    // The explicit addView below then attaches only on request and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.game_card_unread_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardUnreadMessageBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so when a lookup returns null and breaks out, id
    // still names that view. Lookups go in alphabetical id order and stop at the first miss, so
    // only one missing id is ever reported even if several are absent.
    missingId: {
      id = R.id.card_unread_action_block;
      // findChildViewById is generic and takes its return type from the variable. A view of
      // another class under this id therefore raises ClassCastException at this assignment instead
      // of returning null and breaking out.
      LinearLayout cardUnreadActionBlock = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadActionBlock == null) {
        break missingId;
      }

      id = R.id.card_unread_action_container;
      RelativeLayout cardUnreadActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadActionContainer == null) {
        break missingId;
      }

      id = R.id.card_unread_action_like;
      LinearLayout cardUnreadActionLike = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadActionLike == null) {
        break missingId;
      }

      id = R.id.card_unread_action_send_message;
      LinearLayout cardUnreadActionSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadActionSendMessage == null) {
        break missingId;
      }

      id = R.id.card_unread_avatar_image;
      SimpleDraweeView cardUnreadAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadAvatarImage == null) {
        break missingId;
      }

      id = R.id.card_unread_decide_text;
      TextView cardUnreadDecideText = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadDecideText == null) {
        break missingId;
      }

      id = R.id.card_unread_decide_text_container;
      // The text and its RelativeLayout container are checked separately, so the layout must keep
      // both ids; dropping the container fails bind even if the text is still present.
      RelativeLayout cardUnreadDecideTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadDecideTextContainer == null) {
        break missingId;
      }

      id = R.id.card_unread_gift_image;
      ImageView cardUnreadGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadGiftImage == null) {
        break missingId;
      }

      id = R.id.card_unread_ic_close;
      ImageView cardUnreadIcClose = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadIcClose == null) {
        break missingId;
      }

      id = R.id.card_unread_ic_heart;
      ImageView cardUnreadIcHeart = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadIcHeart == null) {
        break missingId;
      }

      id = R.id.card_unread_ic_message;
      ImageView cardUnreadIcMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadIcMessage == null) {
        break missingId;
      }

      id = R.id.card_unread_message_text;
      TextView cardUnreadMessageText = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadMessageText == null) {
        break missingId;
      }

      id = R.id.card_unread_reaction_text;
      TextView cardUnreadReactionText = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadReactionText == null) {
        break missingId;
      }

      id = R.id.card_unread_send_message_btn;
      ImageButton cardUnreadSendMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadSendMessageBtn == null) {
        break missingId;
      }

      id = R.id.card_unread_send_message_container;
      RelativeLayout cardUnreadSendMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadSendMessageContainer == null) {
        break missingId;
      }

      id = R.id.card_unread_send_message_field;
      // Looked up as an EditText, which is a TextView subclass; a plain TextView under this id
      // would fail the implicit cast on assignment.
      EditText cardUnreadSendMessageField = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadSendMessageField == null) {
        break missingId;
      }

      id = R.id.card_unread_unread_message_ic;
      ImageView cardUnreadUnreadMessageIc = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadUnreadMessageIc == null) {
        break missingId;
      }

      id = R.id.card_unread_user_subtitle;
      TextView cardUnreadUserSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadUserSubtitle == null) {
        break missingId;
      }

      id = R.id.card_unread_username;
      TextView cardUnreadUsername = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadUsername == null) {
        break missingId;
      }

      id = R.id.card_unread_your_message_text;
      TextView cardUnreadYourMessageText = ViewBindings.findChildViewById(rootView, id);
      if (cardUnreadYourMessageText == null) {
        break missingId;
      }

      // The cast assumes a CardView root; the layout's top element must stay a CardView or every
      // bind fails here with ClassCastException.
      return new GameCardUnreadMessageBinding((CardView) rootView, cardUnreadActionBlock,
          cardUnreadActionContainer, cardUnreadActionLike, cardUnreadActionSendMessage,
          cardUnreadAvatarImage, cardUnreadDecideText, cardUnreadDecideTextContainer,
          cardUnreadGiftImage, cardUnreadIcClose, cardUnreadIcHeart, cardUnreadIcMessage,
          cardUnreadMessageText, cardUnreadReactionText, cardUnreadSendMessageBtn,
          cardUnreadSendMessageContainer, cardUnreadSendMessageField, cardUnreadUnreadMessageIc,
          cardUnreadUserSubtitle, cardUnreadUsername, cardUnreadYourMessageText);
    }
    // Reached only after a break. getResourceName turns the int into package:type/entry, so a
    // missing username view gives a name ending in :id/card_unread_username.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException where the binding is created, not later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
