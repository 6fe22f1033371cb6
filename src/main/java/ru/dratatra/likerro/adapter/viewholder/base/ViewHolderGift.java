/*
 * Shows the avatar of the user who sent a gift on a gift card. A null giftUser hides the avatar
 * but keeps its space; a user without an avatar makes the view visible with whatever image it
 * already held.
 */
package ru.dratatra.likerro.adapter.viewholder.base;

import android.graphics.PointF;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.gamecard.GameCardGift;
import ru.dratatra.likerro.models.user.UserModel;

public abstract class ViewHolderGift <T extends GameCardGift> extends ViewHolder<T> {
    @BindView(R.id.game_card_avatar)
    public SimpleDraweeView mAvatar;

    @Override
    public void setData(T card, int position) {
        super.setData(card, position);

        UserModel from = card.giftUser;

        if (from == null) {
            mAvatar.setVisibility(View.INVISIBLE);
        } else {
            mAvatar.setVisibility(View.VISIBLE);

            if (from.getAvatar() != null) {
                mAvatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
                // The small avatar variant is loaded, with the focus at top centre.
                mAvatar.setImageURI(Uri.parse(from.getAvatar().getSmall()));
            }
        }
    }
}
