/*
 * Binds the activity_profile_banned layout, a FrameLayout root holding one required content frame.
 * inflate builds the root and passes it to bind. bind performs a single lookup and throws if that
 * child is missing.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ActivityProfileBannedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is distinct from contentFrame, which must be a child.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityProfileBannedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBannedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. The caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. A true flag needs a non-null parent for the addView step.
    View root = inflater.inflate(R.layout.activity_profile_banned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBannedBinding bind(@NonNull View rootView) {
    // There is only one lookup, so on failure this always holds content_frame.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the lookup has
      // passed.
      return new ActivityProfileBannedBinding((FrameLayout) rootView, contentFrame);
    }
    // The only way to reach this line is a missing content_frame, so the message always names that
    // ID's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
