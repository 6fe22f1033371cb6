/*
 * Binds ViewHolderBoostAttention's four fields to views found under source and clears them in
 * unbind. Every lookup is required, so a layout missing any of the ids makes the constructor
 * throw.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.BoostAttentionView;

public class ViewHolderBoostAttention_ViewBinding implements Unbinder {
    /**
     * Null after unbind. It is checked there so that a second unbind throws IllegalStateException.
     */
    private ViewHolderBoostAttention target;

    public ViewHolderBoostAttention_ViewBinding(ViewHolderBoostAttention target, View source) {
        this.target = target;

        target.mBoostAttentionView = Utils.findRequiredViewAsType(source, R.id.boost_attention_animation_view, "field 'mBoostAttentionView'", BoostAttentionView.class);
        target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.boost_attention_avatar_image_view, "field 'mAvatarImageView'", SimpleDraweeView.class);
        target.mPriceView = Utils.findRequiredView(source, R.id.boost_attention_action_bottom_container, "field 'mPriceView'");
        target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.boost_attention_price_text_view, "field 'mPriceTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewHolderBoostAttention target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once this is null, the holder's delayed animation runnable sees a null view and skips
        // starting the animation.
        target.mBoostAttentionView = null;
        target.mAvatarImageView = null;
        target.mPriceView = null;
        target.mPriceTextView = null;
    }
}
