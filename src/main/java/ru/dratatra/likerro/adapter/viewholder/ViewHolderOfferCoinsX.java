/*
 * Shows a timed coin offer card with a countdown and a buy area. Binding does three things: it
 * registers the holder as the card's listener, wires the buy tap to accept the card, and starts a
 * once-per-second countdown on a Handler. The countdown reads the offer's end time from the
 * current user. When it reaches zero, the stored end time is reset to 0, the card is declined and
 * the timer stops. Accepting the card or destroying the holder also stops the timer.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.gamecard.GameCard;
import ru.dratatra.likerro.models.gamecard.GameCardOfferCoinsX;
import ru.dratatra.likerro.models.user.UserModelCurrent;

import timber.log.Timber;

public class ViewHolderOfferCoinsX extends ViewHolder<GameCardOfferCoinsX> implements GameCard.GameCardListener {

    private static final int TIMER_PERIOD_UPDATE_IN_MS = 1000;

    @BindView(R.id.game_card_offer_coins_x_timer_text_view)
    TextView mTimerTextView;

    @BindView(R.id.game_card_offer_coins_x_bottom_container)
    View mBuyCoinsView;

    //offerCoinsXTime in milliseconds
    private long mOfferCoinsXTime;
    /**
     * Drives the countdown. Null means no timer is running, so destroyTimer can be called
     * repeatedly.
     */
    private Handler mHandler;

    @Override
    public void setData(GameCardOfferCoinsX gameCard, int position) {
        super.setData(gameCard, position);

        gameCard.setListener(this);

        // Disabling the view blocks a second tap. Stopping the timer before accepting keeps the
        // countdown from declining the card afterwards.
        mBuyCoinsView.setOnClickListener(view -> {
            view.setEnabled(false);
            destroyTimer();
            gameCard.handleCardYes();
        });

        initTimer(gameCard);
    }

    @Override
    public void onDestroy() {
        destroyTimer();
    }

    private void initTimer(GameCardOfferCoinsX gameCard) {
        mHandler = new Handler();
        // The remaining time is the stored end time minus now, in milliseconds. An end time
        // already in the past gives a negative value, which expires on the first tick.
        mOfferCoinsXTime = CurrentUserManager.getInstance().get().getOfferCoinsXTime() - System.currentTimeMillis();

        String format = mTimerTextView.getResources().getString(R.string.offer_coins_x_timer_format);
        // The runnable holds the text view only weakly, and it stops the timer once the view has
        // been collected.
        WeakReference<TextView> timerTextViewRef = new WeakReference<>(mTimerTextView);

        mHandler.post(new Runnable() {

            @Override
            public void run() {

                // The first run happens at once and already subtracts a full second, so a
                // 3,725,000 ms remainder is first shown as 3,724,000 ms.
                mOfferCoinsXTime -= TIMER_PERIOD_UPDATE_IN_MS;

                TextView timerTextView = timerTextViewRef.get();

                if (timerTextView == null) {

                    Timber.d("GameCard#Handler: timerTextView == null; destroy timer");
                    destroyTimer();

                } else if (mOfferCoinsXTime > 0) {

                    Timber.d("GameCard#Handler: mOfferCoinsXTime == %d", mOfferCoinsXTime);

                    // For example, 3,724,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3724 % 60 =
                    // 4 seconds. Because of the % 24 on hours, a remainder of more than a day
                    // shows only the hours past whole days.
                    String text = String.format(
                        Locale.getDefault(),
                        format,
                        TimeUnit.MILLISECONDS.toHours(mOfferCoinsXTime) % 24,
                        TimeUnit.MILLISECONDS.toMinutes(mOfferCoinsXTime) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(mOfferCoinsXTime) % 60);

                    timerTextView.setText(text);

                    // Rescheduling happens only in this branch, so any other outcome ends the
                    // countdown.
                    mHandler.postDelayed(this, TIMER_PERIOD_UPDATE_IN_MS);

                } else {

                    Timber.d("GameCard#Handler: mOfferCoinsXTime <= 0; destroy timer");

                    // The stored end time is cleared through the manager before the card is
                    // declined.
                    UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                    currentUser.setOfferCoinsXTime(0);
                    CurrentUserManager.getInstance().set(currentUser);

                    gameCard.handleCardNo();

                    destroyTimer();
                }
            }
        });
    }

    private void destroyTimer() {
        if (mHandler != null) {

            mHandler.removeCallbacks(null);
            // Passing null removes every pending callback and message of this handler, including
            // the next scheduled tick.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

            @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_offer_coins_x;
    }
}
