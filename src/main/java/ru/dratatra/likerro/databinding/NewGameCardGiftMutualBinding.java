/*
 * Binds the new_game_card_gift_mutual layout, whose root is a CardView. inflate builds the tree
 * and bind looks up its five child views by id: a button, two text views and two image views. bind
 * builds the binding only after every lookup succeeds, and a missing view ends in an exception
 * that names its id, so every field of an instance is non-null.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class NewGameCardGiftMutualBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MediumTextView buttonShow;

  @NonNull
  public final TextView description;

  @NonNull
  public final SimpleDraweeView gameCardAvatar;

  @NonNull
  public final SimpleDraweeView gameCardAvatarMy;

  @NonNull
  public final TextView watchVideoDesc;

  /**
   * Reached only from bind, after all five views were found; it stores references and does no
   * checks.
   */
  private NewGameCardGiftMutualBinding(@NonNull CardView rootView,
      @NonNull MediumTextView buttonShow, @NonNull TextView description,
      @NonNull SimpleDraweeView gameCardAvatar, @NonNull SimpleDraweeView gameCardAvatarMy,
      @NonNull TextView watchVideoDesc) {
    this.rootView = rootView;
    this.buttonShow = buttonShow;
    this.description = description;
    this.gameCardAvatar = gameCardAvatar;
    this.gameCardAvatarMy = gameCardAvatarMy;
    this.watchVideoDesc = watchVideoDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the caller places the returned root.
   */
  @NonNull
  public static NewGameCardGiftMutualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardGiftMutualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies LayoutParams, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.new_game_card_gift_mutual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameCardGiftMutualBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id keeps the last one tried. For example, if
    // game_card_avatar_my is missing, id still holds that value when the block is left, and the
    // message reports it.
    missingId: {
      id = R.id.buttonShow;
      // The found view is cast to MediumTextView on assignment, so another view class under
      // buttonShow throws ClassCastException.
      MediumTextView buttonShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonShow == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.game_card_avatar;
      SimpleDraweeView gameCardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAvatar == null) {
        break missingId;
      }

      id = R.id.game_card_avatar_my;
      SimpleDraweeView gameCardAvatarMy = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAvatarMy == null) {
        break missingId;
      }

      id = R.id.watch_video_desc;
      TextView watchVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoDesc == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException.
      return new NewGameCardGiftMutualBinding((CardView) rootView, buttonShow, description,
          gameCardAvatar, gameCardAvatarMy, watchVideoDesc);
    }
    // Resolves the stored id to its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
