/*
 * Renders a bomb offer card: a coin price, a purchase button, up to five user avatars with names,
 * a title with a count, and a message the user can page through. setData stores the card, wires
 * both the button and the price text to buy the bomb, and counts a statistic for the first
 * position. It then fills the rest from the card's CheckBombResponse. The previous and next arrows
 * change the card's current message and redraw it through updateCurrentMessage, which relies on
 * gameCardBomb having been set by setData first.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.gamecard.GameCardBomb;
import ru.dratatra.likerro.models.response.CheckBombResponse;
import ru.dratatra.likerro.utils.Statistic;

import timber.log.Timber;

public class ViewHolderBomb extends ViewHolder<GameCardBomb> {

    @BindView(R.id.send_bomb_title)
    TextView mSendBombTitleView;
    @BindView(R.id.message)
    TextView mMessageView;
    @BindView(R.id.coins_price)
    TextView mCoinsPrice;
    @BindView(R.id.button)
    View mButton;

    @BindViews({R.id.avatar_1, R.id.avatar_2, R.id.avatar_3, R.id.avatar_4, R.id.avatar_5})
    List<SimpleDraweeView> mAvatars;

    @BindViews({R.id.user_name_1, R.id.user_name_2, R.id.user_name_3, R.id.user_name_4, R.id.user_name_5})
    List<TextView> mUserNames;

    /**
     * Card from the latest setData call. The arrow click handlers read it, so they expect a bind
     * to have happened before any click.
     */
    private GameCardBomb gameCardBomb;

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.new_game_card_bomb;
    }

    @Override
    public void setData(final GameCardBomb gameCard, int position) {
        super.setData(gameCard, position);

        gameCardBomb = gameCard;

        mCoinsPrice.setText(mCoinsPrice.getResources().getString(R.string.coins_price,
                String.valueOf(gameCard.coins)));

        // One listener is shared by the button and the price label, so tapping either calls
        // buySendBomb(true) on the card bound here.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameCard.buySendBomb(true);
            }
        };

        mButton.setOnClickListener(listener);
        mCoinsPrice.setOnClickListener(listener);

        // The statistic is incremented only when this card is bound at adapter position 0, and
        // again on every rebind at that position.
        if (position == 0) {
            Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_BOMB);
        }

        initViews(gameCard);
    }

    private void initViews(GameCardBomb gameCard) {
        final CheckBombResponse checkBombResponse = gameCard.checkBombResponse;

        // Without a response, the avatars, names, title and message are left as they were, and
        // only the price set above is updated.
        if (checkBombResponse == null) {
            return;
        }

        // Fills five slots from photos. If that list has fewer than five entries, get throws, the
        // exception is logged, and the slots from that index on keep their earlier content. The
        // title and message below are still set.
        try {
            for (int q = 0; q < 5; q++) {
                final SimpleDraweeView avatar = mAvatars.get(q);
                // Focus point (0.5, 0.0) anchors any focus-based cropping at the horizontal centre
                // and the top edge of each photo.
                avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
                avatar.setImageURI(Uri.parse(checkBombResponse.photos.get(q).url));

                mUserNames.get(q).setText(checkBombResponse.photos.get(q).name);
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        // The title string is chosen by the current user's gender and formatted with
        // checkBombResponse.count.
        if (CurrentUserManager.getInstance().get().isMale()) {
            mSendBombTitleView.setText(mSendBombTitleView.getResources().getString(
                    R.string.send_bomb_popup_title_female, checkBombResponse.count));
        } else {
            mSendBombTitleView.setText(mSendBombTitleView.getResources().getString(
                    R.string.send_bomb_popup_title_male, checkBombResponse.count));
        }

        updateCurrentMessage();

        mCoinsPrice.setText(mCoinsPrice.getResources().getString(R.string.coins_price,
                String.valueOf(gameCard.coins)));
    }

    /**
     * Shows the card's current message, then calls notifyDataSetChanged on the card. Both arrow
     * handlers and initViews end here.
     */
    private void updateCurrentMessage() {
        mMessageView.setText(gameCardBomb.getCurrentMessage());
        gameCardBomb.notifyDataSetChanged();
    }

    @OnClick(R.id.next_message)
    public void onNextMessageClick() {
        gameCardBomb.nextMessage();
        updateCurrentMessage();
    }

    @OnClick(R.id.prev_message)
    public void onPrevMessageClick() {
        gameCardBomb.prevMessage();
        updateCurrentMessage();
    }
}
