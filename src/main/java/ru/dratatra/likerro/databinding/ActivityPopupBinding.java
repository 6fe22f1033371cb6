/*
 * Binds the activity_popup layout, whose root is a FrameLayout containing a content frame, a
 * RelativeLayout and a Toolbar. inflate creates the tree and passes it to bind. bind finds the
 * three children by ID in order and throws naming the first one missing. Unlike some sibling
 * bindings, none of the public fields is the root itself; all three come from lookups.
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

public final class ActivityPopupBinding implements ViewBinding {
  /**
   * The root is reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPopupBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull RelativeLayout mainContent, @NonNull Toolbar toolbar) {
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
  public static ActivityPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller is responsible for placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the optional addView below does it instead. A true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopupBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup, so the error path can name the first view that failed.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.main_content;
      // This must be a descendant with the main_content ID. The root does not stand in for it
      // here, so a layout without that child fails.
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails at this cast with ClassCastException, after all
      // three lookups have succeeded.
      return new ActivityPopupBinding((FrameLayout) rootView, contentFrame, mainContent, toolbar);
    }
    // Reached only by break. If toolbar is absent, the message names its package:id/toolbar
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
