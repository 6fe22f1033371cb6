/*
 * Wraps an inflated ad card with typed, final references to its CardView root, two nested ad
 * bindings, a native ad view and an overlay frame. inflate always ends in bind, and only bind
 * constructs instances. bind resolves each required child once and throws naming the first absent
 * id, so every public field is non-null afterwards. The two nested containers are resolved by
 * their own bind methods, so a view missing inside them is reported by that inner binding.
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

import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.likerro.R;

public final class GameCardAdmobAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView gameCardAdmobAdCardview;

  @NonNull
  public final GameCardAdmobAppcontentAdBinding gameCardAdmobAppcontentContainer;

  @NonNull
  public final GameCardAdmobAppinstallAdBinding gameCardAdmobAppinstallContainer;

  @NonNull
  public final NativeAdView gameCardAdmobNativeview;

  @NonNull
  public final FrameLayout gameCardAdmobOverlay;

  /**
   * Private so that every instance comes from bind, after each view has been found and cast.
   */
  private GameCardAdmobAdBinding(@NonNull CardView rootView,
      @NonNull CardView gameCardAdmobAdCardview,
      @NonNull GameCardAdmobAppcontentAdBinding gameCardAdmobAppcontentContainer,
      @NonNull GameCardAdmobAppinstallAdBinding gameCardAdmobAppinstallContainer,
      @NonNull NativeAdView gameCardAdmobNativeview, @NonNull FrameLayout gameCardAdmobOverlay) {
    this.rootView = rootView;
    this.gameCardAdmobAdCardview = gameCardAdmobAdCardview;
    this.gameCardAdmobAppcontentContainer = gameCardAdmobAppcontentContainer;
    this.gameCardAdmobAppinstallContainer = gameCardAdmobAppinstallContainer;
    this.gameCardAdmobNativeview = gameCardAdmobNativeview;
    this.gameCardAdmobOverlay = gameCardAdmobOverlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardAdmobAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent but attach false, so the root takes layout params from parent without
    // being added yet. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.game_card_admob_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardAdmobAdBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a CardView fails with a ClassCastException
      // instead of the missing-id error. This field and rootView end up as the same object.
      CardView gameCardAdmobAdCardview = (CardView) rootView;

      id = R.id.game_card_admob_appcontent_container;
      View gameCardAdmobAppcontentContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAdmobAppcontentContainer == null) {
        break missingId;
      }
      // The nested bind can itself throw a NullPointerException that names an id inside the
      // app-content container.
      GameCardAdmobAppcontentAdBinding binding_gameCardAdmobAppcontentContainer = GameCardAdmobAppcontentAdBinding.bind(gameCardAdmobAppcontentContainer);

      id = R.id.game_card_admob_appinstall_container;
      View gameCardAdmobAppinstallContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAdmobAppinstallContainer == null) {
        break missingId;
      }
      GameCardAdmobAppinstallAdBinding binding_gameCardAdmobAppinstallContainer = GameCardAdmobAppinstallAdBinding.bind(gameCardAdmobAppinstallContainer);

      id = R.id.game_card_admob_nativeview;
      // The result is cast to the declared type on assignment, so an id that resolves to another
      // view class throws a ClassCastException here.
      NativeAdView gameCardAdmobNativeview = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAdmobNativeview == null) {
        break missingId;
      }

      id = R.id.game_card_admob_overlay;
      FrameLayout gameCardAdmobOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAdmobOverlay == null) {
        break missingId;
      }

      return new GameCardAdmobAdBinding((CardView) rootView, gameCardAdmobAdCardview,
          binding_gameCardAdmobAppcontentContainer, binding_gameCardAdmobAppinstallContainer,
          gameCardAdmobNativeview, gameCardAdmobOverlay);
    }
    // Reached only through a break. If both the native view and the overlay are absent, the native
    // view's id is the one reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
