/*
 * Binds the game_card_mutual layout: a CardView root with two avatar images, two buttons and three
 * LinearLayout containers. inflate creates the tree, optionally adds it to a parent, and delegates
 * to bind. bind resolves the seven children by id in a fixed order and fills the final fields
 * through the private constructor. Any absent id stops binding with a NullPointerException naming
 * that id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class GameCardMutualBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonGoToProfile;

  @NonNull
  public final Button buttonWriteMsg;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final SimpleDraweeView mutualAvatarMy;

  @NonNull
  public final SimpleDraweeView mutualAvatarOther;

  @NonNull
  public final LinearLayout photos;

  @NonNull
  public final LinearLayout titles;

  private GameCardMutualBinding(@NonNull CardView rootView, @NonNull Button buttonGoToProfile,
      @NonNull Button buttonWriteMsg, @NonNull LinearLayout buttons,
      @NonNull SimpleDraweeView mutualAvatarMy, @NonNull SimpleDraweeView mutualAvatarOther,
      @NonNull LinearLayout photos, @NonNull LinearLayout titles) {
    this.rootView = rootView;
    this.buttonGoToProfile = buttonGoToProfile;
    this.buttonWriteMsg = buttonWriteMsg;
    this.buttons = buttons;
    this.mutualAvatarMy = mutualAvatarMy;
    this.mutualAvatarOther = mutualAvatarOther;
    this.photos = photos;
    this.titles = titles;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardMutualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardMutualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params during inflation. Attachment happens
    // through addView below, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.game_card_mutual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardMutualBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Worked case: if the layout lacks R.id.mutual_avatar_other, the first four lookups succeed.
    // The fifth breaks out with id still set to that value, and photos and titles are never
    // searched.
    missingId: {
      id = R.id.button_go_to_profile;
      Button buttonGoToProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToProfile == null) {
        break missingId;
      }

      id = R.id.button_write_msg;
      Button buttonWriteMsg = ViewBindings.findChildViewById(rootView, id);
      if (buttonWriteMsg == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.mutual_avatar_my;
      SimpleDraweeView mutualAvatarMy = ViewBindings.findChildViewById(rootView, id);
      if (mutualAvatarMy == null) {
        break missingId;
      }

      id = R.id.mutual_avatar_other;
      SimpleDraweeView mutualAvatarOther = ViewBindings.findChildViewById(rootView, id);
      if (mutualAvatarOther == null) {
        break missingId;
      }

      id = R.id.photos;
      LinearLayout photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.titles;
      LinearLayout titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      // All seven children are non-null here; the root cast still requires a CardView.
      return new GameCardMutualBinding((CardView) rootView, buttonGoToProfile, buttonWriteMsg,
          buttons, mutualAvatarMy, mutualAvatarOther, photos, titles);
    }
    // The message is built from the resource name, so in the case above it ends in
    // id/mutual_avatar_other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
