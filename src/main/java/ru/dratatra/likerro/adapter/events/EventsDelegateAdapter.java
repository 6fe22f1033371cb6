/*
 * Routes each item in a RecyclerView list to a delegate chosen by the ordinal of the item's
 * EVENTS_TYPE. Delegates are registered with addDelegate before items are shown. getItemViewType
 * returns that ordinal, RecyclerView hands it back to onCreateViewHolder to pick the delegate that
 * inflates the holder, and onBindViewHolder derives the ordinal again from the item to pick the
 * delegate that fills it.
 */
package ru.dratatra.likerro.adapter.events;

import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.models.events.IEventsItemViewType;

public class EventsDelegateAdapter<T extends IEventsItemViewType> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private List<T> items = new ArrayList<>();
    /**
     * Keyed by enum ordinal, so registering a second delegate for the same type replaces the
     * first.
     */
    private SparseArray<IEventsItemViewHolderDelegate> delegates = new SparseArray<>();

    /**
     * Returns the adapter so registrations and setItems can be chained.
     */
    public EventsDelegateAdapter<T> addDelegate(IEventsItemViewType.EVENTS_TYPE type, IEventsItemViewHolderDelegate delegate) {
        delegates.put(type.ordinal(), delegate);
        return this;
    }

    /**
     * Copies the elements into the adapter's own list, so later edits to the caller's list are not
     * shown until setItems runs again.
     */
    public EventsDelegateAdapter<T> setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The int here is the ordinal returned by getItemViewType, not a position.
        IEventsItemViewHolderDelegate delegate = delegates.get(i);
        Log.e("Events", "view: " + i + ", delegate: " + (delegate == null ? "null" : "found"));
        return delegates.get(i).onCreateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        int viewType = items.get(i).getViewType().ordinal();
        // Items whose type has no registered delegate are left unbound.
        if (delegates.get(viewType) != null) {
            delegates.get(viewType).onBindViewHolder(viewHolder, items.get(i), i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType().ordinal();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
