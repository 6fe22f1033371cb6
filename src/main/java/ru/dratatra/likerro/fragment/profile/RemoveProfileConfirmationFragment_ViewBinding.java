/*
 * Butterknife binding for RemoveProfileConfirmationFragment. The constructor assigns the required
 * progress view from the inflated layout to the fragment's field. unbind sets it back to null and
 * refuses a second call.
 */
package ru.dratatra.likerro.fragment.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class RemoveProfileConfirmationFragment_ViewBinding implements Unbinder {
  private RemoveProfileConfirmationFragment target;

  public RemoveProfileConfirmationFragment_ViewBinding(RemoveProfileConfirmationFragment target,
      View source) {
    this.target = target;

    target.mProgressView = Utils.findRequiredView(source, R.id.profile_remove_confirm_progress_view, "field 'mProgressView'");
  }

  @Override
  public void unbind() {
    RemoveProfileConfirmationFragment target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
  }
}
