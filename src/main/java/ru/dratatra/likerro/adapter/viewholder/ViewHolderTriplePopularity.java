/*
 * Binds a card that offers to buy triple popularity for coins. It shows the current user's avatar
 * from PhotoManager and a price built from the card's coin count. Its click handler calls
 * buyTriplePopularity and then briefly disables the button. Every bind also increments a
 * statistics counter for showing this pack.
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
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.gamecard.GameCardTriplePopularity;
import ru.dratatra.likerro.utils.Statistic;

public class ViewHolderTriplePopularity extends ViewHolder<GameCardTriplePopularity> {

    @BindView(R.id.game_card_triple_popularity_action_bottom_container)
    View mPriceView;

    @BindView(R.id.game_card_triple_popularity_action_price_tex_view)
    TextView mPriceTextView;

    @BindView(R.id.game_card_triple_popularity_avatar_image_view)
    SimpleDraweeView mMainAvatarImageView;


    @Override
    public void setData(final GameCardTriplePopularity card, int position) {
        super.setData(card, position);

        // The avatar is set only when PhotoManager reports one. Otherwise the image view is left
        // as it was.
        if (PhotoManager.getInstance().hasAvatar()) {
            mMainAvatarImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
            mMainAvatarImageView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
        }

        // The card's coin count fills the format argument of the price string.
        mPriceTextView.setText(mPriceTextView.getResources()
                .getString(R.string.game_card_triple_coins_price, card.getCoins()));

        mPriceView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                // The view is disabled before the purchase call and re-enabled 200 ms later.
                // Repeated taps in that window do not trigger another purchase.
                view.setEnabled(false);
                card.buyTriplePopularity(true);

                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                        // Removes any remaining queued copy of this runnable from the view.
                        view.removeCallbacks(this);
                    }
                }, 200);
            }
        });

        // This counts every setData call, so rebinding the same card counts it again.
        Statistic.getInstance().increment(Statistic.FIELD_COINS_ACTIONS_SHOW_PACK3);
    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_triple_popularity;
    }
}
