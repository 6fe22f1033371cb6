/*
 * Binds the advertisement card layout, whose CardView root contains an ad-choices frame and an
 * info LinearLayout. inflate produces the root and passes it to bind. bind checks both children in
 * order and either returns a binding with both set or throws naming the missing id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class GameCardAdvertisementBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout gameCardAdvertisementAdChoicesContainer;

  @NonNull
  public final LinearLayout gameCardAdvertisementInfoContainer;

  /**
   * Reachable only from bind, so both child fields are always non-null.
   */
  private GameCardAdvertisementBinding(@NonNull CardView rootView,
      @NonNull FrameLayout gameCardAdvertisementAdChoicesContainer,
      @NonNull LinearLayout gameCardAdvertisementInfoContainer) {
    this.rootView = rootView;
    this.gameCardAdvertisementAdChoicesContainer = gameCardAdvertisementAdChoicesContainer;
    this.gameCardAdvertisementInfoContainer = gameCardAdvertisementInfoContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, which leaves the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_card_advertisement, parent, false);
    if (attachToParent) {
      // The view is added here rather than by the inflater. This throws a NullPointerException if
      // parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardAdvertisementBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Checked first, so when both children are absent, the ad-choices id is the one reported.
      id = R.id.game_card_advertisement_ad_choices_container;
      FrameLayout gameCardAdvertisementAdChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAdvertisementAdChoicesContainer == null) {
        break missingId;
      }

      id = R.id.game_card_advertisement_info_container;
      LinearLayout gameCardAdvertisementInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAdvertisementInfoContainer == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a non-CardView root throws a
      // ClassCastException here instead of the missing-id error.
      return new GameCardAdvertisementBinding((CardView) rootView,
          gameCardAdvertisementAdChoicesContainer, gameCardAdvertisementInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
