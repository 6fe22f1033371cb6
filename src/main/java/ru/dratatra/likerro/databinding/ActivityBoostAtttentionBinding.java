/*
 * Gives typed access to the activity_boost_atttention layout: a bottom LinearLayout container, an
 * avatar SimpleDraweeView, a price TextView and a Toolbar under a RelativeLayout root. inflate
 * builds the tree and delegates to bind, which resolves the four views by ID in order and throws
 * on the first one absent. The holder reads nothing from the views; it only keeps references into
 * the tree that getRoot returns.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class ActivityBoostAtttentionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout boostAttentionActionBottomContainer;

  /**
   * Typed as SimpleDraweeView rather than ImageView, so callers can use that class's own
   * image-loading methods without a cast.
   */
  @NonNull
  public final SimpleDraweeView boostAttentionAvatarImageView;

  @NonNull
  public final TextView boostAttentionPriceTextView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBoostAtttentionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout boostAttentionActionBottomContainer,
      @NonNull SimpleDraweeView boostAttentionAvatarImageView,
      @NonNull TextView boostAttentionPriceTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.boostAttentionActionBottomContainer = boostAttentionActionBottomContainer;
    this.boostAttentionAvatarImageView = boostAttentionAvatarImageView;
    this.boostAttentionPriceTextView = boostAttentionPriceTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoostAtttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoostAtttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the method always gets the inflated root back, whether or not it
    // is added to parent below.
    View root = inflater.inflate(R.layout.activity_boost_atttention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoostAtttentionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, if toolbar is absent, the first three lookups
    // succeed, break leaves id as R.id.toolbar, and the message below names that resource.
    missingId: {
      id = R.id.boost_attention_action_bottom_container;
      LinearLayout boostAttentionActionBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionActionBottomContainer == null) {
        break missingId;
      }

      id = R.id.boost_attention_avatar_image_view;
      SimpleDraweeView boostAttentionAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionAvatarImageView == null) {
        break missingId;
      }

      id = R.id.boost_attention_price_text_view;
      TextView boostAttentionPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionPriceTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the layout's root element to be of that type.
      return new ActivityBoostAtttentionBinding((RelativeLayout) rootView,
          boostAttentionActionBottomContainer, boostAttentionAvatarImageView,
          boostAttentionPriceTextView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
