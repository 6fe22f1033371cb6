/*
 * Binds the widget_admob_native_app_ad_v2 layout, a native ad view tree built around a Google
 * Mobile Ads MediaView, to typed fields. inflate builds the tree and passes its root to bind. bind
 * resolves eleven descendants by id in a set order and throws on the first one that is missing.
 * The root view is not looked up; it is reused as nativeAppAdContainer, so that field and getRoot
 * return the same object. After construction the binding only hands out these references, and
 * callers fill in ad content through the fields.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;

import ru.dratatra.likerro.R;

public final class WidgetAdmobNativeAppAdV2Binding implements ViewBinding {
  /**
   * Holds the same reference as nativeAppAdContainer, since both come from casting the single view
   * given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appAdContentContainer;

  @NonNull
  public final RelativeLayout appAdMediaContainer;

  @NonNull
  public final LinearLayout appAdTextContainer;

  @NonNull
  public final TextView appBody;

  @NonNull
  public final Button appCallToAction;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final LinearLayout appIconWrapper;

  /**
   * This is the Google Mobile Ads MediaView, imported from com.google.android.gms.ads.nativead,
   * not the MediaView used by the other ad binding.
   */
  @NonNull
  public final MediaView appImage;

  @NonNull
  public final RatingBar appRating;

  @NonNull
  public final TextView appStore;

  @NonNull
  public final TextView appTitle;

  /**
   * Not found by id: bind assigns the root view itself here, so this field always equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout nativeAppAdContainer;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private WidgetAdmobNativeAppAdV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appAdContentContainer, @NonNull RelativeLayout appAdMediaContainer,
      @NonNull LinearLayout appAdTextContainer, @NonNull TextView appBody,
      @NonNull Button appCallToAction, @NonNull ImageView appIcon,
      @NonNull LinearLayout appIconWrapper, @NonNull MediaView appImage,
      @NonNull RatingBar appRating, @NonNull TextView appStore, @NonNull TextView appTitle,
      @NonNull RelativeLayout nativeAppAdContainer) {
    this.rootView = rootView;
    this.appAdContentContainer = appAdContentContainer;
    this.appAdMediaContainer = appAdMediaContainer;
    this.appAdTextContainer = appAdTextContainer;
    this.appBody = appBody;
    this.appCallToAction = appCallToAction;
    this.appIcon = appIcon;
    this.appIconWrapper = appIconWrapper;
    this.appImage = appImage;
    this.appRating = appRating;
    this.appStore = appStore;
    this.appTitle = appTitle;
    this.nativeAppAdContainer = nativeAppAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAdmobNativeAppAdV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root element gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAdmobNativeAppAdV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always turned off for the inflater so that the inflated root, not parent, comes
    // back. parent is still passed so that layout params for the root can be derived from it.
    View root = inflater.inflate(R.layout.widget_admob_native_app_ad_v2, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers that attach must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAdmobNativeAppAdV2Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error message.
    int id;
    // The order of these eleven checks decides which id the exception reports. For example, if
    // both app_icon and app_title are absent, app_icon is named because it is checked first.
    missingId: {
      id = R.id.app_ad_content_container;
      RelativeLayout appAdContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (appAdContentContainer == null) {
        break missingId;
      }

      id = R.id.app_ad_media_container;
      RelativeLayout appAdMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (appAdMediaContainer == null) {
        break missingId;
      }

      id = R.id.app_ad_text_container;
      LinearLayout appAdTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (appAdTextContainer == null) {
        break missingId;
      }

      id = R.id.app_body;
      TextView appBody = ViewBindings.findChildViewById(rootView, id);
      if (appBody == null) {
        break missingId;
      }

      id = R.id.app_call_to_action;
      Button appCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (appCallToAction == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_icon_wrapper;
      LinearLayout appIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (appIconWrapper == null) {
        break missingId;
      }

      id = R.id.app_image;
      MediaView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.app_rating;
      RatingBar appRating = ViewBindings.findChildViewById(rootView, id);
      if (appRating == null) {
        break missingId;
      }

      id = R.id.app_store;
      TextView appStore = ViewBindings.findChildViewById(rootView, id);
      if (appStore == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      // Using the root directly means this field can never trigger the missing-view exception. If
      // the top element is not a RelativeLayout, the cast throws ClassCastException instead.
      RelativeLayout nativeAppAdContainer = (RelativeLayout) rootView;

      // The root is cast a second time for rootView, so rootView and nativeAppAdContainer end up
      // as one object.
      return new WidgetAdmobNativeAppAdV2Binding((RelativeLayout) rootView, appAdContentContainer,
          appAdMediaContainer, appAdTextContainer, appBody, appCallToAction, appIcon,
          appIconWrapper, appImage, appRating, appStore, appTitle, nativeAppAdContainer);
    }
    // getResourceName converts the numeric id into its full resource name, so a missing app_rating
    // produces a message ending in id/app_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
