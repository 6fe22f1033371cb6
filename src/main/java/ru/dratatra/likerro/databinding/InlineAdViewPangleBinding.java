/*
 * Binds the views of the inline_ad_view_pangle layout, whose root is a RelativeLayout, to final
 * fields. inflate builds the tree and passes its root to bind. bind finds nine required children
 * by ID beneath the root and constructs the binding only when all are present; otherwise it throws
 * with the first missing ID. adInlineLayoutContainer is not looked up but is the root itself, so
 * it and getRoot return one object.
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

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGMediaView;

import ru.dratatra.likerro.R;

/**
 * A view binding class for the layout 'inline_ad_view_pangle'. Instances of this class provide
 * direct access to any views within the layout that have an ID.
 */
@SuppressWarnings("UnusedDefinition")
public final class InlineAdViewPangleBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot as a RelativeLayout; the same instance as
   * adInlineLayoutContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adInlineAd;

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
   * Filled by casting the root in bind rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout adInlineLayoutContainer;

  /**
   * A media view type from the ad SDK, found under the ad_inline_media_videoview ID.
   */
  @NonNull
  public final PAGMediaView adInlineMediaVideoview;

  @NonNull
  public final RelativeLayout adInlineRootContainer;

  /**
   * Called only from bind, once every looked-up child is known to be non-null.
   */
  private InlineAdViewPangleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adInlineAd, @NonNull TextView adInlineAdvertiserName,
      @NonNull TextView adInlineBody, @NonNull Button adInlineBtnGo,
      @NonNull TextView adInlineHeadline, @NonNull ImageView adInlineIcon,
      @NonNull FrameLayout adInlineImageContainer,
      @NonNull RelativeLayout adInlineLayoutContainer,
      @NonNull PAGMediaView adInlineMediaVideoview,
      @NonNull RelativeLayout adInlineRootContainer) {
    this.rootView = rootView;
    this.adInlineAd = adInlineAd;
    this.adInlineAdvertiserName = adInlineAdvertiserName;
    this.adInlineBody = adInlineBody;
    this.adInlineBtnGo = adInlineBtnGo;
    this.adInlineHeadline = adInlineHeadline;
    this.adInlineIcon = adInlineIcon;
    this.adInlineImageContainer = adInlineImageContainer;
    this.adInlineLayoutContainer = adInlineLayoutContainer;
    this.adInlineMediaVideoview = adInlineMediaVideoview;
    this.adInlineRootContainer = adInlineRootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineAdViewPangleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for the root's layout params only; attachToRoot is false and addView
   * attaches explicitly, so attachToParent may be true only with a non-null parent.
   */
  @NonNull
  public static InlineAdViewPangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_ad_view_pangle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineAdViewPangleBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // Leaving this block through a break keeps id at the child that was not found. For example, if
    // ad_inline_icon is missing, the five lookups before it succeeded and the message names
    // ad_inline_icon.
    missingId: {
      id = R.id.ad_inline_ad;
      RelativeLayout adInlineAd = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAd == null) {
        break missingId;
      }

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
      // findChildViewById's generic result is cast to the declared type on assignment, so a view
      // of an unrelated type under this ID throws ClassCastException instead of yielding null.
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

      // The root itself is not matched by findChildViewById, so it is cast here; a root of another
      // type throws ClassCastException before the media view and root container are looked up.
      RelativeLayout adInlineLayoutContainer = (RelativeLayout) rootView;

      id = R.id.ad_inline_media_videoview;
      PAGMediaView adInlineMediaVideoview = ViewBindings.findChildViewById(rootView, id);
      if (adInlineMediaVideoview == null) {
        break missingId;
      }

      id = R.id.ad_inline_root_container;
      RelativeLayout adInlineRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (adInlineRootContainer == null) {
        break missingId;
      }

      return new InlineAdViewPangleBinding((RelativeLayout) rootView, adInlineAd,
          adInlineAdvertiserName, adInlineBody, adInlineBtnGo, adInlineHeadline, adInlineIcon,
          adInlineImageContainer, adInlineLayoutContainer, adInlineMediaVideoview,
          adInlineRootContainer);
    }
    // Reached only through a break; the resource name makes the thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, matching the non-null promise on each field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
