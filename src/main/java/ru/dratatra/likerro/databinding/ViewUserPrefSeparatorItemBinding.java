/*
 * Binds view_user_pref_separator_item, a RelativeLayout root with one text view, to typed fields.
 * inflate creates the tree and passes it to bind, which needs only the separator text view to be
 * present.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewUserPrefSeparatorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout userPrefSeparatorContainer;

  @NonNull
  public final TextView userPrefSeparatorValue;

  private ViewUserPrefSeparatorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout userPrefSeparatorContainer,
      @NonNull TextView userPrefSeparatorValue) {
    this.rootView = rootView;
    this.userPrefSeparatorContainer = userPrefSeparatorContainer;
    this.userPrefSeparatorValue = userPrefSeparatorValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserPrefSeparatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ViewUserPrefSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root itself while parent still provides layout
    // parameters.
    View root = inflater.inflate(R.layout.view_user_pref_separator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserPrefSeparatorItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block ends early only through break, which skips construction and falls into the
    // throw below.
    missingId: {
      // A root of another type throws ClassCastException here.
      RelativeLayout userPrefSeparatorContainer = (RelativeLayout) rootView;

      id = R.id.user_pref_separator_value;
      TextView userPrefSeparatorValue = ViewBindings.findChildViewById(rootView, id);
      if (userPrefSeparatorValue == null) {
        break missingId;
      }

      return new ViewUserPrefSeparatorItemBinding((RelativeLayout) rootView,
          userPrefSeparatorContainer, userPrefSeparatorValue);
    }
    // Reached only when the value text view was not found, so id is always
    // R.id.user_pref_separator_value at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
