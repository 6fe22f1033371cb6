/*
 * Connects a BaseChatFragment's view fields to the views inside a given root view, then releases
 * them on request. The constructor looks up each id with ButterKnife's Utils helpers and assigns
 * the result straight into the fragment's package-visible fields. unbind() reverses this by
 * nulling the same fields, so the fragment holds no views after its layout is torn down. A binding
 * may be unbound once; a second call throws.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.AiAssistantInChat;
import ru.dratatra.likerro.widget.ChatSendPhotoForReward;
import ru.dratatra.likerro.widget.SoftKeyboardResponsiveRelativeLayout;

public class BaseChatFragment_ViewBinding implements Unbinder
{
    /**
     * Holds the bound fragment until unbind(); null here is the marker that the bindings have
     * already been cleared.
     */
    private BaseChatFragment target;

    public BaseChatFragment_ViewBinding(BaseChatFragment target, View source)
    {
        this.target = target;

        // Lookups run in field order, and each required lookup throws if the id is absent from the
        // source view. A layout missing any of these ids therefore aborts construction, leaving
        // only the earlier fields assigned.
        target.aiAssistantInChat = Utils.findRequiredViewAsType(source, R.id.aiAssistantInChat, "field 'aiAssistantInChat'", AiAssistantInChat.class);
        target.mMessagesListView = Utils.findRequiredViewAsType(source, R.id.listChat, "field 'mMessagesListView'", ListView.class);
        // findRequiredView returns a plain View with no type check, so fields bound this way only
        // need the view to exist.
        target.mPreloaderView = Utils.findRequiredView(source, R.id.preloader, "field 'mPreloaderView'");
        target.mMutualSmallView = Utils.findRequiredView(source, R.id.chat_mutual_small, "field 'mMutualSmallView'");
        target.mMutualView = Utils.findRequiredView(source, R.id.chat_mutual, "field 'mMutualView'");
        // findRequiredViewAsType also checks the view's class, so a layout that uses a different
        // widget type for this id fails at bind time instead of at first use.
        target.mInputViewContainer = Utils.findRequiredViewAsType(source, R.id.layoutInputs, "field 'mInputViewContainer'", ViewGroup.class);
        target.mBlacklistView = Utils.findRequiredView(source, R.id.layoutInputsBlacklist, "field 'mBlacklistView'");
        target.mCanSendView = Utils.findRequiredView(source, R.id.chat_can_send_container, "field 'mCanSendView'");
        target.mRequestErrorBlockView = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlockView'");
        target.mSendArrowGiftView = Utils.findRequiredViewAsType(source, R.id.send_gift_arrow, "field 'mSendArrowGiftView'", ImageView.class);
        target.mSoftKeyboardResponsiveRelativeLayout = Utils.findRequiredViewAsType(source, R.id.soft_keyboard_responsive_layout, "field 'mSoftKeyboardResponsiveRelativeLayout'", SoftKeyboardResponsiveRelativeLayout.class);
        target.chatUploadPhotoMotivatorContainer = Utils.findRequiredViewAsType(source, R.id.chat_upload_photo_motivator_container, "field 'chatUploadPhotoMotivatorContainer'", RelativeLayout.class);
        target.chatUploadPhotoMotivatorAvatarView = Utils.findRequiredViewAsType(source, R.id.chat_upload_photo_motivator_avatar, "field 'chatUploadPhotoMotivatorAvatarView'", ImageView.class);
        target.chatUploadPhotoMotivatorUsernameView = Utils.findRequiredViewAsType(source, R.id.chat_upload_photo_motivator_username, "field 'chatUploadPhotoMotivatorUsernameView'", TextView.class);
        target.chatUploadPhotoMotivatorDesc = Utils.findRequiredViewAsType(source, R.id.chat_upload_photo_motivator_desc, "field 'chatUploadPhotoMotivatorDesc'", TextView.class);
        target.chatUploadPhotoMotivatorActionButton = Utils.findRequiredViewAsType(source, R.id.chat_upload_photo_motivator_action, "field 'chatUploadPhotoMotivatorActionButton'", Button.class);
        target.chatPhotoForReward = Utils.findRequiredViewAsType(source, R.id.chatPhotoForReward, "field 'chatPhotoForReward'", ChatSendPhotoForReward.class);
        target.clickDetector = Utils.findRequiredView(source, R.id.clickDetector, "field 'clickDetector'");
    }

    @Override
    public void unbind()
    {
        BaseChatFragment target = this.target;
        // The guard makes unbind one-shot: after the first call target is null, so any repeat call
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is dropped before the fields are cleared, so the binding object
        // itself no longer keeps the fragment reachable.
        this.target = null;

        // Each field assigned in the constructor is nulled here; a field added there must be
        // cleared here too, or the fragment keeps a stale view.
        target.aiAssistantInChat = null;
        target.mMessagesListView = null;
        target.mPreloaderView = null;
        target.mMutualSmallView = null;
        target.mMutualView = null;
        target.mInputViewContainer = null;
        target.mBlacklistView = null;
        target.mCanSendView = null;
        target.mRequestErrorBlockView = null;
        target.mSendArrowGiftView = null;
        target.mSoftKeyboardResponsiveRelativeLayout = null;
        target.chatUploadPhotoMotivatorContainer = null;
        target.chatUploadPhotoMotivatorAvatarView = null;
        target.chatUploadPhotoMotivatorUsernameView = null;
        target.chatUploadPhotoMotivatorDesc = null;
        target.chatUploadPhotoMotivatorActionButton = null;
        target.chatPhotoForReward = null;
        target.clickDetector = null;
    }
}
