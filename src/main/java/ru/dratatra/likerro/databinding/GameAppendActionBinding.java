/*
 * Binds the game_append_action layout, a LinearLayout holding two floating action buttons, one for
 * presenting a gift and one for sending a message. inflate builds the tree and delegates to bind.
 * bind requires both buttons and throws naming the first missing id, so a successfully built
 * binding always has non-null fields.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dratatra.likerro.R;

public final class GameAppendActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton gamePresentGiftActionView;

  @NonNull
  public final FloatingActionButton gameSendMessageActionView;

  private GameAppendActionBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton gamePresentGiftActionView,
      @NonNull FloatingActionButton gameSendMessageActionView) {
    this.rootView = rootView;
    this.gamePresentGiftActionView = gamePresentGiftActionView;
    this.gameSendMessageActionView = gameSendMessageActionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameAppendActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameAppendActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the root is added to parent only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.game_append_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameAppendActionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id and reports it below.
    int id;
    // The gift button is checked first, so if both buttons are absent the message names
    // game_present_gift_action_view.
    missingId: {
      id = R.id.game_present_gift_action_view;
      FloatingActionButton gamePresentGiftActionView = ViewBindings.findChildViewById(rootView, id);
      if (gamePresentGiftActionView == null) {
        break missingId;
      }

      id = R.id.game_send_message_action_view;
      FloatingActionButton gameSendMessageActionView = ViewBindings.findChildViewById(rootView, id);
      if (gameSendMessageActionView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new GameAppendActionBinding((LinearLayout) rootView, gamePresentGiftActionView,
          gameSendMessageActionView);
    }
    // Turns the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
