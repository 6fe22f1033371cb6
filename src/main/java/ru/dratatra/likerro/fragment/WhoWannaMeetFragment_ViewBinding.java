/*
 * Binds WhoWannaMeetFragment's views by id from the given root view and nulls them all on unbind.
 * It implements Unbinder directly, so no superclass binding runs before or after it.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class WhoWannaMeetFragment_ViewBinding implements Unbinder {
  private WhoWannaMeetFragment target;

  public WhoWannaMeetFragment_ViewBinding(WhoWannaMeetFragment target, View source) {
    this.target = target;

    target.requestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'requestErrorBlock'");
    // Optional lookups (the list, the non-VIP motivation block and the VIP button) leave the field
    // null when this layout lacks the id, so the fragment must null-check them. Required lookups
    // throw instead.
    target.mListView = Utils.findOptionalViewAsType(source, R.id.wwm_list, "field 'mListView'", ListView.class);
    target.mRetryButton = Utils.findRequiredView(source, R.id.button_retry, "field 'mRetryButton'");
    target.mMotivationForNonVip = Utils.findOptionalViewAsType(source, R.id.motivation_for_non_vip, "field 'mMotivationForNonVip'", LinearLayout.class);
    target.mVipActivationButton = Utils.findOptionalViewAsType(source, R.id.vip_activation_btn, "field 'mVipActivationButton'", Button.class);
    target.mWWMHeaderView = Utils.findRequiredViewAsType(source, R.id.wwm_header, "field 'mWWMHeaderView'", LinearLayout.class);
    target.mRevealAllBtn = Utils.findRequiredViewAsType(source, R.id.reveal_all, "field 'mRevealAllBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    WhoWannaMeetFragment target = this.target;
    // Because target is cleared on the first call, unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requestErrorBlock = null;
    target.mListView = null;
    target.mRetryButton = null;
    target.mMotivationForNonVip = null;
    target.mVipActivationButton = null;
    target.mWWMHeaderView = null;
    target.mRevealAllBtn = null;
  }
}
