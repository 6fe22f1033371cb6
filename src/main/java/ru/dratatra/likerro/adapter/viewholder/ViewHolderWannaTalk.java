/*
 * Fills a "wanna talk" card. The first two slots show face avatars from the card's URLs and the
 * third shows the current user's avatar from PhotoManager. The card's coin cost is written into
 * the `coins_price` string. Taps on the button or on the price text both call
 * `buyWannaTalk(true)`. A statistic counter is incremented each time the card is bound at position
 * 0.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.gamecard.GameCardWannaTalk;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;

public class ViewHolderWannaTalk extends ViewHolder<GameCardWannaTalk> {

	/**
	 * Order follows the ids listed, so index 2 is always the `avatar_3` view, which is used for
	 * the user's own avatar.
	 */
	@BindViews({R.id.avatar_1, R.id.avatar_2, R.id.avatar_3})
	List<SimpleDraweeView> mAvatars;

	@BindView(R.id.wanna_talk_icon)
	View mWannaTalkIconView;

	@BindView(R.id.button)
	View mButton;

	@BindView(R.id.coins_price)
	TextView mCoinsPrice;

	@Override
	public void setData(final GameCardWannaTalk gameCard, int position) {
		super.setData(gameCard, position);

		// Only indices 0 and 1 are filled. Extra URLs are ignored, and a card with fewer than two
		// leaves the remaining slots unchanged.
		for (int i = 0; i < 2; i++) {
			if (i < gameCard.faceUrls.size()) {
				mAvatars.get(i).setImageURI(Uri.parse(gameCard.faceUrls.get(i).getAsString()));
			}
		}

		final String avatarUrl = PhotoManager.getInstance().getAvatarUrl();
		// With no avatar URL the third slot keeps whatever image it already had.
		if (avatarUrl != null) {
			mAvatars.get(2).setImageURI(Uri.parse(avatarUrl));
		}

		Utils.disableClipOnParents(mWannaTalkIconView);
		// The coin count is formatted as a string argument into `R.string.coins_price`.
		mCoinsPrice.setText(mCoinsPrice.getResources().getString(R.string.coins_price, String.valueOf(gameCard.coins)));

		View.OnClickListener onWannaTalkBtnClick = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gameCard.buyWannaTalk(true);
			}
		};
		// One listener is shared by both views, so tapping either has the same effect.
		mButton.setOnClickListener(onWannaTalkBtnClick);
		mCoinsPrice.setOnClickListener(onWannaTalkBtnClick);

		// The counter rises on every bind at position 0, so rebinding the top card counts it
		// again.
		if (position == 0) {
			Statistic.getInstance().increment(Statistic.FIELD_COINS_SHOW_WANNA_TALK);
		}
	}

	@Override
	public int getLayoutResId(Context context) {
		return R.layout.new_game_card_wanna_talk;
	}
}
