/*
 * Provides a typed holder for the activity_auth_main layout, whose RelativeLayout root holds a
 * ViewPager, logo images, a logo wrapper and two FrameLayout containers. inflate creates the tree
 * and hands it to bind. bind can also be called alone to wrap a tree that already exists. bind
 * checks the seven child views in a fixed order and constructs the holder only when all are found,
 * so every public field is non-null once an instance exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.dratatra.likerro.R;

public final class ActivityAuthMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both FrameLayout fields are resolved by separate IDs even though they share a type, so
   * swapping their IDs in the layout would swap them here without any error.
   */
  @NonNull
  public final FrameLayout authButtons;

  @NonNull
  public final FrameLayout authMainBottomActionContainer;

  @NonNull
  public final ImageView authMainLogoView;

  @NonNull
  public final RelativeLayout authMainLogoWrapper;

  @NonNull
  public final ImageView authMainSubLogoView;

  @NonNull
  public final TextView btnLoginByemail;

  @NonNull
  public final ViewPager slider;

  private ActivityAuthMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout authButtons, @NonNull FrameLayout authMainBottomActionContainer,
      @NonNull ImageView authMainLogoView, @NonNull RelativeLayout authMainLogoWrapper,
      @NonNull ImageView authMainSubLogoView, @NonNull TextView btnLoginByemail,
      @NonNull ViewPager slider) {
    this.rootView = rootView;
    this.authButtons = authButtons;
    this.authMainBottomActionContainer = authMainBottomActionContainer;
    this.authMainLogoView = authMainLogoView;
    this.authMainLogoWrapper = authMainLogoWrapper;
    this.authMainSubLogoView = authMainSubLogoView;
    this.btnLoginByemail = btnLoginByemail;
    this.slider = slider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes LayoutInflater return the inflated RelativeLayout
    // itself rather than the parent; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_auth_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthMainBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out to the error path below with id holding
    // the absent view's ID. A full pass returns from inside the block and never reaches that path.
    missingId: {
      id = R.id.auth_buttons;
      FrameLayout authButtons = ViewBindings.findChildViewById(rootView, id);
      if (authButtons == null) {
        break missingId;
      }

      id = R.id.auth_main_bottom_action_container;
      FrameLayout authMainBottomActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (authMainBottomActionContainer == null) {
        break missingId;
      }

      id = R.id.auth_main_logo_view;
      ImageView authMainLogoView = ViewBindings.findChildViewById(rootView, id);
      if (authMainLogoView == null) {
        break missingId;
      }

      id = R.id.auth_main_logo_wrapper;
      RelativeLayout authMainLogoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (authMainLogoWrapper == null) {
        break missingId;
      }

      id = R.id.auth_main_sub_logo_view;
      ImageView authMainSubLogoView = ViewBindings.findChildViewById(rootView, id);
      if (authMainSubLogoView == null) {
        break missingId;
      }

      id = R.id.btn_login_byemail;
      TextView btnLoginByemail = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginByemail == null) {
        break missingId;
      }

      id = R.id.slider;
      ViewPager slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching the rootView field
      // type.
      return new ActivityAuthMainBinding((RelativeLayout) rootView, authButtons,
          authMainBottomActionContainer, authMainLogoView, authMainLogoWrapper, authMainSubLogoView,
          btnLoginByemail, slider);
    }
    // Only the first absent view is reported, because later IDs are never checked once one lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
