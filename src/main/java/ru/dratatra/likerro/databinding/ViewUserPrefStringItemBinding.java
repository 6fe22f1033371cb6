/*
 * Binds view_user_pref_string_item to typed fields: a RelativeLayout root holding a
 * TextInputLayout and an AppCompatEditText. inflate creates the tree and calls bind. bind finds
 * the edit text first and the input layout second, and builds the holder only when both exist.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.dratatra.likerro.R;

public final class ViewUserPrefStringItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText userPrefStringEditText;

  @NonNull
  public final TextInputLayout userPrefStringInputLayout;

  private ViewUserPrefStringItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText userPrefStringEditText,
      @NonNull TextInputLayout userPrefStringInputLayout) {
    this.rootView = rootView;
    this.userPrefStringEditText = userPrefStringEditText;
    this.userPrefStringInputLayout = userPrefStringInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserPrefStringItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, which then receives the root through addView.
   */
  @NonNull
  public static ViewUserPrefStringItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the new root, not parent, and still uses parent for layout
    // parameters.
    View root = inflater.inflate(R.layout.view_user_pref_string_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserPrefStringItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.user_pref_string_edit_text;
      // The generic result is assigned to AppCompatEditText, so a view of another type under this
      // ID throws ClassCastException here instead of yielding null.
      AppCompatEditText userPrefStringEditText = ViewBindings.findChildViewById(rootView, id);
      if (userPrefStringEditText == null) {
        break missingId;
      }

      id = R.id.user_pref_string_input_layout;
      TextInputLayout userPrefStringInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPrefStringInputLayout == null) {
        break missingId;
      }

      // The root is cast only at this point; if it is not a RelativeLayout the cast throws after
      // both lookups have succeeded.
      return new ViewUserPrefStringItemBinding((RelativeLayout) rootView, userPrefStringEditText,
          userPrefStringInputLayout);
    }
    // If neither view exists, the message names only user_pref_string_edit_text, the first ID
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
