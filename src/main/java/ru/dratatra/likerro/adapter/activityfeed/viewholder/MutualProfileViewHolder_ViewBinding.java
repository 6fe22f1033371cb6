/*
 * Connects the holder's view fields to views found by id under the given root view, and releases
 * them again in unbind. The constructor looks up each view and casts it when it runs, so a missing
 * view or a view of the wrong type fails during binding rather than on first use.
 */
package ru.dratatra.likerro.adapter.activityfeed.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class MutualProfileViewHolder_ViewBinding implements Unbinder {
  private MutualProfileViewHolder target;

  public MutualProfileViewHolder_ViewBinding(MutualProfileViewHolder target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mAction'", TextView.class);
    target.mMore = Utils.findRequiredView(source, R.id.more, "field 'mMore'");
  }

  @Override
  public void unbind() {
    MutualProfileViewHolder target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mAvatar = null;
    target.mTitle = null;
    target.mAction = null;
    target.mMore = null;
  }
}
