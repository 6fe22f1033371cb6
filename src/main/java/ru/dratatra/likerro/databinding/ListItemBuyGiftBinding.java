/*
 * Gives typed access to the four child views of the list_item_buy_gift resource, which are three
 * TextViews and a RadioButton under a LinearLayout root. inflate builds the tree and calls bind,
 * which resolves economy, itemText, radioButton and textPrice in that order. bind throws a
 * NullPointerException naming the first one it cannot find. ListItemBuyGiftFreeBinding asks for
 * the same ids minus economy, so a layout that lacks economy binds only with that class.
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

public final class ListItemBuyGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required by bind; holding this view is what separates this binding from
   * ListItemBuyGiftFreeBinding.
   */
  @NonNull
  public final TextView economy;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textPrice;

  private ListItemBuyGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView economy,
      @NonNull TextView itemText, @NonNull RadioButton radioButton, @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.economy = economy;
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
  public static ListItemBuyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, and parent only supplies layout
    // params unless attachToParent asks for addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_buy_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuyGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // If economy is absent, none of the other three ids is searched, and the error names economy
    // even when others are missing too.
    missingId: {
      id = R.id.economy;
      TextView economy = ViewBindings.findChildViewById(rootView, id);
      if (economy == null) {
        break missingId;
      }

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

      // Argument order must match the constructor; economy, itemText and textPrice are all
      // TextView, so swapping them would compile but attach the wrong views to the fields.
      return new ListItemBuyGiftBinding((LinearLayout) rootView, economy, itemText, radioButton,
          textPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
