/*
 * Binds the feed_photo_upload_motivator layout: a Button, a TextView and a MediumTextView under a
 * RelativeLayout root. The inflate overloads build the view tree and pass its root to bind; bind
 * can also be called directly on a tree inflated elsewhere. bind finds the three children in turn
 * and returns a binding only when all are present, so its public fields are never null.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class FeedPhotoUploadMotivatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button feedPhotoUploadMotivatorActionButton;

  @NonNull
  public final TextView feedPhotoUploadMotivatorDescriptionTextView;

  /**
   * The lookup result is cast to MediumTextView, so a plain TextView with this id in the layout
   * throws ClassCastException inside bind.
   */
  @NonNull
  public final MediumTextView feedPhotoUploadMotivatorTitleTextView;

  private FeedPhotoUploadMotivatorBinding(@NonNull RelativeLayout rootView,
      @NonNull Button feedPhotoUploadMotivatorActionButton,
      @NonNull TextView feedPhotoUploadMotivatorDescriptionTextView,
      @NonNull MediumTextView feedPhotoUploadMotivatorTitleTextView) {
    this.rootView = rootView;
    this.feedPhotoUploadMotivatorActionButton = feedPhotoUploadMotivatorActionButton;
    this.feedPhotoUploadMotivatorDescriptionTextView = feedPhotoUploadMotivatorDescriptionTextView;
    this.feedPhotoUploadMotivatorTitleTextView = feedPhotoUploadMotivatorTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhotoUploadMotivatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. This is the only combination of the three-argument
    // overload that is valid without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPhotoUploadMotivatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; the explicit addView below does
    // that when asked, after layout parameters have already been taken from the parent.
    View root = inflater.inflate(R.layout.feed_photo_upload_motivator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhotoUploadMotivatorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The title lookup comes last. With only the title missing, id ends as
      // R.id.feed_photo_upload_motivator_title_text_view and that name is reported.
      id = R.id.feed_photo_upload_motivator_action_button;
      Button feedPhotoUploadMotivatorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoUploadMotivatorActionButton == null) {
        break missingId;
      }

      id = R.id.feed_photo_upload_motivator_description_text_view;
      TextView feedPhotoUploadMotivatorDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoUploadMotivatorDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.feed_photo_upload_motivator_title_text_view;
      MediumTextView feedPhotoUploadMotivatorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoUploadMotivatorTitleTextView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, not with the
      // missing-view message.
      return new FeedPhotoUploadMotivatorBinding((RelativeLayout) rootView,
          feedPhotoUploadMotivatorActionButton, feedPhotoUploadMotivatorDescriptionTextView,
          feedPhotoUploadMotivatorTitleTextView);
    }
    // id still holds the value set just before the failing lookup, which is how the message names
    // the absent child without a separate variable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
