/*
 * Wraps the vip_slider_unlimited_likes layout, whose root is a LinearLayout, and exposes nothing
 * but that root. With no child to look up, bind has no labelled block and just checks the root and
 * casts it.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.likerro.R;

public final class VipSliderUnlimitedLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VipSliderUnlimitedLikesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSliderUnlimitedLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSliderUnlimitedLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_slider_unlimited_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSliderUnlimitedLikesBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this explicit check is what keeps
    // getRoot from ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VipSliderUnlimitedLikesBinding((LinearLayout) rootView);
  }
}
