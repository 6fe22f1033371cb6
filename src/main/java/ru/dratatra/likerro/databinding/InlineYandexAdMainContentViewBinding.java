/*
 * Provides typed access to the eleven required child views of the
 * inline_yandex_ad_main_content_view layout, whose root is a ConstraintLayout. The inflate
 * overloads turn the XML into views and delegate to bind, and bind also accepts a root inflated
 * elsewhere. bind searches for each child in a set order and passes them all to the private
 * constructor once every one is found. If any is missing, it throws a NullPointerException with
 * that view's resource name.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.MediaView;

import ru.dratatra.likerro.R;

public final class InlineYandexAdMainContentViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first under R.id.ad_feedback_view, so if it is absent, that ID is reported before
   * any other.
   */
  @NonNull
  public final ImageView adFeedbackView;

  @NonNull
  public final TextView adInlineContentBody;

  @NonNull
  public final Button adInlineContentBtnGo;

  @NonNull
  public final TextView adInlineContentDomain;

  @NonNull
  public final ImageView adInlineContentFavicon;

  @NonNull
  public final TextView adInlineContentHeadline;

  @NonNull
  public final ImageView adInlineContentIcon;

  /**
   * Uses the ad library's MediaView type. A view under this ID with any other class fails the cast
   * in bind.
   */
  @NonNull
  public final MediaView adInlineContentMedia;

  @NonNull
  public final TextView adInlineContentPrice;

  @NonNull
  public final TextView adInlineContentSponsored;

  @NonNull
  public final TextView adInlineContentWarning;

  /**
   * Private, so bind is the only way to construct one, and it runs only after all eleven lookups
   * are non-null.
   */
  private InlineYandexAdMainContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adFeedbackView, @NonNull TextView adInlineContentBody,
      @NonNull Button adInlineContentBtnGo, @NonNull TextView adInlineContentDomain,
      @NonNull ImageView adInlineContentFavicon, @NonNull TextView adInlineContentHeadline,
      @NonNull ImageView adInlineContentIcon, @NonNull MediaView adInlineContentMedia,
      @NonNull TextView adInlineContentPrice, @NonNull TextView adInlineContentSponsored,
      @NonNull TextView adInlineContentWarning) {
    this.rootView = rootView;
    this.adFeedbackView = adFeedbackView;
    this.adInlineContentBody = adInlineContentBody;
    this.adInlineContentBtnGo = adInlineContentBtnGo;
    this.adInlineContentDomain = adInlineContentDomain;
    this.adInlineContentFavicon = adInlineContentFavicon;
    this.adInlineContentHeadline = adInlineContentHeadline;
    this.adInlineContentIcon = adInlineContentIcon;
    this.adInlineContentMedia = adInlineContentMedia;
    this.adInlineContentPrice = adInlineContentPrice;
    this.adInlineContentSponsored = adInlineContentSponsored;
    this.adInlineContentWarning = adInlineContentWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineYandexAdMainContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineYandexAdMainContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, and parent only provides layout params. If
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.inline_yandex_ad_main_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child raises an exception with the root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static InlineYandexAdMainContentViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each step stores the ID in id before the lookup, and a break carries that value to the
    // throw. For example, if ad_inline_content_media is the only missing view, seven lookups pass,
    // the eighth breaks, and the media ID is named. Later lookups are skipped after the first
    // failure.
    missingId: {
      id = R.id.ad_feedback_view;
      // A null result means no view beneath rootView carries this ID. A wrong view class gives a
      // ClassCastException instead of reaching the break.
      ImageView adFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (adFeedbackView == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_body;
      TextView adInlineContentBody = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentBody == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_btn_go;
      Button adInlineContentBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentBtnGo == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_domain;
      TextView adInlineContentDomain = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentDomain == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_favicon;
      ImageView adInlineContentFavicon = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentFavicon == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_headline;
      TextView adInlineContentHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentHeadline == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_icon;
      ImageView adInlineContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentIcon == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_media;
      MediaView adInlineContentMedia = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentMedia == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_price;
      TextView adInlineContentPrice = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentPrice == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_sponsored;
      TextView adInlineContentSponsored = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentSponsored == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_warning;
      TextView adInlineContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentWarning == null) {
        break missingId;
      }

      // The root is cast here, after all lookups. A non-ConstraintLayout root fails only at this
      // point, with a ClassCastException.
      return new InlineYandexAdMainContentViewBinding((ConstraintLayout) rootView, adFeedbackView,
          adInlineContentBody, adInlineContentBtnGo, adInlineContentDomain, adInlineContentFavicon,
          adInlineContentHeadline, adInlineContentIcon, adInlineContentMedia, adInlineContentPrice,
          adInlineContentSponsored, adInlineContentWarning);
    }
    // Turns the ID left in id by the break into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. An absent view always ends the call with this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
