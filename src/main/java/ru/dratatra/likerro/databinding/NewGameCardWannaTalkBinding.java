/*
 * Gives typed access to the views of the new_game_card_wanna_talk layout, whose root is a
 * CardView. Both inflate overloads pass the inflated root to bind. bind resolves each child id in
 * a fixed order and either builds the binding or throws for the first id it cannot find. Callers
 * read the public final fields directly and use getRoot to place the card; nothing here sets text,
 * images or listeners.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class NewGameCardWannaTalkBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which fixes the root's type as CardView for
   * callers.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SimpleDraweeView avatar1;

  @NonNull
  public final SimpleDraweeView avatar2;

  @NonNull
  public final SimpleDraweeView avatar3;

  @NonNull
  public final RelativeLayout avatar3Container;

  @NonNull
  public final MediumTextView button;

  @NonNull
  public final TextView coinsPrice;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView wannaTalkIcon;

  private NewGameCardWannaTalkBinding(@NonNull CardView rootView,
      @NonNull SimpleDraweeView avatar1, @NonNull SimpleDraweeView avatar2,
      @NonNull SimpleDraweeView avatar3, @NonNull RelativeLayout avatar3Container,
      @NonNull MediumTextView button, @NonNull TextView coinsPrice, @NonNull View separator,
      @NonNull ImageView wannaTalkIcon) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar3Container = avatar3Container;
    this.button = button;
    this.coinsPrice = coinsPrice;
    this.separator = separator;
    this.wannaTalkIcon = wannaTalkIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's XML layout params are not resolved against any container
   * and the caller must attach the root itself.
   */
  @NonNull
  public static NewGameCardWannaTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardWannaTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so root is the inflated card
    // itself rather than the parent that an attaching inflate would return; parent is still used
    // to build layout params.
    View root = inflater.inflate(R.layout.new_game_card_wanna_talk, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameCardWannaTalkBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view's id is reported below.
    int id;
    missingId: {
      id = R.id.avatar_1;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself, so
      // an id placed on the root would count as missing.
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

      id = R.id.avatar_3_container;
      RelativeLayout avatar3Container = ViewBindings.findChildViewById(rootView, id);
      if (avatar3Container == null) {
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

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.wanna_talk_icon;
      ImageView wannaTalkIcon = ViewBindings.findChildViewById(rootView, id);
      if (wannaTalkIcon == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed; a root that is not a CardView throws
      // ClassCastException instead of the missing-view error.
      return new NewGameCardWannaTalkBinding((CardView) rootView, avatar1, avatar2, avatar3,
          avatar3Container, button, coinsPrice, separator, wannaTalkIcon);
    }
    // Reached only via break, with id still holding the id that failed. For example, if avatar_3
    // is absent, id equals R.id.avatar_3 and the message ends with its package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
