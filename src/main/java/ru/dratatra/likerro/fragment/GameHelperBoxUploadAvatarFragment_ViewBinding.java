/*
 * Connects the upload-photo card fragment's three view fields to views in the inflated layout and
 * nulls them on unbind. Every lookup is optional, so a layout missing an id leaves that field null
 * instead of failing. This is why the fragment checks each view before use.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class GameHelperBoxUploadAvatarFragment_ViewBinding implements Unbinder {
  private GameHelperBoxUploadAvatarFragment target;

  public GameHelperBoxUploadAvatarFragment_ViewBinding(GameHelperBoxUploadAvatarFragment target, View source) {
    this.target = target;

    target.mHelperWrapper = Utils.findOptionalViewAsType(source, R.id.helper_container_parent, "field 'mHelperWrapper'", ConstraintLayout.class);
    target.mButtonUpload = Utils.findOptionalViewAsType(source, R.id.button_upload, "field 'mButtonUpload'", Button.class);
    target.mCloser = Utils.findOptionalViewAsType(source, R.id.closer, "field 'mCloser'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameHelperBoxUploadAvatarFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHelperWrapper = null;
    target.mButtonUpload = null;
    target.mCloser = null;
  }
}
