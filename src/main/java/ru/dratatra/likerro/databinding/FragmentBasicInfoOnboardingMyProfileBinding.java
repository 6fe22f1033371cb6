/*
 * Binds the fragment_basic_info_onboarding_my_profile layout: a Button, a LinearLayout, an
 * androidx RecyclerView and a TextView under a RelativeLayout root. The inflate overloads produce
 * the view tree and pass its root to bind. bind confirms that all four children exist before
 * calling the private constructor, and otherwise throws with the name of the first one missing.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentBasicInfoOnboardingMyProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSelectorSave;

  @NonNull
  public final LinearLayout llSelector;

  /**
   * Typed as the androidx RecyclerView. A view in the layout with this id but of another
   * RecyclerView class fails bind with ClassCastException.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvTitle;

  private FragmentBasicInfoOnboardingMyProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSelectorSave, @NonNull LinearLayout llSelector,
      @NonNull RecyclerView rvItems, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSelectorSave = btnSelectorSave;
    this.llSelector = llSelector;
    this.rvItems = rvItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasicInfoOnboardingMyProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout parameters and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasicInfoOnboardingMyProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; the explicit addView below attaches the root only when
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_basic_info_onboarding_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasicInfoOnboardingMyProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      // These ids are camelCase resource names; they must match the layout exactly, or the lookup
      // returns null and bind reports the id.
      id = R.id.btnSelectorSave;
      Button btnSelectorSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectorSave == null) {
        break missingId;
      }

      id = R.id.llSelector;
      LinearLayout llSelector = ViewBindings.findChildViewById(rootView, id);
      if (llSelector == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new FragmentBasicInfoOnboardingMyProfileBinding((RelativeLayout) rootView,
          btnSelectorSave, llSelector, rvItems, tvTitle);
    }
    // id holds the id of the failed lookup, for example R.id.rvItems when the first two children
    // were found but the RecyclerView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
