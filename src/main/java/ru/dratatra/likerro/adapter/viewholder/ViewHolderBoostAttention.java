/*
 * Shows the boost-attention card: an animation view, an avatar, and a price button that stays
 * disabled until the coin price arrives. setData asks billing.getCoinsPrice for the price. On
 * success it stores the coins in the card, shows them, and enables the button, whose tap calls
 * handleCardYes. Separately, it schedules the animation to start half a second after binding.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.models.gamecard.GameCardBoostAttention;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.widget.BoostAttentionView;

import timber.log.Timber;

public class ViewHolderBoostAttention extends ViewHolder<GameCardBoostAttention> {

    @BindView(R.id.boost_attention_animation_view)
    BoostAttentionView mBoostAttentionView;

    @BindView(R.id.boost_attention_avatar_image_view)
    SimpleDraweeView mAvatarImageView;

    @BindView(R.id.boost_attention_action_bottom_container)
    View mPriceView;

    @BindView(R.id.boost_attention_price_text_view)
    TextView mPriceTextView;

    @Override
    public void setData(final GameCardBoostAttention gameCard, int position) {
        super.setData(gameCard, position);
        // Disabled so that a tap before the price is known cannot reach a listener left from an
        // earlier bind of this recycled view.
        mPriceView.setEnabled(false);

        // Weak references let the views be collected if they go away while the request is pending.
        // In that case the callback does nothing.
        final WeakReference<View> weakPriceView = new WeakReference<>(mPriceView);
        final WeakReference<TextView> weakPriceTextView = new WeakReference<>(mPriceTextView);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("product", 1);

        OapiRequest coinsPriceRequest = new OapiRequest("billing.getCoinsPrice", params);
        coinsPriceRequest.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
                View priceView = weakPriceView.get();
                TextView priceTextView = weakPriceTextView.get();

                // Both views must still exist. Otherwise the price is not stored in the card and
                // no listener is set.
                if (priceView != null && priceTextView != null) {
                    int coins = response.get("coins").getAsInt();
                    gameCard.setCoins(coins);
                    priceTextView.setText(priceView.getResources().getString(R.string.coins_price, String.valueOf(coins)));
                    priceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // The view is disabled for 200 ms after each tap, so repeated taps
                            // inside that window call handleCardYes once.
                            v.setEnabled(false);
                            gameCard.handleCardYes();

                            v.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    v.setEnabled(true);
                                    // removeCallbacks(this) only drops copies of this runnable
                                    // that are still queued. The running copy has already left the
                                    // queue.
                                    v.removeCallbacks(this);
                                }
                            }, 200);
                        }
                    });
                    priceView.setEnabled(true);
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                // On error only a log line is written, so the price button stays disabled for this
                // bind.
                Timber.e("error: " + error);
            }
        });

        // new Handler() uses the calling thread's Looper, so the animation starts on the thread
        // that called setData.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field may have been cleared by unbind during the 500 ms wait. In that case
                // the animation is skipped.
                if (mBoostAttentionView != null) {
                    mBoostAttentionView.startAnimation();
                }

                // A new handler is made for each bind, so this only clears anything left on it
                // after its single posted runnable.
                handler.removeCallbacksAndMessages(null);

            }
        }, 500);
    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_boost_attention;
    }
}
