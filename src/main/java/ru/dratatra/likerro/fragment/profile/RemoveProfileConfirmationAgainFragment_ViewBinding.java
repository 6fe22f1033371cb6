/*
 * Butterknife binding for RemoveProfileConfirmationAgainFragment. The constructor looks up the
 * required progress view in the inflated layout and assigns it to the fragment. unbind clears that
 * reference, and a second call throws.
 */
package ru.dratatra.likerro.fragment.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class RemoveProfileConfirmationAgainFragment_ViewBinding implements Unbinder {
  private RemoveProfileConfirmationAgainFragment target;

  public RemoveProfileConfirmationAgainFragment_ViewBinding(
      RemoveProfileConfirmationAgainFragment target, View source) {
    this.target = target;

    target.mProgressView = Utils.findRequiredView(source, R.id.profile_remove_confirm_again_progress_view, "field 'mProgressView'");
  }

  @Override
  public void unbind() {
    RemoveProfileConfirmationAgainFragment target = this.target;
    // Clearing target makes a repeated unbind fail instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
  }
}
