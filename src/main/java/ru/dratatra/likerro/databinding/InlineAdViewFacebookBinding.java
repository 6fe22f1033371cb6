/*
 * Binds the views of the inline_ad_view_facebook layout to final fields; the root is a
 * NativeAdLayout from the ad SDK. inflate builds the tree and passes its root to bind. bind finds
 * ten required children by ID beneath the root and constructs the binding only when all are
 * present; otherwise it throws with the first missing ID. The eleventh field,
 * adInlineLayoutContainer, is not looked up but taken from the root itself, so it and getRoot
 * return the same object.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import ru.dratatra.likerro.R;

/**
 * A view binding class for the layout 'inline_ad_view_facebook'. Instances of this class provide
 * direct access to any views within the layout that have an ID.
 */
@SuppressWarnings("UnusedDefinition")
public final class InlineAdViewFacebookBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with its NativeAdLayout type; it is the same instance as
   * adInlineLayoutContainer.
   */
  @NonNull
  private final NativeAdLayout rootView;

  @NonNull
  public final TextView adInlineAdvertiserName;

  @NonNull
  public final TextView adInlineAge;

  @NonNull
  public final TextView adInlineBody;

  @NonNull
  public final TextView adInlineBtnGo;

  @NonNull
  public final TextView adInlineHeadline;

  /**
   * adInlineIcon and adInlineMedia share the MediaView type and differ only in the ID each was
   * found under.
   */
  @NonNull
  public final MediaView adInlineIcon;

  @NonNull
  public final FrameLayout adInlineImageContainer;

  /**
   * Not a child view: bind assigns the root here, so this field is never filled by an ID lookup.
   */
  @NonNull
  public final NativeAdLayout adInlineLayoutContainer;

  @NonNull
  public final MediaView adInlineMedia;

  @NonNull
  public final RelativeLayout adInlineRootContainer;

  @NonNull
  public final RelativeLayout adInlineSponsored;

  /**
   * Called only from bind, with every argument already checked non-null or taken from the root.
   */
  private InlineAdViewFacebookBinding(@NonNull NativeAdLayout rootView,
      @NonNull TextView adInlineAdvertiserName, @NonNull TextView adInlineAge,
      @NonNull TextView adInlineBody, @NonNull TextView adInlineBtnGo,
      @NonNull TextView adInlineHeadline, @NonNull MediaView adInlineIcon,
      @NonNull FrameLayout adInlineImageContainer,
      @NonNull NativeAdLayout adInlineLayoutContainer, @NonNull MediaView adInlineMedia,
      @NonNull RelativeLayout adInlineRootContainer, @NonNull RelativeLayout adInlineSponsored) {
    this.rootView = rootView;
    this.adInlineAdvertiserName = adInlineAdvertiserName;
    this.adInlineAge = adInlineAge;
    this.adInlineBody = adInlineBody;
    this.adInlineBtnGo = adInlineBtnGo;
    this.adInlineHeadline = adInlineHeadline;
    this.adInlineIcon = adInlineIcon;
    this.adInlineImageContainer = adInlineImageContainer;
    this.adInlineLayoutContainer = adInlineLayoutContainer;
    this.adInlineMedia = adInlineMedia;
    this.adInlineRootContainer = adInlineRootContainer;
    this.adInlineSponsored = adInlineSponsored;
  }

  @Override
  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineAdViewFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params for the root; attachToRoot stays false and addView
   * attaches explicitly, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static InlineAdViewFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_ad_view_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineAdViewFacebookBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // Each lookup sets id first, so a break leaves the failing child's ID there. For example, if
    // ad_inline_media is missing, the seven lookups before it succeeded, id holds
    // R.id.ad_inline_media, and the thrown message names it.
    missingId: {
      id = R.id.ad_inline_advertiser_name;
      TextView adInlineAdvertiserName = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAdvertiserName == null) {
        break missingId;
      }

      id = R.id.ad_inline_age;
      TextView adInlineAge = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAge == null) {
        break missingId;
      }

      id = R.id.ad_inline_body;
      TextView adInlineBody = ViewBindings.findChildViewById(rootView, id);
      if (adInlineBody == null) {
        break missingId;
      }

      id = R.id.ad_inline_btn_go;
      TextView adInlineBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (adInlineBtnGo == null) {
        break missingId;
      }

      id = R.id.ad_inline_headline;
      TextView adInlineHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adInlineHeadline == null) {
        break missingId;
      }

      id = R.id.ad_inline_icon;
      MediaView adInlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (adInlineIcon == null) {
        break missingId;
      }

      id = R.id.ad_inline_image_container;
      FrameLayout adInlineImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (adInlineImageContainer == null) {
        break missingId;
      }

      // findChildViewById does not match the root view itself, so the container is taken by
      // casting the root, with no id update or null check. A root of another type throws
      // ClassCastException here, before the remaining lookups run.
      NativeAdLayout adInlineLayoutContainer = (NativeAdLayout) rootView;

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

      id = R.id.ad_inline_sponsored;
      RelativeLayout adInlineSponsored = ViewBindings.findChildViewById(rootView, id);
      if (adInlineSponsored == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as adInlineLayoutContainer.
      return new InlineAdViewFacebookBinding((NativeAdLayout) rootView, adInlineAdvertiserName,
          adInlineAge, adInlineBody, adInlineBtnGo, adInlineHeadline, adInlineIcon,
          adInlineImageContainer, adInlineLayoutContainer, adInlineMedia, adInlineRootContainer,
          adInlineSponsored);
    }
    // Reached only via a break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
