/*
 * Fills a trial VIP card with the trial price and a try button that forwards to the card's click
 * handling. Only when bound at position 0 does it also run a minutes:seconds countdown to the
 * card's `timestampTo` and swipe the card when it ends. Each holder keeps its own timer, cancels
 * it at the start of every bind, and also registers a listener so the card's destruction stops the
 * timer.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.models.gamecard.GameCard;
import ru.dratatra.likerro.models.gamecard.GameCardVipTrialNoWm;

public class ViewHolderVipTrialNoWm extends ViewHolder<GameCardVipTrialNoWm> {

	@BindView(R.id.digit1)
    TextView digit1;

	@BindView(R.id.digit2)
    TextView digit2;

	@BindView(R.id.trialPrice)
    TextView trialPrice;

	@BindView(R.id.button_try)
    TextView buttonTry;

	/**
	 * Per-holder timer. It is cancelled and cleared at the top of each `setData`, so a recycled
	 * holder never keeps ticking for an earlier card.
	 */
	private CountDownTimer countDownTimer;

	@Override
	public void setData(final GameCardVipTrialNoWm gameCard, int position) {
		super.setData(gameCard, position);

		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

		if (position == 0) {
			// If `timestampTo` has already passed, the duration is zero or negative and the timer
			// finishes at once, swiping the card.
			long millisInFuture = gameCard.timestampTo - System.currentTimeMillis();
			digit1.setText("00");
			digit2.setText("00");
			final CountDownTimer timer = new CountDownTimer(millisInFuture, 500) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Ticks every 500 ms. For example, 125400 ms left gives 125 s, shown as "02"
					// and "05". Counts of 100 minutes or more show three digits.
					long seconds = millisUntilFinished / 1000;
					digit1.setText(String.format("%02d", (int) (seconds / 60)));
					digit2.setText(String.format("%02d", (int) (seconds % 60)));
				}

				@Override
				public void onFinish() {
					gameCard.swipeCard();
				}
			};
			timer.start();
			countDownTimer = timer;

			// The listener captures this particular `timer`, so destroying the card cancels the
			// timer this bind started and then detaches the listener.
			gameCard.setListener(new GameCard.GameCardListener() {
				@Override
				public void onDestroy() {
					timer.cancel();
					gameCard.removeListener();
				}
			});

		}

		if (gameCard.trialProduct != null) {
			String dayPriceString = gameCard.trialProduct.getPrice() + " " + gameCard.trialProduct.getCurrencyCode();
			trialPrice.setText(dayPriceString);
		}

		buttonTry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gameCard.handleCardClick();
			}
		});

	}

	@Override
	public int getLayoutResId(Context context) {
		return R.layout.new_game_card_vip_trial_no_wm;
	}
}
