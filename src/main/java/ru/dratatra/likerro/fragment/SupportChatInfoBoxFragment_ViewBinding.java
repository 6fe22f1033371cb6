/*
 * Binds the badge fragment's two layout fields by id and clears them on unbind. Both lookups are
 * optional, which leaves a field null when its view is absent, and a second unbind throws.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class SupportChatInfoBoxFragment_ViewBinding implements Unbinder {
  private SupportChatInfoBoxFragment target;

  public SupportChatInfoBoxFragment_ViewBinding(SupportChatInfoBoxFragment target, View source) {
    this.target = target;

    // An optional lookup returns null instead of throwing, which is why the fragment checks
    // mCloser before use.
    target.mCloser = Utils.findOptionalViewAsType(source, R.id.support_chat_info_badge_closer, "field 'mCloser'", LinearLayout.class);
    target.mHelperWrapper = Utils.findOptionalViewAsType(source, R.id.support_chat_info_badge_wrapper, "field 'mHelperWrapper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SupportChatInfoBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloser = null;
    target.mHelperWrapper = null;
  }
}
