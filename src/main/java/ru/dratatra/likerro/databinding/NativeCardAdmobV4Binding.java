/*
 * Binds the views of the native_card_admob_v4 layout, whose root is a ConstraintLayout, into final
 * fields so callers reach each ad view without looking it up themselves. inflate builds the view
 * tree from the layout and hands its root to bind. bind looks up each required child by id, in a
 * fixed order, and throws a NullPointerException naming the first one that is absent. When all are
 * found, bind passes them to the private constructor. Since bind is the only way an instance is
 * built, every public field holds a non-null view once the object exists.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.likerro.R;

public final class NativeCardAdmobV4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView adInlineImage;

  @NonNull
  public final MediaView adInlineMedia;

  @NonNull
  public final NativeAdView adInlineNativeAd;

  @NonNull
  public final TextView adInlinePrice;

  @NonNull
  public final RatingBar adInlineRating;

  @NonNull
  public final TextView adInlineStore;

  @NonNull
  public final LinearLayout adOptionsView;

  @NonNull
  public final ConstraintLayout advertCover;

  @NonNull
  public final FrameLayout cardInterceptOverlay;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout maxCardAdTextContainer;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives as
   * null.
   */
  private NativeCardAdmobV4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adInlineAdvertiserName, @NonNull TextView adInlineBody,
      @NonNull Button adInlineBtnGo, @NonNull TextView adInlineHeadline,
      @NonNull ImageView adInlineIcon, @NonNull ImageView adInlineImage,
      @NonNull MediaView adInlineMedia, @NonNull NativeAdView adInlineNativeAd,
      @NonNull TextView adInlinePrice, @NonNull RatingBar adInlineRating,
      @NonNull TextView adInlineStore, @NonNull LinearLayout adOptionsView,
      @NonNull ConstraintLayout advertCover, @NonNull FrameLayout cardInterceptOverlay,
      @NonNull Guideline guideline, @NonNull LinearLayout maxCardAdTextContainer,
      @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.adInlineAdvertiserName = adInlineAdvertiserName;
    this.adInlineBody = adInlineBody;
    this.adInlineBtnGo = adInlineBtnGo;
    this.adInlineHeadline = adInlineHeadline;
    this.adInlineIcon = adInlineIcon;
    this.adInlineImage = adInlineImage;
    this.adInlineMedia = adInlineMedia;
    this.adInlineNativeAd = adInlineNativeAd;
    this.adInlinePrice = adInlinePrice;
    this.adInlineRating = adInlineRating;
    this.adInlineStore = adInlineStore;
    this.adOptionsView = adOptionsView;
    this.advertCover = advertCover;
    this.cardInterceptOverlay = cardInterceptOverlay;
    this.guideline = guideline;
    this.maxCardAdTextContainer = maxCardAdTextContainer;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Lets code that only knows the ViewBinding interface reach the card's top view, already typed
    // as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static NativeCardAdmobV4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add it somewhere before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeCardAdmobV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view; any adding is done by hand on the next lines.
    View root = inflater.inflate(R.layout.native_card_admob_v4, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind throws if the layout lacks a required view, so inflate either returns a complete
    // binding or throws.
    return bind(root);
  }

  @NonNull
  public static NativeCardAdmobV4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it on the failing view; for
      // example, if ad_inline_body is absent while ad_inline_advertiser_name exists, the block
      // exits with id equal to ad_inline_body.
      id = R.id.ad_inline_advertiser_name;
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

      id = R.id.ad_inline_image;
      ImageView adInlineImage = ViewBindings.findChildViewById(rootView, id);
      if (adInlineImage == null) {
        break missingId;
      }

      id = R.id.ad_inline_media;
      // The lookup is generic, so a view of another class under this id fails with
      // ClassCastException on assignment instead of the missing-view message; the layout must
      // declare a MediaView here.
      MediaView adInlineMedia = ViewBindings.findChildViewById(rootView, id);
      if (adInlineMedia == null) {
        break missingId;
      }

      id = R.id.ad_inline_native_ad;
      NativeAdView adInlineNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (adInlineNativeAd == null) {
        break missingId;
      }

      id = R.id.ad_inline_price;
      TextView adInlinePrice = ViewBindings.findChildViewById(rootView, id);
      if (adInlinePrice == null) {
        break missingId;
      }

      id = R.id.ad_inline_rating;
      RatingBar adInlineRating = ViewBindings.findChildViewById(rootView, id);
      if (adInlineRating == null) {
        break missingId;
      }

      id = R.id.ad_inline_store;
      TextView adInlineStore = ViewBindings.findChildViewById(rootView, id);
      if (adInlineStore == null) {
        break missingId;
      }

      id = R.id.ad_options_view;
      LinearLayout adOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (adOptionsView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout fails here
      // with ClassCastException before the remaining ids are checked.
      ConstraintLayout advertCover = (ConstraintLayout) rootView;

      id = R.id.card_intercept_overlay;
      FrameLayout cardInterceptOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardInterceptOverlay == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.max_card_ad_text_container;
      LinearLayout maxCardAdTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (maxCardAdTextContainer == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field,
      // giving the same object as advertCover.
      return new NativeCardAdmobV4Binding((ConstraintLayout) rootView, adInlineAdvertiserName,
          adInlineBody, adInlineBtnGo, adInlineHeadline, adInlineIcon, adInlineImage, adInlineMedia,
          adInlineNativeAd, adInlinePrice, adInlineRating, adInlineStore, adOptionsView,
          advertCover, cardInterceptOverlay, guideline, maxCardAdTextContainer, rlContent);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without a required view is caught at bind time instead of
    // surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
