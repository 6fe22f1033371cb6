/*
 * Binds the view_my_profile_sub_more_photos_item layout: a LinearLayout root with a
 * RoundedImageView and a TextView. Inflate creates the tree and calls bind, which looks up
 * imgPhoto and then tvPhotoCount before building the instance. The imgPhoto ID is the same one the
 * avatar and photo item bindings look up.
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

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.likerro.R;

public final class ViewMyProfileSubMorePhotosItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgPhoto;

  @NonNull
  public final TextView tvPhotoCount;

  private ViewMyProfileSubMorePhotosItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgPhoto, @NonNull TextView tvPhotoCount) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.tvPhotoCount = tvPhotoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileSubMorePhotosItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileSubMorePhotosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the view afterwards means bind receives this
    // layout's root, not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_my_profile_sub_more_photos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileSubMorePhotosItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // imgPhoto is checked before tvPhotoCount, so if both are absent the error names imgPhoto.
    missingId: {
      id = R.id.imgPhoto;
      RoundedImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.tvPhotoCount;
      TextView tvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast requires a LinearLayout root.
      return new ViewMyProfileSubMorePhotosItemBinding((LinearLayout) rootView, imgPhoto,
          tvPhotoCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
