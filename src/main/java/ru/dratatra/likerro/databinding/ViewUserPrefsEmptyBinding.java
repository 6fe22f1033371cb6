/*
 * Wraps view_user_prefs_empty, a layout with a LinearLayout root and no child views bound, so the
 * holder exposes only getRoot. inflate creates the tree and calls bind, which checks the root for
 * null and casts it.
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

public final class ViewUserPrefsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewUserPrefsEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserPrefsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserPrefsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attachToRoot is false; parent, when given, only
    // supplies layout parameters until addView.
    View root = inflater.inflate(R.layout.view_user_prefs_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserPrefsEmptyBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at runtime, so this check reports it with the
    // parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ViewUserPrefsEmptyBinding((LinearLayout) rootView);
  }
}
