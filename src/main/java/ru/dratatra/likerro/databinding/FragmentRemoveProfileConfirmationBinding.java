/*
 * Binds the fragment_remove_profile_confirmation layout, a RelativeLayout with three RadioButtons,
 * a MediumTextView, a FrameLayout and one child wrapped in its own
 * DefaultSelectableDividerBinding. inflate turns the layout into a view tree and calls bind. bind
 * looks up all six children by id in a fixed order and throws a NullPointerException naming the
 * first missing one; otherwise it returns a binding whose fields point into that tree. The divider
 * id constant is the same one FragmentRemoveProfileConfirmationAgainBinding wraps.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class FragmentRemoveProfileConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three RadioButton fields are independent references, and nothing in this binding groups
   * them.
   */
  @NonNull
  public final RadioButton profileRemoveConfirmFirstItem;

  @NonNull
  public final MediumTextView profileRemoveConfirmNextStepView;

  @NonNull
  public final FrameLayout profileRemoveConfirmProgressView;

  @NonNull
  public final RadioButton profileRemoveConfirmSecondItem;

  @NonNull
  public final RadioButton profileRemoveConfirmThirdItem;

  /**
   * A nested binding built from the view under profile_remove_next_step_divider, not that view
   * itself.
   */
  @NonNull
  public final DefaultSelectableDividerBinding profileRemoveNextStepDivider;

  /**
   * Invoked only by bind, after all six lookups have succeeded and the divider has been wrapped.
   */
  private FragmentRemoveProfileConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton profileRemoveConfirmFirstItem,
      @NonNull MediumTextView profileRemoveConfirmNextStepView,
      @NonNull FrameLayout profileRemoveConfirmProgressView,
      @NonNull RadioButton profileRemoveConfirmSecondItem,
      @NonNull RadioButton profileRemoveConfirmThirdItem,
      @NonNull DefaultSelectableDividerBinding profileRemoveNextStepDivider) {
    this.rootView = rootView;
    this.profileRemoveConfirmFirstItem = profileRemoveConfirmFirstItem;
    this.profileRemoveConfirmNextStepView = profileRemoveConfirmNextStepView;
    this.profileRemoveConfirmProgressView = profileRemoveConfirmProgressView;
    this.profileRemoveConfirmSecondItem = profileRemoveConfirmSecondItem;
    this.profileRemoveConfirmThirdItem = profileRemoveConfirmThirdItem;
    this.profileRemoveNextStepDivider = profileRemoveNextStepDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and attachToParent false, which leaves the root
   * detached.
   */
  @NonNull
  public static FragmentRemoveProfileConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoveProfileConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is always the layout root, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.fragment_remove_profile_confirmation, parent, false);
    // parent is dereferenced without a check here, so it must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is applied to the layout root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentRemoveProfileConfirmationBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it below.
    int id;
    // Lookup order is the first item, the next-step view, the progress view, the second item, the
    // third item, then the divider. With only the third item and the divider missing, the third
    // item's id is reported.
    missingId: {
      id = R.id.profile_remove_confirm_first_item;
      RadioButton profileRemoveConfirmFirstItem = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmFirstItem == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_next_step_view;
      MediumTextView profileRemoveConfirmNextStepView = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmNextStepView == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_progress_view;
      FrameLayout profileRemoveConfirmProgressView = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmProgressView == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_second_item;
      RadioButton profileRemoveConfirmSecondItem = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmSecondItem == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_third_item;
      RadioButton profileRemoveConfirmThirdItem = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmThirdItem == null) {
        break missingId;
      }

      id = R.id.profile_remove_next_step_divider;
      // Only the divider's existence is checked, as a plain View; the typed wrapper is built on
      // the next line.
      View profileRemoveNextStepDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveNextStepDivider == null) {
        break missingId;
      }
      // Never reached when the divider is absent, since the break above has already left the
      // block.
      DefaultSelectableDividerBinding binding_profileRemoveNextStepDivider = DefaultSelectableDividerBinding.bind(profileRemoveNextStepDivider);

      // The cast to RelativeLayout matches the return type of getRoot and fails if bind is given
      // another root type.
      return new FragmentRemoveProfileConfirmationBinding((RelativeLayout) rootView,
          profileRemoveConfirmFirstItem, profileRemoveConfirmNextStepView,
          profileRemoveConfirmProgressView, profileRemoveConfirmSecondItem,
          profileRemoveConfirmThirdItem, binding_profileRemoveNextStepDivider);
    }
    // Reached only through a break, with id set to the constant whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
