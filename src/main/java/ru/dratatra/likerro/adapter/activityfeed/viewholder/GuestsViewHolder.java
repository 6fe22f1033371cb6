/*
 * Shows a guests feed row: a card with a title naming up to two guests and a vertical inner list
 * built from the item's users. Each bind creates a new GuestsInnerAdapter and gives it the
 * listener held at that moment. setOnFeedActionsListener must therefore be called before bind for
 * clicks in the inner list to reach it. An item with no users hides the card.
 */
package ru.dratatra.likerro.adapter.activityfeed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.activityfeed.GuestsInnerAdapter;
import ru.dratatra.likerro.models.activityfeed.GuestsItem;

public class GuestsViewHolder extends BaseFeedViewHolder {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.guests_inner_list)
    RecyclerView mList;

    @BindView(R.id.guests_feed_wrapper)
    CardView mGuestsListWrapper;

    public GuestsViewHolder(View itemView) {
        super(itemView);

        // mList is already bound here because the base constructor ran ButterKnife; the layout
        // manager is set once and reused across binds.
        mList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void bind(int position, GuestsItem feedItem, boolean isNew) {
        // The adapter receives the listener reference current at bind time, so a later change to
        // onFeedActionsListener does not reach it until the next bind.
        GuestsInnerAdapter innerAdapter = new GuestsInnerAdapter(feedItem.users);
        innerAdapter.setOnFeedActionsListener(onFeedActionsListener);
        mList.setAdapter(innerAdapter);

        if (feedItem.users.size() > 0) {
            mGuestsListWrapper.setVisibility(View.VISIBLE);
            switch (feedItem.users.size()) {
                // One guest gets a gendered title based on that user's isMale. Two guests get a
                // title naming both. Three or more still name only the first two, using a third
                // string.
                case 1:
                    if (feedItem.users.get(0).isMale()) {
                        mTitle.setText(itemView.getResources().getString(R.string.activity_feed_guests_title_1_m, feedItem.users.get(0).getName()));
                    } else {
                        mTitle.setText(itemView.getResources().getString(R.string.activity_feed_guests_title_1_f, feedItem.users.get(0).getName()));
                    }
                    break;
                case 2:
                    mTitle.setText(itemView.getResources().getString(R.string.activity_feed_guests_title_2, feedItem.users.get(0).getName(), feedItem.users.get(1).getName()));
                    break;
                default:
                    mTitle.setText(itemView.getResources().getString(R.string.activity_feed_guests_title_3, feedItem.users.get(0).getName(), feedItem.users.get(1).getName()));
            }
        } else {
            // The inner adapter is still set for an empty list; only the wrapper card is hidden.
            mGuestsListWrapper.setVisibility(View.GONE);
        }
    }
}
