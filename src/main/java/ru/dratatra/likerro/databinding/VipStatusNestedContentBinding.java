/*
 * Binds the vip_status_nested_content layout, whose root is a ScrollView, to five FrameLayout
 * containers named first, second, third, fourth and new step. The inflate overloads feed bind,
 * which must find all five before it builds the binding, and getRoot hands back the ScrollView
 * itself.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class VipStatusNestedContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout vipStatusFirstStepNumberContainer;

  @NonNull
  public final FrameLayout vipStatusFourthStepNumberContainer;

  @NonNull
  public final FrameLayout vipStatusNewStepNumberContainer;

  @NonNull
  public final FrameLayout vipStatusSecondStepNumberContainer;

  @NonNull
  public final FrameLayout vipStatusThirdStepNumberContainer;

  private VipStatusNestedContentBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout vipStatusFirstStepNumberContainer,
      @NonNull FrameLayout vipStatusFourthStepNumberContainer,
      @NonNull FrameLayout vipStatusNewStepNumberContainer,
      @NonNull FrameLayout vipStatusSecondStepNumberContainer,
      @NonNull FrameLayout vipStatusThirdStepNumberContainer) {
    this.rootView = rootView;
    this.vipStatusFirstStepNumberContainer = vipStatusFirstStepNumberContainer;
    this.vipStatusFourthStepNumberContainer = vipStatusFourthStepNumberContainer;
    this.vipStatusNewStepNumberContainer = vipStatusNewStepNumberContainer;
    this.vipStatusSecondStepNumberContainer = vipStatusSecondStepNumberContainer;
    this.vipStatusThirdStepNumberContainer = vipStatusThirdStepNumberContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the ScrollView root is detached and keeps only its own declared
   * layout params.
   */
  @NonNull
  public static VipStatusNestedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipStatusNestedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_status_nested_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipStatusNestedContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order first, fourth, new, second, third, matching the constructor's
      // argument order rather than the step order. When several containers are missing, the error
      // names the earliest in this sequence, so a missing fourth container is reported before a
      // missing second one.
      id = R.id.vip_status_first_step_number_container;
      FrameLayout vipStatusFirstStepNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusFirstStepNumberContainer == null) {
        break missingId;
      }

      id = R.id.vip_status_fourth_step_number_container;
      // findChildViewById searches inside the root's children, so these containers may sit at any
      // depth below the ScrollView, not only as its direct child.
      FrameLayout vipStatusFourthStepNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusFourthStepNumberContainer == null) {
        break missingId;
      }

      id = R.id.vip_status_new_step_number_container;
      FrameLayout vipStatusNewStepNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusNewStepNumberContainer == null) {
        break missingId;
      }

      id = R.id.vip_status_second_step_number_container;
      FrameLayout vipStatusSecondStepNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusSecondStepNumberContainer == null) {
        break missingId;
      }

      id = R.id.vip_status_third_step_number_container;
      FrameLayout vipStatusThirdStepNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusThirdStepNumberContainer == null) {
        break missingId;
      }

      // The positional arguments must stay in this order because the constructor takes five
      // FrameLayouts of the same type. Swapping two would still compile but would bind each field
      // to the wrong container.
      return new VipStatusNestedContentBinding((ScrollView) rootView,
          vipStatusFirstStepNumberContainer, vipStatusFourthStepNumberContainer,
          vipStatusNewStepNumberContainer, vipStatusSecondStepNumberContainer,
          vipStatusThirdStepNumberContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, this turns the failed id into its resource name so the message says
    // which container the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
