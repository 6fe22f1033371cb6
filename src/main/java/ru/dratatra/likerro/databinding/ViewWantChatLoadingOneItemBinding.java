/*
 * Wraps the view_want_chat_loading_one_item layout, whose RelativeLayout root exposes no child
 * views, so the binding carries only the root returned by getRoot.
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

public final class ViewWantChatLoadingOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewWantChatLoadingOneItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWantChatLoadingOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWantChatLoadingOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_want_chat_loading_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWantChatLoadingOneItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard. Without it, a null
    // root would pass the cast and the constructor and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a RelativeLayout.
    return new ViewWantChatLoadingOneItemBinding((RelativeLayout) rootView);
  }
}
