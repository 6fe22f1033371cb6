/*
 * Connects an unread-message card holder to the views in its inflated layout, and later
 * disconnects them. The constructor finds seventeen child views of source by id and stores each
 * one in a field of the holder. unbind sets the same seventeen fields back to null. The target
 * field records whether the bindings are still live.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class ViewHolderCardUnreadMessage_ViewBinding implements Unbinder {
    /**
     * Holds the holder whose fields this object fills. It is non-null from construction until the
     * first unbind, and null afterwards.
     */
    private ViewHolderCardUnreadMessage target;

    /**
     * Binding happens eagerly, so the holder's fields can be used as soon as the constructor
     * returns.
     */
    public ViewHolderCardUnreadMessage_ViewBinding(ViewHolderCardUnreadMessage target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws an IllegalStateException that quotes the
        // field description string when the id is missing from source or the view is not of the
        // given class. A layout edit that removes or retypes one of these views therefore fails
        // here, not later as a null field.
        target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.card_unread_avatar_image, "field 'mUserAvatar'", SimpleDraweeView.class);
        target.mBlockAction = Utils.findRequiredViewAsType(source, R.id.card_unread_action_block, "field 'mBlockAction'", LinearLayout.class);
        target.mLikeAction = Utils.findRequiredViewAsType(source, R.id.card_unread_action_like, "field 'mLikeAction'", LinearLayout.class);
        target.mSendMessageAction = Utils.findRequiredViewAsType(source, R.id.card_unread_action_send_message, "field 'mSendMessageAction'", LinearLayout.class);
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.card_unread_username, "field 'mUsername'", TextView.class);
        target.mUserSubtitle = Utils.findRequiredViewAsType(source, R.id.card_unread_user_subtitle, "field 'mUserSubtitle'", TextView.class);
        target.mMessageText = Utils.findRequiredViewAsType(source, R.id.card_unread_message_text, "field 'mMessageText'", TextView.class);
        target.mActionsContainer = Utils.findRequiredViewAsType(source, R.id.card_unread_action_container, "field 'mActionsContainer'", RelativeLayout.class);
        target.mDecidesContainer = Utils.findRequiredViewAsType(source, R.id.card_unread_decide_text_container, "field 'mDecidesContainer'", RelativeLayout.class);
        target.mSendMessageContainer = Utils.findRequiredViewAsType(source, R.id.card_unread_send_message_container, "field 'mSendMessageContainer'", RelativeLayout.class);
        target.mDecideText = Utils.findRequiredViewAsType(source, R.id.card_unread_decide_text, "field 'mDecideText'", TextView.class);
        target.mCloseImage = Utils.findRequiredViewAsType(source, R.id.card_unread_ic_close, "field 'mCloseImage'", ImageView.class);
        target.mHeartImage = Utils.findRequiredViewAsType(source, R.id.card_unread_ic_heart, "field 'mHeartImage'", ImageView.class);
        target.mMessageImage = Utils.findRequiredViewAsType(source, R.id.card_unread_ic_message, "field 'mMessageImage'", ImageView.class);
        target.mMessageField = Utils.findRequiredViewAsType(source, R.id.card_unread_send_message_field, "field 'mMessageField'", EditText.class);
        target.mSendMessageBtn = Utils.findRequiredViewAsType(source, R.id.card_unread_send_message_btn, "field 'mSendMessageBtn'", ImageButton.class);
        target.mGiftImageView = Utils.findRequiredViewAsType(source, R.id.card_unread_gift_image, "field 'mGiftImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ViewHolderCardUnreadMessage target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is copied to a local and this reference is cleared first, so the binding
        // object drops its hold on the holder while the holder lives on.
        this.target = null;

        target.mUserAvatar = null;
        target.mBlockAction = null;
        target.mLikeAction = null;
        target.mSendMessageAction = null;
        target.mUsername = null;
        target.mUserSubtitle = null;
        target.mMessageText = null;
        target.mActionsContainer = null;
        target.mDecidesContainer = null;
        target.mSendMessageContainer = null;
        target.mDecideText = null;
        target.mCloseImage = null;
        target.mHeartImage = null;
        target.mMessageImage = null;
        target.mMessageField = null;
        target.mSendMessageBtn = null;
        target.mGiftImageView = null;
    }
}
