/*
 * Binds and clears the single avatar field that ViewHolderGift subclasses share. The view under
 * game_card_avatar must exist and be a SimpleDraweeView, or construction throws; unbind may run
 * only once.
 */
package ru.dratatra.likerro.adapter.viewholder.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class ViewHolderGift_ViewBinding implements Unbinder {
  private ViewHolderGift target;

  public ViewHolderGift_ViewBinding(ViewHolderGift target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.game_card_avatar, "field 'mAvatar'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ViewHolderGift target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
  }
}
