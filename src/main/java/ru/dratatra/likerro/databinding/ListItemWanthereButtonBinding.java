/*
 * Binds the wanthere button layout to its avatar image and name text. inflate creates the view
 * tree and calls bind, which finds avatar then name below the LinearLayout root and throws, naming
 * the id, when either is absent.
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

public final class ListItemWanthereButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView name;

  private ListItemWanthereButtonBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWanthereButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWanthereButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload the parent is null, so the root is inflated without parent
    // layout params.
    View root = inflater.inflate(R.layout.list_item_wanthere_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWanthereButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById returns null rather than throwing when no child of rootView carries the
      // id, so the null check below is the only guard.
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ListItemWanthereButtonBinding((LinearLayout) rootView, avatar, name);
    }
    // id still holds whichever lookup failed, for example R.id.name when the avatar was found but
    // the name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
