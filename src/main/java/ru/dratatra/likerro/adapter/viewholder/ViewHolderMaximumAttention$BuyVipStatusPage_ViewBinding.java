/*
 * Binds the three avatar image views of the purchase pager page to their fields, and nulls them on
 * unbind. The constructor resolves each view by id in the inflated page view. Unbind works only
 * once, because it drops the stored page before it clears the fields.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class ViewHolderMaximumAttention$BuyVipStatusPage_ViewBinding implements Unbinder {
  private ViewHolderMaximumAttention.BuyVipStatusPage target;

  public ViewHolderMaximumAttention$BuyVipStatusPage_ViewBinding(
      ViewHolderMaximumAttention.BuyVipStatusPage target, View source) {
    this.target = target;

    // The view must exist with this id and be a SimpleDraweeView, or the lookup fails and names
    // the field.
    target.wwmAvatar1 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_1, "field 'wwmAvatar1'", SimpleDraweeView.class);
    target.wwmAvatar2 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_2, "field 'wwmAvatar2'", SimpleDraweeView.class);
    target.wwmAvatar3 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_3, "field 'wwmAvatar3'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ViewHolderMaximumAttention.BuyVipStatusPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wwmAvatar1 = null;
    target.wwmAvatar2 = null;
    target.wwmAvatar3 = null;
  }
}
