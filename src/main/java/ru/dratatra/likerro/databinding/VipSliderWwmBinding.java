/*
 * Binds the vip_slider_wwm layout, a LinearLayout root, to two SimpleDraweeView avatars and a
 * counter text view. Each inflate overload routes to bind, which checks avatar 1, avatar 2 and
 * then the counter, and stops at the first id it cannot find.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class VipSliderWwmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView wwmAvatar1;

  @NonNull
  public final SimpleDraweeView wwmAvatar2;

  @NonNull
  public final TextView wwmCounter;

  private VipSliderWwmBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView wwmAvatar1, @NonNull SimpleDraweeView wwmAvatar2,
      @NonNull TextView wwmCounter) {
    this.rootView = rootView;
    this.wwmAvatar1 = wwmAvatar1;
    this.wwmAvatar2 = wwmAvatar2;
    this.wwmCounter = wwmCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSliderWwmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSliderWwmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView below, so the returned
    // binding wraps the root, not the parent.
    View root = inflater.inflate(R.layout.vip_slider_wwm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSliderWwmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids put an underscore before the digit (wwm_avatar_1) while the fields drop it
      // (wwmAvatar1). The lookup goes by the resource id, not by the field name.
      id = R.id.wwm_avatar_1;
      SimpleDraweeView wwmAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatar1 == null) {
        break missingId;
      }

      id = R.id.wwm_avatar_2;
      SimpleDraweeView wwmAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatar2 == null) {
        break missingId;
      }

      id = R.id.wwm_counter;
      TextView wwmCounter = ViewBindings.findChildViewById(rootView, id);
      if (wwmCounter == null) {
        break missingId;
      }

      return new VipSliderWwmBinding((LinearLayout) rootView, wwmAvatar1, wwmAvatar2, wwmCounter);
    }
    // With both avatars found and the counter missing, id holds wwm_counter and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
