/*
 * Binds the new_game_card_gift_no_mutual layout, a CardView root with six required children. It
 * uses the same ids buttonShow, description, game_card_avatar and watch_video_desc as the mutual
 * card, plus arrow and game_card_gift. inflate passes the inflated root to bind, which looks each
 * child up by id in a fixed order. A binding is created only when all six are found; otherwise
 * bind throws and names the first missing id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class NewGameCardGiftNoMutualBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Plain ImageView bound from the arrow id; the mutual card binding has no such field.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final MediumTextView buttonShow;

  @NonNull
  public final TextView description;

  @NonNull
  public final SimpleDraweeView gameCardAvatar;

  /**
   * Second image view, bound from game_card_gift.
   */
  @NonNull
  public final SimpleDraweeView gameCardGift;

  @NonNull
  public final TextView watchVideoDesc;

  /**
   * Private and unchecked; bind is its only caller and supplies non-null views.
   */
  private NewGameCardGiftNoMutualBinding(@NonNull CardView rootView, @NonNull ImageView arrow,
      @NonNull MediumTextView buttonShow, @NonNull TextView description,
      @NonNull SimpleDraweeView gameCardAvatar, @NonNull SimpleDraweeView gameCardGift,
      @NonNull TextView watchVideoDesc) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.buttonShow = buttonShow;
    this.description = description;
    this.gameCardAvatar = gameCardAvatar;
    this.gameCardGift = gameCardGift;
    this.watchVideoDesc = watchVideoDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameCardGiftNoMutualBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and the root's layout_
    // attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardGiftNoMutualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card root itself, which bind needs. When
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.new_game_card_gift_no_mutual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameCardGiftNoMutualBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the error path. id records which lookup failed,
    // e.g. a missing arrow leaves id at arrow and no later view is looked up.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.buttonShow;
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

      id = R.id.game_card_gift;
      SimpleDraweeView gameCardGift = ViewBindings.findChildViewById(rootView, id);
      if (gameCardGift == null) {
        break missingId;
      }

      id = R.id.watch_video_desc;
      TextView watchVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoDesc == null) {
        break missingId;
      }

      // Casting the root requires the layout root to be a CardView.
      return new NewGameCardGiftNoMutualBinding((CardView) rootView, arrow, buttonShow, description,
          gameCardAvatar, gameCardGift, watchVideoDesc);
    }
    // Reports only the first missing view, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
