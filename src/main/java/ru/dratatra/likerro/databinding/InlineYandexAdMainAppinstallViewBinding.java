/*
 * Collects typed references to the fourteen required child views of the
 * inline_yandex_ad_main_appinstall_view layout beneath a RelativeLayout root. The inflate
 * overloads build that layout from XML and pass the root to bind, while bind can also wrap a root
 * inflated by other code. bind looks up every child in a fixed order and builds the binding
 * through the private constructor only when all lookups succeed. The first lookup that returns
 * null stops it with a NullPointerException naming the absent ID. Unlike a layout-container alias,
 * every field here comes from its own lookup.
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

import com.yandex.mobile.ads.nativeads.MediaView;

import ru.dratatra.likerro.R;

public final class InlineYandexAdMainAppinstallViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the children, it is never looked up, only cast from the view given
   * to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adInlineAppinstallAge;

  @NonNull
  public final TextView adInlineAppinstallBody;

  @NonNull
  public final Button adInlineAppinstallBtnGo;

  @NonNull
  public final TextView adInlineAppinstallDomain;

  @NonNull
  public final ImageView adInlineAppinstallFavicon;

  @NonNull
  public final ImageView adInlineAppinstallFeedback;

  @NonNull
  public final TextView adInlineAppinstallHeadline;

  @NonNull
  public final ImageView adInlineAppinstallIcon;

  @NonNull
  public final FrameLayout adInlineAppinstallImageContainer;

  /**
   * Typed as the ad library's MediaView. A view with this ID of any other class makes bind fail
   * with a ClassCastException.
   */
  @NonNull
  public final MediaView adInlineAppinstallMediaView;

  @NonNull
  public final TextView adInlineAppinstallPrice;

  /**
   * A looked-up descendant with its own ID, distinct from the root held in rootView.
   */
  @NonNull
  public final RelativeLayout adInlineAppinstallRootContainer;

  @NonNull
  public final TextView adInlineAppinstallSponsored;

  @NonNull
  public final TextView adInlineAppinstallWarning;

  /**
   * Private, so each instance is created by bind with all fourteen child references already
   * checked for null.
   */
  private InlineYandexAdMainAppinstallViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adInlineAppinstallAge, @NonNull TextView adInlineAppinstallBody,
      @NonNull Button adInlineAppinstallBtnGo, @NonNull TextView adInlineAppinstallDomain,
      @NonNull ImageView adInlineAppinstallFavicon, @NonNull ImageView adInlineAppinstallFeedback,
      @NonNull TextView adInlineAppinstallHeadline, @NonNull ImageView adInlineAppinstallIcon,
      @NonNull FrameLayout adInlineAppinstallImageContainer,
      @NonNull MediaView adInlineAppinstallMediaView, @NonNull TextView adInlineAppinstallPrice,
      @NonNull RelativeLayout adInlineAppinstallRootContainer,
      @NonNull TextView adInlineAppinstallSponsored, @NonNull TextView adInlineAppinstallWarning) {
    this.rootView = rootView;
    this.adInlineAppinstallAge = adInlineAppinstallAge;
    this.adInlineAppinstallBody = adInlineAppinstallBody;
    this.adInlineAppinstallBtnGo = adInlineAppinstallBtnGo;
    this.adInlineAppinstallDomain = adInlineAppinstallDomain;
    this.adInlineAppinstallFavicon = adInlineAppinstallFavicon;
    this.adInlineAppinstallFeedback = adInlineAppinstallFeedback;
    this.adInlineAppinstallHeadline = adInlineAppinstallHeadline;
    this.adInlineAppinstallIcon = adInlineAppinstallIcon;
    this.adInlineAppinstallImageContainer = adInlineAppinstallImageContainer;
    this.adInlineAppinstallMediaView = adInlineAppinstallMediaView;
    this.adInlineAppinstallPrice = adInlineAppinstallPrice;
    this.adInlineAppinstallRootContainer = adInlineAppinstallRootContainer;
    this.adInlineAppinstallSponsored = adInlineAppinstallSponsored;
    this.adInlineAppinstallWarning = adInlineAppinstallWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineYandexAdMainAppinstallViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without parent layout params, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineYandexAdMainAppinstallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and any parent only supplies layout params. When
    // attachToParent is true, parent must not be null, or the addView call throws.
    View root = inflater.inflate(R.layout.inline_yandex_ad_main_appinstall_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so if a child is missing, the exception comes with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static InlineYandexAdMainAppinstallViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The id variable is assigned before each lookup and is left unchanged by the break, so at the
    // throw it holds the ID that failed. For example, if only ad_inline_appinstall_price is
    // absent, the first ten lookups pass, the eleventh breaks, and that price ID is reported. When
    // several are absent, the earliest in this order wins.
    missingId: {
      id = R.id.ad_inline_appinstall_age;
      // findChildViewById searches the views beneath rootView and yields null when none has this
      // ID. The cast to the declared type is unchecked, so a mismatched class surfaces as a
      // ClassCastException.
      TextView adInlineAppinstallAge = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAppinstallAge == null) {
        break missingId;
      }

      id = R.id.ad_inline_appinstall_body;
      TextView adInlineAppinstallBody = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAppinstallBody == null) {
        break missingId;
      }

      id = R.id.ad_inline_appinstall_btn_go;
      Button adInlineAppinstallBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAppinstallBtnGo == null) {
        break missingId;
      }

      id = R.id.ad_inline_appinstall_domain;
      TextView adInlineAppinstallDomain = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAppinstallDomain == null) {
        break missingId;
      }

      id = R.id.ad_inline_appinstall_favicon;
      ImageView adInlineAppinstallFavicon = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAppinstallFavicon == null) {
        break missingId;
      }

      id = R.id.ad_inline_appinstall_feedback;
      ImageView adInlineAppinstallFeedback = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAppinstallFeedback == null) {
        break missingId;
      }

      id = R.id.ad_inline_appinstall_headline;
      TextView adInlineAppinstallHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAppinstallHeadline == null) {
        break missingId;
      }

      id = R.id.ad_inline_appinstall_icon;
      ImageView adInlineAppinstallIcon = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAppinstallIcon == null) {
        break missingId;
      }

      id = R.id.ad_inline_appinstall_image_container;
      FrameLayout adInlineAppinstallImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAppinstallImageContainer == null) {
        break missingId;
      }

      // This resource ID mixes camel case into its name and must match the layout's view ID
      // exactly for the lookup to succeed.
      id = R.id.ad_inline_appinstall_mediaView;
      MediaView adInlineAppinstallMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAppinstallMediaView == null) {
        break missingId;
      }

      id = R.id.ad_inline_appinstall_price;
      TextView adInlineAppinstallPrice = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAppinstallPrice == null) {
        break missingId;
      }

      id = R.id.ad_inline_appinstall_root_container;
      // Found by ID like the other children, not taken from rootView.
      RelativeLayout adInlineAppinstallRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAppinstallRootContainer == null) {
        break missingId;
      }

      id = R.id.ad_inline_appinstall_sponsored;
      TextView adInlineAppinstallSponsored = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAppinstallSponsored == null) {
        break missingId;
      }

      id = R.id.ad_inline_appinstall_warning;
      TextView adInlineAppinstallWarning = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAppinstallWarning == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. Otherwise this final cast throws a ClassCastException
      // after every lookup has already succeeded.
      return new InlineYandexAdMainAppinstallViewBinding((RelativeLayout) rootView,
          adInlineAppinstallAge, adInlineAppinstallBody, adInlineAppinstallBtnGo,
          adInlineAppinstallDomain, adInlineAppinstallFavicon, adInlineAppinstallFeedback,
          adInlineAppinstallHeadline, adInlineAppinstallIcon, adInlineAppinstallImageContainer,
          adInlineAppinstallMediaView, adInlineAppinstallPrice, adInlineAppinstallRootContainer,
          adInlineAppinstallSponsored, adInlineAppinstallWarning);
    }
    // Reached only via a break. The numeric ID is turned into its package:type/name form so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so bind and both inflate overloads give either a full
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
