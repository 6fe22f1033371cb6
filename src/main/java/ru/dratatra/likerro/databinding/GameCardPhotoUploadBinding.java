/*
 * Binds the game_card_photo_upload layout: a CardView root with an icon and two text views for a
 * description and a link. inflate builds the tree and hands the root to bind. bind looks up the
 * three children by id in declaration order and builds the binding through the private
 * constructor. The first missing id ends in a NullPointerException carrying its resource name.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class GameCardPhotoUploadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView gameCardUploadAvatarDescription;

  @NonNull
  public final ImageView gameCardUploadAvatarIcn;

  @NonNull
  public final TextView gameCardUploadAvatarLink;

  private GameCardPhotoUploadBinding(@NonNull CardView rootView,
      @NonNull TextView gameCardUploadAvatarDescription,
      @NonNull ImageView gameCardUploadAvatarIcn, @NonNull TextView gameCardUploadAvatarLink) {
    this.rootView = rootView;
    this.gameCardUploadAvatarDescription = gameCardUploadAvatarDescription;
    this.gameCardUploadAvatarIcn = gameCardUploadAvatarIcn;
    this.gameCardUploadAvatarLink = gameCardUploadAvatarLink;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflation: the root is neither attached nor given a container's layout params,
    // so the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardPhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attachment, if requested, follows through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.game_card_photo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardPhotoUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the id looked up last. For example, with no link view the description and icon
    // lookups succeed, then the third breaks out and the message names
    // game_card_upload_avatar_link.
    missingId: {
      id = R.id.game_card_upload_avatar_description;
      TextView gameCardUploadAvatarDescription = ViewBindings.findChildViewById(rootView, id);
      if (gameCardUploadAvatarDescription == null) {
        break missingId;
      }

      id = R.id.game_card_upload_avatar_icn;
      ImageView gameCardUploadAvatarIcn = ViewBindings.findChildViewById(rootView, id);
      if (gameCardUploadAvatarIcn == null) {
        break missingId;
      }

      id = R.id.game_card_upload_avatar_link;
      TextView gameCardUploadAvatarLink = ViewBindings.findChildViewById(rootView, id);
      if (gameCardUploadAvatarLink == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other root class throws ClassCastException.
      return new GameCardPhotoUploadBinding((CardView) rootView, gameCardUploadAvatarDescription,
          gameCardUploadAvatarIcn, gameCardUploadAvatarLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
