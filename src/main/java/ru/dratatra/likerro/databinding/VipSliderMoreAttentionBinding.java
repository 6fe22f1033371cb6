/*
 * Ties the vip_slider_more_attention layout's LinearLayout root to its one BoostAttentionView
 * child, a widget type from this app's widget package. The inflate overloads delegate to bind,
 * which constructs the binding only when that child is found under the root.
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

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.BoostAttentionView;

public final class VipSliderMoreAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoostAttentionView boostAttentionAnimationView;

  private VipSliderMoreAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull BoostAttentionView boostAttentionAnimationView) {
    this.rootView = rootView;
    this.boostAttentionAnimationView = boostAttentionAnimationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSliderMoreAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSliderMoreAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_slider_more_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSliderMoreAttentionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.boost_attention_animation_view;
      // The lookup is generic, so the found view is cast to BoostAttentionView on assignment. A
      // view with this id but of another type would throw ClassCastException rather than come back
      // as null.
      BoostAttentionView boostAttentionAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionAnimationView == null) {
        break missingId;
      }

      return new VipSliderMoreAttentionBinding((LinearLayout) rootView,
          boostAttentionAnimationView);
    }
    // With one required child, this path runs only when the boost view's id is absent under the
    // root, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
