/*
 * Connects BaseUploadPhotoFragment's three view fields to views under a root and clears them on
 * unbind. The lookups are required, so a layout lacking any of these ids fails at bind time
 * instead of leaving a null field.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class BaseUploadPhotoFragment_ViewBinding implements Unbinder {
  private BaseUploadPhotoFragment target;

  public BaseUploadPhotoFragment_ViewBinding(BaseUploadPhotoFragment target, View source) {
    this.target = target;

    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.upload_first_photo_motivator_description_text_view, "field 'mDescriptionTextView'", TextView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.upload_first_photo_motivator_progress_view, "field 'mProgressView'");
    target.mUploadFromPickerView = Utils.findRequiredView(source, R.id.upload_first_photo_motivator_from_picker, "field 'mUploadFromPickerView'");
  }

  @Override
  public void unbind() {
    BaseUploadPhotoFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionTextView = null;
    target.mProgressView = null;
    target.mUploadFromPickerView = null;
  }
}
