/*
 * Maps the list_item_buy_vip_discount layout to typed view references. Either inflate method
 * builds the view tree and passes its root to bind, which looks up four required children and
 * stores them, with the root, in final fields set once by the private constructor. Callers that
 * inflated the layout themselves can call bind directly, but the root must be a LinearLayout
 * because bind casts it. Each call returns a new instance, and no state is shared between
 * instances.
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

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.CustomTextView;

public final class ListItemBuyVipDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView itemOldPrice;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView textEconomy;

  @NonNull
  public final LinearLayout vipItemContaier;

  private ListItemBuyVipDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView itemOldPrice, @NonNull TextView itemText,
      @NonNull TextView textEconomy, @NonNull LinearLayout vipItemContaier) {
    this.rootView = rootView;
    this.itemOldPrice = itemOldPrice;
    this.itemText = itemText;
    this.textEconomy = textEconomy;
    this.vipItemContaier = vipItemContaier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuyVipDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and false leaves it
    // detached; the caller adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuyVipDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, so the inflater only uses parent to build layout params
    // and returns the new root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.list_item_buy_vip_discount, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuyVipDiscountBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.itemOldPrice;
      CustomTextView itemOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOldPrice == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.textEconomy;
      TextView textEconomy = ViewBindings.findChildViewById(rootView, id);
      if (textEconomy == null) {
        break missingId;
      }

      id = R.id.vip_item_contaier;
      LinearLayout vipItemContaier = ViewBindings.findChildViewById(rootView, id);
      if (vipItemContaier == null) {
        break missingId;
      }

      return new ListItemBuyVipDiscountBinding((LinearLayout) rootView, itemOldPrice, itemText,
          textEconomy, vipItemContaier);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null;
    // getResourceName turns it into the package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
