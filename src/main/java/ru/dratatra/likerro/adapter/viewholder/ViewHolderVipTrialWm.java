/*
 * Fills a trial VIP card that shows the trial price and two blurred face avatars, and at position
 * 0 a countdown to `timestampTo`. When the countdown ends the card is swiped left, while the try
 * button swipes it right. The countdown timer lives in a static field shared by all instances.
 * Each bind at position 0 therefore cancels whichever timer is running, in any holder, before
 * starting a new one. When the card has fewer than two face URLs, both avatar views are hidden
 * instead of loaded.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.models.gamecard.GameCard;
import ru.dratatra.likerro.models.gamecard.GameCardVipTrialWm;
import ru.dratatra.likerro.utils.BluringAndPixelationPostprocessor;

public class ViewHolderVipTrialWm extends ViewHolder<GameCardVipTrialWm> {

    @BindView(R.id.trialPrice)
    TextView trialPrice;

    @BindView(R.id.wwm_avatar_1)
    SimpleDraweeView wwmAvatar1;

    @BindView(R.id.wwm_avatar_2)
    SimpleDraweeView wwmAvatar2;

    @BindView(R.id.button_try)
    TextView buttonTry;

    @BindView(R.id.digit1)
    TextView digit1;

    @BindView(R.id.digit2)
    TextView digit2;

    /**
     * Static, so at most one countdown runs across all holders of this type. The last bind at
     * position 0 owns it.
     */
    private static CountDownTimer mTimer;

    @Override
    public void setData(final GameCardVipTrialWm gameCard, int position) {
        super.setData(gameCard, position);

        if (position == 0) {
            long millisInFuture = gameCard.timestampTo - System.currentTimeMillis();
            digit1.setText("00");
            digit2.setText("00");
            // Cancel before replacing: without this, the earlier timer would keep ticking into its
            // own captured digit views and later swipe its card.
            if(mTimer != null) mTimer.cancel();
            mTimer = new CountDownTimer(millisInFuture, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks every 500 ms. For example, 59999 ms left gives 59 s, shown as "00" and
                    // "59".
                    long seconds = millisUntilFinished / 1000;
                    digit1.setText(String.format("%02d", (int) (seconds / 60)));
                    digit2.setText(String.format("%02d", (int) (seconds % 60)));
                }

                @Override
                public void onFinish() {
                    gameCard.swipeCardLeft();
                }
            };
            mTimer.start();

            // `onDestroy` cancels whatever timer the static field holds at that moment, which is
            // the latest one started by any holder of this type.
            gameCard.setListener(new GameCard.GameCardListener() {
                @Override
                public void onDestroy() {
                    mTimer.cancel();
                    gameCard.removeListener();
                }
            });

        }

        // With no trial product the price text is not updated.
        if (gameCard.trialProduct != null) {
            String priceString = gameCard.trialProduct.getPrice() + " " + gameCard.trialProduct.getCurrencyCode();
            trialPrice.setText(priceString);
        }

        Likerro.getAppContext().getResources();

        // Both avatars need a URL. The first two entries load blurred with a top-centre focus
        // point, reusing each view's old controller.
        if (gameCard.faceUrls.size() >= 2) {

            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(gameCard.faceUrls.get(0).getAsString()))
                    .setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar1", 5, 0.1f))
                    .build();

            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(wwmAvatar1.getController())
                    .build();
            wwmAvatar1.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            wwmAvatar1.setController(controller);

            imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(gameCard.faceUrls.get(1).getAsString()))
                    .setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar2", 5, 0.1f))
                    .build();
            controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest).setOldController(wwmAvatar2.getController()).build();
            wwmAvatar2.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            wwmAvatar2.setController(controller);
        } else {
            wwmAvatar1.setVisibility(View.GONE);
            wwmAvatar2.setVisibility(View.GONE);
        }

        // The try button swipes the card right rather than calling `handleCardClick` as the other
        // trial card does.
        buttonTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameCard.swipeCardRight();
            }
        });
    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.new_game_card_vip_trial_wm;
    }
}
