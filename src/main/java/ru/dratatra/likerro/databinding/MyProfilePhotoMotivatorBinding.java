/*
 * Wraps the inflated my_profile_photo_motivator layout: inflate builds the view tree and hands it
 * to bind, which looks up the one required description TextView and either returns a binding
 * holding it with the LinearLayout root or throws naming the missing id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class MyProfilePhotoMotivatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id under the root in bind, so it is non-null whenever a binding exists.
   */
  @NonNull
  public final TextView myProfilePhotoMotivatorDescription;

  private MyProfilePhotoMotivatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myProfilePhotoMotivatorDescription) {
    this.rootView = rootView;
    this.myProfilePhotoMotivatorDescription = myProfilePhotoMotivatorDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProfilePhotoMotivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfilePhotoMotivatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from the parent
    // without attaching it; attaching is done separately below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.my_profile_photo_motivator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProfilePhotoMotivatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView myProfilePhotoMotivatorDescription = ViewBindings.findChildViewById(rootView, R.id.my_profile_photo_motivator_description);
      if (myProfilePhotoMotivatorDescription == null) {
        id = R.id.my_profile_photo_motivator_description;
        break missingId;
      }

      return new MyProfilePhotoMotivatorBinding((LinearLayout) rootView,
          myProfilePhotoMotivatorDescription);
    }
    // Reached only through break missingId; getResourceName turns the numeric id into readable
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
