/*
 * Binds the card asking the user to upload a photo. Tapping either the link or the icon calls the
 * card's onYes. The description text depends on the gender of the current user.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.gamecard.GameCardUploadPhoto;

public class ViewHolderUploadPhoto extends ViewHolder<GameCardUploadPhoto> {

    @BindView(R.id.game_card_upload_avatar_icn)
    ImageView uploadPhotoIcn;

    @BindView(R.id.game_card_upload_avatar_link)
    TextView uploadPhotoLink;

    @BindView(R.id.game_card_upload_avatar_description)
    TextView uploadDescription;

    @Override
    public void setData(final GameCardUploadPhoto gameCard, int position) {
        super.setData(gameCard, position);

        // The link and the icon both lead to the same onYes action.
        uploadPhotoLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameCard.onYes();
            }
        });

        uploadPhotoIcn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameCard.onYes();
            }
        });

        // Gender comes from CurrentUserManager, that is the signed-in user, not from the card.
        uploadDescription.setText(CurrentUserManager.getInstance().get().isFemale() ?
                R.string.game_card_upload_photo_description_for_woman :
                R.string.game_card_upload_photo_description_for_man
        );
    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_photo_upload;
    }
}
