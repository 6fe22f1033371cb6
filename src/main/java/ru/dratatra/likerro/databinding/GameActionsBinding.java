/*
 * Binds the game_actions layout: a container with yes and no answer buttons, an undo button, and
 * two dislike views that may be absent. inflate creates the tree and delegates to bind. bind
 * requires four ids and accepts null for the two dislike views, so whether those fields are set
 * depends on which layout was inflated. Callers must null-check gameDislikeCounter and
 * gameDislikeLockContainer before each use; the remaining fields are never null once constructed.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dratatra.likerro.R;

public final class GameActionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout gameAnswerActionContainer;

  @NonNull
  public final FloatingActionButton gameAnswerNoButton;

  @NonNull
  public final FloatingActionButton gameAnswerYesButton;

  /**
   * Null when the inflated layout has no game_dislike_counter view.
   */
  @Nullable
  public final TextView gameDislikeCounter;

  /**
   * Null when the inflated layout has no game_dislike_lock_container view.
   */
  @Nullable
  public final FrameLayout gameDislikeLockContainer;

  @NonNull
  public final FloatingActionButton gameUndoActionView;

  private GameActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout gameAnswerActionContainer,
      @NonNull FloatingActionButton gameAnswerNoButton,
      @NonNull FloatingActionButton gameAnswerYesButton, @Nullable TextView gameDislikeCounter,
      @Nullable FrameLayout gameDislikeLockContainer,
      @NonNull FloatingActionButton gameUndoActionView) {
    this.rootView = rootView;
    this.gameAnswerActionContainer = gameAnswerActionContainer;
    this.gameAnswerNoButton = gameAnswerNoButton;
    this.gameAnswerYesButton = gameAnswerYesButton;
    this.gameDislikeCounter = gameDislikeCounter;
    this.gameDislikeLockContainer = gameDislikeLockContainer;
    this.gameUndoActionView = gameUndoActionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, and only when requested with a non-null
    // parent.
    View root = inflater.inflate(R.layout.game_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameActionsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id and reports it below.
    int id;
    // Required lookups stop at the first null. For example, with game_answer_no_button missing,
    // the undo button is never looked up, and the message names game_answer_no_button.
    missingId: {
      id = R.id.game_answer_action_container;
      LinearLayout gameAnswerActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameAnswerActionContainer == null) {
        break missingId;
      }

      id = R.id.game_answer_no_button;
      FloatingActionButton gameAnswerNoButton = ViewBindings.findChildViewById(rootView, id);
      if (gameAnswerNoButton == null) {
        break missingId;
      }

      id = R.id.game_answer_yes_button;
      FloatingActionButton gameAnswerYesButton = ViewBindings.findChildViewById(rootView, id);
      if (gameAnswerYesButton == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants.
      TextView gameDislikeCounter = ViewBindings.findChildViewById(rootView, R.id.game_dislike_counter);

      // The optional lookups leave id untouched, so a later failure still reports a required id,
      // and a null here passes straight to the constructor.
      FrameLayout gameDislikeLockContainer = ViewBindings.findChildViewById(rootView,
          R.id.game_dislike_lock_container);

      id = R.id.game_undo_action_view;
      FloatingActionButton gameUndoActionView = ViewBindings.findChildViewById(rootView, id);
      if (gameUndoActionView == null) {
        break missingId;
      }

      // Reached only when the four required views exist; the root passed to bind must be a
      // RelativeLayout.
      return new GameActionsBinding((RelativeLayout) rootView, gameAnswerActionContainer,
          gameAnswerNoButton, gameAnswerYesButton, gameDislikeCounter, gameDislikeLockContainer,
          gameUndoActionView);
    }
    // The message names a required view only, since optional ones never trigger the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
