/*
 * Binds the new_game_card_maximum_attention layout, a CardView root with seven required children.
 * The children are two image views, a RelativeLayout container, a CirclePageIndicator, a
 * MediumTextView, a NoSwipableViewPager and a separator view. inflate builds the tree and hands it
 * to bind. bind fetches each child by id in field order and constructs the binding only when none
 * is missing. Otherwise it throws an exception that names the first id it could not find, so
 * callers never receive a binding with an unset field.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.CirclePageIndicator;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;
import ru.dratatra.likerro.widget.NoSwipableViewPager;

public final class NewGameCardMaximumAttentionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The next-page and previous-page image views are bound from two distinct ids, each required.
   */
  @NonNull
  public final ImageView gameCardMaxAttentionActionNextPageActionView;

  @NonNull
  public final ImageView gameCardMaxAttentionActionPreviousPageActionView;

  /**
   * Bound as a RelativeLayout; bind fails with ClassCastException if the layout uses another
   * container class under this id.
   */
  @NonNull
  public final RelativeLayout gameCardMaxAttentionActionViewContainer;

  /**
   * Typed as the indicator library's CirclePageIndicator and cast to it on lookup.
   */
  @NonNull
  public final CirclePageIndicator gameCardMaxAttentionPageIndicator;

  @NonNull
  public final MediumTextView gameCardMaxAttentionPriceTextView;

  /**
   * Typed as the project's NoSwipableViewPager; a different view class under this id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final NoSwipableViewPager gameCardMaxAttentionViewPager;

  /**
   * Typed as plain View, so any view class under the separator id is accepted and this lookup can
   * only fail by being absent.
   */
  @NonNull
  public final View separator;

  /**
   * Private; bind calls it only after all seven lookups succeed, so no parameter is null.
   */
  private NewGameCardMaximumAttentionBinding(@NonNull CardView rootView,
      @NonNull ImageView gameCardMaxAttentionActionNextPageActionView,
      @NonNull ImageView gameCardMaxAttentionActionPreviousPageActionView,
      @NonNull RelativeLayout gameCardMaxAttentionActionViewContainer,
      @NonNull CirclePageIndicator gameCardMaxAttentionPageIndicator,
      @NonNull MediumTextView gameCardMaxAttentionPriceTextView,
      @NonNull NoSwipableViewPager gameCardMaxAttentionViewPager, @NonNull View separator) {
    this.rootView = rootView;
    this.gameCardMaxAttentionActionNextPageActionView = gameCardMaxAttentionActionNextPageActionView;
    this.gameCardMaxAttentionActionPreviousPageActionView = gameCardMaxAttentionActionPreviousPageActionView;
    this.gameCardMaxAttentionActionViewContainer = gameCardMaxAttentionActionViewContainer;
    this.gameCardMaxAttentionPageIndicator = gameCardMaxAttentionPageIndicator;
    this.gameCardMaxAttentionPriceTextView = gameCardMaxAttentionPriceTextView;
    this.gameCardMaxAttentionViewPager = gameCardMaxAttentionViewPager;
    this.separator = separator;
  }

  /**
   * Returns the same CardView that bind cast, typed narrower than ViewBinding's View.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameCardMaximumAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for adding the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardMaximumAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides LayoutParams during inflation; attaching is done
    // separately by addView, so bind always gets the card root.
    View root = inflater.inflate(R.layout.new_game_card_maximum_attention, parent, false);
    // Calls addView on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameCardMaximumAttentionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the failing id. For example,
    // if game_card_max_attention_view_pager is missing, the message names that id and separator is
    // never searched.
    missingId: {
      id = R.id.game_card_max_attention_action_next_page_action_view;
      // findChildViewById returns null when no view under rootView has this id. The generic result
      // is cast to ImageView on assignment, so a view of the wrong class throws instead of
      // breaking out.
      ImageView gameCardMaxAttentionActionNextPageActionView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardMaxAttentionActionNextPageActionView == null) {
        break missingId;
      }

      id = R.id.game_card_max_attention_action_previous_page_action_view;
      ImageView gameCardMaxAttentionActionPreviousPageActionView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardMaxAttentionActionPreviousPageActionView == null) {
        break missingId;
      }

      id = R.id.game_card_max_attention_action_view_container;
      RelativeLayout gameCardMaxAttentionActionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardMaxAttentionActionViewContainer == null) {
        break missingId;
      }

      id = R.id.game_card_max_attention_page_indicator;
      CirclePageIndicator gameCardMaxAttentionPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gameCardMaxAttentionPageIndicator == null) {
        break missingId;
      }

      id = R.id.game_card_max_attention_price_text_view;
      MediumTextView gameCardMaxAttentionPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardMaxAttentionPriceTextView == null) {
        break missingId;
      }

      id = R.id.game_card_max_attention_view_pager;
      NoSwipableViewPager gameCardMaxAttentionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (gameCardMaxAttentionViewPager == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root must itself be a CardView, or this cast throws ClassCastException after all
      // children were found.
      return new NewGameCardMaximumAttentionBinding((CardView) rootView,
          gameCardMaxAttentionActionNextPageActionView,
          gameCardMaxAttentionActionPreviousPageActionView,
          gameCardMaxAttentionActionViewContainer, gameCardMaxAttentionPageIndicator,
          gameCardMaxAttentionPriceTextView, gameCardMaxAttentionViewPager, separator);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that lacks a required view fails immediately at
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
