/*
 * Connects ChatFragment's five view fields to views in the inflated layout and clears them again.
 * The constructor lets the base binding fill its own fields first, then looks each view up by id,
 * failing with the quoted field name if the view is missing. unbind may run only once: it drops
 * the target and nulls the fields, then calls the base unbind.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class ChatFragment_ViewBinding extends BaseChatFragment_ViewBinding {
  private ChatFragment target;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mGiftMotivatorBubbleView = Utils.findRequiredView(source, R.id.chat_gift_motivator_bubble, "field 'mGiftMotivatorBubbleView'");
    target.mWannaTalkView = Utils.findRequiredView(source, R.id.chat_wanna_talk, "field 'mWannaTalkView'");
    target.mWannaTalkAvatarView = Utils.findRequiredViewAsType(source, R.id.wanna_talk_avatar, "field 'mWannaTalkAvatarView'", SimpleDraweeView.class);
    target.mWannaTalkTitleView = Utils.findRequiredViewAsType(source, R.id.wanna_talk_title, "field 'mWannaTalkTitleView'", TextView.class);
    target.mIsReadMessageView = Utils.findRequiredView(source, R.id.is_read_message_block, "field 'mIsReadMessageView'");
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftMotivatorBubbleView = null;
    target.mWannaTalkView = null;
    target.mWannaTalkAvatarView = null;
    target.mWannaTalkTitleView = null;
    target.mIsReadMessageView = null;

    super.unbind();
  }
}
