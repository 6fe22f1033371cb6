/*
 * Gives typed access to the single RadioButton of the list_item_basic_item resource, whose root
 * must be a LinearLayout. inflate creates the tree and passes its root to bind, which looks up
 * rbItem and either builds the binding or throws a NullPointerException naming the missing id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ListItemBasicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Because bind checks it before construction, this is never null in a constructed instance.
   */
  @NonNull
  public final RadioButton rbItem;

  private ListItemBasicItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbItem) {
    this.rootView = rootView;
    this.rbItem = rbItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBasicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBasicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_basic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBasicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rbItem;
      // A view with this id that is of another class fails with a ClassCastException at this
      // assignment, not with the missing-view message.
      RadioButton rbItem = ViewBindings.findChildViewById(rootView, id);
      if (rbItem == null) {
        break missingId;
      }

      return new ListItemBasicItemBinding((LinearLayout) rootView, rbItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
