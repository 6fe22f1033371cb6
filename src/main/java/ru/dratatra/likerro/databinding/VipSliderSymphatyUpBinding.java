/*
 * Binds the vip_slider_symphaty_up layout, a LinearLayout root, to one SimpleDraweeView child. Its
 * id is the same one the buy-status-page binding looks up, so both bindings expose a field of that
 * name, but each reads from its own inflated layout.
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

public final class VipSliderSymphatyUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView buyVipStatusPageAvatarImageView;

  private VipSliderSymphatyUpBinding(@NonNull LinearLayout rootView,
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
  public static VipSliderSymphatyUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSliderSymphatyUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false gives the root the parent's layout
    // params while keeping the return value as the root. addView then attaches it, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.vip_slider_symphaty_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSliderSymphatyUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buy_vip_status_page_avatar_image_view;
      SimpleDraweeView buyVipStatusPageAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (buyVipStatusPageAvatarImageView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new VipSliderSymphatyUpBinding((LinearLayout) rootView, buyVipStatusPageAvatarImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
