/*
 * Backs a RecyclerView of game cards of many kinds. Each card reports its CardType, and a
 * SparseArray maps each type id to a delegate that creates and binds its view holder.
 * onCreateViewHolder and onBindViewHolder both pick the delegate by view type, so every card type
 * in the list needs a registered delegate. The list mGameCards is shared by all methods: setData
 * appends to it, removeFirstItem and addItemOnTop work at the front, and removeUser and
 * changeOnlineState find user cards by their user.
 */
package ru.dratatra.likerro.adapter.cards;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewHolderDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderAdvertAdmobDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderAdvertMaxDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderAdvertisementDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderBlockedClicksDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderBombDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderBoostAttentionDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderCardMutualDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderCardUnreadMessageDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderCoinsTutorDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderGiftMutualDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderGiftNoMutualDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderMaximumAttentionDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderOfferCoinsXDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderPopularGiftAnimDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderPopularGiftDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderTriplePopularityDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderUploadPhotoDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderUserDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderVipBuyWmDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderVipOfferNoWmDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderVipOfferWmDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderVipTrialNoWmDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderVipTrialWmDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderWannaTalkDelegate;
import ru.dratatra.likerro.adapter.cards.viewholders.ViewHolderWantHereDelegate;
import ru.dratatra.likerro.models.gamecard.GameCard;
import ru.dratatra.likerro.models.gamecard.GameCardUser;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.models.user.UserOnlineStatusModel;

