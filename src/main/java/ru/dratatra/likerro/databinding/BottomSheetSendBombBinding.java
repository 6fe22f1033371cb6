/*
 * Binds the bottom_sheet_send_bomb layout, whose root must be a LinearLayout, to sixteen typed
 * views. These are five numbered avatar slots, five numbered user-name texts, a message text with
 * previous and next image views, a title, a price text and the buy container. inflate builds the
 * tree detached from any parent, attaches it only on request and passes it to bind. bind resolves
 * the ids one by one in a fixed order and stops at the first one not found, so a binding is either
 * complete or never created.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class BottomSheetSendBombBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The numbered fields map to separately declared ids, avatar_1 through avatar_5; they are not
   * held in an array, so code that walks the slots has to name each field.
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

  @NonNull
  public final LinearLayout buy;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView nextMessage;

  @NonNull
  public final ImageView prevMessage;

  @NonNull
  public final TextView price;

  @NonNull
  public final MediumTextView sendBombTitle;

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
   * Parameter order must match the argument order in bind's return. Neighbours often share a type
   * (five SimpleDraweeView, seven TextView), so a swap would still compile and wire up the wrong
   * view.
   */
  private BottomSheetSendBombBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatar1, @NonNull SimpleDraweeView avatar2,
      @NonNull SimpleDraweeView avatar3, @NonNull SimpleDraweeView avatar4,
      @NonNull SimpleDraweeView avatar5, @NonNull LinearLayout buy, @NonNull TextView message,
      @NonNull ImageView nextMessage, @NonNull ImageView prevMessage, @NonNull TextView price,
      @NonNull MediumTextView sendBombTitle, @NonNull TextView userName1,
      @NonNull TextView userName2, @NonNull TextView userName3, @NonNull TextView userName4,
      @NonNull TextView userName5) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.buy = buy;
    this.message = message;
    this.nextMessage = nextMessage;
    this.prevMessage = prevMessage;
    this.price = price;
    this.sendBombTitle = sendBombTitle;
    this.userName1 = userName1;
    this.userName2 = userName2;
    this.userName3 = userName3;
    this.userName4 = userName4;
    this.userName5 = userName5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSendBombBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root's layout_
    // attributes get no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSendBombBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies layout params here and attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.bottom_sheet_send_bomb, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSendBombBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order below, and only the first missing one is named. For example, with
    // both avatar_3 and price absent, the loop breaks at avatar_3 and the error names it.
    missingId: {
      id = R.id.avatar_1;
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

      id = R.id.buy;
      // buy is typed LinearLayout. If the view with this id is some other ViewGroup, the implicit
      // cast on assignment throws ClassCastException rather than breaking out.
      LinearLayout buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.send_bomb_title;
      MediumTextView sendBombTitle = ViewBindings.findChildViewById(rootView, id);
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

      // The cast of rootView runs only once all sixteen children exist; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new BottomSheetSendBombBinding((LinearLayout) rootView, avatar1, avatar2, avatar3,
          avatar4, avatar5, buy, message, nextMessage, prevMessage, price, sendBombTitle, userName1,
          userName2, userName3, userName4, userName5);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // The failure surfaces as a NullPointerException, so callers catching missing-view errors must
    // catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
