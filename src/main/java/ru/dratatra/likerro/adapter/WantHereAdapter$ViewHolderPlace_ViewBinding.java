/*
 * Extends the parent binding so a WantHereAdapter.ViewHolderPlace also gets its VIP icon view, and
 * clears that field before the parent clears avatar and name on unbind.
 */
package ru.dratatra.likerro.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class WantHereAdapter$ViewHolderPlace_ViewBinding extends WantHereAdapter$ViewHolder_ViewBinding {
  private WantHereAdapter.ViewHolderPlace target;

  public WantHereAdapter$ViewHolderPlace_ViewBinding(WantHereAdapter.ViewHolderPlace target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the row layout lacks R.id.ic_vip as an ImageView; the quoted text names the field
    // in that error.
    target.mVip = Utils.findRequiredViewAsType(source, R.id.ic_vip, "field 'mVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    WantHereAdapter.ViewHolderPlace target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVip = null;

    super.unbind();
  }
}
