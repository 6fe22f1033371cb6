/*
 * Wraps the nav_drawer layout, whose root is a single FrameLayout, and exposes that root both
 * through getRoot and as navDrawerRoot. bind does no child lookups, so it fails only on a null
 * root or a root of another class.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.likerro.R;

public final class NavDrawerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, held under the layout's own id name.
   */
  @NonNull
  public final FrameLayout navDrawerRoot;

  private NavDrawerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout navDrawerRoot) {
    this.rootView = rootView;
    this.navDrawerRoot = navDrawerRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with a NullPointerException whose message is
    // "rootView", before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than FrameLayout fails here with ClassCastException.
    FrameLayout navDrawerRoot = (FrameLayout) rootView;

    return new NavDrawerBinding((FrameLayout) rootView, navDrawerRoot);
  }
}
