/*
 * Card holder for GameCardVipBuyWm that leaves all binding and display to ViewHolderVipWm and only
 * supplies its own layout resource id.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolderVipWm;
import ru.dratatra.likerro.models.gamecard.GameCardVipBuyWm;

public class ViewHolderVipBuyWm extends ViewHolderVipWm<GameCardVipBuyWm> {
	@Override
	public int getLayoutResId(Context context) {
		return R.layout.new_game_card_vip_buy_wm;
	}
}
