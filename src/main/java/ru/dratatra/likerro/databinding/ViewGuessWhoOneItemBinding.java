/*
 * Binds the view_guess_who_one_item layout: a RelativeLayout root with a SimpleDraweeView avatar
 * and an ImageView check. inflate builds the tree from the layout and passes it to bind. bind
 * finds the avatar, then the check, by ID and throws a NullPointerException naming the first
 * missing one.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class ViewGuessWhoOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SimpleDraweeView, so the view under guess_item_avatar must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView guessItemAvatar;

  @NonNull
  public final ImageView guessItemCheck;

  private ViewGuessWhoOneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView guessItemAvatar, @NonNull ImageView guessItemCheck) {
    this.rootView = rootView;
    this.guessItemAvatar = guessItemAvatar;
    this.guessItemCheck = guessItemCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuessWhoOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuessWhoOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the explicit addView decides attachment; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_guess_who_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuessWhoOneItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.guess_item_avatar;
      SimpleDraweeView guessItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (guessItemAvatar == null) {
        break missingId;
      }

      id = R.id.guess_item_check;
      ImageView guessItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (guessItemCheck == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ViewGuessWhoOneItemBinding((RelativeLayout) rootView, guessItemAvatar,
          guessItemCheck);
    }
    // getResourceName turns the stored ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
