/*
 * Gives typed access to the itemText, radioButton and textPrice views of the
 * list_item_buy_gift_free resource, whose root must be a LinearLayout. inflate creates the tree
 * and calls bind, which looks the three ids up in that order and throws a NullPointerException
 * naming the first missing one. It asks for the same ids as ListItemBuyGiftBinding apart from
 * economy, which it neither looks up nor holds.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ListItemBuyGiftFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textPrice;

  /**
   * Private, so construction goes through bind, which has already checked every argument for null.
   */
  private ListItemBuyGiftFreeBinding(@NonNull LinearLayout rootView, @NonNull TextView itemText,
      @NonNull RadioButton radioButton, @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.radioButton = radioButton;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuyGiftFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuyGiftFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached for bind; with attachToParent true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_buy_gift_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuyGiftFreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Example: if radioButton is missing, id is R.id.radioButton when the block is left, textPrice
    // is never searched, and the message names radioButton.
    missingId: {
      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      // itemText and textPrice are both TextView, so their order in this call is kept only by
      // position, not checked by the compiler.
      return new ListItemBuyGiftFreeBinding((LinearLayout) rootView, itemText, radioButton,
          textPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
