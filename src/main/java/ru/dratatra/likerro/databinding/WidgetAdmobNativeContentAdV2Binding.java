/*
 * Binds the widget_admob_native_content_ad_v2 layout, a native content ad tree with a Google
 * Mobile Ads MediaView, to typed fields. The path is inflate, then bind, then the private
 * constructor. bind checks twelve descendant ids one after another and stops with an exception at
 * the first one it cannot find. The root view is not searched for; it becomes
 * nativeContentAdContainer, which is therefore the same object getRoot returns. Nothing in the
 * binding changes after construction. Callers use the fields to put headline, body, media and
 * button content into the ad views.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;

import ru.dratatra.likerro.R;

public final class WidgetAdmobNativeContentAdV2Binding implements ViewBinding {
  /**
   * The same reference as nativeContentAdContainer, because bind casts one root view and passes it
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentAdFooter;

  /**
   * The Google Mobile Ads MediaView, typed from com.google.android.gms.ads.nativead.
   */
  @NonNull
  public final MediaView contentAdMedia;

  @NonNull
  public final RelativeLayout contentAdMediaContainer;

  @NonNull
  public final TextView contentAdSponsor;

  @NonNull
  public final LinearLayout contentAdTextContainer;

  @NonNull
  public final TextView contentBody;

  /**
   * A Button here, while the matching call-to-action view in the other content ad binding is a
   * TextView.
   */
  @NonNull
  public final Button contentCallToAction;

  @NonNull
  public final TextView contentDomain;

  @NonNull
  public final ImageView contentFavicon;

  @NonNull
  public final LinearLayout contentFaviconWrapper;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView contentWarning;

  /**
   * Filled from the root itself rather than by an id search, so it can never be the view the error
   * reports.
   */
  @NonNull
  public final RelativeLayout nativeContentAdContainer;

  /**
   * Private, so each binding has passed bind's checks and holds twelve found views plus the root.
   */
  private WidgetAdmobNativeContentAdV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentAdFooter, @NonNull MediaView contentAdMedia,
      @NonNull RelativeLayout contentAdMediaContainer, @NonNull TextView contentAdSponsor,
      @NonNull LinearLayout contentAdTextContainer, @NonNull TextView contentBody,
      @NonNull Button contentCallToAction, @NonNull TextView contentDomain,
      @NonNull ImageView contentFavicon, @NonNull LinearLayout contentFaviconWrapper,
      @NonNull TextView contentTitle, @NonNull TextView contentWarning,
      @NonNull RelativeLayout nativeContentAdContainer) {
    this.rootView = rootView;
    this.contentAdFooter = contentAdFooter;
    this.contentAdMedia = contentAdMedia;
    this.contentAdMediaContainer = contentAdMediaContainer;
    this.contentAdSponsor = contentAdSponsor;
    this.contentAdTextContainer = contentAdTextContainer;
    this.contentBody = contentBody;
    this.contentCallToAction = contentCallToAction;
    this.contentDomain = contentDomain;
    this.contentFavicon = contentFavicon;
    this.contentFaviconWrapper = contentFaviconWrapper;
    this.contentTitle = contentTitle;
    this.contentWarning = contentWarning;
    this.nativeContentAdContainer = nativeContentAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAdmobNativeContentAdV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's own layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAdmobNativeContentAdV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false in every case, so the result is always the
    // layout's root. The real flag is handled right after, by adding the root to parent
    // explicitly.
    View root = inflater.inflate(R.layout.widget_admob_native_content_ad_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is used without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAdmobNativeContentAdV2Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error message.
    int id;
    // Checks proceed in the listed order, and the first null ends the search. With content_body
    // and content_warning both absent, for example, only content_body appears in the exception,
    // and content_warning is never looked up.
    missingId: {
      id = R.id.content_ad_footer;
      RelativeLayout contentAdFooter = ViewBindings.findChildViewById(rootView, id);
      if (contentAdFooter == null) {
        break missingId;
      }

      id = R.id.content_ad_media;
      MediaView contentAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (contentAdMedia == null) {
        break missingId;
      }

      id = R.id.content_ad_media_container;
      RelativeLayout contentAdMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentAdMediaContainer == null) {
        break missingId;
      }

      id = R.id.content_ad_sponsor;
      TextView contentAdSponsor = ViewBindings.findChildViewById(rootView, id);
      if (contentAdSponsor == null) {
        break missingId;
      }

      id = R.id.content_ad_text_container;
      LinearLayout contentAdTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentAdTextContainer == null) {
        break missingId;
      }

      id = R.id.content_body;
      TextView contentBody = ViewBindings.findChildViewById(rootView, id);
      if (contentBody == null) {
        break missingId;
      }

      id = R.id.content_call_to_action;
      Button contentCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (contentCallToAction == null) {
        break missingId;
      }

      id = R.id.content_domain;
      TextView contentDomain = ViewBindings.findChildViewById(rootView, id);
      if (contentDomain == null) {
        break missingId;
      }

      id = R.id.content_favicon;
      ImageView contentFavicon = ViewBindings.findChildViewById(rootView, id);
      if (contentFavicon == null) {
        break missingId;
      }

      id = R.id.content_favicon_wrapper;
      LinearLayout contentFaviconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentFaviconWrapper == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.content_warning;
      TextView contentWarning = ViewBindings.findChildViewById(rootView, id);
      if (contentWarning == null) {
        break missingId;
      }

      // Taking the root directly cannot fail a lookup, but it throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      RelativeLayout nativeContentAdContainer = (RelativeLayout) rootView;

      // Reached only when all twelve lookups returned views, so no constructor argument is null.
      return new WidgetAdmobNativeContentAdV2Binding((RelativeLayout) rootView, contentAdFooter,
          contentAdMedia, contentAdMediaContainer, contentAdSponsor, contentAdTextContainer,
          contentBody, contentCallToAction, contentDomain, contentFavicon, contentFaviconWrapper,
          contentTitle, contentWarning, nativeContentAdContainer);
    }
    // The id is converted to its full resource name, so a missing content_favicon yields a message
    // ending in id/content_favicon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
