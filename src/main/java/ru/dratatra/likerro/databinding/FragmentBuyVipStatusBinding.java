/*
 * Binds the fragment_buy_vip_status layout, whose root must be a RelativeLayout, to five typed
 * child fields. inflate builds the tree and hands its root to bind. bind finds each child by id in
 * a fixed order and, only if all are present, stores them with the root in an immutable instance.
 * A missing child ends binding with a NullPointerException naming its id, so every field of a
 * returned instance is non-null.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentBuyVipStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final LinearLayout buttonActionWrap;

  @NonNull
  public final FrameLayout preloader;

  @NonNull
  public final TextView rebillText;

  @NonNull
  public final RecyclerView vipStatusBuyVipRecyclerView;

  /**
   * Reached only from bind after all five lookups succeeded. That makes the non-null annotations
   * hold for every instance.
   */
  private FragmentBuyVipStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAction, @NonNull LinearLayout buttonActionWrap,
      @NonNull FrameLayout preloader, @NonNull TextView rebillText,
      @NonNull RecyclerView vipStatusBuyVipRecyclerView) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonActionWrap = buttonActionWrap;
    this.preloader = preloader;
    this.rebillText = rebillText;
    this.vipStatusBuyVipRecyclerView = vipStatusBuyVipRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyVipStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyVipStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not the parent. The
    // parent still supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_buy_vip_status, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyVipStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in this order and stop at the first absent view. When several are missing, only
    // the earliest is reported; for example, button_action is reported before preloader.
    missingId: {
      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_action_wrap;
      LinearLayout buttonActionWrap = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionWrap == null) {
        break missingId;
      }

      id = R.id.preloader;
      FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.rebillText;
      TextView rebillText = ViewBindings.findChildViewById(rootView, id);
      if (rebillText == null) {
        break missingId;
      }

      id = R.id.vip_status_buy_vip_recycler_view;
      RecyclerView vipStatusBuyVipRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusBuyVipRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all five lookups have already succeeded.
      return new FragmentBuyVipStatusBinding((RelativeLayout) rootView, buttonAction,
          buttonActionWrap, preloader, rebillText, vipStatusBuyVipRecyclerView);
    }
    // id is the id of the lookup that returned null. getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
