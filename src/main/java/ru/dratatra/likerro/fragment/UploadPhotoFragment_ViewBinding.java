/*
 * Fills UploadPhotoFragment's three view fields from the inflated layout, after the superclass
 * binding has filled the inherited ones, and clears them all again on unbind.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class UploadPhotoFragment_ViewBinding extends BaseUploadPhotoFragment_ViewBinding {
  private UploadPhotoFragment target;

  public UploadPhotoFragment_ViewBinding(UploadPhotoFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is absent from the layout, and the field name in the
    // message points to the failing binding.
    target.mAddPhotoView = Utils.findRequiredView(source, R.id.upload_first_photo_motivator_add_photo_icon_Image_view, "field 'mAddPhotoView'");
    target.mPhotoImageView = Utils.findRequiredViewAsType(source, R.id.upload_first_photo_motivator_user_photo_image_view, "field 'mPhotoImageView'", SimpleDraweeView.class);
    target.mUploadFromPickerView = Utils.findRequiredView(source, R.id.upload_first_photo_motivator_from_picker, "field 'mUploadFromPickerView'");
  }

  @Override
  public void unbind() {
    UploadPhotoFragment target = this.target;
    // Clearing target straight after this check makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddPhotoView = null;
    target.mPhotoImageView = null;
    target.mUploadFromPickerView = null;

    // This class's fields are cleared before the superclass clears its own, which is the reverse
    // of the constructor's order.
    super.unbind();
  }
}
