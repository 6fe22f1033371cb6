/*
 * Butter Knife binding for ViewHolderUploadPhoto. It implements Unbinder directly. The constructor
 * fills the icon, link and description fields from the source view by id and type, and unbind
 * nulls them.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class ViewHolderUploadPhoto_ViewBinding implements Unbinder {
  private ViewHolderUploadPhoto target;

  public ViewHolderUploadPhoto_ViewBinding(ViewHolderUploadPhoto target, View source) {
    // The target is kept so unbind can clear these fields later.
    this.target = target;

    target.uploadPhotoIcn = Utils.findRequiredViewAsType(source, R.id.game_card_upload_avatar_icn, "field 'uploadPhotoIcn'", ImageView.class);
    target.uploadPhotoLink = Utils.findRequiredViewAsType(source, R.id.game_card_upload_avatar_link, "field 'uploadPhotoLink'", TextView.class);
    target.uploadDescription = Utils.findRequiredViewAsType(source, R.id.game_card_upload_avatar_description, "field 'uploadDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderUploadPhoto target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadPhotoIcn = null;
    target.uploadPhotoLink = null;
    target.uploadDescription = null;
  }
}
