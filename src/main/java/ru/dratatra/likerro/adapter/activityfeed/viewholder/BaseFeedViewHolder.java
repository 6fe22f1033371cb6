/*
 * Base holder for the activity feed's rows: its constructor binds the row's annotated views
 * through ButterKnife, and it keeps the feed action listener that subclasses call from their click
 * handlers.
 */
package ru.dratatra.likerro.adapter.activityfeed.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ru.dratatra.likerro.adapter.activityfeed.ActivityFeedAdapter;

public abstract class BaseFeedViewHolder extends RecyclerView.ViewHolder {

    protected ActivityFeedAdapter.OnFeedActionsListener onFeedActionsListener;

    public BaseFeedViewHolder(View itemView) {
        super(itemView);
        // Binding runs before any subclass constructor body, so subclasses can use their bound
        // views right after super().
        ButterKnife.bind(this, itemView);
    }

    public void setOnFeedActionsListener(ActivityFeedAdapter.OnFeedActionsListener onFeedActionsListener) {
        this.onFeedActionsListener = onFeedActionsListener;
    }
}
