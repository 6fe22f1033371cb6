/*
 * Turns the activity_signup_modern layout into typed references to a back arrow, two FrameLayouts,
 * a ProgressBar and a TextView under a ConstraintLayout root. inflate builds the tree and passes
 * the root to bind, which finds five children by id and throws on the first one missing. Only
 * after all five are found does bind call the private constructor.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ActivitySignupModernBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final TextView tvProgress;

  private ActivitySignupModernBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull FrameLayout content, @NonNull ProgressBar progress,
      @NonNull FrameLayout progressOverlay, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.content = content;
    this.progress = progress;
    this.progressOverlay = progressOverlay;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupModernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupModernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the bare root. When attachToParent
    // is true the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_signup_modern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupModernBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // All five lookups succeeded. Had several been missing, the first in the order above would
      // have been reported, for example content ahead of tvProgress.
      return new ActivitySignupModernBinding((ConstraintLayout) rootView, backArrow, content,
          progress, progressOverlay, tvProgress);
    }
    // getResourceName gives the id's full resource name for the message. id holds the failed one
    // because each break follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
