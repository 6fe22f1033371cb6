/*
 * Looks up the avatar and name views in a WantHereAdapter row and stores them in the holder's
 * fields; unbind nulls them again.
 */
package ru.dratatra.likerro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class WantHereAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WantHereAdapter.ViewHolder target;

  public WantHereAdapter$ViewHolder_ViewBinding(WantHereAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so both row layouts
    // used by WantHereAdapter need avatar and name views.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  public void unbind() {
    WantHereAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
  }
}
