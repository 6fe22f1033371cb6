/*
 * Wraps the my_profile_dialog_with_background_checked_item layout, whose root is one
 * CheckedTextView; it works the same way as the plain checked-item binding but inflates a
 * different layout resource.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.likerro.R;

public final class MyProfileDialogWithBackgroundCheckedItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Refers to the same view as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final CheckedTextView text1;

  private MyProfileDialogWithBackgroundCheckedItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProfileDialogWithBackgroundCheckedItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfileDialogWithBackgroundCheckedItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the view joins parent only through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_profile_dialog_with_background_checked_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProfileDialogWithBackgroundCheckedItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup: the root must itself be a CheckedTextView, or this cast throws
    // ClassCastException.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new MyProfileDialogWithBackgroundCheckedItemBinding((CheckedTextView) rootView, text1);
  }
}
