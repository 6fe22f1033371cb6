/*
 * Binds the new_game_card_popular_gift_anim layout. Unlike the card bindings beside it, the root
 * here is a RelativeLayout, and the CardView appears as the child field bottom. inflate builds the
 * tree and passes it to bind, which looks up seven children by id: bottom, a FrameLayout top, two
 * image views, two text views and a MediumTextView. The private constructor runs only after all
 * seven are found. A missing one triggers an exception that names its id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class NewGameCardPopularGiftAnimBinding implements ViewBinding {
  /**
   * Root typed as RelativeLayout; bind casts the layout root to it, so a different root class
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CardView bound as an ordinary child by the bottom id, not the root.
   */
  @NonNull
  public final CardView bottom;

  /**
   * cardBackground and gameCardAvatar are two image views bound from separate ids.
   */
  @NonNull
  public final SimpleDraweeView cardBackground;

  @NonNull
  public final SimpleDraweeView gameCardAvatar;

  @NonNull
  public final TextView gameCardPopularGiftAnimDescriptionTextView;

  @NonNull
  public final MediumTextView gameCardPopularGiftAnimShowActionView;

  @NonNull
  public final TextView gameCardPopularGiftAnimWatchVideoTextView;

  /**
   * FrameLayout bound from the top id; the lookup casts to FrameLayout, so another class there
   * fails.
   */
  @NonNull
  public final FrameLayout top;

  /**
   * Private; only bind calls it, with views already checked non-null.
   */
  private NewGameCardPopularGiftAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView bottom, @NonNull SimpleDraweeView cardBackground,
      @NonNull SimpleDraweeView gameCardAvatar,
      @NonNull TextView gameCardPopularGiftAnimDescriptionTextView,
      @NonNull MediumTextView gameCardPopularGiftAnimShowActionView,
      @NonNull TextView gameCardPopularGiftAnimWatchVideoTextView, @NonNull FrameLayout top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.cardBackground = cardBackground;
    this.gameCardAvatar = gameCardAvatar;
    this.gameCardPopularGiftAnimDescriptionTextView = gameCardPopularGiftAnimDescriptionTextView;
    this.gameCardPopularGiftAnimShowActionView = gameCardPopularGiftAnimShowActionView;
    this.gameCardPopularGiftAnimWatchVideoTextView = gameCardPopularGiftAnimWatchVideoTextView;
    this.top = top;
  }

  /**
   * Narrows ViewBinding's View return to RelativeLayout so callers can use layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameCardPopularGiftAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach; the caller adds the root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardPopularGiftAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's own root rather than parent; the
    // parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.new_game_card_popular_gift_anim, parent, false);
    // Needs a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameCardPopularGiftAnimBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the error path with id still set to that lookup. For example, a
    // missing card_background stops before game_card_avatar is searched, and the message names
    // card_background.
    missingId: {
      id = R.id.bottom;
      // The view found under bottom is cast to CardView on assignment; a view of another class
      // throws ClassCastException rather than reaching the break.
      CardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.card_background;
      SimpleDraweeView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.game_card_avatar;
      SimpleDraweeView gameCardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAvatar == null) {
        break missingId;
      }

      id = R.id.game_card_popular_gift_anim_description_text_view;
      TextView gameCardPopularGiftAnimDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardPopularGiftAnimDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.game_card_popular_gift_anim_show_action_view;
      MediumTextView gameCardPopularGiftAnimShowActionView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardPopularGiftAnimShowActionView == null) {
        break missingId;
      }

      id = R.id.game_card_popular_gift_anim_watch_video_text_view;
      TextView gameCardPopularGiftAnimWatchVideoTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardPopularGiftAnimWatchVideoTextView == null) {
        break missingId;
      }

      id = R.id.top;
      FrameLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the root cast to RelativeLayout is the last thing
      // that can fail.
      return new NewGameCardPopularGiftAnimBinding((RelativeLayout) rootView, bottom, cardBackground,
          gameCardAvatar, gameCardPopularGiftAnimDescriptionTextView,
          gameCardPopularGiftAnimShowActionView, gameCardPopularGiftAnimWatchVideoTextView, top);
    }
    // Converts the failing id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view in lookup order, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
