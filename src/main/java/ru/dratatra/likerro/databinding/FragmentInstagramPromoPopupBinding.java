/*
 * Binds fragment_instagram_promo_popup, a RelativeLayout root with a divider view and a
 * MediumTextView whose ID names an Instagram connect action. Instances come only from bind, which
 * both inflate overloads call after inflating. bind fetches the two children in order and either
 * returns a fully populated binding or throws, naming the first absent ID.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class FragmentInstagramPromoPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final MediumTextView instagramPromoConnect;

  private FragmentInstagramPromoPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull MediumTextView instagramPromoConnect) {
    this.rootView = rootView;
    this.divider = divider;
    this.instagramPromoConnect = instagramPromoConnect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstagramPromoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that pass attachToParent true must supply a parent; inflation itself always uses
   * false, so the view handed to bind is the inflated layout and not the parent.
   */
  @NonNull
  public static FragmentInstagramPromoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_instagram_promo_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstagramPromoPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // divider is checked first, so if both views are missing the message names divider, not
    // instagram_promo_connect.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.instagram_promo_connect;
      MediumTextView instagramPromoConnect = ViewBindings.findChildViewById(rootView, id);
      if (instagramPromoConnect == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentInstagramPromoPopupBinding((RelativeLayout) rootView, divider,
          instagramPromoConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
