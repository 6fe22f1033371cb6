/*
 * Binds the game actions panel, a RelativeLayout root with answer, dislike and undo controls, to
 * typed fields. inflate creates the tree without attaching, optionally adds it to the parent, and
 * passes it to bind. bind looks up six ids in order and throws a NullPointerException naming the
 * first absent one. The fields are the live views found in the tree, so changing them changes the
 * displayed panel.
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

public final class ModernGameActionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout gameAnswerActionContainer;

  @NonNull
  public final FloatingActionButton gameAnswerNoButton;

  @NonNull
  public final FloatingActionButton gameAnswerYesButton;

  @NonNull
  public final TextView gameDislikeCounter;

  @NonNull
  public final FrameLayout gameDislikeLockContainer;

  @NonNull
  public final FloatingActionButton gameUndoActionView;

  private ModernGameActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout gameAnswerActionContainer,
      @NonNull FloatingActionButton gameAnswerNoButton,
      @NonNull FloatingActionButton gameAnswerYesButton, @NonNull TextView gameDislikeCounter,
      @NonNull FrameLayout gameDislikeLockContainer,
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
  public static ModernGameActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModernGameActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the panel root rather than the
    // parent, which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.modern_game_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModernGameActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_answer_action_container;
      // findChildViewById searches below rootView's children, so views nested inside this
      // container, such as the answer buttons may be, are still found.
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

      id = R.id.game_dislike_counter;
      // A view under this id whose class is not a TextView fails with ClassCastException at this
      // assignment, not with the missing-id error.
      TextView gameDislikeCounter = ViewBindings.findChildViewById(rootView, id);
      if (gameDislikeCounter == null) {
        break missingId;
      }

      id = R.id.game_dislike_lock_container;
      FrameLayout gameDislikeLockContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameDislikeLockContainer == null) {
        break missingId;
      }

      id = R.id.game_undo_action_view;
      FloatingActionButton gameUndoActionView = ViewBindings.findChildViewById(rootView, id);
      if (gameUndoActionView == null) {
        break missingId;
      }

      // All six lookups have succeeded here; the root cast requires a RelativeLayout.
      return new ModernGameActionsBinding((RelativeLayout) rootView, gameAnswerActionContainer,
          gameAnswerNoButton, gameAnswerYesButton, gameDislikeCounter, gameDislikeLockContainer,
          gameUndoActionView);
    }
    // Reached only by a break. id is the first id whose lookup returned null, e.g.
    // game_undo_action_view if only the undo button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
