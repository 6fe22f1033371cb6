/*
 * Binds the fragment_vip_trial_onboarding_dialog layout to typed fields: a close image, a
 * LinearLayout used as a button, several text views and a header container. The inflate overloads
 * only create the tree and delegate to bind, which looks up seven required ids in a fixed order.
 * bind builds the binding only when every lookup succeeds and otherwise throws naming the missing
 * id. The fields are final and set once in the private constructor, so a binding never changes
 * which views it points to.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentVipTrialOnboardingDialogBinding implements ViewBinding {
  /**
   * Top of the dialog tree, expected to be a RelativeLayout; getRoot hands back this object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Typed as LinearLayout, not Button, so any click handling has to be attached to this container.
   */
  @NonNull
  public final LinearLayout uploadVipBtn;

  @NonNull
  public final TextView uploadVipDesc;

  @NonNull
  public final RelativeLayout uploadVipHeaderContainer;

  @NonNull
  public final TextView uploadVipPrice;

  @NonNull
  public final TextView uploadVipProfit;

  @NonNull
  public final TextView vipTrialFooterHint;

  private FragmentVipTrialOnboardingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeBtn, @NonNull LinearLayout uploadVipBtn,
      @NonNull TextView uploadVipDesc, @NonNull RelativeLayout uploadVipHeaderContainer,
      @NonNull TextView uploadVipPrice, @NonNull TextView uploadVipProfit,
      @NonNull TextView vipTrialFooterHint) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.uploadVipBtn = uploadVipBtn;
    this.uploadVipDesc = uploadVipDesc;
    this.uploadVipHeaderContainer = uploadVipHeaderContainer;
    this.uploadVipPrice = uploadVipPrice;
    this.uploadVipProfit = uploadVipProfit;
    this.vipTrialFooterHint = vipTrialFooterHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipTrialOnboardingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipTrialOnboardingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the view is added to parent only when attachToParent is
    // true. In that case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_vip_trial_onboarding_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipTrialOnboardingDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id and reports it below.
    int id;
    // Lookups run in this order and stop at the first null. For example, if upload_vip_desc and
    // upload_vip_price are both absent, only upload_vip_desc is named.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.upload_vip_btn;
      LinearLayout uploadVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipBtn == null) {
        break missingId;
      }

      id = R.id.upload_vip_desc;
      TextView uploadVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipDesc == null) {
        break missingId;
      }

      id = R.id.upload_vip_header_container;
      RelativeLayout uploadVipHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipHeaderContainer == null) {
        break missingId;
      }

      id = R.id.upload_vip_price;
      TextView uploadVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipPrice == null) {
        break missingId;
      }

      id = R.id.upload_vip_profit;
      TextView uploadVipProfit = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipProfit == null) {
        break missingId;
      }

      id = R.id.vip_trial_footer_hint;
      TextView vipTrialFooterHint = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialFooterHint == null) {
        break missingId;
      }

      // Reached only after all seven lookups return views; the cast requires the root passed to
      // bind to be a RelativeLayout.
      return new FragmentVipTrialOnboardingDialogBinding((RelativeLayout) rootView, closeBtn,
          uploadVipBtn, uploadVipDesc, uploadVipHeaderContainer, uploadVipPrice, uploadVipProfit,
          vipTrialFooterHint);
    }
    // id still holds the failing lookup, so its resource name identifies exactly which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
