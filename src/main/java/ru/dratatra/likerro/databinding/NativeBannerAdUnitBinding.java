/*
 * Binds the native_banner_ad_unit layout to typed fields: inflate creates the LinearLayout tree
 * and passes it to bind, which looks up six required children by id in a fixed order and stops at
 * the first one absent. Callers get the ad-choices container, a call-to-action button, three text
 * views and an icon MediaView from the com.facebook.ads package, each non-null once a binding is
 * returned.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;

import ru.dratatra.likerro.R;

public final class NativeBannerAdUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adChoicesContainer;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdSponsoredLabel;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final MediaView nativeIconView;

  private NativeBannerAdUnitBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adChoicesContainer, @NonNull Button nativeAdCallToAction,
      @NonNull TextView nativeAdSocialContext, @NonNull TextView nativeAdSponsoredLabel,
      @NonNull TextView nativeAdTitle, @NonNull MediaView nativeIconView) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeIconView = nativeIconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeBannerAdUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeBannerAdUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done by addView below,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.native_banner_ad_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeBannerAdUnitBinding bind(@NonNull View rootView) {
    // Holds the id of the first missing view; it is assigned just before each break so the throw
    // after the block can name it.
    int id;
    missingId: {
      // Lookups run in field order; if both the container and the title are missing, the message
      // names ad_choices_container because its check runs first.
      RelativeLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, R.id.ad_choices_container);
      if (adChoicesContainer == null) {
        id = R.id.ad_choices_container;
        break missingId;
      }

      Button nativeAdCallToAction = ViewBindings.findChildViewById(rootView, R.id.native_ad_call_to_action);
      if (nativeAdCallToAction == null) {
        id = R.id.native_ad_call_to_action;
        break missingId;
      }

      TextView nativeAdSocialContext = ViewBindings.findChildViewById(rootView, R.id.native_ad_social_context);
      if (nativeAdSocialContext == null) {
        id = R.id.native_ad_social_context;
        break missingId;
      }

      TextView nativeAdSponsoredLabel = ViewBindings.findChildViewById(rootView, R.id.native_ad_sponsored_label);
      if (nativeAdSponsoredLabel == null) {
        id = R.id.native_ad_sponsored_label;
        break missingId;
      }

      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, R.id.native_ad_title);
      if (nativeAdTitle == null) {
        id = R.id.native_ad_title;
        break missingId;
      }

      MediaView nativeIconView = ViewBindings.findChildViewById(rootView, R.id.native_icon_view);
      if (nativeIconView == null) {
        id = R.id.native_icon_view;
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new NativeBannerAdUnitBinding((LinearLayout) rootView, adChoicesContainer,
          nativeAdCallToAction, nativeAdSocialContext, nativeAdSponsoredLabel, nativeAdTitle,
          nativeIconView);
    }
    // getResourceName converts the int id to its resource name, so the NullPointerException
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
