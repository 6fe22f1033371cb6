/*
 * Binds the messages_lists ViewPager from the given view into the fragment's
 * mConversationsViewPager, and clears that field on unbind.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class ConversationsFragment_ViewBinding implements Unbinder {
  private ConversationsFragment target;

  public ConversationsFragment_ViewBinding(ConversationsFragment target, View source) {
    this.target = target;

    target.mConversationsViewPager = Utils.findRequiredViewAsType(source, R.id.messages_lists, "field 'mConversationsViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ConversationsFragment target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConversationsViewPager = null;
  }
}
