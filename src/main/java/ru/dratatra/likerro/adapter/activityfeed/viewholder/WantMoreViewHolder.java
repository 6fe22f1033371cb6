package ru.dratatra.likerro.adapter.activityfeed.viewholder;

import android.view.View;

import ru.dratatra.likerro.adapter.activityfeed.ActivityFeedAdapter;

/**
 * The "want more" header row above the feed. A tap on it asks the listener for more attention.
 */
public class WantMoreViewHolder extends BaseFeedViewHolder {

    public WantMoreViewHolder(View itemView) {
        super(itemView);

        itemView.setOnClickListener(v -> {
            if (onFeedActionsListener != null) {
                onFeedActionsListener.onWantMoreClick(ActivityFeedAdapter.TYPE_WANT_MORE);
            }
        });
    }
}
