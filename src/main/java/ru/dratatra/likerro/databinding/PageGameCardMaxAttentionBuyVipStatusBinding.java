/*
 * Gives typed access to the three Drawee avatar views inside the
 * page_game_card_max_attention_buy_vip_status layout, whose root is a LinearLayout. Both inflate
 * overloads end in bind, which resolves the avatars in the order one, two, three and throws on the
 * first absent id.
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

public final class PageGameCardMaxAttentionBuyVipStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView wwmAvatar1;

  @NonNull
  public final SimpleDraweeView wwmAvatar2;

  @NonNull
  public final SimpleDraweeView wwmAvatar3;

  /**
   * Only bind constructs an instance, after each avatar lookup has returned non-null.
   */
  private PageGameCardMaxAttentionBuyVipStatusBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView wwmAvatar1, @NonNull SimpleDraweeView wwmAvatar2,
      @NonNull SimpleDraweeView wwmAvatar3) {
    this.rootView = rootView;
    this.wwmAvatar1 = wwmAvatar1;
    this.wwmAvatar2 = wwmAvatar2;
    this.wwmAvatar3 = wwmAvatar3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static PageGameCardMaxAttentionBuyVipStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGameCardMaxAttentionBuyVipStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below handles it, so bind always gets the inflated
    // LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.page_game_card_max_attention_buy_vip_status, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGameCardMaxAttentionBuyVipStatusBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view's id is reported below.
    int id;
    missingId: {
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

      id = R.id.wwm_avatar_3;
      SimpleDraweeView wwmAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatar3 == null) {
        break missingId;
      }

      // The cast is checked only here, so a root that is not a LinearLayout passes all three
      // lookups and then throws ClassCastException.
      return new PageGameCardMaxAttentionBuyVipStatusBinding((LinearLayout) rootView, wwmAvatar1,
          wwmAvatar2, wwmAvatar3);
    }
    // Example: if wwm_avatar_2 is missing, the checks stop there with id set to R.id.wwm_avatar_2,
    // and that name is reported even if wwm_avatar_3 is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
