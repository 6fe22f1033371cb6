/*
 * Wires the views of a wanna-talk card layout into a ViewHolderWannaTalk and later clears them.
 * The constructor resolves each id under source and stores the view in the holder; unbind nulls
 * the same fields and works only once.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class ViewHolderWannaTalk_ViewBinding implements Unbinder {
  private ViewHolderWannaTalk target;

  public ViewHolderWannaTalk_ViewBinding(ViewHolderWannaTalk target, View source) {
    this.target = target;

    target.mWannaTalkIconView = Utils.findRequiredView(source, R.id.wanna_talk_icon, "field 'mWannaTalkIconView'");
    target.mCoinsPrice = Utils.findRequiredViewAsType(source, R.id.coins_price, "field 'mCoinsPrice'", TextView.class);
    target.mButton = Utils.findRequiredView(source, R.id.button, "field 'mButton'");
    // The three avatar views are gathered into one list in the order avatar_1, avatar_2, avatar_3;
    // each is required, so a missing id throws before the list is built.
    target.mAvatars = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.avatar_1, "field 'mAvatars'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.avatar_2, "field 'mAvatars'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.avatar_3, "field 'mAvatars'", SimpleDraweeView.class));
  }

  @Override
  public void unbind() {
    ViewHolderWannaTalk target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWannaTalkIconView = null;
    target.mCoinsPrice = null;
    target.mButton = null;
    target.mAvatars = null;
  }
}
