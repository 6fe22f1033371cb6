/*
 * Binds the activity_facebook_native_ad layout, whose root is a RelativeLayout, to typed fields.
 * inflate creates the tree and passes it to bind. bind searches for four required children by ID
 * and takes a fifth field, layoutForAdvert, from the root itself. It throws a NullPointerException
 * that names the first ID it cannot find.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ActivityFacebookNativeAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adCloser;

  @NonNull
  public final ImageView adCloserImage;

  @NonNull
  public final CardView adControlWrapper;

  /**
   * The same object as rootView; bind casts the root instead of looking up an ID for it.
   */
  @NonNull
  public final RelativeLayout layoutForAdvert;

  @NonNull
  public final TextView refuseAdvert;

  private ActivityFacebookNativeAdBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adCloser, @NonNull ImageView adCloserImage,
      @NonNull CardView adControlWrapper, @NonNull RelativeLayout layoutForAdvert,
      @NonNull TextView refuseAdvert) {
    this.rootView = rootView;
    this.adCloser = adCloser;
    this.adCloserImage = adCloserImage;
    this.adControlWrapper = adControlWrapper;
    this.layoutForAdvert = layoutForAdvert;
    this.refuseAdvert = refuseAdvert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacebookNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root receives no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacebookNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true, it is added manually
    // below.
    View root = inflater.inflate(R.layout.activity_facebook_native_ad, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacebookNativeAdBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ad_closer;
      // A view with this ID of a different class throws ClassCastException at this assignment.
      FrameLayout adCloser = ViewBindings.findChildViewById(rootView, id);
      if (adCloser == null) {
        break missingId;
      }

      id = R.id.ad_closer_image;
      ImageView adCloserImage = ViewBindings.findChildViewById(rootView, id);
      if (adCloserImage == null) {
        break missingId;
      }

      id = R.id.ad_control_wrapper;
      CardView adControlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adControlWrapper == null) {
        break missingId;
      }

      // No ID is recorded because nothing is searched. A root that is not a RelativeLayout throws
      // ClassCastException here, before refuse_advert is checked.
      RelativeLayout layoutForAdvert = (RelativeLayout) rootView;

      id = R.id.refuse_advert;
      TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
      if (refuseAdvert == null) {
        break missingId;
      }

      // rootView and layoutForAdvert receive the same instance, because both come from casting the
      // root.
      return new ActivityFacebookNativeAdBinding((RelativeLayout) rootView, adCloser, adCloserImage,
          adControlWrapper, layoutForAdvert, refuseAdvert);
    }
    // id still names the lookup that failed; for example, a missing ad_control_wrapper puts that
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
