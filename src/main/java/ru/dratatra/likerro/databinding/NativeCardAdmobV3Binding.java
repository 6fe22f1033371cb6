/*
 * Binds the native_card_admob_v3 layout, rooted at a ConstraintLayout, to typed fields for a
 * native ad card. inflate creates the view tree and hands it to bind, which searches for sixteen
 * children by id in a fixed sequence, throwing at the first one absent with its resource name. The
 * root view is stored twice, as rootView and as advertCover. Apart from the ad text, image, rating
 * and button slots, the fields include a NativeAdView and MediaView from the Google nativead
 * package, an overlay FrameLayout and a guideline.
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

public final class NativeCardAdmobV3Binding implements ViewBinding {
  /**
   * Returned by getRoot and identical to advertCover; bind passes the same root object for both
   * parameters.
   */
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

  /**
   * Filled from the root itself, not a child lookup, so no id check guards it.
   */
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
   * Private; bind is the only caller and invokes it only once every required child has been found.
   */
  private NativeCardAdmobV3Binding(@NonNull ConstraintLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static NativeCardAdmobV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching, leaving the returned root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeCardAdmobV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs; addView then attaches it when requested, and that path requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.native_card_admob_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeCardAdmobV3Binding bind(@NonNull View rootView) {
    // Carries the id of the first lookup that came back null, from the check that broke out of the
    // block to the throw.
    int id;
    // Lookups follow field order and the first null wins: if adInlineIcon and rlContent are both
    // absent, only ad_inline_icon appears in the message.
    missingId: {
      TextView adInlineAdvertiserName = ViewBindings.findChildViewById(rootView, R.id.ad_inline_advertiser_name);
      if (adInlineAdvertiserName == null) {
        id = R.id.ad_inline_advertiser_name;
        break missingId;
      }

      TextView adInlineBody = ViewBindings.findChildViewById(rootView, R.id.ad_inline_body);
      if (adInlineBody == null) {
        id = R.id.ad_inline_body;
        break missingId;
      }

      Button adInlineBtnGo = ViewBindings.findChildViewById(rootView, R.id.ad_inline_btn_go);
      if (adInlineBtnGo == null) {
        id = R.id.ad_inline_btn_go;
        break missingId;
      }

      TextView adInlineHeadline = ViewBindings.findChildViewById(rootView, R.id.ad_inline_headline);
      if (adInlineHeadline == null) {
        id = R.id.ad_inline_headline;
        break missingId;
      }

      ImageView adInlineIcon = ViewBindings.findChildViewById(rootView, R.id.ad_inline_icon);
      if (adInlineIcon == null) {
        id = R.id.ad_inline_icon;
        break missingId;
      }

      ImageView adInlineImage = ViewBindings.findChildViewById(rootView, R.id.ad_inline_image);
      if (adInlineImage == null) {
        id = R.id.ad_inline_image;
        break missingId;
      }

      MediaView adInlineMedia = ViewBindings.findChildViewById(rootView, R.id.ad_inline_media);
      if (adInlineMedia == null) {
        id = R.id.ad_inline_media;
        break missingId;
      }

      NativeAdView adInlineNativeAd = ViewBindings.findChildViewById(rootView, R.id.ad_inline_native_ad);
      if (adInlineNativeAd == null) {
        id = R.id.ad_inline_native_ad;
        break missingId;
      }

      TextView adInlinePrice = ViewBindings.findChildViewById(rootView, R.id.ad_inline_price);
      if (adInlinePrice == null) {
        id = R.id.ad_inline_price;
        break missingId;
      }

      RatingBar adInlineRating = ViewBindings.findChildViewById(rootView, R.id.ad_inline_rating);
      if (adInlineRating == null) {
        id = R.id.ad_inline_rating;
        break missingId;
      }

      TextView adInlineStore = ViewBindings.findChildViewById(rootView, R.id.ad_inline_store);
      if (adInlineStore == null) {
        id = R.id.ad_inline_store;
        break missingId;
      }

      LinearLayout adOptionsView = ViewBindings.findChildViewById(rootView, R.id.ad_options_view);
      if (adOptionsView == null) {
        id = R.id.ad_options_view;
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even if later children are missing.
      ConstraintLayout advertCover = (ConstraintLayout) rootView;

      FrameLayout cardInterceptOverlay = ViewBindings.findChildViewById(rootView, R.id.card_intercept_overlay);
      if (cardInterceptOverlay == null) {
        id = R.id.card_intercept_overlay;
        break missingId;
      }

      // The guideline must be present under the root with this id like the other children; a
      // missing one throws just as a missing visible view would.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }

      LinearLayout maxCardAdTextContainer = ViewBindings.findChildViewById(rootView, R.id.max_card_ad_text_container);
      if (maxCardAdTextContainer == null) {
        id = R.id.max_card_ad_text_container;
        break missingId;
      }

      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, R.id.rlContent);
      if (rlContent == null) {
        id = R.id.rlContent;
        break missingId;
      }

      // Only reached with all sixteen lookups non-null, so every public field of the new binding
      // is set.
      return new NativeCardAdmobV3Binding((ConstraintLayout) rootView, adInlineAdvertiserName,
          adInlineBody, adInlineBtnGo, adInlineHeadline, adInlineIcon, adInlineImage, adInlineMedia,
          adInlineNativeAd, adInlinePrice, adInlineRating, adInlineStore, adOptionsView, advertCover,
          cardInterceptOverlay, guideline, maxCardAdTextContainer, rlContent);
    }
    // Turns the stored int id into its resource name so the NullPointerException message names the
    // missing view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
