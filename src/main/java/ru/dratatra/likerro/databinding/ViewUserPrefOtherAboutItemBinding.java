/*
 * Binds view_user_pref_other_about_item to typed fields: a RelativeLayout root with title, body
 * and "more" text views. inflate builds the tree and calls bind. bind fetches the children in
 * alphabetical field order (body, then the root as container, then more and title). It constructs
 * the holder only once all three children are found.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewUserPrefOtherAboutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView userPrefDummyBody;

  /**
   * Refers to the root view itself, not a separate child.
   */
  @NonNull
  public final RelativeLayout userPrefDummyContainer;

  @NonNull
  public final TextView userPrefDummyMore;

  @NonNull
  public final TextView userPrefDummyTitle;

  private ViewUserPrefOtherAboutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView userPrefDummyBody, @NonNull RelativeLayout userPrefDummyContainer,
      @NonNull TextView userPrefDummyMore, @NonNull TextView userPrefDummyTitle) {
    this.rootView = rootView;
    this.userPrefDummyBody = userPrefDummyBody;
    this.userPrefDummyContainer = userPrefDummyContainer;
    this.userPrefDummyMore = userPrefDummyMore;
    this.userPrefDummyTitle = userPrefDummyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserPrefOtherAboutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ViewUserPrefOtherAboutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, yet parent's layout parameters
    // still apply; attachment happens separately below.
    View root = inflater.inflate(R.layout.view_user_pref_other_about_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserPrefOtherAboutItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any break leaves the block with id set to the lookup that returned null, so the lines after
    // the block run only on failure.
    missingId: {
      id = R.id.user_pref_dummy_body;
      TextView userPrefDummyBody = ViewBindings.findChildViewById(rootView, id);
      if (userPrefDummyBody == null) {
        break missingId;
      }

      // Taken from the root with a cast, so a root that is not a RelativeLayout throws
      // ClassCastException before the remaining lookups run.
      RelativeLayout userPrefDummyContainer = (RelativeLayout) rootView;

      id = R.id.user_pref_dummy_more;
      TextView userPrefDummyMore = ViewBindings.findChildViewById(rootView, id);
      if (userPrefDummyMore == null) {
        break missingId;
      }

      id = R.id.user_pref_dummy_title;
      TextView userPrefDummyTitle = ViewBindings.findChildViewById(rootView, id);
      if (userPrefDummyTitle == null) {
        break missingId;
      }

      return new ViewUserPrefOtherAboutItemBinding((RelativeLayout) rootView, userPrefDummyBody,
          userPrefDummyContainer, userPrefDummyMore, userPrefDummyTitle);
    }
    // If both the more and title views are missing, only more is reported, since its lookup comes
    // first and the block is left at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
