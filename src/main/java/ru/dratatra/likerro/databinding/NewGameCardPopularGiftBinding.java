/*
 * Inflates the new_game_card_popular_gift layout, or takes an already inflated copy of it, and
 * exposes its RelativeLayout root plus eight descendant views as final fields. Both inflate
 * overloads hand the new root to bind, which finds every child by ID, and only bind calls the
 * private constructor, so an instance exists only when all eight views were found. The class keeps
 * no state beyond these view references.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class NewGameCardPopularGiftBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CardView bottom;

  @NonNull
  public final MediumTextView buttonShow;

  @NonNull
  public final TextView description;

  @NonNull
  public final SimpleDraweeView gameCardAvatar;

  @NonNull
  public final SimpleDraweeView gameCardGift;

  @NonNull
  public final FrameLayout top;

  @NonNull
  public final TextView watchVideoDesc;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private NewGameCardPopularGiftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull CardView bottom, @NonNull MediumTextView buttonShow,
      @NonNull TextView description, @NonNull SimpleDraweeView gameCardAvatar,
      @NonNull SimpleDraweeView gameCardGift, @NonNull FrameLayout top,
      @NonNull TextView watchVideoDesc) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottom = bottom;
    this.buttonShow = buttonShow;
    this.description = description;
    this.gameCardAvatar = gameCardAvatar;
    this.gameCardGift = gameCardGift;
    this.top = top;
    this.watchVideoDesc = watchVideoDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root is not attached and its XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static NewGameCardPopularGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardPopularGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot always false lets the inflater build layout parameters for
    // parent's type without adding the view, and the returned view stays the layout root instead
    // of parent.
    View root = inflater.inflate(R.layout.new_game_card_popular_gift, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child still throws even though the view was
    // already added to parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's root: a root of another type fails the RelativeLayout cast, and
   * a found child whose type differs from its field fails with ClassCastException at its
   * assignment.
   */
  @NonNull
  public static NewGameCardPopularGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so a break leaves id holding the ID of the lookup that failed,
    // and that value reaches the error path below.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bottom;
      CardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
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

      id = R.id.top;
      FrameLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.watch_video_desc;
      TextView watchVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoDesc == null) {
        break missingId;
      }

      return new NewGameCardPopularGiftBinding((RelativeLayout) rootView, arrow, bottom, buttonShow,
          description, gameCardAvatar, gameCardGift, top, watchVideoDesc);
    }
    // This gives the full "package:type/entry" name, for example "ru.dratatra.likerro:id/arrow"
    // when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
