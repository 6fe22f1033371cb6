/*
 * Binds the view_my_profile_sub_placeholder_item layout: a LinearLayout root holding one ImageView
 * found by the ivAddPhoto ID. Inflate creates the tree and passes its root to bind, which finds
 * that ImageView or throws a NullPointerException naming the missing ID.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewMyProfileSubPlaceholderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddPhoto;

  private ViewMyProfileSubPlaceholderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddPhoto) {
    this.rootView = rootView;
    this.ivAddPhoto = ivAddPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileSubPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the view detached with no parent, so the caller must place
    // getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileSubPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding the view if asked, keeps this layout's root as the
    // view handed to bind.
    View root = inflater.inflate(R.layout.view_my_profile_sub_placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileSubPlaceholderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ivAddPhoto;
      ImageView ivAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhoto == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root.
      return new ViewMyProfileSubPlaceholderItemBinding((LinearLayout) rootView, ivAddPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
