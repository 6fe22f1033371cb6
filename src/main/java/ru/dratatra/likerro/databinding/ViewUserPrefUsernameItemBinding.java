/*
 * Binds view_user_pref_username_item to typed fields: a RelativeLayout root with an edit button, a
 * plain status view and a value text view. Either inflate overload produces the root and passes it
 * to bind. bind checks the three children in field order and builds the holder only when each is
 * present. It reuses IDs such as user_pref_dummy_edit and user_pref_dummy_value from the dummy
 * item binding, but each search covers only the root it is given.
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

public final class ViewUserPrefUsernameItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view itself, obtained by casting in bind.
   */
  @NonNull
  public final RelativeLayout userPrefDummyContainer;

  @NonNull
  public final ImageButton userPrefDummyEdit;

  /**
   * Typed as View, so any widget under this ID is accepted without a narrower type check.
   */
  @NonNull
  public final View userPrefDummyStatus;

  @NonNull
  public final TextView userPrefDummyValue;

  private ViewUserPrefUsernameItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout userPrefDummyContainer, @NonNull ImageButton userPrefDummyEdit,
      @NonNull View userPrefDummyStatus, @NonNull TextView userPrefDummyValue) {
    this.rootView = rootView;
    this.userPrefDummyContainer = userPrefDummyContainer;
    this.userPrefDummyEdit = userPrefDummyEdit;
    this.userPrefDummyStatus = userPrefDummyStatus;
    this.userPrefDummyValue = userPrefDummyValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserPrefUsernameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewUserPrefUsernameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent; parent still lends its layout
    // parameters.
    View root = inflater.inflate(R.layout.view_user_pref_username_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserPrefUsernameItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException and never reaches the missing-ID message.
      RelativeLayout userPrefDummyContainer = (RelativeLayout) rootView;

      id = R.id.user_pref_dummy_edit;
      ImageButton userPrefDummyEdit = ViewBindings.findChildViewById(rootView, id);
      if (userPrefDummyEdit == null) {
        break missingId;
      }

      id = R.id.user_pref_dummy_status;
      View userPrefDummyStatus = ViewBindings.findChildViewById(rootView, id);
      if (userPrefDummyStatus == null) {
        break missingId;
      }

      id = R.id.user_pref_dummy_value;
      TextView userPrefDummyValue = ViewBindings.findChildViewById(rootView, id);
      if (userPrefDummyValue == null) {
        break missingId;
      }

      return new ViewUserPrefUsernameItemBinding((RelativeLayout) rootView,
          userPrefDummyContainer, userPrefDummyEdit, userPrefDummyStatus, userPrefDummyValue);
    }
    // For example, with the edit button present but the status view absent, the second check
    // breaks out and the message ends with the full resource name of user_pref_dummy_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
