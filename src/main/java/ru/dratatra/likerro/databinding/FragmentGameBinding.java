/*
 * Gives typed access to the fragment_game layout, a RelativeLayout tree with ten bound children.
 * Two of those children are included sub-layouts: bind first finds each include's root view here,
 * then hands it to GameActionsAdvertisementBinding.bind or GameActionsBinding.bind and stores the
 * nested binding rather than the view. The rest are plain views looked up in a fixed order. Both
 * inflate methods end in bind, and any absent view aborts binding with an exception naming it, so
 * every field of a returned binding is non-null.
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

public final class FragmentGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout gameActionViewsContainer;

  /**
   * A nested binding rather than a view, built in bind from the view found under
   * game_actions_advertisement_actions_container.
   */
  @NonNull
  public final GameActionsAdvertisementBinding gameActionsAdvertisementActionsContainer;

  /**
   * Also a nested binding, built from the view found under game_actions_default_actions_container.
   */
  @NonNull
  public final GameActionsBinding gameActionsDefaultActionsContainer;

  @NonNull
  public final FrameLayout gameInlineAdsContainer;

  @NonNull
  public final FrameLayout gamePreloader;

  /**
   * Typed as the app's ExtendedCardStackView, so the layout must use that class for the photos id
   * or bind throws ClassCastException.
   */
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

  /**
   * Private: only bind builds an instance, after every lookup and both nested binds have
   * succeeded.
   */
  private FragmentGameBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout gameActionViewsContainer,
      @NonNull GameActionsAdvertisementBinding gameActionsAdvertisementActionsContainer,
      @NonNull GameActionsBinding gameActionsDefaultActionsContainer,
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
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's RelativeLayout root,
    // which bind needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.game_action_views_container;
      LinearLayout gameActionViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameActionViewsContainer == null) {
        break missingId;
      }

      id = R.id.game_actions_advertisement_actions_container;
      // Looked up as a plain View because only its presence is checked here; the views inside it
      // are resolved by the nested bind below.
      View gameActionsAdvertisementActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameActionsAdvertisementActionsContainer == null) {
        break missingId;
      }
      // Whatever the nested bind throws propagates out of this call directly, bypassing this
      // method's missingId error path.
      GameActionsAdvertisementBinding binding_gameActionsAdvertisementActionsContainer = GameActionsAdvertisementBinding.bind(gameActionsAdvertisementActionsContainer);

      id = R.id.game_actions_default_actions_container;
      View gameActionsDefaultActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameActionsDefaultActionsContainer == null) {
        break missingId;
      }
      // The default actions include is handled the same way, but after the advertisement include,
      // so when both are missing the advertisement include is the one reported.
      GameActionsBinding binding_gameActionsDefaultActionsContainer = GameActionsBinding.bind(gameActionsDefaultActionsContainer);

      id = R.id.game_inline_ads_container;
      FrameLayout gameInlineAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameInlineAdsContainer == null) {
        break missingId;
      }

      // The same id name is also bound in fragment_game_empty; lookups only search beneath this
      // root, so the two layouts do not clash.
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

      // The RelativeLayout cast fails with ClassCastException if the layout's root element is
      // another type.
      return new FragmentGameBinding((RelativeLayout) rootView, gameActionViewsContainer,
          binding_gameActionsAdvertisementActionsContainer, binding_gameActionsDefaultActionsContainer,
          gameInlineAdsContainer, gamePreloader, photos, skipTutorialView, tutorialNo,
          tutorialRootOverlay, tutorialYes);
    }
    // Reached only by a break. For example, if tutorial_no is missing, id holds tutorial_no, the
    // last two lookups were skipped, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
