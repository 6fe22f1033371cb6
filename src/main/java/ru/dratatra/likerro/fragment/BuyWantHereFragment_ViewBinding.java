/*
 * Connects the BuyWantHereFragment view fields to their layout views and clears them again through
 * Butterknife's Unbinder contract.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class BuyWantHereFragment_ViewBinding implements Unbinder {
    private BuyWantHereFragment target;

    public BuyWantHereFragment_ViewBinding(BuyWantHereFragment target, View source) {
        this.target = target;

        // The preloader is bound as a plain View with findRequiredView, while the others are
        // type-checked. A missing id throws.
        target.mProgressBar = Utils.findRequiredView(source, R.id.preloader, "field 'mProgressBar'");
        target.mBuyButton = Utils.findRequiredViewAsType(source, R.id.button_buy, "field 'mBuyButton'", Button.class);
        target.mFreeButton = Utils.findRequiredViewAsType(source, R.id.button_free, "field 'mFreeButton'", Button.class);
        target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarImageView'", SimpleDraweeView.class);
    }

    /**
     * Sets all four fields to null. Calling unbind a second time throws IllegalStateException.
     */
    @Override
    public void unbind() {
        BuyWantHereFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mBuyButton = null;
        target.mFreeButton = null;
        target.mAvatarImageView = null;
    }
}
