/*
 * Inflates new_game_card_vip_buy_wm, or wraps an already inflated copy, and exposes its CardView
 * root and eight descendant views as final fields, among them two SimpleDraweeView avatars and a
 * LinearLayout container. Each inflate overload hands the new view to bind, which looks the
 * children up by ID and calls the private constructor only when all are present. Instances hold
 * nothing but these references into one view tree.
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
import ru.dratatra.likerro.widget.MediumTextView;

public final class NewGameCardVipBuyWmBinding implements ViewBinding {
  /**
   * The layout root, cast to CardView in bind and returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SimpleDraweeView cardBackground;

  @NonNull
  public final TextView counter;

  @NonNull
  public final MediumTextView gameCardVipBuyPriceTextView;

  @NonNull
  public final TextView gameCardVipBuyWantMeetWithYouTextView;

  @NonNull
  public final LinearLayout gameCardVipBuyWmActionViewContainer;

  @NonNull
  public final TextView watchVideoDesc;

  @NonNull
  public final SimpleDraweeView wwmAvatar1;

  @NonNull
  public final SimpleDraweeView wwmAvatar2;

  private NewGameCardVipBuyWmBinding(@NonNull CardView rootView,
      @NonNull SimpleDraweeView cardBackground, @NonNull TextView counter,
      @NonNull MediumTextView gameCardVipBuyPriceTextView,
      @NonNull TextView gameCardVipBuyWantMeetWithYouTextView,
      @NonNull LinearLayout gameCardVipBuyWmActionViewContainer,
      @NonNull TextView watchVideoDesc, @NonNull SimpleDraweeView wwmAvatar1,
      @NonNull SimpleDraweeView wwmAvatar2) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.counter = counter;
    this.gameCardVipBuyPriceTextView = gameCardVipBuyPriceTextView;
    this.gameCardVipBuyWantMeetWithYouTextView = gameCardVipBuyWantMeetWithYouTextView;
    this.gameCardVipBuyWmActionViewContainer = gameCardVipBuyWmActionViewContainer;
    this.watchVideoDesc = watchVideoDesc;
    this.wwmAvatar1 = wwmAvatar1;
    this.wwmAvatar2 = wwmAvatar2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is detached and carries no layout parameters from a container.
   */
  @NonNull
  public static NewGameCardVipBuyWmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardVipBuyWmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters;
    // attachToRoot stays false so the result is the layout root, and adding is handled by the
    // check below.
    View root = inflater.inflate(R.layout.new_game_card_vip_buy_wm, parent, false);
    // Calling with true and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, for example one inflated elsewhere; the root
   * must be a CardView and each found view must match its field's type, or a ClassCastException
   * follows.
   */
  @NonNull
  public static NewGameCardVipBuyWmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A full pass returns from inside the block; the code after it is reached only through a
    // break, with id holding the ID last tried.
    missingId: {
      id = R.id.card_background;
      SimpleDraweeView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.game_card_vip_buy_price_text_view;
      MediumTextView gameCardVipBuyPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardVipBuyPriceTextView == null) {
        break missingId;
      }

      id = R.id.game_card_vip_buy_want_meet_with_you_text_view;
      TextView gameCardVipBuyWantMeetWithYouTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardVipBuyWantMeetWithYouTextView == null) {
        break missingId;
      }

      id = R.id.game_card_vip_buy_wm_action_view_container;
      // The type check happens at this assignment: a view with this ID that is not a LinearLayout
      // throws ClassCastException before the null check runs.
      LinearLayout gameCardVipBuyWmActionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardVipBuyWmActionViewContainer == null) {
        break missingId;
      }

      id = R.id.watch_video_desc;
      TextView watchVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoDesc == null) {
        break missingId;
      }

      id = R.id.wwm_avatar_1;
      SimpleDraweeView wwmAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatar1 == null) {
        break missingId;
      }

      id = R.id.wwm_avatar_2;
      SimpleDraweeView wwmAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatar2 == null) {
        break missingId;
      }

      return new NewGameCardVipBuyWmBinding((CardView) rootView, cardBackground, counter,
          gameCardVipBuyPriceTextView, gameCardVipBuyWantMeetWithYouTextView,
          gameCardVipBuyWmActionViewContainer, watchVideoDesc, wwmAvatar1, wwmAvatar2);
    }
    // For example, "ru.dratatra.likerro:id/wwm_avatar_2" when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result complete, with every field
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
