/*
 * Gives typed access to the views of the my_profile_instagram layout under a LinearLayout root.
 * Their ids name a connect text, a connection wrapper, an error text, an image, a photo pager with
 * an underline page indicator and a preloader, and a photos container. inflate builds the tree and
 * passes it to bind, which finds all eight children by id in declaration order and creates the
 * binding only when each one is present. The first absent child ends the search, and its resource
 * name goes into a NullPointerException. Several fields use types from outside the Android
 * framework, so the layout must declare those exact classes.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.AutoheightViewPager;
import ru.dratatra.likerro.widget.MediumTextView;

public final class MyProfileInstagramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView myProfileInstagramConnectTextView;

  @NonNull
  public final RelativeLayout myProfileInstagramConnectionWrapper;

  @NonNull
  public final TextView myProfileInstagramErrorTextView;

  @NonNull
  public final ImageView myProfileInstagramImageView;

  /**
   * This type comes from the com.viewpagerindicator library; the view found under
   * my_profile_instagram_photo_indicator must be of this class, or bind throws ClassCastException.
   */
  @NonNull
  public final UnderlinePageIndicator myProfileInstagramPhotoIndicator;

  @NonNull
  public final ProgressBar myProfileInstagramPhotoPreloader;

  /**
   * This is an app widget type; the assignment in bind from the generic lookup fails with
   * ClassCastException if the layout holds any other class under this id.
   */
  @NonNull
  public final AutoheightViewPager myProfileInstagramPhotoViewPager;

  @NonNull
  public final LinearLayout myProfileInstagramPhotos;

  private MyProfileInstagramBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView myProfileInstagramConnectTextView,
      @NonNull RelativeLayout myProfileInstagramConnectionWrapper,
      @NonNull TextView myProfileInstagramErrorTextView,
      @NonNull ImageView myProfileInstagramImageView,
      @NonNull UnderlinePageIndicator myProfileInstagramPhotoIndicator,
      @NonNull ProgressBar myProfileInstagramPhotoPreloader,
      @NonNull AutoheightViewPager myProfileInstagramPhotoViewPager,
      @NonNull LinearLayout myProfileInstagramPhotos) {
    this.rootView = rootView;
    this.myProfileInstagramConnectTextView = myProfileInstagramConnectTextView;
    this.myProfileInstagramConnectionWrapper = myProfileInstagramConnectionWrapper;
    this.myProfileInstagramErrorTextView = myProfileInstagramErrorTextView;
    this.myProfileInstagramImageView = myProfileInstagramImageView;
    this.myProfileInstagramPhotoIndicator = myProfileInstagramPhotoIndicator;
    this.myProfileInstagramPhotoPreloader = myProfileInstagramPhotoPreloader;
    this.myProfileInstagramPhotoViewPager = myProfileInstagramPhotoViewPager;
    this.myProfileInstagramPhotos = myProfileInstagramPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProfileInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfileInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached with addView only when asked, so parent may be
    // null only while attachToParent is false.
    View root = inflater.inflate(R.layout.my_profile_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProfileInstagramBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each step reassigns id before its lookup, so when a lookup returns null, the break leaves id
    // naming exactly that view. For example, if only the preloader is absent, the first five
    // lookups pass and the message names my_profile_instagram_photo_preloader.
    missingId: {
      id = R.id.my_profile_instagram_connect_text_view;
      MediumTextView myProfileInstagramConnectTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramConnectTextView == null) {
        break missingId;
      }

      id = R.id.my_profile_instagram_connection_wrapper;
      RelativeLayout myProfileInstagramConnectionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramConnectionWrapper == null) {
        break missingId;
      }

      id = R.id.my_profile_instagram_error_text_view;
      TextView myProfileInstagramErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramErrorTextView == null) {
        break missingId;
      }

      id = R.id.my_profile_instagram_image_view;
      ImageView myProfileInstagramImageView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramImageView == null) {
        break missingId;
      }

      id = R.id.my_profile_instagram_photo_indicator;
      UnderlinePageIndicator myProfileInstagramPhotoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramPhotoIndicator == null) {
        break missingId;
      }

      id = R.id.my_profile_instagram_photo_preloader;
      ProgressBar myProfileInstagramPhotoPreloader = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramPhotoPreloader == null) {
        break missingId;
      }

      id = R.id.my_profile_instagram_photo_view_pager;
      AutoheightViewPager myProfileInstagramPhotoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramPhotoViewPager == null) {
        break missingId;
      }

      id = R.id.my_profile_instagram_photos;
      LinearLayout myProfileInstagramPhotos = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramPhotos == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, not looked up; any other root type throws
      // ClassCastException after all eight lookups pass.
      return new MyProfileInstagramBinding((LinearLayout) rootView,
          myProfileInstagramConnectTextView, myProfileInstagramConnectionWrapper,
          myProfileInstagramErrorTextView, myProfileInstagramImageView,
          myProfileInstagramPhotoIndicator, myProfileInstagramPhotoPreloader,
          myProfileInstagramPhotoViewPager, myProfileInstagramPhotos);
    }
    // getResourceName turns the failing int id into its full resource name for the message; this
    // line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
