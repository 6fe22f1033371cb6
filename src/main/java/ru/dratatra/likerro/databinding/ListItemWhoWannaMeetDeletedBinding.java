/*
 * Binds the list_item_who_wanna_meet_deleted row to its avatar and username views. inflate builds
 * the tree and calls bind, which requires both ids and throws a NullPointerException naming the
 * first absent one, so both fields are non-null once a binding exists.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class ListItemWhoWannaMeetDeletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  /**
   * Typed as a plain TextView here, while the fuller who-wanna-meet row binds the same id name as
   * MarqueeTextView.
   */
  @NonNull
  public final TextView username;

  private ListItemWhoWannaMeetDeletedBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWhoWannaMeetDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWhoWannaMeetDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload passes a null parent and false, so that path never reaches
    // addView.
    View root = inflater.inflate(R.layout.list_item_who_wanna_meet_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWhoWannaMeetDeletedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ListItemWhoWannaMeetDeletedBinding((LinearLayout) rootView, avatar, username);
    }
    // For example, when avatar is found but username is not, id is R.id.username and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
