/*
 * Binds the view_user_pref_dummy_item layout to typed fields: a RelativeLayout root holding an
 * edit button and two text views. Either inflate overload creates the view tree and hands it to
 * bind. bind looks up each child by ID and builds the immutable holder. Callers then read the
 * public fields and attach getRoot wherever they need it.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewUserPrefDummyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind takes the container from the root itself rather than from
   * a child lookup.
   */
  @NonNull
  public final RelativeLayout userPrefDummyContainer;

  @NonNull
  public final ImageButton userPrefDummyEdit;

  @NonNull
  public final TextView userPrefDummyTitle;

  @NonNull
  public final TextView userPrefDummyValue;

  private ViewUserPrefDummyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout userPrefDummyContainer, @NonNull ImageButton userPrefDummyEdit,
      @NonNull TextView userPrefDummyTitle, @NonNull TextView userPrefDummyValue) {
    this.rootView = rootView;
    this.userPrefDummyContainer = userPrefDummyContainer;
    this.userPrefDummyEdit = userPrefDummyEdit;
    this.userPrefDummyTitle = userPrefDummyTitle;
    this.userPrefDummyValue = userPrefDummyValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserPrefDummyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is added to it directly.
   */
  @NonNull
  public static ViewUserPrefDummyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the new root instead of the parent, while parent
    // still supplies layout parameters; the manual addView below then does the attaching.
    View root = inflater.inflate(R.layout.view_user_pref_dummy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserPrefDummyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's root is not a RelativeLayout; the root
      // itself has no lookup and so never takes the missing-ID path.
      RelativeLayout userPrefDummyContainer = (RelativeLayout) rootView;

      id = R.id.user_pref_dummy_edit;
      ImageButton userPrefDummyEdit = ViewBindings.findChildViewById(rootView, id);
      if (userPrefDummyEdit == null) {
        break missingId;
      }

      id = R.id.user_pref_dummy_title;
      TextView userPrefDummyTitle = ViewBindings.findChildViewById(rootView, id);
      if (userPrefDummyTitle == null) {
        break missingId;
      }

      id = R.id.user_pref_dummy_value;
      TextView userPrefDummyValue = ViewBindings.findChildViewById(rootView, id);
      if (userPrefDummyValue == null) {
        break missingId;
      }

      return new ViewUserPrefDummyItemBinding((RelativeLayout) rootView, userPrefDummyContainer,
          userPrefDummyEdit, userPrefDummyTitle, userPrefDummyValue);
    }
    // Here id holds the first lookup that failed. For example, if the edit button was found but
    // the title view is absent, id equals R.id.user_pref_dummy_title and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
