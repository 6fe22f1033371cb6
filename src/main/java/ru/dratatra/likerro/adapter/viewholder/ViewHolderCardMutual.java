/*
 * Shows a mutual-match card with the current user's avatar beside the other user's, plus buttons
 * to open the other user's profile or message them. setData reads the other user from the card and
 * loads both images into Fresco drawee views. It then attaches click listeners that delegate to
 * the card's goToProfile and sendMessageToUser.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.gamecard.GameCardMutual;
import ru.dratatra.likerro.models.user.UserModel;

public class ViewHolderCardMutual extends ViewHolder<GameCardMutual> {

    @BindView(R.id.mutual_avatar_my)
    SimpleDraweeView mMyAvatar;
    @BindView(R.id.mutual_avatar_other)
    SimpleDraweeView mOtherAvatar;
    @BindView(R.id.button_go_to_profile)
    Button mGoProfileBtn;
    @BindView(R.id.button_write_msg)
    Button mMessageBtn;

    public ViewHolderCardMutual() {
        super();
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }

    @Override
    public void setData(final GameCardMutual data, int position) {
        super.setData(data, position);
        UserModel otherUser = data.getUser();

        // The user's own avatar is loaded only when PhotoManager reports one. Otherwise the view
        // keeps whatever image it already shows.
        if (PhotoManager.getInstance().hasAvatar()) {
            mMyAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
        }

        mOtherAvatar.setImageURI(Uri.parse(otherUser.getAvatar().getMedium()));

        // Listeners are replaced on each bind, so clicks act on the card most recently passed to
        // setData.
        mMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.sendMessageToUser();
            }
        });

        mGoProfileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.goToProfile();
            }
        });
    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_mutual;
    }
}
