/*
 * Wraps the activity_pangle_nativead layout in a binding that holds typed references to its
 * required views, so callers do not have to look them up again. Both inflate overloads create the
 * root view and pass it to bind. bind looks up each child by ID and throws if any one is absent.
 * The finished object is immutable. The root must be a RelativeLayout, and it is stored twice:
 * once as the private root and once as advertCover.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ActivityPangleNativeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adCloser;

  @NonNull
  public final CardView adControlWrapper;

  @NonNull
  public final RelativeLayout adMisclickOverlay;

  @NonNull
  public final RelativeLayout advertCover;

  @NonNull
  public final TextView refuseAdvert;

  private ActivityPangleNativeadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adCloser,
      @NonNull CardView adControlWrapper, @NonNull RelativeLayout adMisclickOverlay,
      @NonNull RelativeLayout advertCover, @NonNull TextView refuseAdvert) {
    this.rootView = rootView;
    this.adCloser = adCloser;
    this.adControlWrapper = adControlWrapper;
    this.adMisclickOverlay = adMisclickOverlay;
    this.advertCover = advertCover;
    this.refuseAdvert = refuseAdvert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPangleNativeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and no attachment. The caller must add
    // getRoot() to a hierarchy, or pass the binding's root to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPangleNativeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout parameters, then
    // adds the view manually when asked. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pangle_nativead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPangleNativeadBinding bind(@NonNull View rootView) {
    // Records the ID of the most recent lookup, so that after a break the exception names the
    // first view that was not found rather than a later one.
    int id;
    missingId: {
      id = R.id.ad_closer;
      // Lookups run in field order. findChildViewById returns null when no descendant carries the
      // ID, and that null jumps past the constructor call.
      ImageView adCloser = ViewBindings.findChildViewById(rootView, id);
      if (adCloser == null) {
        break missingId;
      }

      id = R.id.ad_control_wrapper;
      CardView adControlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adControlWrapper == null) {
        break missingId;
      }

      id = R.id.ad_misclick_overlay;
      RelativeLayout adMisclickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (adMisclickOverlay == null) {
        break missingId;
      }

      // Taken from the root itself with no lookup, so id keeps its previous value and this step
      // can never break out. A root that is not a RelativeLayout fails here with
      // ClassCastException instead.
      RelativeLayout advertCover = (RelativeLayout) rootView;

      id = R.id.refuse_advert;
      TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
      if (refuseAdvert == null) {
        break missingId;
      }

      return new ActivityPangleNativeadBinding((RelativeLayout) rootView, adCloser,
          adControlWrapper, adMisclickOverlay, advertCover, refuseAdvert);
    }
    // Reached only through a break. For example, if ad_closer is absent the message reads "Missing
    // required view with ID: " followed by a name of the form package:id/ad_closer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
