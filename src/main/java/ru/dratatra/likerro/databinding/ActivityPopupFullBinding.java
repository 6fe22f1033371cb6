/*
 * Binds the activity_popup_full layout: a FrameLayout root with a content frame, a RelativeLayout
 * and a Toolbar, all found by ID. inflate produces the root and passes it to bind. bind checks the
 * children in a fixed order and throws on the first that is missing, so a constructed instance
 * always holds all three. The root is kept separately and is exposed only through getRoot.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ActivityPopupFullBinding implements ViewBinding {
  /**
   * Not shared with any public field. Access it through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPopupFullBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull RelativeLayout mainContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopupFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachment off, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters during inflation. Attaching is the explicit addView
    // step, which throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_popup_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopupFullBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a failure names the view whose lookup came back null.
    int id;
    missingId: {
      id = R.id.content_frame;
      // Order matters for the error message. If content_frame and toolbar are both absent, only
      // content_frame is reported.
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every lookup passes. A root of another type
      // then throws ClassCastException rather than the missing-view error.
      return new ActivityPopupFullBinding((FrameLayout) rootView, contentFrame, mainContent,
          toolbar);
    }
    // Maps the numeric ID to a name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
