/*
 * Gives typed access to a guest list row built as a LinearLayout: the user's image, name, info and
 * link text views, and a VIP indicator image. inflate loads adapter_item_guest_inner and passes
 * the root to bind. bind finds the five children in order and constructs the binding only when all
 * of them exist, otherwise it throws naming the first missing one.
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

public final class AdapterItemGuestInnerBinding implements ViewBinding {
  /**
   * LinearLayout root returned by getRoot; the five public views are located beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView guestsItemUserImage;

  @NonNull
  public final TextView guestsItemUserInfo;

  /**
   * A TextView like name and info; the binding does not attach click handling, it only holds the
   * reference.
   */
  @NonNull
  public final TextView guestsItemUserLink;

  @NonNull
  public final TextView guestsItemUserName;

  @NonNull
  public final ImageView vipIndicator;

  private AdapterItemGuestInnerBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView guestsItemUserImage, @NonNull TextView guestsItemUserInfo,
      @NonNull TextView guestsItemUserLink, @NonNull TextView guestsItemUserName,
      @NonNull ImageView vipIndicator) {
    this.rootView = rootView;
    this.guestsItemUserImage = guestsItemUserImage;
    this.guestsItemUserInfo = guestsItemUserInfo;
    this.guestsItemUserLink = guestsItemUserLink;
    this.guestsItemUserName = guestsItemUserName;
    this.vipIndicator = vipIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemGuestInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemGuestInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_guest_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemGuestInnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guests_item_user_image;
      // Lookups go image, info, link, name, VIP indicator; id is updated before each one so a
      // break leaves it naming the failed view.
      SimpleDraweeView guestsItemUserImage = ViewBindings.findChildViewById(rootView, id);
      if (guestsItemUserImage == null) {
        break missingId;
      }

      id = R.id.guests_item_user_info;
      TextView guestsItemUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (guestsItemUserInfo == null) {
        break missingId;
      }

      id = R.id.guests_item_user_link;
      TextView guestsItemUserLink = ViewBindings.findChildViewById(rootView, id);
      if (guestsItemUserLink == null) {
        break missingId;
      }

      id = R.id.guests_item_user_name;
      TextView guestsItemUserName = ViewBindings.findChildViewById(rootView, id);
      if (guestsItemUserName == null) {
        break missingId;
      }

      id = R.id.vip_indicator;
      // Checked last, so a layout missing only vip_indicator still passes the four earlier lookups
      // before failing here.
      ImageView vipIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vipIndicator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root class throws ClassCastException even
      // when all five children exist.
      return new AdapterItemGuestInnerBinding((LinearLayout) rootView, guestsItemUserImage,
          guestsItemUserInfo, guestsItemUserLink, guestsItemUserName, vipIndicator);
    }
    // getResourceName turns the stored id into a readable package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
