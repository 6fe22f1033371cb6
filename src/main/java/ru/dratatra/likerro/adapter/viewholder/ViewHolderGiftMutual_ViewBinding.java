/*
 * Adds four view lookups for the mutual-gift card to the base gift holder's binding. unbind clears
 * these fields first and then calls the base class's unbind.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolderGift_ViewBinding;

public class ViewHolderGiftMutual_ViewBinding extends ViewHolderGift_ViewBinding {
    private ViewHolderGiftMutual target;

    public ViewHolderGiftMutual_ViewBinding(ViewHolderGiftMutual target, View source) {
        // The superclass constructor binds the inherited fields first. The required lookups below
        // throw if any of the four ids is missing or is of another view type.
        super(target, source);

        this.target = target;

        target.mAvatarMy = Utils.findRequiredViewAsType(source, R.id.game_card_avatar_my, "field 'mAvatarMy'", SimpleDraweeView.class);
        target.nSendForFree = Utils.findRequiredViewAsType(source, R.id.buttonShow, "field 'nSendForFree'", TextView.class);
        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", TextView.class);
        target.mSubDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.watch_video_desc, "field 'mSubDescriptionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewHolderGiftMutual target = this.target;
        // A repeated unbind throws here, before super.unbind runs, so this path never clears the
        // base class twice.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarMy = null;
        target.nSendForFree = null;
        target.mDescriptionTextView = null;
        target.mSubDescriptionTextView = null;

        super.unbind();
    }
}
