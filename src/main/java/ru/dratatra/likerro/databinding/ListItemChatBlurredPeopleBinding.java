/*
 * Maps the list_item_chat_blurred_people layout to a holder with three required SimpleDraweeView
 * children. Inflate passes the new root to bind, which checks blur_avatar1, blur_avatar2 and
 * blur_avatar3 in that order. ListItemChatOtherBinding uses this bind on its blurred_people child.
 * The root must be a FrameLayout.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class ListItemChatBlurredPeopleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView blurAvatar1;

  @NonNull
  public final SimpleDraweeView blurAvatar2;

  @NonNull
  public final SimpleDraweeView blurAvatar3;

  private ListItemChatBlurredPeopleBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView blurAvatar1, @NonNull SimpleDraweeView blurAvatar2,
      @NonNull SimpleDraweeView blurAvatar3) {
    this.rootView = rootView;
    this.blurAvatar1 = blurAvatar1;
    this.blurAvatar2 = blurAvatar2;
    this.blurAvatar3 = blurAvatar3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatBlurredPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatBlurredPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflated root is returned and parent only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_chat_blurred_people, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatBlurredPeopleBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The three lookups share one id variable. If blur_avatar2 is missing, the break happens
      // with id set to blur_avatar2, and blur_avatar3 is never checked.
      id = R.id.blur_avatar1;
      SimpleDraweeView blurAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (blurAvatar1 == null) {
        break missingId;
      }

      id = R.id.blur_avatar2;
      SimpleDraweeView blurAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (blurAvatar2 == null) {
        break missingId;
      }

      id = R.id.blur_avatar3;
      SimpleDraweeView blurAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (blurAvatar3 == null) {
        break missingId;
      }

      // Needs a FrameLayout root; otherwise this cast throws ClassCastException after all three
      // avatars were found.
      return new ListItemChatBlurredPeopleBinding((FrameLayout) rootView, blurAvatar1, blurAvatar2,
          blurAvatar3);
    }
    // Turns the id kept by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
