/*
 * Wraps the fragment_game_kid layout by looking up its description text and preloader frame by ID
 * and keeping them, with the RelativeLayout root, in one immutable object. Both inflate overloads
 * funnel into bind, which is the only path that creates an instance, so a binding either holds all
 * its views or is never created.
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

public final class FragmentGameKidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView description;

  @NonNull
  public final FrameLayout gamePreloader;

  private FragmentGameKidBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTextView description, @NonNull FrameLayout gamePreloader) {
    this.rootView = rootView;
    this.description = description;
    this.gamePreloader = gamePreloader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameKidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null: the view is inflated with parent only
   * for layout parameters and is added afterwards by addView.
   */
  @NonNull
  public static FragmentGameKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_kid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameKidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; with
    // description found but game_preloader absent, the exception names game_preloader.
    missingId: {
      id = R.id.description;
      MediumTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.game_preloader;
      FrameLayout gamePreloader = ViewBindings.findChildViewById(rootView, id);
      if (gamePreloader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout.
      return new FragmentGameKidBinding((RelativeLayout) rootView, description, gamePreloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
