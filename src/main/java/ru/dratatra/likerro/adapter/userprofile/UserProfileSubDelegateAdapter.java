/*
 * Drives a RecyclerView from a list of profile sub-items by sending each item to the delegate
 * registered for its view type. addDelegate must run for each type before the list is shown.
 * getItemViewType turns an item's TYPE into its ordinal, onCreateViewHolder looks up that ordinal
 * to build a holder, and onBindViewHolder looks it up again to fill the holder.
 */
package ru.dratatra.likerro.adapter.userprofile;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.models.userprofile.pojo.ISubUserProfileViewType;

public class UserProfileSubDelegateAdapter<T extends ISubUserProfileViewType> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> items = new ArrayList<>();
    private SparseArray<IUserProfileSubViewHolderDelegate> delegates = new SparseArray<>();

    public UserProfileSubDelegateAdapter<T> addDelegate(
            @NonNull final ISubUserProfileViewType.TYPE viewType,
            @NonNull final IUserProfileSubViewHolderDelegate delegate
    ) {
        // Keyed by enum ordinal, so registering the same TYPE again replaces the earlier delegate.
        delegates.put(viewType.ordinal(), delegate);
        return this;
    }

    public UserProfileSubDelegateAdapter<T> setItems(final List<T> newItems) {
        items.clear();
        // The items are copied into the adapter's own list, so later adds or removes on newItems
        // are not seen until setItems runs again.
        items.addAll(newItems);
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = items.get(position).getViewType().ordinal();
        if (delegates.get(viewType) != null) {
            delegates.get(viewType).onBindViewHolder(holder, items.get(position), position);
        }
    }

    @Override
    public int getItemViewType(final int position) {
        return items.get(position).getViewType().ordinal();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
