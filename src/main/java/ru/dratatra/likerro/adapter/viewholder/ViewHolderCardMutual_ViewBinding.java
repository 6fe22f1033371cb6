/*
 * Looks up the four views of ViewHolderCardMutual under source and assigns them to the holder's
 * fields. unbind clears those fields and may run only once.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class ViewHolderCardMutual_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. Setting it to null in unbind lets a repeat call be detected
     * and rejected with IllegalStateException.
     */
    private ViewHolderCardMutual target;

    public ViewHolderCardMutual_ViewBinding(ViewHolderCardMutual target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has the wrong type, so
        // a finished constructor means all four fields are set.
        target.mMyAvatar = Utils.findRequiredViewAsType(source, R.id.mutual_avatar_my, "field 'mMyAvatar'", SimpleDraweeView.class);
        target.mOtherAvatar = Utils.findRequiredViewAsType(source, R.id.mutual_avatar_other, "field 'mOtherAvatar'", SimpleDraweeView.class);
        target.mGoProfileBtn = Utils.findRequiredViewAsType(source, R.id.button_go_to_profile, "field 'mGoProfileBtn'", Button.class);
        target.mMessageBtn = Utils.findRequiredViewAsType(source, R.id.button_write_msg, "field 'mMessageBtn'", Button.class);
    }

    @Override
    public void unbind() {
        ViewHolderCardMutual target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMyAvatar = null;
        target.mOtherAvatar = null;
        target.mGoProfileBtn = null;
        target.mMessageBtn = null;

    }
}
