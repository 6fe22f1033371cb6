/*
 * Gives typed access to the views of the layout R.layout.activity_guess_success. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by id
 * in a fixed order and throws a NullPointerException naming the first one absent; if all are
 * present it creates the instance through the private constructor. All fields are final and
 * assigned once there, so a binding that is returned never holds a null view, and getRoot hands
 * back the RelativeLayout at the top of the tree.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ActivityGuessSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guessSuccessBack;

  @NonNull
  public final TextView guessSuccessCity;

  @NonNull
  public final ImageView guessSuccessGuessAvatar;

  @NonNull
  public final RelativeLayout guessSuccessGuessAvatarContainer;

  @NonNull
  public final ImageView guessSuccessMyAvatar;

  @NonNull
  public final Button guessSuccessSendMessage;

  @NonNull
  public final TextView guessSuccessTitle;

  @NonNull
  public final TextView guessSuccessUsername;

  /**
   * Filled from R.id.or, the last id bind checks, so it is reported missing only when all eight
   * views before it were found.
   */
  @NonNull
  public final TextView or;

  /**
   * Private so instances come only from bind, which has already rejected any null view; the
   * constructor just stores the references and checks nothing itself.
   */
  private ActivityGuessSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView guessSuccessBack, @NonNull TextView guessSuccessCity,
      @NonNull ImageView guessSuccessGuessAvatar,
      @NonNull RelativeLayout guessSuccessGuessAvatarContainer,
      @NonNull ImageView guessSuccessMyAvatar, @NonNull Button guessSuccessSendMessage,
      @NonNull TextView guessSuccessTitle, @NonNull TextView guessSuccessUsername,
      @NonNull TextView or) {
    this.rootView = rootView;
    this.guessSuccessBack = guessSuccessBack;
    this.guessSuccessCity = guessSuccessCity;
    this.guessSuccessGuessAvatar = guessSuccessGuessAvatar;
    this.guessSuccessGuessAvatarContainer = guessSuccessGuessAvatarContainer;
    this.guessSuccessMyAvatar = guessSuccessMyAvatar;
    this.guessSuccessSendMessage = guessSuccessSendMessage;
    this.guessSuccessTitle = guessSuccessTitle;
    this.guessSuccessUsername = guessSuccessUsername;
    this.or = or;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached; the
    // caller has to add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching
    // happens separately below, which lets both paths end in the same bind call.
    View root = inflater.inflate(R.layout.activity_guess_success, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.guess_success_back;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself and returns null when no descendant carries the id, which is what triggers the
      // break.
      TextView guessSuccessBack = ViewBindings.findChildViewById(rootView, id);
      if (guessSuccessBack == null) {
        break missingId;
      }

      id = R.id.guess_success_city;
      TextView guessSuccessCity = ViewBindings.findChildViewById(rootView, id);
      if (guessSuccessCity == null) {
        break missingId;
      }

      id = R.id.guess_success_guess_avatar;
      ImageView guessSuccessGuessAvatar = ViewBindings.findChildViewById(rootView, id);
      if (guessSuccessGuessAvatar == null) {
        break missingId;
      }

      id = R.id.guess_success_guess_avatar_container;
      RelativeLayout guessSuccessGuessAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (guessSuccessGuessAvatarContainer == null) {
        break missingId;
      }

      id = R.id.guess_success_my_avatar;
      ImageView guessSuccessMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (guessSuccessMyAvatar == null) {
        break missingId;
      }

      id = R.id.guess_success_send_message;
      Button guessSuccessSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (guessSuccessSendMessage == null) {
        break missingId;
      }

      id = R.id.guess_success_title;
      TextView guessSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (guessSuccessTitle == null) {
        break missingId;
      }

      id = R.id.guess_success_username;
      TextView guessSuccessUsername = ViewBindings.findChildViewById(rootView, id);
      if (guessSuccessUsername == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here, and only after every child lookup has passed.
      return new ActivityGuessSuccessBinding((RelativeLayout) rootView, guessSuccessBack,
          guessSuccessCity, guessSuccessGuessAvatar, guessSuccessGuessAvatarContainer,
          guessSuccessMyAvatar, guessSuccessSendMessage, guessSuccessTitle, guessSuccessUsername,
          or);
    }
    // id still holds the value set just before the failed lookup, so getResourceName yields a name
    // of the form package:id/entry; if guess_success_title were absent, the message would end in
    // id/guess_success_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
