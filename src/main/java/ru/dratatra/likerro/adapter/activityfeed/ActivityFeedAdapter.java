/*
 * Feeds a RecyclerView with activity feed items, optionally preceded by one "want more" header row
 * at adapter position 0. getItemViewType maps each item to a view type, splitting mutual-photo
 * items into five layouts by photo count. onCreateViewHolder inflates the matching layout and
 * hands the shared listener to the holder. onBindViewHolder casts holder and item by the item's
 * type and tints the card when it matches the current selection. Every adapter position is turned
 * into a list index by subtracting one while the header is shown, so mShowWantMore must agree with
 * what the RecyclerView was last told.
 */
package ru.dratatra.likerro.adapter.activityfeed;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.activityfeed.viewholder.BaseFeedViewHolder;
import ru.dratatra.likerro.adapter.activityfeed.viewholder.CityViewHolder;
import ru.dratatra.likerro.adapter.activityfeed.viewholder.GuestsViewHolder;
import ru.dratatra.likerro.adapter.activityfeed.viewholder.MutualIgViewHolder;
import ru.dratatra.likerro.adapter.activityfeed.viewholder.MutualPhotoViewHolder;
import ru.dratatra.likerro.adapter.activityfeed.viewholder.MutualProfileViewHolder;
import ru.dratatra.likerro.adapter.activityfeed.viewholder.WantMoreViewHolder;
import ru.dratatra.likerro.models.activityfeed.CityItem;
import ru.dratatra.likerro.models.activityfeed.GuestsItem;
import ru.dratatra.likerro.models.activityfeed.HasUser;
import ru.dratatra.likerro.models.activityfeed.MutualIgItem;
import ru.dratatra.likerro.models.activityfeed.MutualPhotosItem;
import ru.dratatra.likerro.models.activityfeed.MutualProfileItem;
import ru.dratatra.likerro.models.activityfeed.base.FeedItem;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.SharedPrefs;

public class ActivityFeedAdapter extends RecyclerView.Adapter {

    /**
     * View types for mutual-photo items, one per photo count; counts 1 to 4 get their own layout
     * and any other count falls to the last one.
     */
    public static final int TYPE_MUTUAL_PHOTO_1 = 20;
    public static final int TYPE_MUTUAL_PHOTO_2 = 21;
    public static final int TYPE_MUTUAL_PHOTO_3 = 22;
    public static final int TYPE_MUTUAL_PHOTO_4 = 23;
    public static final int TYPE_MUTUAL_PHOTO_5 = 24;

    /**
     * Returned only for position 0 while the header is shown.
     */
    public static final int TYPE_WANT_MORE = 777;

    public interface OnFeedActionsListener {
        void onUnsubscribeClick(int position, UserModel user, int typeItem);
        void onDeleteClick(int position, FeedItem feedItem, int typeItem);
        void onOpenProfileClick(UserModel user, int typeItem);
        void onOpenChatClick(UserModel user, int typeItem);
        void onAvatarClick(UserModel user, int typeItem);
        void onWantMoreClick(int typeItem);
        void onGoToGameClick(int typeItem);
    }

    private List<FeedItem> mItems;
    private OnFeedActionsListener mOnFeedActionListener;
    /**
     * Selection state compared in onBindViewHolder; it changes only through setSelected.
     */
    private String mSelectedUserID = null;
    private int mSelectedType = -1;

    private boolean mShowWantMore;

