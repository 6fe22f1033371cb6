/*
 * Holds the LinearLayout root of the vip_slider_buy_status_page layout and the single avatar image
 * inside it, a SimpleDraweeView from the Fresco library. Both inflate overloads finish in bind,
 * which throws rather than return a binding with a missing avatar.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class VipSliderBuyStatusPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView buyVipStatusPageAvatarImageView;

  private VipSliderBuyStatusPageBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView buyVipStatusPageAvatarImageView) {
    this.rootView = rootView;
    this.buyVipStatusPageAvatarImageView = buyVipStatusPageAvatarImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSliderBuyStatusPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSliderBuyStatusPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it. Attach stays false
    // here and addView does the attaching, so the method returns the root's binding either way,
    // and passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.vip_slider_buy_status_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSliderBuyStatusPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buy_vip_status_page_avatar_image_view;
      SimpleDraweeView buyVipStatusPageAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (buyVipStatusPageAvatarImageView == null) {
        break missingId;
      }

      return new VipSliderBuyStatusPageBinding((LinearLayout) rootView,
          buyVipStatusPageAvatarImageView);
    }
    // This is reached only through the break, so id here is always the avatar id, the single
    // lookup in this bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
