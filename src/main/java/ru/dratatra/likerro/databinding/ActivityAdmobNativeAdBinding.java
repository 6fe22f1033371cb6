/*
 * Holds typed references to the views of the activity_admob_native_ad layout, whose root is a
 * RelativeLayout. It wraps a Google Mobile Ads NativeAdView together with close and refuse
 * controls and their alternative variants. inflate builds the view tree and passes its root to
 * bind. bind looks up the nine children by id in a fixed order and requires every one. The first
 * that is missing makes bind throw NullPointerException naming its resource.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.likerro.R;

public final class ActivityAdmobNativeAdBinding implements ViewBinding {
  /**
   * getRoot() returns this field; it is the inflated layout root, cast from the view passed to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adAlternativeWrapper;

  @NonNull
  public final FrameLayout adCloser;

  @NonNull
  public final ImageView adCloserImage;

  @NonNull
  public final ImageView adCloserImageAlt;

  @NonNull
  public final CardView adControlWrapper;

  @NonNull
  public final RelativeLayout adOverlayDisable;

  /**
   * This is the Google Mobile Ads container view found under native_ad_view; the binding only
   * stores it and does not populate it.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView refuseAdvert;

  @NonNull
  public final TextView refuseAdvertAlt;

  /**
   * The constructor is private, so instances come only from bind, once all nine lookups have
   * returned non-null.
   */
  private ActivityAdmobNativeAdBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adAlternativeWrapper, @NonNull FrameLayout adCloser,
      @NonNull ImageView adCloserImage, @NonNull ImageView adCloserImageAlt,
      @NonNull CardView adControlWrapper, @NonNull RelativeLayout adOverlayDisable,
      @NonNull NativeAdView nativeAdView, @NonNull TextView refuseAdvert,
      @NonNull TextView refuseAdvertAlt) {
    this.rootView = rootView;
    this.adAlternativeWrapper = adAlternativeWrapper;
    this.adCloser = adCloser;
    this.adCloserImage = adCloserImage;
    this.adCloserImageAlt = adCloserImageAlt;
    this.adControlWrapper = adControlWrapper;
    this.adOverlayDisable = adOverlayDisable;
    this.nativeAdView = nativeAdView;
    this.refuseAdvert = refuseAdvert;
    this.refuseAdvertAlt = refuseAdvertAlt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated detached, with no parent; the caller must add getRoot() to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so bind receives the layout
    // root itself; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_admob_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdmobNativeAdBinding bind(@NonNull View rootView) {
    // This holds the id of the view looked up last, so the failure message after the block names
    // the view that was not found.
    int id;
    // Every break out of this labelled block skips the return and drops to the exception below.
    missingId: {
      // Lookups run in the order below, so when several views are missing, the message names the
      // first one in this sequence.
      id = R.id.ad_alternative_wrapper;
      LinearLayout adAlternativeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adAlternativeWrapper == null) {
        break missingId;
      }

      id = R.id.ad_closer;
      FrameLayout adCloser = ViewBindings.findChildViewById(rootView, id);
      if (adCloser == null) {
        break missingId;
      }

      id = R.id.ad_closer_image;
      ImageView adCloserImage = ViewBindings.findChildViewById(rootView, id);
      if (adCloserImage == null) {
        break missingId;
      }

      id = R.id.ad_closer_image_alt;
      ImageView adCloserImageAlt = ViewBindings.findChildViewById(rootView, id);
      if (adCloserImageAlt == null) {
        break missingId;
      }

      id = R.id.ad_control_wrapper;
      CardView adControlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adControlWrapper == null) {
        break missingId;
      }

      id = R.id.ad_overlay_disable;
      RelativeLayout adOverlayDisable = ViewBindings.findChildViewById(rootView, id);
      if (adOverlayDisable == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.refuse_advert;
      TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
      if (refuseAdvert == null) {
        break missingId;
      }

      id = R.id.refuse_advert_alt;
      TextView refuseAdvertAlt = ViewBindings.findChildViewById(rootView, id);
      if (refuseAdvertAlt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException, and that
      // happens only after all child lookups have succeeded.
      return new ActivityAdmobNativeAdBinding((RelativeLayout) rootView, adAlternativeWrapper,
          adCloser, adCloserImage, adCloserImageAlt, adControlWrapper, adOverlayDisable,
          nativeAdView, refuseAdvert, refuseAdvertAlt);
    }
    // getResourceName gives the full package:type/entry name of the missing view, which is added
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