    public ActivityFeedAdapter(List<FeedItem> items) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        mItems = new ArrayList<>(items);
        // The header starts visible only when the stored flag reads false.
        mShowWantMore = !SharedPrefs.getInstance().getBoolean("hasBoostAttention");
    }

    public void setShowWantMore(boolean show) {
        this.mShowWantMore = show;
        // A full refresh is needed because toggling the header shifts every item position by one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so position 0 never reads a feed item while the header
        // occupies it.
        if (position == 0 && mShowWantMore){
            return TYPE_WANT_MORE;
        }  else if (getFeedItem(position).type == FeedItem.TYPE_MUTUAL_PHOTO){
            // The cast relies on every TYPE_MUTUAL_PHOTO item being a MutualPhotosItem; for
            // example, three photos give TYPE_MUTUAL_PHOTO_3.
            switch (((MutualPhotosItem)getFeedItem(position)).photos.size()) {
                case 1:
                    return TYPE_MUTUAL_PHOTO_1;
                case 2:
                    return TYPE_MUTUAL_PHOTO_2;
                case 3:
                    return TYPE_MUTUAL_PHOTO_3;
                case 4:
                    return TYPE_MUTUAL_PHOTO_4;
                default:
                    return TYPE_MUTUAL_PHOTO_5;
            }
        }

        // Other items report their own FeedItem type, which onCreateViewHolder matches directly.
        return getFeedItem(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseFeedViewHolder viewHolder;

        if (viewType == TYPE_WANT_MORE){
            viewHolder = new WantMoreViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_header_want_more, parent, false)
            );
        } else {
            switch (viewType) {
                case FeedItem.TYPE_GUEST:
                    viewHolder = new GuestsViewHolder(
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.adapter_item_activity_feed_guest, parent, false)
                    );
                    break;
                case FeedItem.TYPE_MUTUAL_IG:
                    // Mutual IG items reuse the five-photo layout.
                    viewHolder = new MutualIgViewHolder(
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.adapter_item_activity_feed_mutual_photo_5, parent, false)
                    );
                    break;
                case FeedItem.TYPE_MUTUAL_PROFILE:
                    viewHolder = new MutualProfileViewHolder(
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.adapter_item_activity_feed_mutual_profile, parent, false)
                    );
                    break;
                case FeedItem.TYPE_CITY:
                    viewHolder = new CityViewHolder(
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.adapter_item_activity_feed_mutual_city, parent, false)
                    );
                    break;
                case TYPE_MUTUAL_PHOTO_1:
                    viewHolder = new MutualPhotoViewHolder(
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.adapter_item_activity_feed_mutual_photo_1, parent, false)
                    );
                    break;
                case TYPE_MUTUAL_PHOTO_2:
                    viewHolder = new MutualPhotoViewHolder(
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.adapter_item_activity_feed_mutual_photo_2, parent, false)
                    );
                    break;
                case TYPE_MUTUAL_PHOTO_3:
                    viewHolder = new MutualPhotoViewHolder(
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.adapter_item_activity_feed_mutual_photo_3, parent, false)
                    );
                    break;
                case TYPE_MUTUAL_PHOTO_4:
                    viewHolder = new MutualPhotoViewHolder(
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.adapter_item_activity_feed_mutual_photo_4, parent, false)
                    );
                    break;
                case TYPE_MUTUAL_PHOTO_5:
                    viewHolder = new MutualPhotoViewHolder(
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.adapter_item_activity_feed_mutual_photo_5, parent, false)
                    );
                    break;
                default:
                    // A view type with no layout fails at once instead of returning a null holder.
                    throw new IllegalArgumentException("invalid view type: " + viewType);
            }
        }

        // The listener held at creation time is passed, so holders created before
        // setOnFeedActionListener receive the earlier value.
        viewHolder.setOnFeedActionsListener(mOnFeedActionListener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row has no feed item and nothing to bind.
        if (position == 0 && mShowWantMore) return;
        FeedItem feedItem = getFeedItem(position);

        boolean isSelected = false;
        // Because && binds tighter than ||, an item is selected either when it has a user with the
        // selected ID and its type equals the selected type, or when it is a guest card and the
        // guest type is selected, whatever its users.
        if (feedItem instanceof HasUser
                && ((HasUser) feedItem).getUser().getId().equals(mSelectedUserID)
                && feedItem.type == mSelectedType
                || feedItem.type == FeedItem.TYPE_GUEST && mSelectedType == FeedItem.TYPE_GUEST) {
            isSelected = true;
        }

        // Types not listed here are left unbound but are still tinted below.
        switch (feedItem.type) {
            case FeedItem.TYPE_MUTUAL_PROFILE:
                ((MutualProfileViewHolder) holder).bind(position, (MutualProfileItem) feedItem, isSelected);
                break;
            case FeedItem.TYPE_GUEST:
                ((GuestsViewHolder) holder).bind(position, (GuestsItem) feedItem, isSelected);
                break;
            case FeedItem.TYPE_MUTUAL_IG:
                ((MutualIgViewHolder) holder).bind(position, (MutualIgItem) feedItem, isSelected);
                break;
            case FeedItem.TYPE_CITY:
                ((CityViewHolder) holder).bind(position, (CityItem) feedItem, isSelected);
                break;
            case FeedItem.TYPE_MUTUAL_PHOTO:
                ((MutualPhotoViewHolder) holder).bind(position, (MutualPhotosItem) feedItem, isSelected);
                break;
        }

        // Both branches set a color, so a recycled card never keeps the highlight from its
        // previous item.
        if (isSelected) {
            ((CardView) holder.itemView).setCardBackgroundColor(holder.itemView.getResources().getColor(R.color.sm_red_transparent));
        } else {
            ((CardView) holder.itemView).setCardBackgroundColor(holder.itemView.getResources().getColor(R.color.welcome_bg));
        }
    }

    public FeedItem getFeedItem(int position) {
        // Converts an adapter position to a list index; with the header shown, position 3 reads
        // mItems[2].
        return mItems.get(position - (mShowWantMore ? 1 : 0));
    }

    @Override
    public int getItemCount() {
        // An empty feed shows no rows at all, so the header never appears alone.
        if (mItems.size() == 0) return 0;
        return mItems.size() + (mShowWantMore ? 1 : 0);
    }

    /**
     * Adds unknown items to the top and replaces known items whose content changed.
     * The first known item that is not a changed photo item ends the processing.
     *
     * @param items list of new items
     * @return number of added items
     */
    public int addNewItems(List<FeedItem> items) {
        // Set to false when an incoming item only replaces a known one instead of being inserted.
        boolean need;
        int itemsAdded = 0;
        // Pairs of old and new items, applied after the insert notification so that indices
        // already include the new rows.
        List<Pair<FeedItem, FeedItem>> itemsToUpdate = new ArrayList<>();

        outer:
        for (FeedItem item : items) {
            need = true;
            for (FeedItem current : mItems) {
                // Items are matched by id alone.
                if (item.id == current.id) {
                    if (item.type == FeedItem.TYPE_MUTUAL_PHOTO && ((MutualPhotosItem) item).photos.size() != ((MutualPhotosItem) current).photos.size()) {
                        itemsToUpdate.add(Pair.create(current, item));
                        need = false;
                        // This continue moves to the next known item, not the next incoming one,
                        // so the replaced item is neither inserted nor allowed to stop the
                        // processing.
                        continue;
                    }
                    if (item.type == FeedItem.TYPE_GUEST && ((GuestsItem) item).users.size() != ((GuestsItem) current).users.size()) {
                        itemsToUpdate.add(Pair.create(current, item));
                    }
                    // A match that is not a changed photo item stops the processing; a guest item
                    // whose user count changed is still queued for replacement first.
                    break outer;
                }
            }
            if (need) {
                // Each new item is put at index 0, so incoming [A, B] ends up as [B, A, ...] at
                // the top.
                mItems.add(0, item);
                itemsAdded++;
            }
        }

        // When every item in the list is new, the list was empty and getItemCount was 0, so the
        // header row appears too and a full refresh covers it.
        if (itemsAdded > 0 && mItems.size() == itemsAdded) {
            notifyDataSetChanged();
        } else {
            // The inserted rows start just below the header; with zero added items this reports an
            // empty range.
            notifyItemRangeInserted(mShowWantMore ? 1 : 0, itemsAdded);
        }

        for (int i=0; i<mItems.size(); i++) {
            for (Pair<FeedItem, FeedItem> updatedItem : itemsToUpdate) {
                if (updatedItem.second.id == mItems.get(i).id) {
                    mItems.set(i, updatedItem.second);

                    // The header offset turns the list index into an adapter position, so index 2
                    // becomes position 3 while the header is shown.
                    notifyItemChanged(i + (mShowWantMore ? 1 : 0));
                }
            }
        }

        return itemsAdded;
    }

    /**
     * Replaces the whole content with the given items.
     */
    public void clear(List<FeedItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<FeedItem> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void removeAtPosition(int position) {
        // The position is an adapter position, so the header offset is removed before indexing the
        // list.
        mItems.remove(position - (mShowWantMore ? 1 : 0));
        notifyItemRemoved(position);
        // Rebinds from the removed position onward because holders are given their position in
        // bind and would otherwise keep stale values.
        notifyItemRangeChanged(position, mItems.size());
    }

    public void setOnFeedActionListener(OnFeedActionsListener onFeedActionListener) {
        this.mOnFeedActionListener = onFeedActionListener;
    }

    /**
     * No notification is sent, so the new selection shows only after the affected rows are bound
     * again.
     */
    public void setSelected(String selectedUserID, int selectedType) {
        this.mSelectedUserID = selectedUserID;
        this.mSelectedType = selectedType;
    }

    public List<FeedItem> getItems() {
        // Returns the live list; changes made through it bypass the adapter's notifications.
        return mItems;
    }
}
