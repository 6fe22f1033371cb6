/*
 * Holds typed references to the views of the inline_bigo_ad_main_view layout, so callers can reach
 * them without doing their own ID lookups. Either inflate overload creates the layout and passes
 * its root to bind; a caller can also pass an already inflated root to bind directly. bind finds
 * each required child under the root and, if all are present, builds the binding through the
 * private constructor. The first absent child makes it throw instead. Once built, the binding only
 * stores these references and shares no other state.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;

public final class InlineBigoAdMainViewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind stores this same RelativeLayout in
   * adInlineLayoutContainer as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adInlineAdvertiserName;

  @NonNull
  public final TextView adInlineBody;

  @NonNull
  public final Button adInlineBtnGo;

  @NonNull
  public final TextView adInlineHeadline;

  @NonNull
  public final ImageView adInlineIcon;

  @NonNull
  public final FrameLayout adInlineImageContainer;

  /**
   * This is not a separate child. bind assigns the root view itself here, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout adInlineLayoutContainer;

  @NonNull
  public final MediaView adInlineMedia;

  @NonNull
  public final RelativeLayout adInlineRootContainer;

  @NonNull
  public final TextView adInlineWarning;

  @NonNull
  public final AdOptionsView nativeOptionView;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private InlineBigoAdMainViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adInlineAdvertiserName, @NonNull TextView adInlineBody,
      @NonNull Button adInlineBtnGo, @NonNull TextView adInlineHeadline,
      @NonNull ImageView adInlineIcon, @NonNull FrameLayout adInlineImageContainer,
      @NonNull RelativeLayout adInlineLayoutContainer, @NonNull MediaView adInlineMedia,
      @NonNull RelativeLayout adInlineRootContainer, @NonNull TextView adInlineWarning,
      @NonNull AdOptionsView nativeOptionView) {
    this.rootView = rootView;
    this.adInlineAdvertiserName = adInlineAdvertiserName;
    this.adInlineBody = adInlineBody;
    this.adInlineBtnGo = adInlineBtnGo;
    this.adInlineHeadline = adInlineHeadline;
    this.adInlineIcon = adInlineIcon;
    this.adInlineImageContainer = adInlineImageContainer;
    this.adInlineLayoutContainer = adInlineLayoutContainer;
    this.adInlineMedia = adInlineMedia;
    this.adInlineRootContainer = adInlineRootContainer;
    this.adInlineWarning = adInlineWarning;
    this.nativeOptionView = nativeOptionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineBigoAdMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have no container to be resolved against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineBigoAdMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for it, while attaching is left
    // to the next step. If attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.inline_bigo_ad_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws when the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static InlineBigoAdMainViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each step writes the ID into id before looking it up, so a break leaves id holding the
    // failing ID. For example, if ad_inline_body is absent, id still equals R.id.ad_inline_body at
    // the throw. When several views are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.ad_inline_advertiser_name;
      // findChildViewById searches beneath rootView and returns null when no view has this ID. The
      // result is cast to the declared type, so a view of another class with this ID causes a
      // ClassCastException.
      TextView adInlineAdvertiserName = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAdvertiserName == null) {
        break missingId;
      }

      id = R.id.ad_inline_body;
      TextView adInlineBody = ViewBindings.findChildViewById(rootView, id);
      if (adInlineBody == null) {
        break missingId;
      }

      id = R.id.ad_inline_btn_go;
      Button adInlineBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (adInlineBtnGo == null) {
        break missingId;
      }

      id = R.id.ad_inline_headline;
      TextView adInlineHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adInlineHeadline == null) {
        break missingId;
      }

      id = R.id.ad_inline_icon;
      ImageView adInlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (adInlineIcon == null) {
        break missingId;
      }

      id = R.id.ad_inline_image_container;
      FrameLayout adInlineImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (adInlineImageContainer == null) {
        break missingId;
      }

      // Uses the root itself, with no lookup and no change to id. rootView must be a
      // RelativeLayout, or this cast throws before the remaining checks run.
      RelativeLayout adInlineLayoutContainer = (RelativeLayout) rootView;

      id = R.id.ad_inline_media;
      MediaView adInlineMedia = ViewBindings.findChildViewById(rootView, id);
      if (adInlineMedia == null) {
        break missingId;
      }

      id = R.id.ad_inline_root_container;
      RelativeLayout adInlineRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (adInlineRootContainer == null) {
        break missingId;
      }

      id = R.id.ad_inline_warning;
      TextView adInlineWarning = ViewBindings.findChildViewById(rootView, id);
      if (adInlineWarning == null) {
        break missingId;
      }

      id = R.id.native_option_view;
      AdOptionsView nativeOptionView = ViewBindings.findChildViewById(rootView, id);
      if (nativeOptionView == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and adInlineLayoutContainer refer to one
      // instance.
      return new InlineBigoAdMainViewBinding((RelativeLayout) rootView, adInlineAdvertiserName,
          adInlineBody, adInlineBtnGo, adInlineHeadline, adInlineIcon, adInlineImageContainer,
          adInlineLayoutContainer, adInlineMedia, adInlineRootContainer, adInlineWarning,
          nativeOptionView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads either give a
    // complete binding or raise an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
