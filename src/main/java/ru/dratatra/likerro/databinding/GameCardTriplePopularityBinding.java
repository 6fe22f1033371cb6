/*
 * Gives typed access to the four child views of the game_card_triple_popularity layout, which all
 * sit under a CardView root: a bottom LinearLayout, a price TextView, a SimpleDraweeView avatar
 * and a plain separator View. Both inflate overloads build the view tree and then hand it to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind finds every child before
 * it calls the private constructor, so an instance exists only with all five references set, and
 * the fields never change afterwards.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class GameCardTriplePopularityBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view a caller adds to a parent, and every public field points
   * at one of its descendants.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout gameCardTriplePopularityActionBottomContainer;

  @NonNull
  public final TextView gameCardTriplePopularityActionPriceTexView;

  @NonNull
  public final SimpleDraweeView gameCardTriplePopularityAvatarImageView;

  @NonNull
  public final View gameCardTriplePopularityCardSeparator;

  /**
   * Private, so instances come only from bind, which has already rejected any lookup that returned
   * null.
   */
  private GameCardTriplePopularityBinding(@NonNull CardView rootView,
      @NonNull LinearLayout gameCardTriplePopularityActionBottomContainer,
      @NonNull TextView gameCardTriplePopularityActionPriceTexView,
      @NonNull SimpleDraweeView gameCardTriplePopularityAvatarImageView,
      @NonNull View gameCardTriplePopularityCardSeparator) {
    this.rootView = rootView;
    this.gameCardTriplePopularityActionBottomContainer = gameCardTriplePopularityActionBottomContainer;
    this.gameCardTriplePopularityActionPriceTexView = gameCardTriplePopularityActionPriceTexView;
    this.gameCardTriplePopularityAvatarImageView = gameCardTriplePopularityAvatarImageView;
    this.gameCardTriplePopularityCardSeparator = gameCardTriplePopularityCardSeparator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardTriplePopularityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardTriplePopularityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is done
    // by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.game_card_triple_popularity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardTriplePopularityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. Lookups go in alphabetical id order and stop at the first miss.
    missingId: {
      id = R.id.game_card_triple_popularity_action_bottom_container;
      LinearLayout gameCardTriplePopularityActionBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardTriplePopularityActionBottomContainer == null) {
        break missingId;
      }

      id = R.id.game_card_triple_popularity_action_price_tex_view;
      TextView gameCardTriplePopularityActionPriceTexView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardTriplePopularityActionPriceTexView == null) {
        break missingId;
      }

      id = R.id.game_card_triple_popularity_avatar_image_view;
      SimpleDraweeView gameCardTriplePopularityAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardTriplePopularityAvatarImageView == null) {
        break missingId;
      }

      id = R.id.game_card_triple_popularity_card_separator;
      View gameCardTriplePopularityCardSeparator = ViewBindings.findChildViewById(rootView, id);
      if (gameCardTriplePopularityCardSeparator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type fails here with
      // ClassCastException.
      return new GameCardTriplePopularityBinding((CardView) rootView,
          gameCardTriplePopularityActionBottomContainer, gameCardTriplePopularityActionPriceTexView,
          gameCardTriplePopularityAvatarImageView, gameCardTriplePopularityCardSeparator);
    }
    // getResourceName returns the form package:type/entry, so a missing separator gives a message
    // ending in :id/game_card_triple_popularity_card_separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
