/*
 * Binds the append action strip, a LinearLayout root with gift and message floating action
 * buttons, to typed fields. Both inflate overloads end in bind. bind resolves the gift button
 * first and the message button second, throwing a NullPointerException that names the first absent
 * id, so a returned binding never carries a null button.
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

public final class ModernGameAppendActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton gamePresentGiftActionView;

  @NonNull
  public final FloatingActionButton gameSendMessageActionView;

  private ModernGameAppendActionBinding(@NonNull LinearLayout rootView,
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
  public static ModernGameAppendActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModernGameAppendActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the inflater returns this strip's root, not the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.modern_game_append_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModernGameAppendActionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the view that could not be
    // found.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ModernGameAppendActionBinding((LinearLayout) rootView, gamePresentGiftActionView,
          gameSendMessageActionView);
    }
    // getResourceName turns the integer id back into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
