/*
 * Binds the counter text view and the two avatar views of PageWWM from the given view, and clears
 * them on unbind. Each lookup is required, so a missing id or a wrong view type fails in the
 * constructor. The avatar list keeps the order of the ids.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class PageWWM_ViewBinding implements Unbinder {
  private PageWWM target;

  public PageWWM_ViewBinding(PageWWM target, View source) {
    this.target = target;

    target.mCounterTextView = Utils.findRequiredViewAsType(source, R.id.wwm_counter, "field 'mCounterTextView'", TextView.class);
    target.mAvatarList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.wwm_avatar_1, "field 'mAvatarList'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.wwm_avatar_2, "field 'mAvatarList'", SimpleDraweeView.class));
  }

  @Override
  public void unbind() {
    PageWWM target = this.target;
    // Unbinding twice throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCounterTextView = null;
    // With mAvatarList null, PageWWM's updateView returns early, so a response arriving after
    // unbind touches no views.
    target.mAvatarList = null;
  }
}
