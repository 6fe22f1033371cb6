/*
 * Binds the fragment_remove_profile_confirmation_again layout, a RelativeLayout with two
 * FrameLayouts, a TextView, two MediumTextViews, a LinearLayout and one child wrapped in its own
 * binding. bind finds each child by id and stops at the first absent one. The divider view is
 * found like the rest, but is then handed to DefaultSelectableDividerBinding.bind, so its field
 * holds a nested binding rather than a plain view. inflate creates the tree and delegates to bind,
 * so both entry points enforce the same checks.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class FragmentRemoveProfileConfirmationAgainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout profileRemoveConfirmAgainActionViewContainer;

  @NonNull
  public final TextView profileRemoveConfirmAgainDayCountTextView;

  @NonNull
  public final MediumTextView profileRemoveConfirmAgainGetVipStatusView;

  @NonNull
  public final FrameLayout profileRemoveConfirmAgainProgressView;

  @NonNull
  public final MediumTextView profileRemoveConfirmAgainRemoveView;

  /**
   * Unlike the other fields, this is a nested binding. The wrapped child's views are reached
   * through that binding's own members, not through a View here.
   */
  @NonNull
  public final DefaultSelectableDividerBinding profileRemoveNextStepDivider;

  @NonNull
  public final LinearLayout vipRound;

  /**
   * Receives the nested binding that bind has already built; the divider view itself is not stored
   * separately.
   */
  private FragmentRemoveProfileConfirmationAgainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout profileRemoveConfirmAgainActionViewContainer,
      @NonNull TextView profileRemoveConfirmAgainDayCountTextView,
      @NonNull MediumTextView profileRemoveConfirmAgainGetVipStatusView,
      @NonNull FrameLayout profileRemoveConfirmAgainProgressView,
      @NonNull MediumTextView profileRemoveConfirmAgainRemoveView,
      @NonNull DefaultSelectableDividerBinding profileRemoveNextStepDivider,
      @NonNull LinearLayout vipRound) {
    this.rootView = rootView;
    this.profileRemoveConfirmAgainActionViewContainer = profileRemoveConfirmAgainActionViewContainer;
    this.profileRemoveConfirmAgainDayCountTextView = profileRemoveConfirmAgainDayCountTextView;
    this.profileRemoveConfirmAgainGetVipStatusView = profileRemoveConfirmAgainGetVipStatusView;
    this.profileRemoveConfirmAgainProgressView = profileRemoveConfirmAgainProgressView;
    this.profileRemoveConfirmAgainRemoveView = profileRemoveConfirmAgainRemoveView;
    this.profileRemoveNextStepDivider = profileRemoveNextStepDivider;
    this.vipRound = vipRound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentRemoveProfileConfirmationAgainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoveProfileConfirmationAgainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's RelativeLayout. When parent is given, it only
    // informs the layout params.
    View root = inflater.inflate(R.layout.fragment_remove_profile_confirmation_again, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoveProfileConfirmationAgainBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.profile_remove_confirm_again_action_view_container;
      FrameLayout profileRemoveConfirmAgainActionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmAgainActionViewContainer == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_again_day_count_text_view;
      TextView profileRemoveConfirmAgainDayCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmAgainDayCountTextView == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_again_get_vip_status_view;
      MediumTextView profileRemoveConfirmAgainGetVipStatusView = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmAgainGetVipStatusView == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_again_progress_view;
      FrameLayout profileRemoveConfirmAgainProgressView = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmAgainProgressView == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_again_remove_view;
      MediumTextView profileRemoveConfirmAgainRemoveView = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmAgainRemoveView == null) {
        break missingId;
      }

      id = R.id.profile_remove_next_step_divider;
      // Fetched as a plain View because only its presence is checked here; the typed wrapping
      // happens on the next step.
      View profileRemoveNextStepDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveNextStepDivider == null) {
        break missingId;
      }
      // Runs only after the null check, so DefaultSelectableDividerBinding.bind never receives
      // null from this call. Anything it throws propagates out of this bind uncaught.
      DefaultSelectableDividerBinding binding_profileRemoveNextStepDivider = DefaultSelectableDividerBinding.bind(profileRemoveNextStepDivider);

      // vipRound is looked up after the nested binding is built, so a missing divider is reported
      // before a missing vipRound. With both absent, the message names
      // profile_remove_next_step_divider.
      id = R.id.vipRound;
      LinearLayout vipRound = ViewBindings.findChildViewById(rootView, id);
      if (vipRound == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, matching the return type of getRoot.
      return new FragmentRemoveProfileConfirmationAgainBinding((RelativeLayout) rootView,
          profileRemoveConfirmAgainActionViewContainer, profileRemoveConfirmAgainDayCountTextView,
          profileRemoveConfirmAgainGetVipStatusView, profileRemoveConfirmAgainProgressView,
          profileRemoveConfirmAgainRemoveView, binding_profileRemoveNextStepDivider, vipRound);
    }
    // getResourceName gives the readable name of the failing id for the message instead of its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
