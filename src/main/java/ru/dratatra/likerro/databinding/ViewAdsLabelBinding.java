/*
 * Wraps the view_ads_label layout, whose RelativeLayout root has no bound children, so the binding
 * holds only the root. The inflate overloads inflate the layout, optionally add it to parent and
 * then call bind.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.likerro.R;

public final class ViewAdsLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewAdsLabelBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdsLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ads_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdsLabelBinding bind(@NonNull View rootView) {
    // No child lookups happen here: bind only rejects null and casts, so a root that is not a
    // RelativeLayout fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewAdsLabelBinding((RelativeLayout) rootView);
  }
}
