/*
 * Binds the fragment_game_helper_upload_avatar_new layout, a ConstraintLayout holding a button, a
 * closing image and two text views, to final fields. Both inflate methods funnel into bind, which
 * finds four children by id, takes the root itself as helperContainerParent, and builds the
 * binding only when all four are present, otherwise throwing with the missing view's resource
 * name.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentGameHelperUploadAvatarNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonUpload;

  @NonNull
  public final ImageView closer;

  /**
   * The same ConstraintLayout instance as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout helperContainerParent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind is the only caller, and only once every lookup has succeeded.
   */
  private FragmentGameHelperUploadAvatarNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonUpload, @NonNull ImageView closer,
      @NonNull ConstraintLayout helperContainerParent, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonUpload = buttonUpload;
    this.closer = closer;
    this.helperContainerParent = helperContainerParent;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameHelperUploadAvatarNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the result is a detached
    // ConstraintLayout tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameHelperUploadAvatarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false ensures bind receives the ConstraintLayout root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_helper_upload_avatar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameHelperUploadAvatarNewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    // If only closer is missing, id holds R.id.closer, the cast and both text view lookups are
    // skipped, and the message names closer.
    missingId: {
      id = R.id.button_upload;
      Button buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.closer;
      ImageView closer = ViewBindings.findChildViewById(rootView, id);
      if (closer == null) {
        break missingId;
      }

      // The root element is this view, so it is cast instead of looked up and can never be
      // reported missing; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout helperContainerParent = (ConstraintLayout) rootView;

      // If tvDescription is missing, id holds R.id.tvDescription and tvTitle is never searched
      // for.
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object, so rootView and
      // helperContainerParent refer to one view.
      return new FragmentGameHelperUploadAvatarNewBinding((ConstraintLayout) rootView, buttonUpload,
          closer, helperContainerParent, tvDescription, tvTitle);
    }
    // Only a break reaches this line, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
