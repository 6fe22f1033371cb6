/*
 * Binds an ad card layout whose CardView root holds two included sub-layouts and a FrameLayout
 * overlay. bind casts the root and finds each included container, binding it at once with its own
 * binding class, so the result exposes nested bindings rather than raw views. The overlay is
 * looked up last. A missing container or overlay at this level ends the bind with a
 * NullPointerException that names its id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class GameCardYandexAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root itself: bind casts the same rootView for this field and for rootView, so this
   * field and getRoot return one object.
   */
  @NonNull
  public final CardView gameCardYandexAdCardview;

  /**
   * A binding, not a view; its own fields reach the views inside the included content container.
   */
  @NonNull
  public final GameCardYandexAppcontentAdBinding gameCardYandexAppcontentContainer;

  @NonNull
  public final GameCardYandexAppinstallAdBinding gameCardYandexAppinstallContainer;

  @NonNull
  public final FrameLayout gameCardYandexOverlay;

  private GameCardYandexAdBinding(@NonNull CardView rootView,
      @NonNull CardView gameCardYandexAdCardview,
      @NonNull GameCardYandexAppcontentAdBinding gameCardYandexAppcontentContainer,
      @NonNull GameCardYandexAppinstallAdBinding gameCardYandexAppinstallContainer,
      @NonNull FrameLayout gameCardYandexOverlay) {
    this.rootView = rootView;
    this.gameCardYandexAdCardview = gameCardYandexAdCardview;
    this.gameCardYandexAppcontentContainer = gameCardYandexAppcontentContainer;
    this.gameCardYandexAppinstallContainer = gameCardYandexAppinstallContainer;
    this.gameCardYandexOverlay = gameCardYandexOverlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardYandexAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardYandexAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.game_card_yandex_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardYandexAdBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a CardView fails with
    // ClassCastException before any id is checked.
    CardView gameCardYandexAdCardview = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.game_card_yandex_appcontent_container;
      View gameCardYandexAppcontentContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardYandexAppcontentContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found and before the second container is
      // looked up, so any failure inside it comes before a missing id at this level.
      GameCardYandexAppcontentAdBinding binding_gameCardYandexAppcontentContainer = GameCardYandexAppcontentAdBinding.bind(gameCardYandexAppcontentContainer);

      id = R.id.game_card_yandex_appinstall_container;
      View gameCardYandexAppinstallContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardYandexAppinstallContainer == null) {
        break missingId;
      }
      GameCardYandexAppinstallAdBinding binding_gameCardYandexAppinstallContainer = GameCardYandexAppinstallAdBinding.bind(gameCardYandexAppinstallContainer);

      id = R.id.game_card_yandex_overlay;
      FrameLayout gameCardYandexOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gameCardYandexOverlay == null) {
        break missingId;
      }

      return new GameCardYandexAdBinding((CardView) rootView, gameCardYandexAdCardview,
          binding_gameCardYandexAppcontentContainer, binding_gameCardYandexAppinstallContainer,
          gameCardYandexOverlay);
    }
    // id still holds the last id tried, which is the one that was missing; the nested bind calls
    // do not change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
