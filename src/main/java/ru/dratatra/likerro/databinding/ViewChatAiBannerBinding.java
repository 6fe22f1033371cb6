/*
 * Wraps the view_chat_ai_banner layout, a ConstraintLayout root with one ImageView and two
 * TextView children. inflate builds the view tree and hands its root to bind. bind finds the three
 * children by ID and either returns a binding holding all of them or throws NullPointerException
 * naming the first one missing.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewChatAiBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icIcon;

  /**
   * This field is held as a TextView, and bind's lookup throws ClassCastException if the view with
   * this ID is of another type.
   */
  @NonNull
  public final TextView ivText;

  @NonNull
  public final TextView ivTextWhy;

  private ViewChatAiBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icIcon,
      @NonNull TextView ivText, @NonNull TextView ivTextWhy) {
    this.rootView = rootView;
    this.icIcon = icIcon;
    this.ivText = ivText;
    this.ivTextWhy = ivTextWhy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatAiBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatAiBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so parent serves only for layout params and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_ai_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatAiBannerBinding bind(@NonNull View rootView) {
    int id;
    // On a miss the break skips the constructor, and id still holds the failing ID for the message
    // below.
    missingId: {
      id = R.id.icIcon;
      ImageView icIcon = ViewBindings.findChildViewById(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.ivText;
      TextView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.ivTextWhy;
      TextView ivTextWhy = ViewBindings.findChildViewById(rootView, id);
      if (ivTextWhy == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups pass, and it throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ViewChatAiBannerBinding((ConstraintLayout) rootView, icIcon, ivText, ivTextWhy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
