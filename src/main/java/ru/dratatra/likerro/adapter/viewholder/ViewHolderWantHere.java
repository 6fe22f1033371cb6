/*
 * Fills a "want here" game card from its GameCardWantHere model and from the current user. setData
 * runs the base holder logic for elevation and front-card handling first, then loads up to three
 * avatars, builds the description and price texts, and attaches a click handler that forwards the
 * tap to the card. The bound fields are filled by ViewHolderWantHere_ViewBinding during bindView,
 * so setData must come after bindView.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.gamecard.GameCardWantHere;

public class ViewHolderWantHere extends ViewHolder<GameCardWantHere> {

    @BindView(R.id.want_here_card_main_avatar_image_view)
    SimpleDraweeView mMainAvatarImageView;

    @BindView(R.id.want_here_card_first_avatar_image_view)
    SimpleDraweeView mSmallFirstAvatarImageView;

    @BindView(R.id.want_here_card_second_avatar_image_view)
    SimpleDraweeView mSmallSecondAvatarImageView;

    @BindView(R.id.want_here_card_description_text_view)
    TextView mDescriptionTextView;

    @BindView(R.id.want_here_card_action_bottom_container)
    View mPriceView;

    @BindView(R.id.want_here_card_coast_text_view)
    TextView mPriceTextView;

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_want_here;
    }

    @Override
    public void setData(final GameCardWantHere gameCard, int position) {
        super.setData(gameCard, position);

        // Fresco focus point with x at the horizontal centre and y at the top edge, so when an
        // avatar is cropped the upper part of the photo stays visible.
        PointF focusPoint = new PointF(0.5f, 0.0f);
        Uri uri;

        // Allows load small avatars
        if (gameCard.getSmallFirstAvatarUrl() != null) {
            mSmallFirstAvatarImageView.getHierarchy().setActualImageFocusPoint(focusPoint);
            uri = Uri.parse(gameCard.getSmallFirstAvatarUrl());
            mSmallFirstAvatarImageView.setImageURI(uri);
        }

        if (gameCard.getSmallSecondAvatarUrl() != null) {
            mSmallSecondAvatarImageView.getHierarchy().setActualImageFocusPoint(focusPoint);
            uri = Uri.parse(gameCard.getSmallSecondAvatarUrl());
            mSmallSecondAvatarImageView.setImageURI(uri);
        }

        // The large avatar comes from the current user's photo, not from the card; when the user
        // has no avatar the view is left as is.
        if (PhotoManager.getInstance().hasAvatar()) {
            mMainAvatarImageView.getHierarchy().setActualImageFocusPoint(focusPoint);
            uri = Uri.parse(PhotoManager.getInstance().getAvatarUrl());
            mMainAvatarImageView.setImageURI(uri);
        }

        // The description string is picked by the current user's gender and gets the user's city
        // as its format argument.
        int fmt = CurrentUserManager.getInstance().get().isFemale()
                ? R.string.want_here_card_description_for_woman
                : R.string.want_here_card_description_for_men;

        mDescriptionTextView.setText(
                mPriceView.getResources()
                        .getString(fmt, CurrentUserManager.getInstance().get().getCity()));

        // The card's coin count is the format argument of the price string.
        mPriceTextView.setText(
                mPriceTextView.getResources()
                        .getString(R.string.want_here_card_action_price, gameCard.getCoins()));

        mPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The view stays disabled for 200 ms around handleCardYes, so extra taps in that
                // window are ignored.
                view.setEnabled(false);
                gameCard.handleCardYes();
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                        view.removeCallbacks(this);
                    }
                }, 200);
            }
        });
    }

}
