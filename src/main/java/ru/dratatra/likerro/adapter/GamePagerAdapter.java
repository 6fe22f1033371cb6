/*
 * Holds the deck of game cards and turns each card into a view through a view holder chosen by its
 * card type. mGameCards is the only source for count, items and view types. removeFirstItem,
 * removeUser and setData change the deck and notify observers, while addItemOnTop inserts without
 * notifying. getView picks a holder class from the card's CardType, inflates the layout that
 * holder names and binds it; on reuse it recovers the holder from the recycled view, then hands it
 * the card and position.
 */
package ru.dratatra.likerro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderAdvertisement;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderBlockedClicks;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderBomb;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderBoostAttention;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderCardMutual;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderCardUnreadMessage;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderCoinsTutor;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderGiftMutual;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderGiftNoMutual;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderMaximumAttention;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderOfferCoinsX;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderPopularGift;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderPopularGiftAnim;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderTriplePopularity;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderUploadPhoto;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderUser;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderVipBuyWm;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderVipOfferNoWm;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderVipOfferWm;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderVipTrialNoWm;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderVipTrialWm;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderWannaTalk;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderWantHere;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.models.gamecard.GameCard;
import ru.dratatra.likerro.models.gamecard.GameCardUser;
import ru.dratatra.likerro.models.user.UserModel;

public class GamePagerAdapter extends BaseAdapter {
	/**
	 * One view type per CardType value, so a recycled row is only reused for a card of the same
	 * type; getItemViewType reports CardType.id for each card.
	 */
	private static final int viewTypeCount = IGameCardViewType.CardType.values().length;
	private OnImageDownloadListener mOnImageDownloadListener;

	private List<GameCard> mGameCards;

	public GamePagerAdapter() {
		mGameCards = new ArrayList< GameCard >();
	}

	public GameCard removeFirstItem() {
		// Returns null on an empty deck instead of throwing.
		if (mGameCards.size() <= 0) {
			return null;
		}

		GameCard item = mGameCards.remove(0);
		notifyDataSetChanged();

		return item;
	}

	public void setData(final ArrayList< GameCard > data) {
		// Keeps the caller's list itself, so later changes the caller makes to it also change this
		// adapter's contents.
		mGameCards = data;
		notifyDataSetChanged();
	}

	public void addItemOnTop(GameCard item) {
		// Does not notify observers; the new top card shows after the next notify, for example
		// from removeFirstItem or setData.
		mGameCards.add(0, item);
	}

	public void setOnImageDownloadListener(final OnImageDownloadListener listener) {
		mOnImageDownloadListener = listener;
	}


	public void removeUser(final UserModel model) {
		if (mGameCards == null) {
			return;
		}
		// Removes only the first user card whose user equals the model by UserModel.equals,
		// skipping other card kinds; observers are notified even when nothing matched.
		for (int i = 0; i < mGameCards.size(); i++) {
			GameCard item = mGameCards.get(i);
			if (item instanceof GameCardUser) {
				GameCardUser user = (GameCardUser)item;
				if (user.getUser().equals(model)) {
					mGameCards.remove(i);
					break;
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mGameCards == null ? 0 : mGameCards.size();
	}

	@Override
	public GameCard getItem(final int i) {
		return mGameCards.get(i);
	}

	@Override
	public long getItemId(final int i) {
		// Every item reports id 0, so ids cannot tell cards apart.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public int getItemViewType(final int position) {
		return getItemViewTypeInner(position).id;
	}

	public IGameCardViewType.CardType getItemViewTypeInner(final int position) {
		return mGameCards.get(position).getCardType();
	}

	/**
	 * Maps each card type to a fresh holder; UPLOAD_AVATAR uses ViewHolderUploadPhoto.
	 */
	public ViewHolder createViewHolder(final IGameCardViewType.CardType type) {
		switch (type) {
		case USER:
			return new ViewHolderUser();
		case POPULAR_GIFT:
			return new ViewHolderPopularGift();
		case POPULAR_GIFT_ANIM:
			return new ViewHolderPopularGiftAnim();
		case VIP_TRIAL_WM:
			return new ViewHolderVipTrialWm();
		case VIP_TRIAL_NO_WM:
			return new ViewHolderVipTrialNoWm();
		case VIP_OFFER_WM:
			return new ViewHolderVipOfferWm();
		case VIP_OFFER_NO_WM:
			return new ViewHolderVipOfferNoWm();
		case VIP_BUY_WM:
			return new ViewHolderVipBuyWm();
		case MAXIMUM_ATTENTION:
			return new ViewHolderMaximumAttention();
		case BOOST_ATTENTION:
			return new ViewHolderBoostAttention();
		case GIFT_MUTUAL:
			return new ViewHolderGiftMutual();
		case GIFT_NO_MUTUAL:
			return new ViewHolderGiftNoMutual();
		case BLOCKED_CLICKS:
			return new ViewHolderBlockedClicks();
		case BOMB:
			return new ViewHolderBomb();
		case OFFER_COINS_X:
			return new ViewHolderOfferCoinsX();
		case WANT_HERE:
			return new ViewHolderWantHere();
		case WANNA_TALK:
			return new ViewHolderWannaTalk();
		case TRIPLE_POPULARITY:
			return new ViewHolderTriplePopularity();
		case ADVERTISEMENT:
			return new ViewHolderAdvertisement();
		case COINS_TUTOR:
			return new ViewHolderCoinsTutor();
		case CARD_MUTUAL:
			return new ViewHolderCardMutual();
		case CARD_UNREAD_MESSAGE:
			return new ViewHolderCardUnreadMessage();
		case UPLOAD_AVATAR:
			return new ViewHolderUploadPhoto();
		default:
			return null;
		}
	}

	@Override
	public View getView(final int position, View rowView, final ViewGroup parent) {
		final GameCard item = getItem(position);
		ViewHolder viewHolder;
		// Without a row to reuse, the holder names its layout and binds to the inflated view; a
		// recycled row came from a card of the same view type, so the holder fromView recovers has
		// the matching class.
		if (rowView == null) {
			viewHolder = createViewHolder(item.getCardType());
			rowView = LayoutInflater.from(parent.getContext())
					.inflate(viewHolder.getLayoutResId(parent.getContext()),
							parent, false);
			viewHolder.bindView(rowView);
		} else {
			viewHolder = ViewHolder.fromView(rowView);
		}

		// The image listener is handed to user-card holders on every bind, so a listener set after
		// a row was created still reaches it.
		if (viewHolder instanceof ViewHolderUser) {
			((ViewHolderUser)viewHolder).setOnImageDownloadListener(mOnImageDownloadListener);
		}
		// Runs for both new and recycled rows, so a recycled holder always shows the card now at
		// this position.
		viewHolder.setData(item, position);
		return rowView;
	}


	public interface OnImageDownloadListener {
		void onImageDownloaded();
	}
}
