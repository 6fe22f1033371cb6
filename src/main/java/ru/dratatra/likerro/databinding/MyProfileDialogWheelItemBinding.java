/*
 * Wraps the my_profile_dialog_wheel_item layout: a RelativeLayout root holding a NumberPicker and
 * a TextView with id postfix. inflate creates the tree without attaching it unless asked to, then
 * bind finds the two children by id, picker first, and throws NullPointerException naming the
 * first missing one.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class MyProfileDialogWheelItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NumberPicker myProfileWheelPicker;

  @NonNull
  public final TextView postfix;

  private MyProfileDialogWheelItemBinding(@NonNull RelativeLayout rootView,
      @NonNull NumberPicker myProfileWheelPicker, @NonNull TextView postfix) {
    this.rootView = rootView;
    this.myProfileWheelPicker = myProfileWheelPicker;
    this.postfix = postfix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProfileDialogWheelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfileDialogWheelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand, so when attachToParent is
    // true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.my_profile_dialog_wheel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProfileDialogWheelItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.my_profile_wheel_picker;
      NumberPicker myProfileWheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (myProfileWheelPicker == null) {
        break missingId;
      }

      id = R.id.postfix;
      TextView postfix = ViewBindings.findChildViewById(rootView, id);
      if (postfix == null) {
        break missingId;
      }

      // The root is cast last, after both lookups succeed; a root that is not a RelativeLayout
      // then throws ClassCastException rather than the missing-view error.
      return new MyProfileDialogWheelItemBinding((RelativeLayout) rootView, myProfileWheelPicker,
          postfix);
    }
    // id still holds whichever of the two ids failed, since a break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
