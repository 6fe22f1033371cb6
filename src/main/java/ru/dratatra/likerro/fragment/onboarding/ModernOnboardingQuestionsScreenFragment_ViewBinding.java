/*
 * Binds the questions fragment's five views by id when ButterKnife.bind runs in onCreateView, and
 * clears them again in unbind from onDestroyView. The constructor throws if an id is missing from
 * the layout or has another view type, so the fields are non-null until unbind. A second unbind
 * throws IllegalStateException because the target is already cleared.
 */
package ru.dratatra.likerro.fragment.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class ModernOnboardingQuestionsScreenFragment_ViewBinding implements Unbinder {
  private ModernOnboardingQuestionsScreenFragment target;

  public ModernOnboardingQuestionsScreenFragment_ViewBinding(
      ModernOnboardingQuestionsScreenFragment target, View source) {
    this.target = target;

    target.tvStepOnboarding = Utils.findRequiredViewAsType(source, R.id.tvStepOnboarding, "field 'tvStepOnboarding'", TextView.class);
    target.progressOnboarding = Utils.findRequiredViewAsType(source, R.id.progressOnboarding, "field 'progressOnboarding'", ProgressBar.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    target.rlBlocker = Utils.findRequiredViewAsType(source, R.id.rlBlocker, "field 'rlBlocker'", RelativeLayout.class);
    target.nextSectionBtn = Utils.findRequiredViewAsType(source, R.id.next_section_btn, "field 'nextSectionBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    ModernOnboardingQuestionsScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binding keeps no reference to the fragment after unbind.
    this.target = null;

    target.tvStepOnboarding = null;
    target.progressOnboarding = null;
    target.tvSkip = null;
    target.rlBlocker = null;
    target.nextSectionBtn = null;
  }
}
