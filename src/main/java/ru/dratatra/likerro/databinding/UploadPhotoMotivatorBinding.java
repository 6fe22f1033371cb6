/*
 * Binds the upload_photo_motivator layout, a LinearLayout root, to six typed children: a Button,
 * two SimpleDraweeViews, a RelativeLayout container and two TextViews. Both inflate overloads
 * inflate the layout and pass the root to bind, which callers may also use on a root they already
 * have. bind resolves the six ids in a fixed order, writing each into id before its lookup and
 * leaving the block on the first null. So either all six fields are set or a NullPointerException
 * names the one view that was not found.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class UploadPhotoMotivatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button photoMotivatorAddPhotoButton;

  @NonNull
  public final SimpleDraweeView photoMotivatorAvatarAndCounterFirstAvatarImageView;

  @NonNull
  public final SimpleDraweeView photoMotivatorAvatarAndCounterSecondAvatarImageView;

  @NonNull
  public final RelativeLayout photoMotivatorAvatarsAndCounterContainer;

  @NonNull
  public final TextView photoMotivatorCounterTextView;

  @NonNull
  public final TextView photoMotivatorTitleTextView;

  private UploadPhotoMotivatorBinding(@NonNull LinearLayout rootView,
      @NonNull Button photoMotivatorAddPhotoButton,
      @NonNull SimpleDraweeView photoMotivatorAvatarAndCounterFirstAvatarImageView,
      @NonNull SimpleDraweeView photoMotivatorAvatarAndCounterSecondAvatarImageView,
      @NonNull RelativeLayout photoMotivatorAvatarsAndCounterContainer,
      @NonNull TextView photoMotivatorCounterTextView,
      @NonNull TextView photoMotivatorTitleTextView) {
    this.rootView = rootView;
    this.photoMotivatorAddPhotoButton = photoMotivatorAddPhotoButton;
    this.photoMotivatorAvatarAndCounterFirstAvatarImageView = photoMotivatorAvatarAndCounterFirstAvatarImageView;
    this.photoMotivatorAvatarAndCounterSecondAvatarImageView = photoMotivatorAvatarAndCounterSecondAvatarImageView;
    this.photoMotivatorAvatarsAndCounterContainer = photoMotivatorAvatarsAndCounterContainer;
    this.photoMotivatorCounterTextView = photoMotivatorCounterTextView;
    this.photoMotivatorTitleTextView = photoMotivatorTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadPhotoMotivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadPhotoMotivatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root layout params suited to it; the root is added in the next
    // step if requested.
    View root = inflater.inflate(R.layout.upload_photo_motivator, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPhotoMotivatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.photo_motivator_add_photo_button;
      // The add-photo button is resolved first; if it is absent, none of the other five ids is
      // searched.
      Button photoMotivatorAddPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoMotivatorAddPhotoButton == null) {
        break missingId;
      }

      id = R.id.photo_motivator_avatar_and_counter_first_avatar_image_view;
      // The two avatar lookups use the same view class but different ids, so a layout missing only
      // the second avatar fails at the next step and reports that id.
      SimpleDraweeView photoMotivatorAvatarAndCounterFirstAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoMotivatorAvatarAndCounterFirstAvatarImageView == null) {
        break missingId;
      }

      id = R.id.photo_motivator_avatar_and_counter_second_avatar_image_view;
      SimpleDraweeView photoMotivatorAvatarAndCounterSecondAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoMotivatorAvatarAndCounterSecondAvatarImageView == null) {
        break missingId;
      }

      id = R.id.photo_motivator_avatars_and_counter_container;
      // The container is searched from the root like every other view, so the avatars and counter
      // are found whether or not they sit inside it.
      RelativeLayout photoMotivatorAvatarsAndCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoMotivatorAvatarsAndCounterContainer == null) {
        break missingId;
      }

      id = R.id.photo_motivator_counter_text_view;
      // For example, if only photo_motivator_title_text_view were absent, the first five lookups
      // succeed, this one succeeds too, and the next one breaks out with id set to the title's id.
      TextView photoMotivatorCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (photoMotivatorCounterTextView == null) {
        break missingId;
      }

      id = R.id.photo_motivator_title_text_view;
      TextView photoMotivatorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (photoMotivatorTitleTextView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout, even after all six
      // lookups succeed.
      return new UploadPhotoMotivatorBinding((LinearLayout) rootView, photoMotivatorAddPhotoButton,
          photoMotivatorAvatarAndCounterFirstAvatarImageView,
          photoMotivatorAvatarAndCounterSecondAvatarImageView,
          photoMotivatorAvatarsAndCounterContainer, photoMotivatorCounterTextView,
          photoMotivatorTitleTextView);
    }
    // id still holds the id of the lookup that returned null, and getResourceName turns it into a
    // readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
