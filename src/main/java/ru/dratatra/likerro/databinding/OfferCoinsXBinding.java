/*
 * Binds the offer_coins_x layout to typed fields: a RelativeLayout root with two MediumTextView
 * timer views and an ImageView. inflate always passes the root to bind, which checks the three ids
 * in order and throws a NullPointerException naming the first missing one, so a returned binding
 * has all three.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class OfferCoinsXBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView offerCoinsXTimerDescriptionTextView;

  @NonNull
  public final MediumTextView offerCoinsXTimerTextView;

  @NonNull
  public final ImageView offerCoinsXTitleContainer;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private OfferCoinsXBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTextView offerCoinsXTimerDescriptionTextView,
      @NonNull MediumTextView offerCoinsXTimerTextView,
      @NonNull ImageView offerCoinsXTitleContainer) {
    this.rootView = rootView;
    this.offerCoinsXTimerDescriptionTextView = offerCoinsXTimerDescriptionTextView;
    this.offerCoinsXTimerTextView = offerCoinsXTimerTextView;
    this.offerCoinsXTitleContainer = offerCoinsXTitleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root is returned unattached.
   */
  @NonNull
  public static OfferCoinsXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferCoinsXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately keeps root as the inflated view
    // rather than the parent.
    View root = inflater.inflate(R.layout.offer_coins_x, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferCoinsXBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view's id is reported below.
    int id;
    missingId: {
      // Lookups go through findChildViewById, which searches beneath rootView and not rootView
      // itself.
      id = R.id.offer_coins_x_timer_description_text_view;
      MediumTextView offerCoinsXTimerDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerCoinsXTimerDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.offer_coins_x_timer_text_view;
      MediumTextView offerCoinsXTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerCoinsXTimerTextView == null) {
        break missingId;
      }

      id = R.id.offer_coins_x_title_container;
      ImageView offerCoinsXTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerCoinsXTitleContainer == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only after all lookups pass, and it throws
      // ClassCastException for any other root type.
      return new OfferCoinsXBinding((RelativeLayout) rootView, offerCoinsXTimerDescriptionTextView,
          offerCoinsXTimerTextView, offerCoinsXTitleContainer);
    }
    // If the timer text view is absent, id holds R.id.offer_coins_x_timer_text_view and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
