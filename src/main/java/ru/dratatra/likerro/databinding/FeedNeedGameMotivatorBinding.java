/*
 * Binds the feed_need_game_motivator layout to typed fields: a Button, a TextView, an ImageView
 * and the app's MediumTextView, all under a LinearLayout root. Control always ends in bind,
 * whether it starts from one of the inflate overloads or from a caller that already holds an
 * inflated root. bind checks the children in declaration order and either builds the binding
 * through the private constructor or throws for the first one it cannot find. The field types must
 * match the views in the layout, because each lookup result is cast to its field's type.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class FeedNeedGameMotivatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button feedNeedGameMotivatorActionButton;

  @NonNull
  public final TextView feedNeedGameMotivatorDescriptionTextView;

  @NonNull
  public final ImageView feedNeedGameMotivatorImageView;

  /**
   * Typed as MediumTextView. If the view with this id in the layout has a different class, bind
   * fails with ClassCastException at the lookup rather than with the missing-view message.
   */
  @NonNull
  public final MediumTextView feedNeedGameMotivatorTitleTextView;

  private FeedNeedGameMotivatorBinding(@NonNull LinearLayout rootView,
      @NonNull Button feedNeedGameMotivatorActionButton,
      @NonNull TextView feedNeedGameMotivatorDescriptionTextView,
      @NonNull ImageView feedNeedGameMotivatorImageView,
      @NonNull MediumTextView feedNeedGameMotivatorTitleTextView) {
    this.rootView = rootView;
    this.feedNeedGameMotivatorActionButton = feedNeedGameMotivatorActionButton;
    this.feedNeedGameMotivatorDescriptionTextView = feedNeedGameMotivatorDescriptionTextView;
    this.feedNeedGameMotivatorImageView = feedNeedGameMotivatorImageView;
    this.feedNeedGameMotivatorTitleTextView = feedNeedGameMotivatorTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedNeedGameMotivatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedNeedGameMotivatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Adding it here only when attachToParent is true
    // keeps one code path for both cases, but that path needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_need_game_motivator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedNeedGameMotivatorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The lookup order sets which id is reported when several are missing. If both the button
      // and the title are absent, only the button's id appears in the exception.
      id = R.id.feed_need_game_motivator_action_button;
      Button feedNeedGameMotivatorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (feedNeedGameMotivatorActionButton == null) {
        break missingId;
      }

      id = R.id.feed_need_game_motivator_description_text_view;
      TextView feedNeedGameMotivatorDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedNeedGameMotivatorDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.feed_need_game_motivator_image_view;
      ImageView feedNeedGameMotivatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (feedNeedGameMotivatorImageView == null) {
        break missingId;
      }

      id = R.id.feed_need_game_motivator_title_text_view;
      MediumTextView feedNeedGameMotivatorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedNeedGameMotivatorTitleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // lookup has already succeeded.
      return new FeedNeedGameMotivatorBinding((LinearLayout) rootView,
          feedNeedGameMotivatorActionButton, feedNeedGameMotivatorDescriptionTextView,
          feedNeedGameMotivatorImageView, feedNeedGameMotivatorTitleTextView);
    }
    // getResourceName turns the int id into a readable name, so the exception says which view is
    // absent instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
