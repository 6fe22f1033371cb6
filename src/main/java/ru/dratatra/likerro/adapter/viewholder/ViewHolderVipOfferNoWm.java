/*
 * Fills a VIP offer card: it shows the weekly product's price as a rounded per-day amount with its
 * currency code, and sends taps on the try button to the card's click handling.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.models.gamecard.GameCardVipOfferNoWm;

public class ViewHolderVipOfferNoWm extends ViewHolder<GameCardVipOfferNoWm> {

	@BindView(R.id.dayPrice)
	TextView dayPrice;

	@BindView(R.id.button_try)
	TextView buttonTry;

	@Override
	public void setData(final GameCardVipOfferNoWm gameCard, int position) {
		super.setData(gameCard, position);

		// With no week product the price text is not touched, so it keeps whatever the layout or
		// an earlier bind left there.
		if (gameCard.weekProduct != null) {
			// The weekly price is divided by 7 and rounded. For example, a price of 140 with code
			// RUB shows "20 RUB".
			String dayPriceString = Math.round(gameCard.weekProduct.getPrice() / 7) + " " + gameCard.weekProduct.getCurrencyCode();
			dayPrice.setText(dayPriceString);
		}

		// A new listener is set on every bind, so a recycled holder always forwards taps to the
		// card it is showing now.
		buttonTry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gameCard.handleCardClick();
			}
		});
	}

	@Override
	public int getLayoutResId(Context context) {
		return R.layout.new_game_card_vip_offer_no_wm;
	}
}
