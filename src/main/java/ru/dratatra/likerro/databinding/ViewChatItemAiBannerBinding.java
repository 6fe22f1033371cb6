/*
 * Wraps the view_chat_item_ai_banner layout, whose root is the ChatAiBanner widget itself. The
 * binding has no child fields, and getRoot returns that widget typed as ChatAiBanner. inflate
 * inflates the layout, optionally attaches it, then defers to bind.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.ChatAiBanner;

public final class ViewChatItemAiBannerBinding implements ViewBinding {
  @NonNull
  private final ChatAiBanner rootView;

  private ViewChatItemAiBannerBinding(@NonNull ChatAiBanner rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChatAiBanner getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatItemAiBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatItemAiBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_item_ai_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatItemAiBannerBinding bind(@NonNull View rootView) {
    // No ID lookups happen here: bind only rejects null and casts, so a root of any other class
    // fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewChatItemAiBannerBinding((ChatAiBanner) rootView);
  }
}
