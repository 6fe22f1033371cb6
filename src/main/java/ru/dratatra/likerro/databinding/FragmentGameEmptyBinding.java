/*
 * Binds the fragment_game_empty layout, whose RelativeLayout root holds two MediumTextViews and a
 * FrameLayout preloader, to final fields. inflate creates the tree and passes it to bind, which
 * finds the three children in order and either builds the binding or throws with the first missing
 * view's resource name.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class FragmentGameEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * MediumTextView is an app widget class; the layout must declare it under this id, and likewise
   * for title, or bind fails with ClassCastException.
   */
  @NonNull
  public final MediumTextView gameEmptyActionFilterButton;

  @NonNull
  public final FrameLayout gamePreloader;

  @NonNull
  public final MediumTextView title;

  /**
   * Reached only from bind after all three lookups succeed.
   */
  private FragmentGameEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTextView gameEmptyActionFilterButton, @NonNull FrameLayout gamePreloader,
      @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.gameEmptyActionFilterButton = gameEmptyActionFilterButton;
    this.gamePreloader = gamePreloader;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_game_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameEmptyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    // A break leaves id at the failed lookup: with only title missing, both earlier lookups passed
    // and the message names title.
    missingId: {
      id = R.id.game_empty_action_filter_button;
      MediumTextView gameEmptyActionFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (gameEmptyActionFilterButton == null) {
        break missingId;
      }

      id = R.id.game_preloader;
      FrameLayout gamePreloader = ViewBindings.findChildViewById(rootView, id);
      if (gamePreloader == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; any other root type throws ClassCastException
      // here.
      return new FragmentGameEmptyBinding((RelativeLayout) rootView, gameEmptyActionFilterButton,
          gamePreloader, title);
    }
    // Only a break reaches this line, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
