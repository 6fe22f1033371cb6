/*
 * List of game cards that behaves like an ArrayList and also remembers the batch passed to its
 * most recent addAll call. It offers lookups over the user cards it holds. Only GameCardUser
 * entries take part in removal by user and in the id exports; other card kinds are skipped.
 */
package ru.dratatra.likerro.models.gamecard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.models.user.UserModelBase;

public class GameCardsPool extends ArrayList<IGameCardViewType> {
    private List<IGameCardViewType> lastIn = new ArrayList<>();

    public GameCardsPool() {
        super();
    }

    public GameCardsPool(int capacity) {
        super(capacity);
    }

    public GameCardsPool(Collection<? extends GameCard> c) {
        super(c);
    }

    @Override
    public boolean addAll(Collection<? extends IGameCardViewType> c) {
        // lastIn is replaced, not appended to, so it holds only the collection from the latest
        // addAll; single add calls leave it untouched.
        lastIn.clear();
        lastIn.addAll(c);
        return super.addAll(c);
    }

    /**
     * Returns the internal list itself, so changes a caller makes show up in the pool's record.
     */
    public List<IGameCardViewType> getLastIn() {
        return lastIn;
    }

    public boolean remove(UserModelBase user) {
        if(user == null)
            return false;

        for(int i = 0; i < size(); i++) {
            IGameCardViewType cardType = get(i);
            if(cardType instanceof GameCardUser) {
                UserModelBase cardUser = ((GameCardUser)cardType).getUser();
                // Matching uses the user's equals, and only the first matching card is removed
                // before returning true.
                if(user.equals(cardUser)) {
                    remove(i);
                    return true;
                }
            }
        }

        return false;
    }

    public String[] getUserHashedIds() {
        // A set collapses duplicate ids, so two cards for the same user yield one entry. The array
        // order follows HashSet iteration, not card order.
        Set<String> ids = new HashSet<>();

        for(IGameCardViewType cardViewType : this) {
            if (cardViewType instanceof GameCardUser) {
                UserModel user = ((GameCardUser) cardViewType).getUser();
                ids.add(user.getHashedId());
            }
        }

        return ids.toArray(new String[ids.size()]);
    }

    public String[] getUserIds() {
        Set<String> ids = new HashSet<>();

        for(IGameCardViewType cardViewType : this) {
            if (cardViewType instanceof GameCardUser) {
                UserModelBase user = ((GameCardUser) cardViewType).getUser();
                ids.add(user.getId());
            }
        }

        return ids.toArray(new String[ids.size()]);
    }
}
