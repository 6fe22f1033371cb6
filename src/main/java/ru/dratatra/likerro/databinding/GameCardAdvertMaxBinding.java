/*
 * Binds a card layout whose FrameLayout root holds an advert container, an overlay frame and a
 * CardView. inflate funnels into bind, which resolves each child by id and throws a
 * NullPointerException naming the first one missing. Once built, every field is non-null.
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

public final class GameCardAdvertMaxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardAdvertContainer;

  @NonNull
  public final FrameLayout cardAdvertRoot;

  @NonNull
  public final FrameLayout cardInterceptOverlay;

  @NonNull
  public final CardView cvCard;

  private GameCardAdvertMaxBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardAdvertContainer, @NonNull FrameLayout cardAdvertRoot,
      @NonNull FrameLayout cardInterceptOverlay, @NonNull CardView cvCard) {
    this.rootView = rootView;
    this.cardAdvertContainer = cardAdvertContainer;
    this.cardAdvertRoot = cardAdvertRoot;
    this.cardInterceptOverlay = cardInterceptOverlay;
    this.cvCard = cvCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardAdvertMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardAdvertMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and handled by addView below. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.game_card_advert_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardAdvertMaxBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.card_advert_container;
      FrameLayout cardAdvertContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardAdvertContainer == null) {
        break missingId;
      }

      // The root doubles as cardAdvertRoot, so that field and rootView are one object. The cast
      // comes after the first lookup, so a missing advert container is reported before a wrong
      // root type is detected.
      FrameLayout cardAdvertRoot = (FrameLayout) rootView;

      id = R.id.card_intercept_overlay;
      FrameLayout cardInterceptOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardInterceptOverlay == null) {
        break missingId;
      }

      id = R.id.cvCard;
      CardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as cardAdvertRoot.
      return new GameCardAdvertMaxBinding((FrameLayout) rootView, cardAdvertContainer, cardAdvertRoot,
          cardInterceptOverlay, cvCard);
    }
    // id still holds the value from the last assignment before the break, which is the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
