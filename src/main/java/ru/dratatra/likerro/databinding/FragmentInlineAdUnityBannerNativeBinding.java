/*
 * Binds fragment_inline_ad_unity_banner_native, whose only exposed view, adContainer, is the
 * LinearLayout root itself. No child lookup is needed, so bind can fail only on a null root or one
 * of the wrong type.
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

public final class FragmentInlineAdUnityBannerNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so views added to adContainer are added to what getRoot returns.
   */
  @NonNull
  public final LinearLayout adContainer;

  private FragmentInlineAdUnityBannerNativeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInlineAdUnityBannerNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInlineAdUnityBannerNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inline_ad_unity_banner_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInlineAdUnityBannerNativeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the container, so this cast and the one below fail together with
    // ClassCastException if the root is not a LinearLayout.
    LinearLayout adContainer = (LinearLayout) rootView;

    return new FragmentInlineAdUnityBannerNativeBinding((LinearLayout) rootView, adContainer);
  }
}
