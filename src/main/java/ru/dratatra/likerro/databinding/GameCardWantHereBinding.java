/*
 * Gives typed access to the seven child views of the game_card_want_here layout under a CardView
 * root: a bottom LinearLayout, two TextViews, three SimpleDraweeView avatars and a separator View.
 * Both inflate overloads end in bind, and bind can also wrap a tree inflated elsewhere. bind finds
 * every child before it builds the binding, so an instance never holds a null field, and a layout
 * missing any of the seven ids cannot be bound at all.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class GameCardWantHereBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout wantHereCardActionBottomContainer;

  @NonNull
  public final TextView wantHereCardCoastTextView;

  @NonNull
  public final TextView wantHereCardDescriptionTextView;

  /**
   * The three avatar fields share one type, so only their ids tell them apart; swapping ids in the
   * layout swaps which view each field holds, with no error.
   */
  @NonNull
  public final SimpleDraweeView wantHereCardFirstAvatarImageView;

  @NonNull
  public final SimpleDraweeView wantHereCardMainAvatarImageView;

  @NonNull
  public final SimpleDraweeView wantHereCardSecondAvatarImageView;

  @NonNull
  public final View wantHereCardSeparator;

  /**
   * Private, so instances come only from bind. Arguments are matched by position, and because
   * three are SimpleDraweeView and two are TextView, a reordering would still compile.
   */
  private GameCardWantHereBinding(@NonNull CardView rootView,
      @NonNull LinearLayout wantHereCardActionBottomContainer,
      @NonNull TextView wantHereCardCoastTextView,
      @NonNull TextView wantHereCardDescriptionTextView,
      @NonNull SimpleDraweeView wantHereCardFirstAvatarImageView,
      @NonNull SimpleDraweeView wantHereCardMainAvatarImageView,
      @NonNull SimpleDraweeView wantHereCardSecondAvatarImageView,
      @NonNull View wantHereCardSeparator) {
    this.rootView = rootView;
    this.wantHereCardActionBottomContainer = wantHereCardActionBottomContainer;
    this.wantHereCardCoastTextView = wantHereCardCoastTextView;
    this.wantHereCardDescriptionTextView = wantHereCardDescriptionTextView;
    this.wantHereCardFirstAvatarImageView = wantHereCardFirstAvatarImageView;
    this.wantHereCardMainAvatarImageView = wantHereCardMainAvatarImageView;
    this.wantHereCardSecondAvatarImageView = wantHereCardSecondAvatarImageView;
    this.wantHereCardSeparator = wantHereCardSeparator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardWantHereBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardWantHereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is the explicit addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.game_card_want_here, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardWantHereBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so a break leaves it naming the first missing child in
    // this alphabetical sequence; later children are not checked.
    missingId: {
      id = R.id.want_here_card_action_bottom_container;
      LinearLayout wantHereCardActionBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (wantHereCardActionBottomContainer == null) {
        break missingId;
      }

      id = R.id.want_here_card_coast_text_view;
      TextView wantHereCardCoastTextView = ViewBindings.findChildViewById(rootView, id);
      if (wantHereCardCoastTextView == null) {
        break missingId;
      }

      id = R.id.want_here_card_description_text_view;
      TextView wantHereCardDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (wantHereCardDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.want_here_card_first_avatar_image_view;
      // The SimpleDraweeView type is enforced by the implicit cast on assignment, so a different
      // view class under this id throws ClassCastException instead of breaking out.
      SimpleDraweeView wantHereCardFirstAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (wantHereCardFirstAvatarImageView == null) {
        break missingId;
      }

      id = R.id.want_here_card_main_avatar_image_view;
      SimpleDraweeView wantHereCardMainAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (wantHereCardMainAvatarImageView == null) {
        break missingId;
      }

      id = R.id.want_here_card_second_avatar_image_view;
      SimpleDraweeView wantHereCardSecondAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (wantHereCardSecondAvatarImageView == null) {
        break missingId;
      }

      id = R.id.want_here_card_separator;
      View wantHereCardSeparator = ViewBindings.findChildViewById(rootView, id);
      if (wantHereCardSeparator == null) {
        break missingId;
      }

      // The root cast requires a CardView at the top of the layout.
      return new GameCardWantHereBinding((CardView) rootView, wantHereCardActionBottomContainer,
          wantHereCardCoastTextView, wantHereCardDescriptionTextView,
          wantHereCardFirstAvatarImageView, wantHereCardMainAvatarImageView,
          wantHereCardSecondAvatarImageView, wantHereCardSeparator);
    }
    // For example, a missing description view gives a message ending in
    // :id/want_here_card_description_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
