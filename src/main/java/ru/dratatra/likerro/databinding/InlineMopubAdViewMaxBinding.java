/*
 * Gives direct, typed access to the views of the inline_mopub_ad_view_max layout, whose root is a
 * LinearLayout. The inflate overloads create that layout and delegate to bind, and bind can also
 * be called on a root inflated elsewhere. bind checks eleven children in a fixed order, treats the
 * root itself as the layout container, and constructs the binding only when every child is found.
 * A missing child ends the call with a NullPointerException that names its resource ID.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class InlineMopubAdViewMaxBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that bind also stores in adInlineLayoutContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adInlineAdvertiserName;

  @NonNull
  public final TextView adInlineAge;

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
   * Set to the root LinearLayout itself rather than to a looked-up child.
   */
  @NonNull
  public final LinearLayout adInlineLayoutContainer;

  /**
   * Typed as a plain FrameLayout, so whatever media view is shown must be added into it by the
   * caller.
   */
  @NonNull
  public final FrameLayout adInlineMedia;

  @NonNull
  public final RelativeLayout adInlineRootContainer;

  @NonNull
  public final RelativeLayout adInlineSponsored;

  @NonNull
  public final LinearLayout adOptionsView;

  /**
   * Private, so callers obtain instances only through bind or inflate, after every reference has
   * passed its null check.
   */
  private InlineMopubAdViewMaxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adInlineAdvertiserName, @NonNull TextView adInlineAge,
      @NonNull TextView adInlineBody, @NonNull Button adInlineBtnGo,
      @NonNull TextView adInlineHeadline, @NonNull ImageView adInlineIcon,
      @NonNull FrameLayout adInlineImageContainer, @NonNull LinearLayout adInlineLayoutContainer,
      @NonNull FrameLayout adInlineMedia, @NonNull RelativeLayout adInlineRootContainer,
      @NonNull RelativeLayout adInlineSponsored, @NonNull LinearLayout adOptionsView) {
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
    this.adOptionsView = adOptionsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineMopubAdViewMaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller places getRoot() in a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineMopubAdViewMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attachToParent is false here. Any parent is used only
    // for layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.inline_mopub_ad_view_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup happens after any attach, so a failed bind leaves the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static InlineMopubAdViewMaxBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Breaking out of this block skips the constructor and jumps to the throw. Because id is set
    // before each lookup, it names the view that was not found. For example, a layout lacking
    // ad_inline_age stops at the second step and reports that ID, even if later views are also
    // absent.
    missingId: {
      id = R.id.ad_inline_advertiser_name;
      // A null result means no view beneath rootView has this ID. A view of a different class
      // under this ID fails the cast with a ClassCastException instead.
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

      // No lookup is done and id is not updated. A root that is not a LinearLayout throws a
      // ClassCastException here, not the missing-view exception.
      LinearLayout adInlineLayoutContainer = (LinearLayout) rootView;

      id = R.id.ad_inline_media;
      FrameLayout adInlineMedia = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ad_options_view;
      LinearLayout adOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (adOptionsView == null) {
        break missingId;
      }

      // The root is cast once more for rootView, so two fields hold one LinearLayout.
      return new InlineMopubAdViewMaxBinding((LinearLayout) rootView, adInlineAdvertiserName,
          adInlineAge, adInlineBody, adInlineBtnGo, adInlineHeadline, adInlineIcon,
          adInlineImageContainer, adInlineLayoutContainer, adInlineMedia, adInlineRootContainer,
          adInlineSponsored, adOptionsView);
    }
    // getResourceName resolves the last ID written before the break into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException is the only failure bind raises for absent views. No partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