public class ModernGamePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keyed by CardType.id. It is filled in createDelegates and, for the Admob advert type, on
     * demand in addItemOnTop.
     */
    private SparseArray<IGameCardViewHolderDelegate> mDelegates;

    private OnGameCardItemListener gameCardItemListener;

    private List<IGameCardViewType> mGameCards = new ArrayList<>();

    /**
     * The listener is stored before createDelegates runs because the delegates receive the field's
     * current value when they are built; calling setOnItemClickListener later changes only the
     * field, not what existing delegates hold.
     */
    public ModernGamePagerAdapter(OnGameCardItemListener listener) {
        setOnItemClickListener(listener);
        createDelegates();
    }

    public void changeOnlineState(String userId, UserOnlineStatusModel userOnlineStatusModel) {
        if (!mGameCards.isEmpty()) {
            // Scans the whole list, so every user card with that id is updated and redrawn one by
            // one with notifyItemChanged.
            for (int i = 0; i < mGameCards.size(); i++) {
                if (mGameCards.get(i) instanceof GameCardUser) {
                    if (((GameCardUser) mGameCards.get(i)).getUser().getId().equals(userId)) {
                        ((GameCardUser) mGameCards.get(i)).getUser().setOnlineStatusModel(userOnlineStatusModel);
                        notifyItemChanged(i);
                    }
                }

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Needs a delegate registered for viewType, because SparseArray.get returns null for an
        // unknown key.
        return mDelegates.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Binding passes the application context, not the parent view's context.
        mDelegates.get(viewType).onBindViewHolder(Likerro.getAppContext(), holder, mGameCards.get(position));
    }

    @Override
    public int getItemCount() {
        return (mGameCards == null) ? 0 : mGameCards.size();
    }

    public void setOnItemClickListener(OnGameCardItemListener listener) {
        gameCardItemListener = listener;
    }


    /**
     * Keeps the existing cards and appends new ones after them. A user card is dropped when a card
     * for the same user id is already in the current list; other card types are always appended.
     * For example, current [A, B] and data [B, C, ad] give [A, B, C, ad]. Only the list from
     * before this call is checked, so two cards for the same new user in one batch are both
     * appended.
     */
    public void setData(List<IGameCardViewType> data) {
        // Works on a copy and swaps it in afterwards, so isRelative keeps checking against the old
        // list while the loop runs.
        List<IGameCardViewType> oldData = new ArrayList<>(mGameCards);
        for (IGameCardViewType newItem : data) {
            if (!isRelative(newItem)) {
                oldData.add(newItem);
            }
        }
        mGameCards = oldData;
        notifyDataSetChanged();
    }

    // Checks whether a user card with the same id is already in the list
    private boolean isRelative(IGameCardViewType newItem) {
        if (!(newItem instanceof GameCardUser)) return false;
        for (IGameCardViewType currentItem : mGameCards) {
            if (!(currentItem instanceof GameCardUser)) continue;
            if (((GameCardUser) currentItem).getUser().getId().equals(((GameCardUser) newItem).getUser().getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties the list in place, so the list instance returned by getItems is emptied too.
     */
    public void clear() {
        mGameCards.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return getItemCount();
    }

    /**
     * Returns null for an empty list. Otherwise it casts the card to GameCard, so a card that is
     * not a GameCard throws ClassCastException, and an index out of range throws.
     */
    public GameCard getItem(int i) {
        if (mGameCards == null || mGameCards.isEmpty()) {
            return null;
        }

        return (GameCard) mGameCards.get(i);
    }

    /**
     * Returns the live list, not a copy; changes made through it do not notify the adapter.
     */
    public List<IGameCardViewType> getItems() {
        return mGameCards;
    }

    /**
     * Maps each type id to its delegate; only some delegates receive the click listener.
     */
    private void createDelegates() {
        mDelegates = new SparseArray<>();
        mDelegates.put(IGameCardViewType.CardType.POPULAR_GIFT.id, new ViewHolderPopularGiftDelegate(gameCardItemListener));
        mDelegates.put(IGameCardViewType.CardType.POPULAR_GIFT_ANIM.id, new ViewHolderPopularGiftAnimDelegate());
        mDelegates.put(IGameCardViewType.CardType.USER.id, new ViewHolderUserDelegate(gameCardItemListener));
        mDelegates.put(IGameCardViewType.CardType.VIP_TRIAL_WM.id, new ViewHolderVipTrialWmDelegate());
        mDelegates.put(IGameCardViewType.CardType.VIP_OFFER_WM.id, new ViewHolderVipOfferWmDelegate());
        mDelegates.put(IGameCardViewType.CardType.VIP_BUY_WM.id, new ViewHolderVipBuyWmDelegate());
        mDelegates.put(IGameCardViewType.CardType.VIP_TRIAL_NO_WM.id, new ViewHolderVipTrialNoWmDelegate());
        mDelegates.put(IGameCardViewType.CardType.VIP_OFFER_NO_WM.id, new ViewHolderVipOfferNoWmDelegate());
        mDelegates.put(IGameCardViewType.CardType.MAXIMUM_ATTENTION.id, new ViewHolderMaximumAttentionDelegate());
        mDelegates.put(IGameCardViewType.CardType.GIFT_MUTUAL.id, new ViewHolderGiftMutualDelegate());
        mDelegates.put(IGameCardViewType.CardType.GIFT_NO_MUTUAL.id, new ViewHolderGiftNoMutualDelegate());
        mDelegates.put(IGameCardViewType.CardType.BLOCKED_CLICKS.id, new ViewHolderBlockedClicksDelegate());
        mDelegates.put(IGameCardViewType.CardType.WANT_HERE.id, new ViewHolderWantHereDelegate());
        mDelegates.put(IGameCardViewType.CardType.BOOST_ATTENTION.id, new ViewHolderBoostAttentionDelegate());
        mDelegates.put(IGameCardViewType.CardType.WANNA_TALK.id, new ViewHolderWannaTalkDelegate());
        mDelegates.put(IGameCardViewType.CardType.BOMB.id, new ViewHolderBombDelegate());
        mDelegates.put(IGameCardViewType.CardType.OFFER_COINS_X.id, new ViewHolderOfferCoinsXDelegate());
        mDelegates.put(IGameCardViewType.CardType.TRIPLE_POPULARITY.id, new ViewHolderTriplePopularityDelegate());
        mDelegates.put(IGameCardViewType.CardType.ADVERTISEMENT.id, new ViewHolderAdvertisementDelegate());
        mDelegates.put(IGameCardViewType.CardType.UPLOAD_AVATAR.id, new ViewHolderUploadPhotoDelegate(gameCardItemListener));
        mDelegates.put(IGameCardViewType.CardType.COINS_TUTOR.id, new ViewHolderCoinsTutorDelegate(gameCardItemListener));
        mDelegates.put(IGameCardViewType.CardType.CARD_MUTUAL.id, new ViewHolderCardMutualDelegate());
        mDelegates.put(IGameCardViewType.CardType.CARD_UNREAD_MESSAGE.id, new ViewHolderCardUnreadMessageDelegate());
        mDelegates.put(IGameCardViewType.CardType.CARD_ADVERT_MAX.id, new ViewHolderAdvertMaxDelegate(gameCardItemListener));

    }

    /**
     * Returns null when the list is empty; otherwise removes index 0 and signals that single
     * removal.
     */
    public GameCard removeFirstItem() {
        if (mGameCards.size() <= 0) return null;

        IGameCardViewType removedItem = mGameCards.remove(0);
        notifyItemRemoved(0);
        return (GameCard) removedItem;
    }

    public void addItemOnTop(GameCard gameCard) {
        // When the card's type has no delegate, this registers the Admob advert delegate under the
        // CARD_ADVERT_ADMOB id.
        if (mDelegates.get(gameCard.getCardType().id) == null) {
            mDelegates.put(IGameCardViewType.CardType.CARD_ADVERT_ADMOB.id, new ViewHolderAdvertAdmobDelegate(gameCardItemListener));
        }

        // No notify call follows the insert, so the view shows the new card only after a later
        // notification.
        mGameCards.add(0, gameCard);
    }

    /**
     * Removes only the first user card equal to userToRemove, then refreshes everything even when
     * nothing matched.
     */
    public void removeUser(UserModel userToRemove) {
        if (mGameCards == null) {
            return;
        }

        for (int i = 0; i < mGameCards.size(); i++) {
            if (!(mGameCards.get(i) instanceof GameCardUser)) {
                continue;
            }

            if (((GameCardUser) mGameCards.get(i)).getUser().equals(userToRemove)) {
                mGameCards.remove(i);
                break;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // A user card uses its user id, parsed with Long.parseLong, as its item id, and a
        // non-numeric id throws; every other card returns 0.
        if (mGameCards.get(position) instanceof GameCardUser) {
            return Long.parseLong(((GameCardUser) mGameCards.get(position)).getUser().getId());
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeInner(position).id;
    }

    /**
     * Returns the CardType itself, while getItemViewType passes only its id to RecyclerView.
     */
    public IGameCardViewType.CardType getItemViewTypeInner(int position) {
        return mGameCards.get(position).getViewType();
    }
}
