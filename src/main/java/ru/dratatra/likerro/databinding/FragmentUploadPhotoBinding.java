/*
 * Binds the first-photo upload layout to typed fields under a LinearLayout root: an icon
 * ImageView, a description TextView, a picker Button, a ProgressBar and a SimpleDraweeView.
 * inflate loads the layout and passes its root to bind. bind finds each of the five children by ID
 * in declaration order and builds the immutable binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing resource. Callers then use the public
 * final fields directly, with no further lookups.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class FragmentUploadPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView uploadFirstPhotoMotivatorAddPhotoIconImageView;

  @NonNull
  public final TextView uploadFirstPhotoMotivatorDescriptionTextView;

  @NonNull
  public final Button uploadFirstPhotoMotivatorFromPicker;

  @NonNull
  public final ProgressBar uploadFirstPhotoMotivatorProgressView;

  /**
   * A SimpleDraweeView from the Fresco drawee library, so the layout must declare that class for
   * the cast in bind to succeed.
   */
  @NonNull
  public final SimpleDraweeView uploadFirstPhotoMotivatorUserPhotoImageView;

  /**
   * Called only from bind once all five lookups are non-null; it stores the references without
   * checks.
   */
  private FragmentUploadPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView uploadFirstPhotoMotivatorAddPhotoIconImageView,
      @NonNull TextView uploadFirstPhotoMotivatorDescriptionTextView,
      @NonNull Button uploadFirstPhotoMotivatorFromPicker,
      @NonNull ProgressBar uploadFirstPhotoMotivatorProgressView,
      @NonNull SimpleDraweeView uploadFirstPhotoMotivatorUserPhotoImageView) {
    this.rootView = rootView;
    this.uploadFirstPhotoMotivatorAddPhotoIconImageView = uploadFirstPhotoMotivatorAddPhotoIconImageView;
    this.uploadFirstPhotoMotivatorDescriptionTextView = uploadFirstPhotoMotivatorDescriptionTextView;
    this.uploadFirstPhotoMotivatorFromPicker = uploadFirstPhotoMotivatorFromPicker;
    this.uploadFirstPhotoMotivatorProgressView = uploadFirstPhotoMotivatorProgressView;
    this.uploadFirstPhotoMotivatorUserPhotoImageView = uploadFirstPhotoMotivatorUserPhotoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind needs. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Updates id before each lookup so that a break leaves it naming the failing view. Example: if
   * the description text view is missing, the icon check passes, id becomes
   * R.id.upload_first_photo_motivator_description_text_view, the check breaks out, and the picker,
   * progress and photo views are never searched.
   */
  @NonNull
  public static FragmentUploadPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The constant must match the layout's ID spelling exactly, including its letter case. The
      // field name is derived separately in camel case.
      id = R.id.upload_first_photo_motivator_add_photo_icon_Image_view;
      ImageView uploadFirstPhotoMotivatorAddPhotoIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadFirstPhotoMotivatorAddPhotoIconImageView == null) {
        break missingId;
      }

      id = R.id.upload_first_photo_motivator_description_text_view;
      TextView uploadFirstPhotoMotivatorDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadFirstPhotoMotivatorDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.upload_first_photo_motivator_from_picker;
      Button uploadFirstPhotoMotivatorFromPicker = ViewBindings.findChildViewById(rootView, id);
      if (uploadFirstPhotoMotivatorFromPicker == null) {
        break missingId;
      }

      id = R.id.upload_first_photo_motivator_progress_view;
      ProgressBar uploadFirstPhotoMotivatorProgressView = ViewBindings.findChildViewById(rootView, id);
      if (uploadFirstPhotoMotivatorProgressView == null) {
        break missingId;
      }

      id = R.id.upload_first_photo_motivator_user_photo_image_view;
      // The result is cast to SimpleDraweeView at this assignment, so a view of another class
      // under this ID throws ClassCastException.
      SimpleDraweeView uploadFirstPhotoMotivatorUserPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadFirstPhotoMotivatorUserPhotoImageView == null) {
        break missingId;
      }

      // Reached only after all five checks pass. The root must be a LinearLayout for this cast.
      return new FragmentUploadPhotoBinding((LinearLayout) rootView,
          uploadFirstPhotoMotivatorAddPhotoIconImageView, uploadFirstPhotoMotivatorDescriptionTextView,
          uploadFirstPhotoMotivatorFromPicker, uploadFirstPhotoMotivatorProgressView,
          uploadFirstPhotoMotivatorUserPhotoImageView);
    }
    // getResourceName gives the readable package:type/name form of the failing ID. It throws
    // Resources.NotFoundException for an ID that is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
