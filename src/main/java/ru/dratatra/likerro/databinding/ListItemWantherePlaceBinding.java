/*
 * Binds the wanthere place layout to its avatar, VIP icon and name views under a LinearLayout
 * root. The inflate overloads funnel into bind, which checks avatar, ic_vip and name in that
 * order. The first absent one aborts binding with a NullPointerException naming its id, so callers
 * can use all three fields without null checks.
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

public final class ListItemWantherePlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final TextView name;

  private ListItemWantherePlaceBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView icVip, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icVip = icVip;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWantherePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWantherePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so the inflater returns the row root, not the parent, in
    // both cases. Passing attachToParent true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.list_item_wanthere_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWantherePlaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ic_vip;
      // The VIP icon is required like the others; a layout without ic_vip cannot be bound here.
      ImageView icVip = ViewBindings.findChildViewById(rootView, id);
      if (icVip == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root.
      return new ListItemWantherePlaceBinding((LinearLayout) rootView, avatar, icVip, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
