/*
 * Binds fragment_inline_ad_bigo_native, a layout whose binding exposes no child views and offers
 * only its LinearLayout root through getRoot. inflate builds the layout detached, adds it to
 * parent only on request, and hands it to bind.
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

public final class FragmentInlineAdBigoNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentInlineAdBigoNativeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInlineAdBigoNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInlineAdBigoNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inline_ad_bigo_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInlineAdBigoNativeBinding bind(@NonNull View rootView) {
    // Rejects a null root despite the annotation, with the message "rootView"; otherwise the only
    // check is the LinearLayout cast below, which throws ClassCastException for any other view
    // type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentInlineAdBigoNativeBinding((LinearLayout) rootView);
  }
}
