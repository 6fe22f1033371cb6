/*
 * Wraps the new_game_card_bomb layout and exposes its sixteen child views as typed final fields,
 * so callers can reach them without repeated lookups. Either inflate overload builds the view tree
 * and passes it to bind. bind can also be called directly on a tree inflated elsewhere. bind finds
 * each child by id and calls the private constructor only when all of them exist. The first
 * missing view stops the lookups and raises an exception that names its id, so any returned
 * binding has every field set.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

/**
 * Holds the root and final references to its children; once built, an instance never changes which
 * views it points at.
 */
public final class NewGameCardBombBinding implements ViewBinding {
  /**
   * Root card of the tree; getRoot returns it as CardView, which holds because bind casts the root
   * before construction.
   */
  @NonNull
  private final CardView rootView;

  /**
   * avatar1 through avatar5 are five separate image views, each bound from its own id, avatar_1 to
   * avatar_5.
   */
  @NonNull
  public final SimpleDraweeView avatar1;

  @NonNull
  public final SimpleDraweeView avatar2;

  @NonNull
  public final SimpleDraweeView avatar3;

  @NonNull
  public final SimpleDraweeView avatar4;

  @NonNull
  public final SimpleDraweeView avatar5;

  /**
   * Typed as the project's MediumTextView; bind fails with ClassCastException if the button id
   * carries a different view class.
   */
  @NonNull
  public final MediumTextView button;

  @NonNull
  public final TextView coinsPrice;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView nextMessage;

  @NonNull
  public final ImageView prevMessage;

  @NonNull
  public final TextView sendBombTitle;

  @NonNull
  public final TextView userName1;

  @NonNull
  public final TextView userName2;

  @NonNull
  public final TextView userName3;

  @NonNull
  public final TextView userName4;

  @NonNull
  public final TextView userName5;

  /**
   * Private, so instances come only from bind, which passes only views it has found; the
   * constructor itself checks nothing.
   */
  private NewGameCardBombBinding(@NonNull CardView rootView, @NonNull SimpleDraweeView avatar1,
      @NonNull SimpleDraweeView avatar2, @NonNull SimpleDraweeView avatar3,
      @NonNull SimpleDraweeView avatar4, @NonNull SimpleDraweeView avatar5,
      @NonNull MediumTextView button, @NonNull TextView coinsPrice, @NonNull TextView message,
      @NonNull ImageView nextMessage, @NonNull ImageView prevMessage,
      @NonNull TextView sendBombTitle, @NonNull TextView userName1, @NonNull TextView userName2,
      @NonNull TextView userName3, @NonNull TextView userName4, @NonNull TextView userName5) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.button = button;
    this.coinsPrice = coinsPrice;
    this.message = message;
    this.nextMessage = nextMessage;
    this.prevMessage = prevMessage;
    this.sendBombTitle = sendBombTitle;
    this.userName1 = userName1;
    this.userName2 = userName2;
    this.userName3 = userName3;
    this.userName4 = userName4;
    this.userName5 = userName5;
  }

  /**
   * Narrows ViewBinding's View return type to CardView, so callers get card methods without
   * casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root's layout_ attributes get no parent
   * to apply to, and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static NewGameCardBombBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardBombBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching: the parent only supplies LayoutParams
    // here. Attaching with true would make inflate return the parent instead of the card root that
    // bind needs.
    View root = inflater.inflate(R.layout.new_game_card_bomb, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameCardBombBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names the view that
    // was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, and falling through to
    // the return means all sixteen views were found.
    missingId: {
      id = R.id.avatar_1;
      // findChildViewById looks the id up under rootView and yields null when it is absent. The
      // result is cast to the declared type on assignment, so a view of another class under this
      // id throws ClassCastException instead of breaking out.
      SimpleDraweeView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      SimpleDraweeView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_3;
      SimpleDraweeView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar_4;
      SimpleDraweeView avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      id = R.id.avatar_5;
      SimpleDraweeView avatar5 = ViewBindings.findChildViewById(rootView, id);
      if (avatar5 == null) {
        break missingId;
      }

      id = R.id.button;
      MediumTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.coins_price;
      TextView coinsPrice = ViewBindings.findChildViewById(rootView, id);
      if (coinsPrice == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.next_message;
      ImageView nextMessage = ViewBindings.findChildViewById(rootView, id);
      if (nextMessage == null) {
        break missingId;
      }

      id = R.id.prev_message;
      ImageView prevMessage = ViewBindings.findChildViewById(rootView, id);
      if (prevMessage == null) {
        break missingId;
      }

      id = R.id.send_bomb_title;
      TextView sendBombTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendBombTitle == null) {
        break missingId;
      }

      id = R.id.user_name_1;
      TextView userName1 = ViewBindings.findChildViewById(rootView, id);
      if (userName1 == null) {
        break missingId;
      }

      id = R.id.user_name_2;
      TextView userName2 = ViewBindings.findChildViewById(rootView, id);
      if (userName2 == null) {
        break missingId;
      }

      id = R.id.user_name_3;
      TextView userName3 = ViewBindings.findChildViewById(rootView, id);
      if (userName3 == null) {
        break missingId;
      }

      id = R.id.user_name_4;
      TextView userName4 = ViewBindings.findChildViewById(rootView, id);
      if (userName4 == null) {
        break missingId;
      }

      id = R.id.user_name_5;
      TextView userName5 = ViewBindings.findChildViewById(rootView, id);
      if (userName5 == null) {
        break missingId;
      }

      // The layout root itself must be a CardView, or this cast throws ClassCastException after
      // all children were found.
      return new NewGameCardBombBinding((CardView) rootView, avatar1, avatar2, avatar3, avatar4,
          avatar5, button, coinsPrice, message, nextMessage, prevMessage, sendBombTitle, userName1,
          userName2, userName3, userName4, userName5);
    }
    // Turns the numeric id into its resource name. For example, a missing user_name_3 yields a
    // message ending in a name of the form package:id/user_name_3.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks a view fail at bind time, rather than later when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
