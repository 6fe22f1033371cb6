/*
 * Wraps the list_header_want_more resource, which exposes no child views, so the binding holds
 * only its LinearLayout root. inflate creates the tree and bind wraps the root without any id
 * lookups.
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

public final class ListHeaderWantMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListHeaderWantMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderWantMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderWantMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_header_want_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderWantMoreBinding bind(@NonNull View rootView) {
    // With no lookups to fail, null is the only input checked here; it is reported as a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout fails on this cast with a ClassCastException.
    return new ListHeaderWantMoreBinding((LinearLayout) rootView);
  }
}
