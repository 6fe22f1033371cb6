/*
 * Binds the trusted_online_view layout, a ConstraintLayout root, to a plain View and a TextView.
 * Both inflate overloads inflate the layout and pass the root to bind, which can also wrap an
 * existing root and throws on the first of the two ids not found.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class TrustedOnlineViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any widget class carrying the status id in the layout satisfies bind.
   */
  @NonNull
  public final View status;

  @NonNull
  public final TextView textView;

  private TrustedOnlineViewBinding(@NonNull ConstraintLayout rootView, @NonNull View status,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.status = status;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrustedOnlineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrustedOnlineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching it is a separate step.
    View root = inflater.inflate(R.layout.trusted_online_view, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrustedOnlineViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.status;
      // status is looked up first; if it is absent, textView is never searched and the message
      // names status.
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new TrustedOnlineViewBinding((ConstraintLayout) rootView, status, textView);
    }
    // id is status or textView, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
