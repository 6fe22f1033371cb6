/*
 * Gives typed access to the views of the modern_onboarding_start_view layout: a close image, a
 * picture, a start text button, a subtitle and a title inside a RelativeLayout root. Both inflate
 * overloads end in bind, which looks up each required child by id and throws NullPointerException
 * naming the first one it cannot find. The root is stored twice, as rootView and as
 * onboardingStartContainer, so those two fields refer to one object. All fields are final and are
 * set once by the private constructor, which only bind calls.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ModernOnboardingStartViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView modernOnboardingStartClose;

  @NonNull
  public final ImageView onboardingImage;

  @NonNull
  public final TextView onboardingStartBtn;

  /**
   * This view is not looked up by id: bind fills it with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout onboardingStartContainer;

  @NonNull
  public final TextView onboardingStartSubtitle;

  @NonNull
  public final TextView onboardingStartTitle;

  private ModernOnboardingStartViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView modernOnboardingStartClose, @NonNull ImageView onboardingImage,
      @NonNull TextView onboardingStartBtn, @NonNull RelativeLayout onboardingStartContainer,
      @NonNull TextView onboardingStartSubtitle, @NonNull TextView onboardingStartTitle) {
    this.rootView = rootView;
    this.modernOnboardingStartClose = modernOnboardingStartClose;
    this.onboardingImage = onboardingImage;
    this.onboardingStartBtn = onboardingStartBtn;
    this.onboardingStartContainer = onboardingStartContainer;
    this.onboardingStartSubtitle = onboardingStartSubtitle;
    this.onboardingStartTitle = onboardingStartTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModernOnboardingStartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no parent to build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModernOnboardingStartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attaching is done by addView below, so parent
    // must be non-null whenever attachToParent is true, or addView fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.modern_onboarding_start_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModernOnboardingStartViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.modern_onboarding_start_close;
      ImageView modernOnboardingStartClose = ViewBindings.findChildViewById(rootView, id);
      if (modernOnboardingStartClose == null) {
        break missingId;
      }

      id = R.id.onboarding_image;
      ImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      id = R.id.onboarding_start_btn;
      TextView onboardingStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStartBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; this step sets no
      // id, so a failure here is never reported as a missing view.
      RelativeLayout onboardingStartContainer = (RelativeLayout) rootView;

      id = R.id.onboarding_start_subtitle;
      TextView onboardingStartSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStartSubtitle == null) {
        break missingId;
      }

      id = R.id.onboarding_start_title;
      TextView onboardingStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStartTitle == null) {
        break missingId;
      }

      return new ModernOnboardingStartViewBinding((RelativeLayout) rootView,
          modernOnboardingStartClose, onboardingImage, onboardingStartBtn,
          onboardingStartContainer, onboardingStartSubtitle, onboardingStartTitle);
    }
    // This line is reached only through a break, so id still holds the last id assigned, which is
    // the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
