/*
 * Gives typed access to the list_item_buy_vip resource, which has four TextViews and an inner
 * LinearLayout beneath a LinearLayout root. inflate builds the tree and hands the root to bind.
 * bind resolves itemDesc, itemText, rebillText, textPrice and vip_item_contaier in that order and
 * builds the binding only when all five exist. A missing id ends the lookups at once with a
 * NullPointerException naming it.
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

public final class ListItemBuyVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView rebillText;

  @NonNull
  public final TextView textPrice;

  /**
   * An inner LinearLayout, distinct from rootView, found through R.id.vip_item_contaier.
   */
  @NonNull
  public final LinearLayout vipItemContaier;

  /**
   * Four of the parameters are TextView, so mixing up their order would still compile; bind passes
   * them in declaration order.
   */
  private ListItemBuyVipBinding(@NonNull LinearLayout rootView, @NonNull TextView itemDesc,
      @NonNull TextView itemText, @NonNull TextView rebillText, @NonNull TextView textPrice,
      @NonNull LinearLayout vipItemContaier) {
    this.rootView = rootView;
    this.itemDesc = itemDesc;
    this.itemText = itemText;
    this.rebillText = rebillText;
    this.textPrice = textPrice;
    this.vipItemContaier = vipItemContaier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives bind the layout root itself; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuyVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Example: with itemDesc and itemText present but rebillText missing, id is R.id.rebillText
    // when the block ends, and the error names that id even if textPrice is also absent.
    missingId: {
      id = R.id.itemDesc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.rebillText;
      TextView rebillText = ViewBindings.findChildViewById(rootView, id);
      if (rebillText == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.vip_item_contaier;
      LinearLayout vipItemContaier = ViewBindings.findChildViewById(rootView, id);
      if (vipItemContaier == null) {
        break missingId;
      }

      return new ListItemBuyVipBinding((LinearLayout) rootView, itemDesc, itemText, rebillText,
          textPrice, vipItemContaier);
    }
    // getResourceName turns the recorded id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
