/*
 * Binds the profile_toolbar_view layout, whose root is a LinearLayout, to three typed child views:
 * two text views and an ImageView. The inflate overloads inflate the layout and pass the root to
 * bind, and bind can also be called on a root that already exists. bind resolves the ids one after
 * another and throws on the first that is not found, naming it in the message.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class ProfileToolbarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profileToolbarLastOnlineTextView;

  /**
   * Because this field is typed as MediumTextView, the layout must declare that class for this id,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MediumTextView profileToolbarNameAgeTextView;

  @NonNull
  public final ImageView profileToolbarOnlineView;

  private ProfileToolbarViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView profileToolbarLastOnlineTextView,
      @NonNull MediumTextView profileToolbarNameAgeTextView,
      @NonNull ImageView profileToolbarOnlineView) {
    this.rootView = rootView;
    this.profileToolbarLastOnlineTextView = profileToolbarLastOnlineTextView;
    this.profileToolbarNameAgeTextView = profileToolbarNameAgeTextView;
    this.profileToolbarOnlineView = profileToolbarOnlineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent here only shapes the root's layout params; the root is not attached
    // yet.
    View root = inflater.inflate(R.layout.profile_toolbar_view, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileToolbarViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.profile_toolbar_last_online_text_view;
      // A null here skips the remaining two lookups and goes straight to the exception with this
      // id.
      TextView profileToolbarLastOnlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbarLastOnlineTextView == null) {
        break missingId;
      }

      id = R.id.profile_toolbar_name_age_text_view;
      MediumTextView profileToolbarNameAgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbarNameAgeTextView == null) {
        break missingId;
      }

      id = R.id.profile_toolbar_online_view;
      ImageView profileToolbarOnlineView = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbarOnlineView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root view is not a LinearLayout.
      return new ProfileToolbarViewBinding((LinearLayout) rootView,
          profileToolbarLastOnlineTextView, profileToolbarNameAgeTextView,
          profileToolbarOnlineView);
    }
    // id holds whichever of the three ids failed last, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
