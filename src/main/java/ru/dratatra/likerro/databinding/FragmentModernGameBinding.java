/*
 * Binds fragment_modern_game, a RelativeLayout root built around an ExtendedCardStackView of
 * photos, with action containers, an inline ads frame, a preloader and tutorial overlay views. Two
 * of the fields are themselves bindings, GameActionsAdvertisementBinding and
 * ModernGameActionsBinding, built by calling their own bind on the included views, so this object
 * owns a small tree of bindings. Both inflate overloads end in bind, which looks up ten views in a
 * fixed order and either returns a complete binding or throws, naming the first absent ID.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.ExtendedCardStackView;

public final class FragmentModernGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout gameActionViewsContainer;

  /**
   * Nested binding for the included advertisement actions layout; its inner views are reached
   * through this object rather than directly from this binding.
   */
  @NonNull
  public final GameActionsAdvertisementBinding gameActionsAdvertisementActionsContainer;

  /**
   * Nested binding for the default actions layout, built from the view with ID
   * game_actions_default_actions_container.
   */
  @NonNull
  public final ModernGameActionsBinding gameActionsDefaultActionsContainer;

  @NonNull
  public final FrameLayout gameInlineAdsContainer;

  @NonNull
  public final FrameLayout gamePreloader;

  @NonNull
  public final ExtendedCardStackView photos;

  @NonNull
  public final TextView skipTutorialView;

  @NonNull
  public final LinearLayout tutorialNo;

  @NonNull
  public final FrameLayout tutorialRootOverlay;

  @NonNull
  public final LinearLayout tutorialYes;

  private FragmentModernGameBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout gameActionViewsContainer,
      @NonNull GameActionsAdvertisementBinding gameActionsAdvertisementActionsContainer,
      @NonNull ModernGameActionsBinding gameActionsDefaultActionsContainer,
      @NonNull FrameLayout gameInlineAdsContainer, @NonNull FrameLayout gamePreloader,
      @NonNull ExtendedCardStackView photos, @NonNull TextView skipTutorialView,
      @NonNull LinearLayout tutorialNo, @NonNull FrameLayout tutorialRootOverlay,
      @NonNull LinearLayout tutorialYes) {
    this.rootView = rootView;
    this.gameActionViewsContainer = gameActionViewsContainer;
    this.gameActionsAdvertisementActionsContainer = gameActionsAdvertisementActionsContainer;
    this.gameActionsDefaultActionsContainer = gameActionsDefaultActionsContainer;
    this.gameInlineAdsContainer = gameInlineAdsContainer;
    this.gamePreloader = gamePreloader;
    this.photos = photos;
    this.skipTutorialView = skipTutorialView;
    this.tutorialNo = tutorialNo;
    this.tutorialRootOverlay = tutorialRootOverlay;
    this.tutorialYes = tutorialYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModernGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null; the layout is added after inflation, so
   * bind receives the inflated root and not the parent.
   */
  @NonNull
  public static FragmentModernGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_modern_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModernGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before searching, so a break carries the ID of the first missing view
    // into the message; e.g. if every view up to photos is found but skip_tutorial_view is absent,
    // the exception names skip_tutorial_view.
    missingId: {
      id = R.id.game_action_views_container;
      LinearLayout gameActionViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameActionViewsContainer == null) {
        break missingId;
      }

      id = R.id.game_actions_advertisement_actions_container;
      View gameActionsAdvertisementActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameActionsAdvertisementActionsContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included view is found, before the remaining lookups,
      // and any exception it throws propagates out of this method unchanged instead of the
      // missingId message.
      GameActionsAdvertisementBinding binding_gameActionsAdvertisementActionsContainer = GameActionsAdvertisementBinding.bind(gameActionsAdvertisementActionsContainer);

      id = R.id.game_actions_default_actions_container;
      View gameActionsDefaultActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameActionsDefaultActionsContainer == null) {
        break missingId;
      }
      // The default actions view is searched only after the advertisement binding has been built
      // without error, and its nested bind follows the same rule.
      ModernGameActionsBinding binding_gameActionsDefaultActionsContainer = ModernGameActionsBinding.bind(gameActionsDefaultActionsContainer);

      id = R.id.game_inline_ads_container;
      FrameLayout gameInlineAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameInlineAdsContainer == null) {
        break missingId;
      }

      id = R.id.game_preloader;
      FrameLayout gamePreloader = ViewBindings.findChildViewById(rootView, id);
      if (gamePreloader == null) {
        break missingId;
      }

      id = R.id.photos;
      ExtendedCardStackView photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.skip_tutorial_view;
      TextView skipTutorialView = ViewBindings.findChildViewById(rootView, id);
      if (skipTutorialView == null) {
        break missingId;
      }

      id = R.id.tutorial_no;
      LinearLayout tutorialNo = ViewBindings.findChildViewById(rootView, id);
      if (tutorialNo == null) {
        break missingId;
      }

      id = R.id.tutorial_root_overlay;
      FrameLayout tutorialRootOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tutorialRootOverlay == null) {
        break missingId;
      }

      id = R.id.tutorial_yes;
      LinearLayout tutorialYes = ViewBindings.findChildViewById(rootView, id);
      if (tutorialYes == null) {
        break missingId;
      }

      // The RelativeLayout cast sits in the constructor call, so it can fail with
      // ClassCastException only after all ten lookups have succeeded.
      return new FragmentModernGameBinding((RelativeLayout) rootView, gameActionViewsContainer,
          binding_gameActionsAdvertisementActionsContainer, binding_gameActionsDefaultActionsContainer,
          gameInlineAdsContainer, gamePreloader, photos, skipTutorialView, tutorialNo,
          tutorialRootOverlay, tutorialYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
