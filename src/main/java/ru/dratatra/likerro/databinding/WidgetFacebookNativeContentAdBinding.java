/*
 * Binds the widget_facebook_native_content_ad layout, whose root is the ads SDK's NativeAdLayout,
 * to typed fields. inflate produces the tree and hands the root to bind. bind finds eleven
 * descendants by id in a fixed sequence and throws on the first absent one. The root is not
 * searched for; it is reused as nativeAdView, so nativeAdView and getRoot give back the same
 * object. The binding holds only these references and never changes them, so callers populate the
 * ad through the fields.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import ru.dratatra.likerro.R;

public final class WidgetFacebookNativeContentAdBinding implements ViewBinding {
  /**
   * Typed as NativeAdLayout, so bind only succeeds for a layout whose top element is that class.
   */
  @NonNull
  private final NativeAdLayout rootView;

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final RelativeLayout contentAdFooter;

  /**
   * This MediaView and contentFavicon's come from com.facebook.ads, not from the Google Mobile Ads
   * package used by the other ad bindings.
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
   * A TextView rather than a Button, unlike the call-to-action in the other content ad binding.
   */
  @NonNull
  public final TextView contentCallToAction;

  @NonNull
  public final TextView contentDomain;

  @NonNull
  public final MediaView contentFavicon;

  @NonNull
  public final TextView contentTitle;

  /**
   * Assigned from the root view, not found by id, so it is always the same object as getRoot().
   */
  @NonNull
  public final NativeAdLayout nativeAdView;

  /**
   * Private, so every instance comes through bind after each lookup has been checked against null.
   */
  private WidgetFacebookNativeContentAdBinding(@NonNull NativeAdLayout rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull RelativeLayout contentAdFooter,
      @NonNull MediaView contentAdMedia, @NonNull RelativeLayout contentAdMediaContainer,
      @NonNull TextView contentAdSponsor, @NonNull LinearLayout contentAdTextContainer,
      @NonNull TextView contentBody, @NonNull TextView contentCallToAction,
      @NonNull TextView contentDomain, @NonNull MediaView contentFavicon,
      @NonNull TextView contentTitle, @NonNull NativeAdLayout nativeAdView) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.contentAdFooter = contentAdFooter;
    this.contentAdMedia = contentAdMedia;
    this.contentAdMediaContainer = contentAdMediaContainer;
    this.contentAdSponsor = contentAdSponsor;
    this.contentAdTextContainer = contentAdTextContainer;
    this.contentBody = contentBody;
    this.contentCallToAction = contentCallToAction;
    this.contentDomain = contentDomain;
    this.contentFavicon = contentFavicon;
    this.contentTitle = contentTitle;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFacebookNativeContentAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and parentless, so the root element gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFacebookNativeContentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view equal to the layout root. The
    // parent only supplies layout params here, and attaching happens below when asked for.
    View root = inflater.inflate(R.layout.widget_facebook_native_content_ad, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFacebookNativeContentAdBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error message.
    int id;
    // Lookups are ordered, so the exception always names the earliest missing id. For example, if
    // ad_choices_container and content_title are both gone, ad_choices_container is reported and
    // the later checks never run.
    missingId: {
      id = R.id.ad_choices_container;
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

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
      TextView contentCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (contentCallToAction == null) {
        break missingId;
      }

      id = R.id.content_domain;
      TextView contentDomain = ViewBindings.findChildViewById(rootView, id);
      if (contentDomain == null) {
        break missingId;
      }

      id = R.id.content_favicon;
      MediaView contentFavicon = ViewBindings.findChildViewById(rootView, id);
      if (contentFavicon == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      // Reusing the root means this view is never looked up. If the layout's top element is not a
      // NativeAdLayout, the cast throws ClassCastException instead.
      NativeAdLayout nativeAdView = (NativeAdLayout) rootView;

      return new WidgetFacebookNativeContentAdBinding((NativeAdLayout) rootView, adChoicesContainer,
          contentAdFooter, contentAdMedia, contentAdMediaContainer, contentAdSponsor,
          contentAdTextContainer, contentBody, contentCallToAction, contentDomain, contentFavicon,
          contentTitle, nativeAdView);
    }
    // The numeric id becomes its full resource name, so a missing content_domain gives a message
    // ending in id/content_domain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
